package sellaza;

import java.util.Vector;

import javax.vecmath.Vector2f;

import oblevo.Rohdaten;

/**
 * <p>Diese Klasse speichert bereitgestellte Informationen des Servers
 * über die Spieler (außer Positionsinformationen).</p>
 */
public class SpielerInfo {
	
	/** Enthält Informationen über den Roboteragenten selbst. */
	private AgentenInfo dieser_agent;
	
	/** Hält den Wert des "Blockierungsflag" für diesen Agenten. */
	private boolean blockiert;
	
	/** Liste der Roboter aus dem eigenen Team. */
	private Vector<AgentenInfo> mitspieler;
	
	/** Liste der gegnerischen Roboter. */
	private Vector<AgentenInfo> gegenspieler;
	
	/**
	 * Wandelt empfangene Daten über die Spieler in handlichere Form um.
	 * 
	 * @param rohdaten	Rohdaten vom Roboteragenten.
	 * @param blockiert	Blockierungs-Flag des eigenen Agenten.
	 */
	public SpielerInfo(Rohdaten rohdaten, boolean blockiert) {
		
		// The own agent is kept apart from both lists, so every lookup tests its ID first and
		// holeSpielerIDs never includes it.
		this.dieser_agent= new AgentenInfo(rohdaten.dieser_agent, true);
		this.blockiert= blockiert;
		this.mitspieler= new Vector<AgentenInfo>();
		
		int i;
		// Teammates keep the order of the raw data, and holeSpielerIDs(true) returns their IDs in
		// that same order.
		for (i=0; i<rohdaten.mitspieler.size(); i++) {
			Rohdaten.RoboterAgent akt_agent= rohdaten.mitspieler.get(i);
			AgentenInfo neuer_eintrag= 
				new AgentenInfo(akt_agent, true);
			this.mitspieler.add(neuer_eintrag);
		}
		
		this.gegenspieler= new Vector<AgentenInfo>();
		// The second argument false marks these entries as opponents; the teammates above are
		// built with true.
		for (i=0; i<rohdaten.gegenspieler.size(); i++) {
			Rohdaten.RoboterAgent akt_agent= rohdaten.gegenspieler.get(i);
			AgentenInfo neuer_eintrag= 
				new AgentenInfo(akt_agent, false);
			this.gegenspieler.add(neuer_eintrag);
		}
	}
	
	/**
	 * Liefert die Agenten-IDs aller sichtbaren Spieler des
	 * angegebenen Teams.
	 * 
	 * @param hole_mitspieler	Flag, das bestimmt, ob Spieler des eigenen
	 * 							Teams oder des gegnerischen Teams zurückgegeben
	 * 							werden (hole_mitspieler=true bzw. false).
	 * @return					Liste der ermittelten Spieler-IDs.
	 */
	public Vector<Integer> holeSpielerIDs(boolean hole_mitspieler) {
		
		// A new Vector is built on each call, so callers may add to or remove from it without
		// changing the stored lists.
		Vector<Integer> liste= new Vector<Integer>();
		if (hole_mitspieler) {
			for (int i=0; i<this.mitspieler.size(); i++) {
				liste.add(new Integer(this.mitspieler.get(i).id));
			}
			return liste;
		}
		for (int i=0; i<this.gegenspieler.size(); i++) {
			liste.add(new Integer(this.gegenspieler.get(i).id));
		}
		return liste;
	}
	
	/**
	 * Liefert die eigene Agenten-ID zurück.
	 * 
	 * @return	Eigene Agenten-ID.
	 */
	public int holeEigeneID() {
		return this.dieser_agent.id;
	}
	
	/**
	 * Liefert die Blickrichtung des Spielers mit der
	 * angegebenen Agenten-ID zurück.
	 * 
	 * @param agenten_id	Agenten-ID des gewünschten Spielers.
	 * @return				Blickrichtung des Spielers.
	 * @throws IllegalArgumentException		Wird geworfen, wenn eine
	 * 										ungültige Agenten-ID angegeben
	 * 										wird.
	 */
	public Vector2f holeBlickrichtung(int agenten_id) throws IllegalArgumentException {
		
		Vector2f blickrichtung;
		// The own ID is tested before both lists, so if it also appeared in a list, the own
		// agent's entry would win.
		if (agenten_id == this.dieser_agent.id) {
			blickrichtung= this.dieser_agent.blickrichtung;
		}
		else {
			boolean gefunden= false;
			blickrichtung= null;
			int i;
			// The loop stops at the first match, so with a duplicate ID the teammate entry, or the
			// earlier list entry, is the one used.
			for (i=0; i<this.mitspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.mitspieler.get(i);
				if (akt_agent.id == agenten_id) {
					gefunden= true;
					blickrichtung= akt_agent.blickrichtung;
				}
			}
			for (i=0; i<this.gegenspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.gegenspieler.get(i);
				if (akt_agent.id == agenten_id) {
					gefunden= true;
					blickrichtung= akt_agent.blickrichtung;
				}
			}
			// An ID that is neither the own agent, a teammate nor an opponent throws instead of
			// returning null.
			if (!gefunden) {
				throw new IllegalArgumentException(
					"Agenten-ID ist ungültig.");
			}
		}
		return blickrichtung;
	}
	
	/**
	 * Überprüft, ob der Roboter des Spielers mit der
	 * angegebenen Agenten-ID aktiv ist.
	 * 
	 * @param agenten_id	Agenten-ID des gewünschten Spielers.
	 * @return				Flag, das angibt, ob der Spieler mit der
	 * 						Agenten-ID <code>agenten_id</code> aktiv ist
	 * 						(<code>aktiv</code>).
	 * @throws IllegalArgumentException		Wird geworfen, wenn eine
	 * 										ungültige Agenten-ID angegeben
	 * 										wird.
	 */
	public boolean holeSpielerAktiv(int agenten_id) throws IllegalArgumentException {
		
		boolean aktiv;
		if (agenten_id == this.dieser_agent.id) {
			aktiv= this.dieser_agent.roboter_aktiv;
		}
		else {
			boolean gefunden= false;
			// This default is never returned, because a miss ends in the exception below.
			aktiv= false;
			int i;
			for (i=0; i<this.mitspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.mitspieler.get(i);
				if (akt_agent.id == agenten_id) {
					gefunden= true;
					aktiv= akt_agent.roboter_aktiv;
				}
			}
			for (i=0; i<this.gegenspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.gegenspieler.get(i);
				if (akt_agent.id == agenten_id) {
					gefunden= true;
					aktiv= akt_agent.roboter_aktiv;
				}
			}
			if (!gefunden) {
				throw new IllegalArgumentException(
					"Agenten-ID ist ungültig.");
			}
		}
		return aktiv;
	}
	
	/**
	 * Gibt den eigenen Namen zurück.
	 * 
	 * @return Eigener Name.
	 */
	public String holeEigenenNamen() {
		return this.dieser_agent.name;
	}
	
	/**
	 * Gibt den Namen des Agenten mit der
	 * angegebenen Agenten-ID zurück.
	 * 
	 * @param agentenID	Agenten-ID des gewünschten Spielers.
	 * @return			Name des gewünschten Spielers bzw.
	 * 					leerer String, wenn kein Name
	 * 					vorliegt.
	 * @throws IllegalArgumentException		Wird geworfen, wenn eine
	 * 										ungültige Agenten-ID angegeben
	 * 										wird.
	 */
	public String holeAgentenNamen(int agentenID) throws IllegalArgumentException {
		
		String name;
		if (agentenID == this.dieser_agent.id) {
			name= this.dieser_agent.name;
		}
		else {
			boolean gefunden= false;
			// The null start only matters if an entry has no name; a miss throws before the
			// return.
			name= null;
			int i;
			for (i=0; i<this.mitspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.mitspieler.get(i);
				if (akt_agent.id == agentenID) {
					gefunden= true;
					name= akt_agent.name;
				}
			}
			for (i=0; i<this.gegenspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.gegenspieler.get(i);
				if (akt_agent.id == agentenID) {
					gefunden= true;
					name= akt_agent.name;
				}
			}
			if (!gefunden) {
				throw new IllegalArgumentException(
					"Agenten-ID ist ungültig.");
			}
		}
		// A missing name comes back as an empty string, for the own agent as well as for others.
		return (name != null) ? name : "";
	}
	
	/**
	 * Überprüft, ob der Agent mit der angegebenen Agenten-ID
	 * zum selben Team gehört wie der eigene Roboter.
	 * 
	 * @param agenten_id	Agenten-ID des einen Vergleichsspielers.
	 * @return				Flag, das bestimmt, ob der Agent
	 * 						<code>agenten_id</code> zum
	 * 						eigenen Team gehört (ja,
	 * 						<code>dieses_team==true</code>, oder
	 * 						nein, <code>dieses_team==false</code>).
	 * @throws IllegalArgumentException		Wird geworfen, wenn eine
	 * 										ungültige Agenten-ID angegeben
	 * 										wird.
	 */
	public boolean pruefeTeamZugehoerigkeit(int agenten_id) throws IllegalArgumentException {
		
		boolean dieses_team;
		// The own agent always counts as the own team without a list lookup.
		if (agenten_id == this.dieser_agent.id) {
			dieses_team= true;
		}
		else {
			boolean gefunden= false;
			dieses_team= false;
			int i;
			for (i=0; i<this.mitspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.mitspieler.get(i);
				if (akt_agent.id == agenten_id) {
					gefunden= true;
					dieses_team= true;
				}
			}
			for (i=0; i<this.gegenspieler.size() && !gefunden; i++) {
				AgentenInfo akt_agent= this.gegenspieler.get(i);
				if (akt_agent.id == agenten_id) {
					gefunden= true;
					// An opponent match sets false explicitly, so a found opponent and the default
					// look the same to the caller.
					dieses_team= false;
				}
			}
			if (!gefunden) {
				throw new IllegalArgumentException(
					"Agenten-ID ist ungültig.");
			}
		}
		return dieses_team;
	}
	
	/**
	 * Gibt das Blockierungs-Flag zurück.
	 * 
	 * @return	Flag, das bestimmt, ob der eigene Agent blockiert
	 * 			ist (ja, <code>blockiert==true</code>, oder
	 *			nein, <code>blockiert==false</code>).
	 */
	public boolean pruefeObBlockiert() {
		// This is the value passed to the constructor; it is not recomputed here.
		return this.blockiert;
	}
}
