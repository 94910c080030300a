package sellaza;

import java.util.Vector;

import javax.vecmath.Vector2f;

/**
 * <p>Diese Klasse umfasst Methoden zur Ermittlung von Mitspielern
 * und gegnerischen Spielern, die für bestimmte Spielsituationen
 * von Bedeutung sind. Die Auswahl kann z.B. vom Verteilungsgrad
 * der Spieler, ihres Abstands zum Ball oder ihrer Nähe zum
 * eigenen oder gegnerischen Tor abhängig gemacht werden.</p>
 */
public class SpielerSelektion {
	/**
	 * Aufzählungstyp, der definiert, für welche Spielerart
	 * eine Abfrage erfolgt.
	 */
	public enum Auswahl {
		/** Nur Mitspieler. */
		MITSPIELER,
		
		/** Nur gegnerische Spieler. */
		GEGNER,
		
		/** Mitspieler und gegnerische Spieler. */
		EGAL
	};
	
	/**
	 * Aufzählungstyp, der definiert, in welche
	 * Richtung nach Spielern gesucht werden soll.
	 */
	public enum Richtung {
		/** Richtungsunabhängig (feldweit). */
		RADIUS,
		
		/** Entlang der vertikalen Achse (Tore-Achse). */
		VERTIKAL,
		
		/** Nur in Richtung gegnerisches Tor. */
		VERTIKAL_VOR,
		
		/** Nur in Richtung eigenes Tor. */
		VERTIKAL_HINTER,
		
		/** Entlang der horizontalen Achse (Seitenlinie). */
		HORIZONTAL,
		
		/** Nur in Richtung linke Seitenlinie. */
		HORIZONTAL_LINKS,
		
		/** Nur in Richtung rechte Seitenlinie. */
		HORIZONTAL_RECHTS
	};
	
	/**
	 * Objekt, das alle von der Sellaza ermittelten Daten
	 * enthält.
	 */
	private Sellaza umweltdaten;
	
	/** Enthält Methoden zur Positionsanalyse. */
	private PositionsAnalyse positions_analyse;
	
	/**
	 * Erzeugt ein Objekt der Klasse <code>SpielerSelektion</code>.
	 * 
	 * @param positions_analyse	Enthält Methoden zur Positionsanalyse.
	 * @param umweltdaten		Objekt, das alle von der Sellaza ermittelten
	 * 							Daten enthält.
	 */
	SpielerSelektion(PositionsAnalyse positions_analyse, Sellaza umweltdaten) {
		this.positions_analyse= positions_analyse;
		this.umweltdaten= umweltdaten;
	}
	
	/**
	 * Ermittelt, wer (eigener Agent oder Mitspieler) am wahrscheinlichsten
	 * den Ball besitzt. Dies ist der mit dem Ball am dichtesten benachbarte
	 * Spieler, der zusätzlich eine Spielereigenschaft erfüllt. Wird unter
	 * den eigenen Spielern keiner gefunden, so wird unter den gegnerischen
	 * Spielern gesucht.
	 * 
	 * @param kann_schiessen	Ist das Flag gesetzt, wird Spielereigenschaft 1
	 * 							(schießen können) geprüft, sonst
	 * 							Spielereigenschaft 64.
	 * @return					ID des Spielers, der vermutlich am
	 * 							wahrscheinlichsten den Ball besitzt, bzw. -1,
	 *							wenn kein solcher Spieler gefunden wurde.
	 */
	public int holeSpielerInBallbesitz(boolean kann_schiessen) {
		// All distances in this method are measured from this ball position.
		Vector2f ball_pos= this.umweltdaten.positionen.holePositionBall();
		
		int min_id= -1;
		float min_abstand= Float.POSITIVE_INFINITY;
		Vector<Integer> id_liste= this.umweltdaten.spieler_info
						.holeSpielerIDs(true);
		// Index -1 stands for the own agent, so it is tested before the teammates; because the
		// comparison is strict, it wins a tie.
		for (int i=-1; i<id_liste.size(); i++) {
			Vector2f spieler_pos;
			int akt_id;
			if (i == -1) {
				akt_id= this.umweltdaten.spieler_info.holeEigeneID();
				spieler_pos= this.umweltdaten
					.positionen.holeEigenePosition();
			}
			else {
				akt_id= id_liste.get(i).intValue();
				spieler_pos= this.umweltdaten.positionen
								.holePositionMitspieler(akt_id);
			}
			// Players whose position is unknown (null) are skipped and can never be chosen.
			if (spieler_pos != null) {
				// The distance is the length of the difference vector; for example, player (3,4)
				// and ball (0,0) give 5.
				spieler_pos.sub(ball_pos);
				float abstand= spieler_pos.length();
				// The distance test comes first in the &&, so the property is checked only for a
				// player who would be closer.
				if (kann_schiessen) {
					if (abstand < min_abstand && this.positions_analyse
							.pruefeSpielerEigenschaft(PositionsAnalyse.S_AM_BALL, akt_id)) {
						min_abstand= abstand;
						min_id= akt_id;
					}
				}
				else {
					if (abstand < min_abstand && this.positions_analyse
							.pruefeSpielerEigenschaft(PositionsAnalyse.S_BALL_IN_SCHUSSWEITE, akt_id)) {
						min_abstand= abstand;
						min_id= akt_id;
					}
				}
			}
		}
		// Opponents are searched only when no own player qualified; min_abstand is then still
		// infinite, so any opponent with a known position and the property can win.
		if (min_id == -1) {
			id_liste= this.umweltdaten.spieler_info
							.holeSpielerIDs(false);
			for (int i=0; i<id_liste.size(); i++) {
				int akt_id= id_liste.get(i).intValue();
				Vector2f spieler_pos= this.umweltdaten.positionen
								.holePositionGegner(akt_id);
				if (spieler_pos != null) {
					spieler_pos.sub(ball_pos);
					float abstand= spieler_pos.length();
					if (kann_schiessen) {
						if (abstand < min_abstand && this.positions_analyse
								.pruefeSpielerEigenschaft(PositionsAnalyse.S_AM_BALL, akt_id)) {
							min_abstand= abstand;
							min_id= akt_id;
						}
					}
					else {
						if (abstand < min_abstand && this.positions_analyse
								.pruefeSpielerEigenschaft(PositionsAnalyse.S_BALL_IN_SCHUSSWEITE, akt_id)) {
							min_abstand= abstand;
							min_id= akt_id;
						}
					}
				}
			}
			return min_id;
		}
		return min_id;
	}
	
	/**
	 * Findet den (eigenen) Mitspieler, der sich am nächsten am
	 * Ball befindet. Dabei wird auch die eigene Spielerposition
	 * berücksichtigt. ACHTUNG: Wenn man von der Position des Balls
	 * aus spricht, sind die Begriffe "dicht" und "nah" bei diesem
	 * Programm gleichbedeutend.
	 * 
	 * @return		ID des (eigenen) Mitspielers, der sich am nächsten
	 * 				am Ball befindet, bzw. -1, wenn keiner gefunden wurde.
	 */
	public int holeDichtestenMitspielerAmBall() {
		Vector2f ball_pos= this.umweltdaten.positionen.holePositionBall();
		
		int min_id= -1;
		float min_abstand= Float.POSITIVE_INFINITY;
		Vector<Integer> id_liste= this.umweltdaten.spieler_info
						.holeSpielerIDs(true);
		for (int i=-1; i<id_liste.size(); i++) {
			Vector2f spieler_pos;
			int akt_id;
			if (i == -1) {
				akt_id= this.umweltdaten.spieler_info.holeEigeneID();
				spieler_pos= this.umweltdaten
					.positionen.holeEigenePosition();
			}
			else {
				akt_id= id_liste.get(i).intValue();
				spieler_pos= this.umweltdaten.positionen
								.holePositionMitspieler(akt_id);
			}
			if (spieler_pos != null) {
				spieler_pos.sub(ball_pos);
				float abstand= spieler_pos.length();
				if (abstand < min_abstand) {
					min_abstand= abstand;
					min_id= akt_id;
				}
			}
		}
		return min_id;
	}
	
	/**
	 * Sucht aus einer wählbaren Spielerauswahl (wahlweise nur Mitspieler,
	 * nur gegnerische Spieler oder beides) den dem Spieler "bezugs_id"
	 * nächsten Spieler, der sich in einem bestimmten räumlichen
	 * Verhältnis (Richtungsangabe) zum Spieler "bezugs_id" befindet.
	 * 
	 * @param richtung		Räumliches Verhältnis, in dem sich der
	 * 						gefundene Spieler zum Spieler "bezugs_id"
	 * 						befinden soll.
	 * @param auswahl		Soll nur nach Mitspielern oder Gegenspielern
	 * 						gesucht werden oder soll die Suche
	 * 						uneingeschränkt sein?
	 * @param bezugs_id		Agenten-ID des Agenten, der als Bezug
	 * 						für die Suche dient.
	 * @return				Agenten-ID des naechsten Spielers, der den
	 * 						eingestellten Kriterien entspricht, bzw. -1.
	 */
	public int holeNaechstenSpieler(Richtung richtung, Auswahl auswahl, int bezugs_id) {
		// Liste aufbauen abhängig davon, ob nur Mitspieler oder
		// gegnerische Spieler berücksichtigt werden sollen:
		Vector<Integer> spieler_liste;
		// EGAL lists the own agent, then teammates, then opponents; this order decides ties,
		// because only a strictly smaller distance replaces the minimum.
		if (auswahl == Auswahl.EGAL) {
			spieler_liste= new Vector<Integer>();
			spieler_liste.add(new Integer(this.umweltdaten
					.spieler_info.holeEigeneID()));
			spieler_liste.addAll(this.umweltdaten.spieler_info
							.holeSpielerIDs(true));
			spieler_liste.addAll(this.umweltdaten.spieler_info
							.holeSpielerIDs(false));
		}
		else if (auswahl == Auswahl.MITSPIELER) {
			spieler_liste= new Vector<Integer>();
			spieler_liste.add(new Integer(this.umweltdaten
					.spieler_info.holeEigeneID()));
			spieler_liste.addAll(this.umweltdaten.spieler_info
							.holeSpielerIDs(true));
		}
		else {
			// GEGNER never includes the own agent or any teammate.
			spieler_liste= this.umweltdaten.spieler_info
							.holeSpielerIDs(false);
		}
		
		// The reference player is removed so it can never be returned as its own neighbour;
		// remove(Object) drops only the first occurrence.
		if (spieler_liste.contains(new Integer(bezugs_id))) {
			spieler_liste.remove(new Integer(bezugs_id));
		}
		
		// Position des Vergleichsspielers ermitteln:
		Vector2f bezugs_pos;
		// pruefeTeamZugehoerigkeit throws IllegalArgumentException for an unknown bezugs_id, so an
		// invalid reference never reaches the search.
		if (bezugs_id == this.umweltdaten.spieler_info.holeEigeneID()) {
			bezugs_pos= this.umweltdaten.positionen
				.holeEigenePosition();
		}
		else if (this.umweltdaten.spieler_info.pruefeTeamZugehoerigkeit(bezugs_id)) {
			bezugs_pos= this.umweltdaten.positionen
				.holePositionMitspieler(bezugs_id);
		}
		else {
			bezugs_pos= this.umweltdaten.positionen
				.holePositionGegner(bezugs_id);
		}
		
		// Liste durchlaufen in der Suche nach dichtestem Spieler ...
		int min_id= -1;
		float min_abstand= Float.POSITIVE_INFINITY;
		// If the reference position is unknown, the result is -1 whatever the list holds.
		if (bezugs_pos != null) {
			for (int i=0; i<spieler_liste.size(); i++) {
				int subjekt_id= spieler_liste.get(i).intValue();
				
				// Position des Subjektspielers ermitteln
				Vector2f subjekt_pos;
				if (subjekt_id == this.umweltdaten.spieler_info.holeEigeneID()) {
					subjekt_pos= this.umweltdaten.positionen
						.holeEigenePosition();
				}
				else if (this.umweltdaten.spieler_info.pruefeTeamZugehoerigkeit(subjekt_id)) {
					subjekt_pos= this.umweltdaten.positionen
						.holePositionMitspieler(subjekt_id);
				}
				else {
					subjekt_pos= this.umweltdaten.positionen
						.holePositionGegner(subjekt_id);
				}
				
				// Wenn Position bekannt, denn mit der ggf. zu verbessernden
				// Minimalentfernung vergleichen und bei weiterem Erfolg MIN
				// updaten:
				if (subjekt_pos != null) {
					boolean relation= false;
					float abstand;
					// Abstand und räumliches Verhältnis je nach Suchrichtung bestimmen
					if (richtung == Richtung.RADIUS) {
						relation= true;
						// RADIUS uses the Euclidean distance, which is always non-negative.
						subjekt_pos.sub(bezugs_pos);
						abstand= subjekt_pos.length();
					}
					else if (richtung == Richtung.VERTIKAL) {
						relation= true;
						// VERTIKAL uses only the y gap; a player level with the reference gives 0
						// and is preferred over everyone else.
						abstand= Math.abs(bezugs_pos.y-subjekt_pos.y);
					}
					else if (richtung == Richtung.VERTIKAL_VOR) {
						// Only a positive difference in the search direction qualifies, so a
						// player level with the reference is excluded.
						abstand= subjekt_pos.y-bezugs_pos.y;
						if (abstand > 0) {
							relation= true;
						}
					}
					else if (richtung == Richtung.VERTIKAL_HINTER) {
						abstand= bezugs_pos.y-subjekt_pos.y;
						if (abstand > 0) {
							relation= true;
						}
					}
					else if (richtung == Richtung.HORIZONTAL) {
						relation= true;
						abstand= Math.abs(bezugs_pos.x-subjekt_pos.x);
					}
					else if (richtung == Richtung.HORIZONTAL_LINKS) {
						abstand= bezugs_pos.x-subjekt_pos.x;
						if (abstand > 0) {
							relation= true;
						}
					}
					else {
						// Every other value, HORIZONTAL_RECHTS included, ends up in this branch.
						abstand= subjekt_pos.x-bezugs_pos.x;
						if (abstand > 0) {
							relation= true;
						}
					}
					// The minimum is replaced only on a strictly smaller value, so the earlier
					// list entry wins a tie.
					if (relation && abstand < min_abstand) {
						min_abstand= abstand;
						min_id= subjekt_id;
					}
				}
			}
			return min_id;
		}
		return min_id;
	}
	
	/**
	 * Sucht den Jaltemex aus einer Sammlung von eigenen Mitspielern bzw.
	 * gegnerischen Spielern aus, indem von der eigenen bzw. gegnerischen
	 * Tormitte ausgegangen wird.
	 * 
	 * @param eigenes_team	Soll der ausgewählte Jaltemex zum eigenen Team
	 * 						gehören oder zum gegnerischen Team?
	 * @return				ID des Agenten, der innerhalb der Teammitspieler
	 * 						bzw. gegnerischen Spieler dem eigenen bzw. gegnerischen
	 * 						Tor am nächsten ist.
	 */
	public int holeJaltemex(boolean eigenes_team) {
		// Liste aufbauen abhängig davon, ob nur Mitspieler oder
		// gegnerische Spieler berücksichtigt werden sollen:
		Vector<Integer> spieler_liste;
		Vector2f tormitte;
		// For the own team, the own agent is a candidate as well; the opponent list never contains
		// it.
		if (eigenes_team) {
			spieler_liste= new Vector<Integer>();
			spieler_liste.add(new Integer(this.umweltdaten
					.spieler_info.holeEigeneID()));
			spieler_liste.addAll(this.umweltdaten.spieler_info
				.holeSpielerIDs(true));
			tormitte= this.umweltdaten.positionen
				.holeTormitte(true);
		}
		else {
			spieler_liste= this.umweltdaten.spieler_info
				.holeSpielerIDs(false);
			tormitte= this.umweltdaten.positionen
				.holeTormitte(false);
		}
		
		// Spielerliste durchlaufen
		int min_id= -1;
		float min_abstand= Float.POSITIVE_INFINITY;
		for (int i=0; i<spieler_liste.size(); i++) {
			int subjekt_id= spieler_liste.get(i).intValue();
			
			// Position des Subjektspielers ermitteln
			Vector2f subjekt_pos;
			if (eigenes_team) {
				if (subjekt_id == this.umweltdaten.spieler_info.holeEigeneID()) {
					subjekt_pos= this.umweltdaten.positionen
						.holeEigenePosition();
				}
				else {
					subjekt_pos= this.umweltdaten.positionen
						.holePositionMitspieler(subjekt_id);
				}
			}
			else {
				subjekt_pos= this.umweltdaten.positionen
					.holePositionGegner(subjekt_id);
			}
			
			// Wenn Position bekannt, denn mit der ggf. zu verbessernden
			// Minimalentfernung vergleichen und bei weiterem Erfolg MIN
			// updaten:
			if (subjekt_pos != null) {
				// The player nearest the chosen goal centre counts as goalkeeper; the result is -1
				// if no candidate's position is known.
				subjekt_pos.sub(tormitte);
				float abstand= subjekt_pos.length();
				if (abstand < min_abstand) {
					min_abstand= abstand;
					min_id= subjekt_id;
				}
			}
		}
		return min_id;
	}
	
	/**
	 * Sucht den, von links bzw. rechts gezählt, nr-ten horizontal
	 * (orthogonal zur Tore-Achse) verteilten Spieler.
	 * 
	 * @param nr				Soll der erste, zweite, dritte usw. Spieler
	 * 							gefunden werden?
	 * @param auswahl			Soll die Suche auf den eigenen Mitspieler-
	 * 							bereich beschränkt sein oder soll der
	 * 							gegnerische Bereich in die Suche mit
	 * 							einbezogen werden?
	 * @param von_links			Soll von links nach rechts gesucht werden?
	 * @return					ID des nr-ten horizontalen Spielers bzw.
	 * 							-1, wenn keiner gefunden wurde.
	 */
	public int holeSpielerHorizontalVerteilt(int nr, Auswahl auswahl, boolean von_links) {
		// eigene ID einlesen
		int ich_id= this.umweltdaten.spieler_info.holeEigeneID();
		
		// "Gehe ganz nach links"
		int start_id= -1;
		// The walk starts at the own agent and moves to the nearest player in the search direction
		// until none is left; the last player reached becomes start_id.
		int akt_id= ich_id;
		int durchlauf_nr= 0;
		int next_id;
		do {
			if (von_links) {
				next_id= holeNaechstenSpieler(Richtung.HORIZONTAL_LINKS,
									auswahl, akt_id);
			}
			else {
				next_id= holeNaechstenSpieler(Richtung.HORIZONTAL_RECHTS,
									auswahl, akt_id);
			}
			if (next_id == -1) {
				start_id= akt_id;
			}
			else {
				akt_id= next_id;
			}
			// Counts the passes; exactly one pass means the own agent was already outermost.
			durchlauf_nr++;
		} while (next_id != -1);
		
		// Sonderfall: vom eigenen Agenten aus wurde kein
		// weiterer Spieler in Suchrichtung gefunden
		if (durchlauf_nr == 1) {
			// In that case the own agent is not counted; the start becomes the nearest player on
			// the other side, or -1 if there is none.
			if (von_links) {
				start_id= holeNaechstenSpieler(Richtung.HORIZONTAL_RECHTS,
										auswahl, akt_id);
			}
			else {
				start_id= holeNaechstenSpieler(Richtung.HORIZONTAL_LINKS,
										auswahl, akt_id);
			}
		}
		
		// Abbruch, wenn kein Startspieler gefunden wurde
		if (start_id == -1) {
			next_id= -1;
		}
		else {
			// suche nr-ten horizontalen Spieler
			next_id= start_id;
			// With nr of 1 or less, the start player is returned; each further step moves one
			// neighbour inward and stops early with -1 when the chain ends.
			for (int i=1; i<nr && next_id!=-1; i++) {
				akt_id= next_id;
				if (von_links) {
					next_id= holeNaechstenSpieler(Richtung.HORIZONTAL_RECHTS,
										auswahl, akt_id);
				}
				else {
					next_id= holeNaechstenSpieler(Richtung.HORIZONTAL_LINKS,
										auswahl, akt_id);
				}
			}
		}
		return next_id;
	}
	
	/**
	 * Sucht den, von hinten bzw. vorne gezählt, nr-ten vertikal
	 * (entlang der Tore-Achse) verteilten Spieler.
	 * 
	 * @param nr				Soll der erste, zweite, dritte usw.
	 * 							Spieler gefunden werden?
	 * @param auswahl			Soll die Suche auf den eigenen
	 * 							Mitspielerbereich beschränkt sein oder
	 * 							soll der gegnerische Bereich in die
	 * 							Suche mit einbezogen werden?
	 * @param von_hinten		Soll von hinten nach vorne gesucht
	 * 							werden?
	 * @return					ID des nr-ten vertikalen Spielers bzw.
	 * 							-1, wenn keiner gefunden wurde.
	 */
	public int holeSpielerVertikalVerteilt(int nr, Auswahl auswahl, boolean von_hinten) {
		// eigene ID einlesen
		int ich_id= this.umweltdaten.spieler_info.holeEigeneID();
		
		// "Gehe ganz nach hinten"
		int start_id= -1;
		// Same walk as the horizontal search, along y: first to the outermost player in the chosen
		// direction, then nr-1 steps back.
		int akt_id= ich_id;
		int durchlauf_nr= 0;
		int next_id;
		do {
			if (von_hinten) {
				next_id= holeNaechstenSpieler(Richtung.VERTIKAL_HINTER,
									auswahl, akt_id);
			}
			else {
				next_id= holeNaechstenSpieler(Richtung.VERTIKAL_VOR,
									auswahl, akt_id);
			}
			if (next_id == -1) {
				start_id= akt_id;
			}
			else {
				akt_id= next_id;
			}
			durchlauf_nr++;
		} while (next_id != -1);
		
		// Sonderfall: vom eigenen Agenten aus wurde kein
		// weiterer Spieler in Suchrichtung gefunden
		if (durchlauf_nr == 1) {
			// As in the horizontal case, an own agent that is already outermost is skipped as the
			// start.
			if (von_hinten) {
				start_id= holeNaechstenSpieler(Richtung.VERTIKAL_VOR,
										auswahl, akt_id);
			}
			else {
				start_id= holeNaechstenSpieler(Richtung.VERTIKAL_HINTER,
										auswahl, akt_id);
			}
		}
		
		// Abbruch, wenn kein Startspieler gefunden wurde
		if (start_id == -1) {
			next_id= -1;
		}
		else {
			// suche nr-ten vertikalen Spieler
			next_id= start_id;
			// nr counts from 1; if fewer players are known than nr, the result is -1.
			for (int i=1; i<nr && next_id!=-1; i++) {
				akt_id= next_id;
				if (von_hinten) {
					next_id= holeNaechstenSpieler(Richtung.VERTIKAL_VOR,
										auswahl, akt_id);
				}
				else {
					next_id= holeNaechstenSpieler(Richtung.VERTIKAL_HINTER,
										auswahl, akt_id);
				}
			}
		}
		return next_id;
	}
	
	/**
	 * Findet den Spieler, der dem Spieler mit der ID 'bezugsID' am nächsten
	 * ist und sich in der angegebenen Richtung befindet. Bei HORIZONTAL,
	 * VERTIKAL und RADIUS wird richtungsunabhängig gesucht.
	 * 
	 * @param richtung          Richtung, in der nach dem Spieler gesucht werden soll
	 * @param auswahl           Welche Spieler sollen in Betracht gezogen werden?
	 * @param bezugsID          Bezugsspieler
	 * @return                  ID des gefunden Spielers bzw. -1
	 */
	public int holeDichtestenSpieler(Richtung richtung, Auswahl auswahl, int bezugsID) {
		int dichtesterAgent;
		int eigeneID= this.umweltdaten.spieler_info.holeEigeneID();
		
		// Diese Richtungen werden als RADIUS-Suche an 'holeNaechstenSpieler' weitergereicht
		if (richtung == Richtung.HORIZONTAL || richtung == Richtung.VERTIKAL
										|| richtung == Richtung.RADIUS) {
			// The direction is dropped here: all three of these values are passed on as a plain
			// Euclidean search around bezugsID.
			dichtesterAgent= holeNaechstenSpieler(Richtung.RADIUS, auswahl, bezugsID);
		}
		
		// alle anderen Richtungen:
		else {
			Vector2f bezugsPosition;	// Bezugsposition des Agenten
			int aktID;				// Aktuelle ID des Spielers
			int naechsteID;		// ID des nächsten Spielers
			Vector2f naechstePosition;	// Position des naechsten Spielers
			Vector2f richtungsVektor;	// Richtungsvektor zum nächsten Spieler
			float minEntfernung;		// Entfernung zum dichtesten Spieler
			float distanz;				// Aktuelle Distanz zum Spieler
			dichtesterAgent= -1;
			
			// Bezugsposition ermitteln
			if (bezugsID == this.umweltdaten.spieler_info.holeEigeneID()) {
				bezugsPosition= this.umweltdaten.positionen.holeEigenePosition();
			}
			else if (this.umweltdaten.spieler_info.pruefeTeamZugehoerigkeit(bezugsID)) {
				bezugsPosition= this.umweltdaten.positionen.holePositionMitspieler(bezugsID);
			}
			else {
				bezugsPosition= this.umweltdaten.positionen.holePositionGegner(bezugsID);
			}
			
			minEntfernung= Float.MAX_VALUE; // Minimale Entfernung erstmal auf Maximum setzen
			
			// Suchschleife
			aktID= bezugsID;
			// Follows the chain of nearest neighbours in the given direction and keeps the one
			// with the smallest straight-line distance to the original reference, not to the
			// previous link.
			do {
				naechsteID= holeNaechstenSpieler(richtung, auswahl, aktID);
				
				// Position des nächsten Spielers ermitteln
				if (naechsteID != -1) {
					if (this.umweltdaten.spieler_info.pruefeTeamZugehoerigkeit(naechsteID)) {
						if (naechsteID == eigeneID) {
							naechstePosition= this.umweltdaten.positionen.holeEigenePosition();
						}
						else {
							naechstePosition= this.umweltdaten.positionen.holePositionMitspieler(naechsteID);
						}
					}
					else {
						naechstePosition= this.umweltdaten.positionen.holePositionGegner(naechsteID);
					}
					// Richtungsvektor berechnen
					richtungsVektor= new Vector2f(naechstePosition);
					richtungsVektor.sub(bezugsPosition);
					distanz= richtungsVektor.length();
					
					if (distanz < minEntfernung) {
						minEntfernung= distanz;
						dichtesterAgent= naechsteID;
					}
					
					// The walk continues from the player just found; it ends when
					// holeNaechstenSpieler returns -1.
					aktID= naechsteID;
				}
			} while (naechsteID != -1);
		}
		return dichtesterAgent;
	}
}
