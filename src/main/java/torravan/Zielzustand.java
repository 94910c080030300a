package torravan;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter;

/***********************************************************************************************************
 * Klasse für Zustände, die erreicht werden sollen.
 ***********************************************************************************************************/
public class Zielzustand {
	public enum Position {SPIELER, BALL};
	public Position position_klasse;
	public Vector2f position_koordinate;
	public int position_ID;
	
	/**
	 * Standard-Konstruktor, Zielzustand enthält daher keine erstrebenswerten Informationen
	 */
	public Zielzustand() {
		position_klasse = Position.SPIELER;
		position_koordinate = null;
		// -1 means no player is chosen; with the null coordinate, pruefeZielzustand cannot be used
		// on this default state.
		position_ID			= -1;
	}

	/**
	 * Erzeugt neuen Zielzustand, nachdem eine Folgeaktion ausgedacht worden ist. Übernimmt die Daten des 
	 * übergebenen Zielzustand
	 * 
	 * @param zielzustand	Zielzustand, der übernommen werden soll
	 */
	public Zielzustand(Zielzustand zielzustand) {
		position_ID 		= zielzustand.position_ID;
		position_klasse 	= zielzustand.position_klasse;	
		// The coordinate is copied so the two goal states do not share a mutable vector; null
		// stays null.
		position_koordinate = zielzustand.position_koordinate != null ? new Vector2f(zielzustand.position_koordinate) : null;	
	}
	
	/**
	 * Überprüft, ob für einen (vorgegebenen) Zielzustand diese Bedingung zutrifft
	 * 
	 * @param startzustand	Startzustand, der geprüft werden soll
	 * @return				true, falls der Zielzustand für diesen Startzustand erreicht worden ist
	 */
	public boolean pruefeZielzustand(Startzustand startzustand) {
		Vector2f pos;
		float toleranz;
		// Wenn der Zielzustand eine Position bezogene Bedingung ist, liefere das Ergebnis des Positionsvergleichs
		if (position_klasse == Position.SPIELER) {
			// The player is always looked up in the own team; an unknown ID gives a null position.
			pos = startzustand.holePosVektor(position_ID, true);
			// A player counts as arrived within 3.0 of the target, the ball within 6.5, the same
			// radius in which ermittleBallbesitz treats a player as able to reach it.
			toleranz = Steuerparameter.Kooperationssystem.Zielzustand.POSITIONSTOLERANZ_SPIELER;
		} else {
			pos = startzustand.ball_position;
			toleranz = Steuerparameter.Kooperationssystem.Zielzustand.POSITIONSTOLERANZ_BALL;
		}
		Vector2f rv = new Vector2f(pos);
		rv.sub(position_koordinate);
		boolean erreicht;
		if (rv.length() <= toleranz) {
			erreicht = true;
		} else {
			erreicht = false;
		}
		return erreicht;
	}
	
	@Override
	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		String umbruch = System.getProperty("line.separator");
		
		strBuf.append("Positionsklasse: " + position_klasse + umbruch);
		strBuf.append("Positions-ID:    " + position_ID + umbruch);
		strBuf.append("Koordinate:      " + (position_koordinate != null ? position_koordinate : "") + umbruch);
		
		return strBuf.toString();
	}
}
