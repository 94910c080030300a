package torravan;

import java.util.Vector;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter;

import sellaza.Sellaza;

/***********************************************************************************************************
 * Klasse für Startzustände.
 ***********************************************************************************************************/
public class Startzustand {
	// Bewegungsarten des Balls
	public enum BallBewegung { BALL_IST_DA, BALL_IST_UNTERWEGS };
	
	// Positionswerte - eigenes und gegnerisches Team (je Positionen und IDs)
	public Vector<Vector2f> eigenesTeam_pos;
	public Vector<Integer> eigenesTeam_IDs;
	public Vector<Vector2f> gegnerTeam_pos;
	private Vector<Integer> gegnerTeam_IDs;

	// Positionswerte - Ball
	private int dichtesterMitspielerAmBall;
	private int dichtesterGegnerAmBall;
	public Bedingung.Ballbesitz ballbesitz_klasse;
	public int ballbesitz_ID;
	public Vector2f ball_position;
	public BallBewegung ball_bewegung;
	
	/**
	 * Erzeugt einen neuen Startzustand und ermittelt Ballbesitz etc.
	 * 
	 * @param umweltdaten		Verweis auf Sellaza, um Positionen zu erhalten
	 * @param spielerListe	Liste der IDs der Spieler, die berücksichtigt werden sollen
	 */
	public Startzustand(Sellaza umweltdaten, Vector<Integer> spielerListe) {
		// -1 marks the cached nearest player as not yet computed, so holeDichtestenSpielerAmBall
		// calculates it on first use.
		dichtesterMitspielerAmBall = -1;
		dichtesterGegnerAmBall = -1;
		
		// Die für diesen Startzustandet relevanten Spieler-IDs ermitteln und nach eigenem und gegnerischem Team unterteilen
		eigenesTeam_IDs = new Vector<Integer>();
		// The ID list is copied so later changes to spielerListe do not reach this state; only
		// these players form the own team, while the opponent list always holds every opponent
		// known to umweltdaten.
		for (int i = 0; i < spielerListe.size(); i++)	{eigenesTeam_IDs.add(new Integer(spielerListe.get(i)));}
		gegnerTeam_IDs = umweltdaten.spieler_info.holeSpielerIDs(false);
		
		// Spieler-Positionen ermitteln und nach eigenem und gegnerischem Team unterteilen
		eigenesTeam_pos = new Vector<Vector2f>();
		// Positions and IDs are kept in parallel by index; every method here relies on
		// eigenesTeam_pos.get(i) belonging to eigenesTeam_IDs.get(i).
		for (int i = 0; i < eigenesTeam_IDs.size(); i++)	{eigenesTeam_pos.add(umweltdaten.positionen.holePositionMitspieler(eigenesTeam_IDs.get(i)));}
		gegnerTeam_pos = new Vector<Vector2f>();
		for (int i = 0; i < gegnerTeam_IDs.size(); i++)		{gegnerTeam_pos.add(umweltdaten.positionen.holePositionGegner(gegnerTeam_IDs.get(i)));}
		
		// Ball-Position ermitteln
		ball_position = umweltdaten.positionen.holePositionBall();
		
		// Ballbesitz ermitteln (ob es Gegner oder eigenes Team gibt, die sich den Ball potentiell schnappen können)
		ermittleBallbesitz();
		
		// Initial wird der Ball als ruhend angenommen
		ball_bewegung = BallBewegung.BALL_IST_DA;
	}
	
	/**
	 * Erzeugt einen neuen Startzustand, der über einen Kopier-Konstruktor erstellt wird.
	 * 
	 * @param startzustand	Startzustand, der kopiert werden soll
	 */
	public Startzustand(Startzustand startzustand) {
		// Dichtester Spieler zum Ball
		dichtesterMitspielerAmBall = startzustand.dichtesterMitspielerAmBall;
		dichtesterGegnerAmBall = startzustand.dichtesterGegnerAmBall;
		
		// Ballbewegung
		ball_bewegung = startzustand.ball_bewegung;
				
		// Ballposition
		ball_position = new Vector2f(startzustand.ball_position);
		
		// Ballbesitz
		ballbesitz_ID 		= startzustand.ballbesitz_ID;
		ballbesitz_klasse 	= startzustand.ballbesitz_klasse;
		
		// eigenes Team: ID und Position übernehmen
		eigenesTeam_IDs = new Vector<Integer>();
		eigenesTeam_pos = new Vector<Vector2f>();
		// A deep copy: IDs and positions are new objects, so moving a player in the copy leaves
		// the source state untouched, which planning by trial actions depends on.
		for (int i = 0; i < startzustand.eigenesTeam_IDs.size(); i++) {
			eigenesTeam_IDs.add(new Integer(startzustand.eigenesTeam_IDs.get(i)));
			eigenesTeam_pos.add(new Vector2f(startzustand.eigenesTeam_pos.get(i)));
		}
		
		// gegnerisches Team: ID und Position übernehmen
		gegnerTeam_IDs = new Vector<Integer>();
		gegnerTeam_pos = new Vector<Vector2f>();
		for (int i = 0; i < startzustand.gegnerTeam_IDs.size(); i++) {
			gegnerTeam_IDs.add(new Integer(startzustand.gegnerTeam_IDs.get(i)));
			gegnerTeam_pos.add(new Vector2f(startzustand.gegnerTeam_pos.get(i)));
		}
	}
	
	/**
	 * Aktualisiert den Startzustand, indem eine Aktion vollführt wird.
	 * - Berechnet neue Position des Spielers, auf den die Aktion angewendet werden soll
	 * - Aktualisiert Ballzustand (Position, Bewegung, Ballbesitz)
	 * 
	 * @param spielerID ID des Spielers, für den der Zustand aktualisiert werden soll
	 * @param aktion zuvor ermittelte Aktion, den Zustand zu ändern
	 */
	public void aktualisiereZustand(int spielerID, Aktion aktion) {
		// The cache is cleared first because every action below may move a player or the ball,
		// making the stored nearest players stale.
		dichtesterMitspielerAmBall = -1;
		dichtesterGegnerAmBall = -1;
		
		// Position des Spielers erfragen und ursprüngliche Position merken
		Vector2f spielerPos = holePosVektor(spielerID, true);
		// A copy of the start position is kept because spielerPos is the stored vector itself and
		// is changed in place by add below.
		Vector2f ursprungsPos = new Vector2f(spielerPos);
		
		/** Aktion mit Spieler durchführen (bzw. diese auf Zustand anwenden) **/
		if (aktion.typ == Aktion.AktionsTyp.LAUFEN) {
			// Spieler in Aktionsrichtung bewegen
			spielerPos.add(aktion.aktionsVektor);
			ball_bewegung = BallBewegung.BALL_IST_DA;
					
		// Dribbeln in Aktionsrichtung
		} else if (aktion.typ == Aktion.AktionsTyp.DRIBBELN) {
			spielerPos.add(aktion.aktionsVektor);

			// Ball in Dribbelweite vor den Spieler legen
			float dribbelWeite = 3.06f;
			Vector2f dribbelRichtung = new Vector2f(aktion.aktionsVektor);
			// Normalizing a zero action vector yields NaN coordinates, so a dribble needs a
			// nonzero direction.
			dribbelRichtung.normalize();
			dribbelRichtung.scale(dribbelWeite);
			ball_position = new Vector2f(spielerPos); ball_position.add(dribbelRichtung);
			ball_bewegung = BallBewegung.BALL_IST_DA;

		// Stillstehen
		} else if (aktion.typ == Aktion.AktionsTyp.STILLSTEHEN) {
			ball_bewegung = BallBewegung.BALL_IST_DA;		

			// Torschuss
			} else if (aktion.typ == Aktion.AktionsTyp.TORSCHUSS) {			
			// Ball mit hoher Geschwindigkeit in Schussrichtung bewegen
			Vector2f schussRichtung = new Vector2f(aktion.aktionsVektor);
			// A goal shot always moves the ball 18 along the shot direction, regardless of the
			// length of the action vector.
			schussRichtung.normalize();	schussRichtung.scale(Steuerparameter.Grundparameter.MAX_SCHUSSWEITE);
			ball_position.add(schussRichtung);
			ball_bewegung = BallBewegung.BALL_IST_UNTERWEGS;

		} else if (aktion.typ == Aktion.AktionsTyp.DIREKTER_PASS) {
			// A direct pass moves the ball by the full action vector, so its length is the pass
			// distance.
			ball_position.add(aktion.aktionsVektor);
			ball_bewegung = BallBewegung.BALL_IST_UNTERWEGS;
			
		} else if (aktion.typ == Aktion.AktionsTyp.INDIREKTER_PASS) {
			ball_position.add(aktion.aktionsVektor);

			ball_bewegung = BallBewegung.BALL_IST_UNTERWEGS;
			
			// Ball in Schussrichtung bewegen
		} else {
			Vector2f schussRichtung = new Vector2f(aktion.aktionsVektor);
			schussRichtung.normalize();	schussRichtung.scale(Steuerparameter.Grundparameter.MAX_SCHUSSWEITE);
			ball_position.add(schussRichtung);
			ball_bewegung = BallBewegung.BALL_IST_UNTERWEGS;
		}
		
		// Dementsprechend den Ballbesitz der Spieler ermitteln und dies als Ballbesitz des Startzustandeses werten
		ermittleBallbesitz();
		
		// Hat der Spieler den Ball, ihn aber nicht mehr in Reichweite, zieht er dem Ball bis auf Dribbelweite nach
		if (spielerID == ballbesitz_ID && ballbesitz_klasse == Bedingung.Ballbesitz.EIGENES_TEAM) {
			Vector2f neuePos = holePosVektor(spielerID, true);
			Vector2f rvBall = new Vector2f(ball_position);
			rvBall.sub(neuePos);
			// Example: ball 5 from the new position exceeds 3.4; if the ball is 10 from the start
			// position, the player moves 10 - 3.06 = 6.94 toward it from his start, ending 3.06
			// from the ball.
			if (rvBall.length() > Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS) {
				rvBall = new Vector2f(ball_position);
				rvBall.sub(ursprungsPos);
				float entfernung = rvBall.length();
				rvBall.normalize();
				rvBall.scale(entfernung - 3.06f);
				ursprungsPos.add(rvBall);
				// Coordinates are written into neuePos, which is the stored vector, so the state
				// itself is changed; assigning a new vector would have no effect.
				neuePos.x = ursprungsPos.x;
				neuePos.y = ursprungsPos.y;
			}
		}
	}
	
	/**
	 * Liefert die Position des Spielers mit der ID SPIELERID zurück
	 * 
	 * @param spielerID		Spieler-ID, dessen Position abgefragt werden soll
	 * @param eigenesTeam	true, wenn Spieler aus eigenem Team
	 * @return				Position
	 */
	public Vector2f holePosVektor(int spielerID, boolean eigenesTeam) {
		Vector<Vector2f> positionen; 
		Vector<Integer> ids;
		if (eigenesTeam) {
			positionen 	= eigenesTeam_pos;
			ids			= eigenesTeam_IDs;
		} else {
			positionen 	= gegnerTeam_pos;
			ids			= gegnerTeam_IDs;
		}
		Vector2f pos = null;
		for (int i = 0; i < ids.size(); i++) {
			// The comparison unboxes the Integer because spielerID is an int, so the values are
			// compared rather than references.
			if (ids.get(i) == spielerID) { pos = positionen.get(i); break;	}
		}
		return pos;
	}
	
	/**
	 * Ermittelt den dem Ball am nächsten stehenden Spieler des eigenen oder gegnerischen Teams
	 * 
	 * @param eigenesTeam	true, wenn Spieler aus eigenem Team
	 * @return 				ID des dichtesten Spielers
	 */
	public int holeDichtestenSpielerAmBall(boolean eigenesTeam) {
		int id;
		if (eigenesTeam && dichtesterMitspielerAmBall != -1) {
			id = dichtesterMitspielerAmBall;
		} else if (!eigenesTeam && dichtesterGegnerAmBall != -1) {
			id = dichtesterGegnerAmBall;
		} else {
			id = ermittleDichtestenSpielerAmBall(eigenesTeam);
		}
		return id;
	}
	
	/**
	 * Berechnet den dem Ball am nächsten stehenden Spieler und merkt sich das Ergebnis
	 * 
	 * @param eigenesTeam	true, wenn Spieler aus eigenem Team
	 * @return 				ID des dichtesten Spielers
	 */
	private int ermittleDichtestenSpielerAmBall(boolean eigenesTeam)	{
		Vector<Vector2f> posListe;
		Vector<Integer> idListe;
		if (eigenesTeam) {
			posListe = eigenesTeam_pos;
			idListe = eigenesTeam_IDs;
		} else {
			posListe = gegnerTeam_pos;
			idListe = gegnerTeam_IDs;
		}
		// Spieler mit geringstem Abstand ermitteln
		int minID = -1; float minAbstand = Float.MAX_VALUE;
		// On equal distance the first player in list order wins because only a strictly smaller
		// distance replaces the minimum; an empty list returns -1.
		for (int i = 0; i < posListe.size(); i++)	{
			Vector2f rv = new Vector2f(posListe.get(i));
			rv.sub(ball_position);
			float abstand = rv.length();
			if (abstand < minAbstand) {
				minAbstand = abstand;
				minID = idListe.get(i);
			}
		}
		if (eigenesTeam) {
			dichtesterMitspielerAmBall = minID;
		} else {
			dichtesterGegnerAmBall = minID;
		}
		return minID;
	}
	
	/**
	 * Ermittelt das Team (und einen Spieler aus dem Team), das gerade im Ballbesitz ist. 
	 * Es gibt folgende Fälle:
	 * - Genau ein Spieler befindet sich im Bewegungsradius um den Ball --> dieser hat den Ball
	 * - Kein Spieler befindet sich im Bewegungsradius --> kein Team hat den Ball
	 * - Genau ein Spieler kann den Ball schießen --> dieser hat den Ball
	 * - Sonst: der dem Ball nächste Spieler des eigenen Teams, falls vorhanden, ansonsten der des Gegners
	 */
	private void ermittleBallbesitz() {
		// Hilfslisten, in denen die potentiellen Spieler stehen
		Vector<Integer> mitspielerBewRadiusID		= new Vector<Integer>();
		Vector<Vector2f> mitspielerBewRadiusPos 	= new Vector<Vector2f>();
		Vector<Integer> gegnerBewRadiusID		= new Vector<Integer>();
		Vector<Vector2f> gegnerBewRadiusPos 	= new Vector<Vector2f>();
		Vector<Integer> mitspielerKannSchiessenID		= new Vector<Integer>();
		Vector<Vector2f> mitspielerKannSchiessenPos 	= new Vector<Vector2f>();
		Vector<Integer> gegnerKannSchiessenID		= new Vector<Integer>();
		Vector<Vector2f> gegnerKannSchiessenPos 	= new Vector<Vector2f>();
		
		// Daten des nächsten Spielers von eigenem und gegnerischem Team
		float minAbstandEigenesTeam = Float.POSITIVE_INFINITY;	int minIDEigenesTeam = -1;
		float minAbstandGegnerTeam = Float.POSITIVE_INFINITY;	int minIDGegnerTeam = -1;

		// Bewegungsfreiraum prüfen
		// Mitspieler (bzw. -teams)
		for (int i = 0; i < eigenesTeam_pos.size(); i++) {
			Vector2f ballabstand = new Vector2f(eigenesTeam_pos.get(i));
			ballabstand.sub(ball_position);
			if (ballabstand.length() <= Steuerparameter.Kooperationssystem.BEWEGUNGSRADIUS) {
				mitspielerBewRadiusID.add(eigenesTeam_IDs.get(i));
				mitspielerBewRadiusPos.add(eigenesTeam_pos.get(i));
				if (ballabstand.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS) {
					mitspielerKannSchiessenID.add(eigenesTeam_IDs.get(i));
					mitspielerKannSchiessenPos.add(eigenesTeam_pos.get(i));
				}
				if (ballabstand.length() < minAbstandEigenesTeam) {
					minAbstandEigenesTeam = ballabstand.length();
					minIDEigenesTeam = eigenesTeam_IDs.get(i);
				}
			}
		}
		
		// Gegenspieler (bzw. -teams)
		for (int i = 0; i < gegnerTeam_pos.size(); i++) {
			Vector2f ballabstand = new Vector2f(gegnerTeam_pos.get(i));
			ballabstand.sub(ball_position);
			if (ballabstand.length() <= Steuerparameter.Kooperationssystem.BEWEGUNGSRADIUS) {
				gegnerBewRadiusID.add(gegnerTeam_IDs.get(i));
				gegnerBewRadiusPos.add(gegnerTeam_pos.get(i));
				if (ballabstand.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS) {
					gegnerKannSchiessenID.add(gegnerTeam_IDs.get(i));
					gegnerKannSchiessenPos.add(gegnerTeam_pos.get(i));
				}
				if (ballabstand.length() < minAbstandGegnerTeam) {
					minAbstandGegnerTeam = ballabstand.length();
					minIDGegnerTeam = gegnerTeam_IDs.get(i);
				}
			}
		}
	
		// Analyse und Zuordnung, welches Team im Ballbesitz ist
		if (mitspielerBewRadiusID.size() + gegnerBewRadiusID.size() == 1) {
			if (mitspielerBewRadiusID.size() == 1) {
				ballbesitz_klasse = Bedingung.Ballbesitz.EIGENES_TEAM;
				ballbesitz_ID = mitspielerBewRadiusID.firstElement();
			} else {
				ballbesitz_klasse = Bedingung.Ballbesitz.GEGNERISCHES_TEAM;
				ballbesitz_ID = gegnerBewRadiusID.firstElement();
			}
		} else if (mitspielerBewRadiusID.size() + gegnerBewRadiusID.size() == 0) {
			ballbesitz_klasse = Bedingung.Ballbesitz.KEIN_TEAM;
			ballbesitz_ID = -1;
		} else if (mitspielerKannSchiessenID.size() + gegnerKannSchiessenID.size() == 1) {
			if (mitspielerKannSchiessenID.size() == 1) {
				ballbesitz_klasse = Bedingung.Ballbesitz.EIGENES_TEAM;
				ballbesitz_ID = mitspielerKannSchiessenID.firstElement();
			} else {
				ballbesitz_klasse = Bedingung.Ballbesitz.GEGNERISCHES_TEAM;
				ballbesitz_ID = gegnerKannSchiessenID.firstElement();
			}
		// Mehrere Spieler in einem Bereich um den Ball
		} else 
			{
			// der dem Ball nächste Spieler des eigenen Teams wird bevorzugt, sonst der nächste Gegner
			if (minIDEigenesTeam != -1) {
			ballbesitz_klasse = Bedingung.Ballbesitz.EIGENES_TEAM;
			ballbesitz_ID = minIDEigenesTeam;
			} else {
				ballbesitz_klasse = Bedingung.Ballbesitz.GEGNERISCHES_TEAM;
				ballbesitz_ID = minIDGegnerTeam;
			}
		}
	}
	
	@Override
	public String toString() {
		StringBuffer ausgabe = new StringBuffer();
		String umbruch = System.getProperty("line.separator");
		
		ausgabe.append("Ballbesitz (Klasse): " + ballbesitz_klasse + umbruch);
		ausgabe.append("Ballbesitz (ID):     " + ballbesitz_ID + umbruch);
		ausgabe.append("Ballposition:        " + ball_position + umbruch);
		ausgabe.append("Ballbewegung:        " + ball_bewegung + umbruch);
		
		ausgabe.append("Eigenes Team: " + umbruch);
		for (int i = 0; i < eigenesTeam_IDs.size(); i++)	{
			ausgabe.append("ID-" + eigenesTeam_IDs.get(i) + ": " + eigenesTeam_pos.get(i) + umbruch);
		}
		
		ausgabe.append("Gegnerisches Team: " + umbruch);
		for (int i = 0; i < gegnerTeam_IDs.size(); i++)	{
			ausgabe.append("ID-" + gegnerTeam_IDs.get(i) + ": " + gegnerTeam_pos.get(i) + umbruch);
		}

		return ausgabe.toString();
	}
};
