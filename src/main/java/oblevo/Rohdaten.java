/*
 * Holds one snapshot of the game world as public fields: ball, own robot, teammates, opponents,
 * corner flags, goal posts, score, half and time. Copies go through kopiereRohdaten, so they share
 * no vectors or lists with their source. berechneFehlendeDaten fills gaps in the current snapshot
 * from the two previous ones by linear extrapolation. RoboterAgent.wandleKoordinatensystem moves a
 * robot's position and heading through a KoordinatenTransformation in either direction.
 */
package oblevo;

import java.util.Vector;

import javax.vecmath.Vector2f;

public class Rohdaten 
{
	/**
	 * Robots are identified by agenten_id alone: equals compares only that, and
	 * berechneFehlendeDaten matches robots across snapshots by it.
	 */
	public class RoboterAgent {
		
		public int agenten_id;
		public String name;
		public Vector2f position;
		public Vector2f blickrichtung;
		
		public boolean roboter_aktiv;		
		
		public RoboterAgent() {			
			agenten_id = -1;
			name = "";
			blickrichtung = null;
			position =  new Vector2f(0.0f, 50000.0f);
			roboter_aktiv = true;			
		}		
		
		/**
		 * Deep copy: both vectors are duplicated so changes to the copy leave the source
		 * untouched; a null heading stays null.
		 */
		public RoboterAgent(RoboterAgent agent) {
			agenten_id = agent.agenten_id;
			name = agent.name;
			if (agent.blickrichtung != null) {
				blickrichtung = new Vector2f(agent.blickrichtung);
			} else {
				blickrichtung = null;
			}
			position = new Vector2f(agent.position);
			roboter_aktiv = agent.roboter_aktiv;
		}
		
		/**
		 * A heading is a direction, so transforming it like a point would add the translation;
		 * instead the point one unit ahead of the robot is transformed, and the new heading is
		 * that point minus the new position. Example with a pure shift by -(2,3): position (2,3)
		 * and heading (0,5) give point (2,4), new position (0,0), new heading (0,1). A null or
		 * zero heading is left as is.
		 */
		public void wandleKoordinatensystem(KoordinatenTransformation transformation, boolean hin) {
			Vector2f blick = null;
			// Blickrichtung wird als Punkt vor dem Agenten mittransformiert
			if (blickrichtung != null && blickrichtung.length() > 0) {
				blick = new Vector2f(blickrichtung);
				blick.normalize();
				blick.add(position);
				if (hin) {
					blick = transformation.hinTransformation(blick);
				} else {
					blick = transformation.rueckTransformation(blick);
				}
			}
			if (hin) {
				position = transformation.hinTransformation(position);
			} else {
				position = transformation.rueckTransformation(position);
			}
			if (blickrichtung != null && blickrichtung.length() > 0) {
				// blickrichtung now refers to the same object as blick, so the normalize call
				// below turns the stored heading into a unit vector.
				blickrichtung = blick;
				blickrichtung.sub(position);
				blick.normalize();
			}
		}
		
		public boolean equals(Object o) {
			if (o instanceof RoboterAgent) {
				if (((RoboterAgent) o).agenten_id == this.agenten_id) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Pair of left and right points, used for the two corner flags or the two goal posts of one
	 * side.
	 */
	public class BegrenzungsPaar {
		
		public Vector2f links;
		public Vector2f rechts;
		
		public BegrenzungsPaar() {
			links = new Vector2f();
			rechts = new Vector2f();
		}
		
		public BegrenzungsPaar(BegrenzungsPaar begrenzungs_paar) {
			links = new Vector2f(begrenzungs_paar.links);
			rechts = new Vector2f(begrenzungs_paar.rechts);
		}
	}

	
	public Vector2f ballposition;
	
	public RoboterAgent dieser_agent;
	
	public BegrenzungsPaar eigene_eckfahnen;
	
	public BegrenzungsPaar eigene_torpfosten;
	
	public boolean erste_halbzeit;
	
	public Vector<RoboterAgent> gegenspieler;
	
	public BegrenzungsPaar gegnerische_eckfahnen;
		
	public BegrenzungsPaar gegnerische_torpfosten;

	public Vector<RoboterAgent> mitspieler;
	
	
	public boolean spiel_aktiv;
	
	
	/**
	 * Two entries, read by index 0 and 1 in toString and kopiereRohdaten.
	 */
	public int[] spielstand;
	
	/**
	 * Milliseconds, as printed by toString; extrapolated by one step in berechneFehlendeDaten.
	 */
	public long spielzeit;
	
	
	public Rohdaten() {
		ballposition = new Vector2f();
		dieser_agent = new RoboterAgent();
		eigene_eckfahnen = new BegrenzungsPaar();
		eigene_torpfosten = new BegrenzungsPaar();
		erste_halbzeit = true;
		gegenspieler = new Vector<>();
		gegnerische_eckfahnen = new BegrenzungsPaar();
		gegnerische_torpfosten = new BegrenzungsPaar();
		mitspieler = new Vector<>();
		spiel_aktiv = false;
		spielstand = new int[2];
		spielzeit = 0;
	}
	
	/**
	 * Deep copy of another snapshot; the source must have all fields set and a score array with at
	 * least two entries.
	 */
	public Rohdaten(Rohdaten rohdaten) {
		kopiereRohdaten(rohdaten);
	}
	
	public String toString() {
		StringBuffer ausgabe = new StringBuffer();

		String umbruch = System.getProperty("line.separator");
		
		ausgabe.append("Ballposition: " + ballposition + umbruch);
		ausgabe.append("Dieser Agent:" + umbruch +
						"   ID: " + dieser_agent.agenten_id + umbruch +
						"   Name: " + dieser_agent.name + umbruch + 
						"   Aktiv: " + dieser_agent.roboter_aktiv + umbruch +
						"   Position: " + dieser_agent.position + umbruch +
						"   Blickrichtung: " + dieser_agent.blickrichtung + umbruch);
		ausgabe.append("Eigene Eckfahnen:" + umbruch +
						"   Links: " + eigene_eckfahnen.links + umbruch +
						"   Rechts: " + eigene_eckfahnen.rechts + umbruch);
		ausgabe.append("Eigene Torpfosten:" + umbruch + 
						"   Links: " + eigene_torpfosten.links + umbruch +
						"   Rechts: " + eigene_torpfosten.rechts + umbruch);
		ausgabe.append("Erste Halbzeit: " + erste_halbzeit + umbruch);
		ausgabe.append("Gegenspieler:" + umbruch);
		for (int i = 0; i < gegenspieler.size(); i++) {
			RoboterAgent akt_agent = gegenspieler.get(i); 
			ausgabe.append("   ID: " + akt_agent.agenten_id + umbruch + 
							"      Name: " + akt_agent.name + umbruch +
							"      Aktiv: " + akt_agent.roboter_aktiv + umbruch +
							"      Position: " + akt_agent.position + umbruch +
							"      Blickrichtung: " + akt_agent.blickrichtung + umbruch);
		}
		ausgabe.append("Gegnerische Eckfahnen:" + umbruch + 
						"   Links: " + gegnerische_eckfahnen.links + umbruch +
						"   Rechts: " + gegnerische_eckfahnen.rechts + umbruch);
		ausgabe.append("Gegnerische Torpfosten:" + umbruch + 
						"   Links: " + gegnerische_torpfosten.links + umbruch +
						"   Rechts: " + gegnerische_torpfosten.rechts + umbruch);
		ausgabe.append("Mitspieler:" + umbruch);
		// Teammates are printed without their heading, unlike opponents.
		for (int i = 0; i < mitspieler.size(); i++) {
			RoboterAgent akt_agent = mitspieler.get(i); 
			ausgabe.append("   ID: " + akt_agent.agenten_id + umbruch + 
							"      Name: " + akt_agent.name + umbruch +
							"      Aktiv: " + akt_agent.roboter_aktiv + umbruch +
							"      Position: " + akt_agent.position + umbruch);
		}
		ausgabe.append("Roboter aktiv: " + dieser_agent.roboter_aktiv + umbruch);
		ausgabe.append("Spiel aktiv: " + spiel_aktiv + umbruch);
		ausgabe.append("Spielstand: " + spielstand[0] + " - " + spielstand[1] + umbruch);
		ausgabe.append("Spielzeit: " + spielzeit + " msec" + umbruch);
		
		return ausgabe.toString();
	}
	
	// Lineare Extrapolation: letzte Position plus letzte Bewegung
	private static Vector2f interpoliereVektor(Vector2f letzte_pos, Vector2f vorletzte_pos) {
		// Computes 2*letzte - vorletzte. Example: last (4,2) and previous (3,1) give (5,3).
		Vector2f pos = new Vector2f(letzte_pos);
		pos.sub(vorletzte_pos);
		pos.add(letzte_pos);
		return pos;
	}
	
	/**
	 * Fills in data missing from this snapshot using the last and second-to-last ones; if either
	 * is null nothing happens. Only positions, ball and time are extrapolated; headings are not.
	 */
	public void berechneFehlendeDaten(Rohdaten letzte_rd, Rohdaten vorletzte_rd) {
		
		if (letzte_rd == null || vorletzte_rd == null) {
			return;
		}		
		// When the own robot is flagged inactive, the whole snapshot is replaced by a copy of the
		// last one. Ball, own position and time are then pushed one step further, and every other
		// robot is flagged inactive so the loops below extrapolate all of them. Example for time:
		// 1000 and 900 give 1100.
		if (!dieser_agent.roboter_aktiv) {
			this.kopiereRohdaten(letzte_rd);
			this.ballposition = interpoliereVektor(letzte_rd.ballposition,
					vorletzte_rd.ballposition);
			this.spielzeit = letzte_rd.spielzeit + (letzte_rd.spielzeit - vorletzte_rd.spielzeit);
			this.dieser_agent.position = interpoliereVektor(letzte_rd.dieser_agent.position,
					vorletzte_rd.dieser_agent.position);
			for (int i = 0; i < mitspieler.size(); i++) {
				RoboterAgent akt_agent = mitspieler.get(i);
				akt_agent.roboter_aktiv = false;
			}
			for (int i = 0; i < gegenspieler.size(); i++) {
				RoboterAgent akt_agent = gegenspieler.get(i);
				akt_agent.roboter_aktiv = false;
			}			
		}
		// For each inactive teammate the robot with the same id is looked up in both earlier
		// snapshots; if it is missing from either, its position stays unchanged, and if ids
		// repeat, the last matching pair wins.
		for (int i = 0; i < mitspieler.size(); i++) {
			RoboterAgent akt_agent = mitspieler.get(i);
			if (!akt_agent.roboter_aktiv) {
				for (int k = 0; k < letzte_rd.mitspieler.size(); k++) {
					RoboterAgent letzter_agent = letzte_rd.mitspieler.get(k);
					if (letzter_agent.agenten_id == akt_agent.agenten_id) {
						for (int n = 0; n < vorletzte_rd.mitspieler.size(); n++) {
							RoboterAgent vorletzter_agent = vorletzte_rd.mitspieler.get(n);
							if (letzter_agent.agenten_id == vorletzter_agent.agenten_id) {
								akt_agent.position = interpoliereVektor(letzter_agent.position,
										vorletzter_agent.position);
							}
						}
					}
								
				}
			}
		}
		// Same extrapolation for opponents.
		for (int i = 0; i < gegenspieler.size(); i++) {
			RoboterAgent akt_agent = gegenspieler.get(i);
			if (!akt_agent.roboter_aktiv) {
				for (int k = 0; k < letzte_rd.gegenspieler.size(); k++) {
					RoboterAgent letzter_agent = letzte_rd.gegenspieler.get(k);
					if (letzter_agent.agenten_id == akt_agent.agenten_id) {
						for (int n = 0; n < vorletzte_rd.gegenspieler.size(); n++) {
							RoboterAgent vorletzter_agent = vorletzte_rd.gegenspieler.get(n);
							if (letzter_agent.agenten_id == vorletzter_agent.agenten_id) {
								akt_agent.position = interpoliereVektor(letzter_agent.position,
										vorletzter_agent.position);
							}
						}
					}
								
				}
			}			
		}		
	}	
	
	/**
	 * Replaces every field with fresh copies of the source's data, including new lists of copied
	 * agents, so later changes to either snapshot stay separate; only the first two score entries
	 * are taken.
	 */
	private void kopiereRohdaten(Rohdaten rohdaten) {
		ballposition = new Vector2f(rohdaten.ballposition);
		dieser_agent = new RoboterAgent(rohdaten.dieser_agent);
		eigene_eckfahnen = new BegrenzungsPaar(rohdaten.eigene_eckfahnen);
		eigene_torpfosten = new BegrenzungsPaar(rohdaten.eigene_torpfosten);
		erste_halbzeit = rohdaten.erste_halbzeit;
		gegenspieler = new Vector<>();
		for (int i = 0; i < rohdaten.gegenspieler.size(); i++) {
			gegenspieler.add(new RoboterAgent(rohdaten.gegenspieler.get(i)));
		}
		gegnerische_eckfahnen = new BegrenzungsPaar(rohdaten.gegnerische_eckfahnen);
		gegnerische_torpfosten = new BegrenzungsPaar(rohdaten.gegnerische_torpfosten);
		mitspieler = new Vector<>();
		for (int i = 0; i < rohdaten.mitspieler.size(); i++) {
			mitspieler.add(new RoboterAgent(rohdaten.mitspieler.get(i)));
		}
		spiel_aktiv = rohdaten.spiel_aktiv;
		spielstand = new int[]{rohdaten.spielstand[0], rohdaten.spielstand[1]};
		spielzeit = rohdaten.spielzeit;
	}	
}
