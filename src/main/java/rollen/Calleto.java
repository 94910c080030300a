package rollen;

import java.util.Date;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import renlafen.StandardSituationen;

import verhalten.Taktik;
import verhalten.Verhalten;

import calleto.meta_regeln.MR_BallInCalletoZone;
import calleto.meta_regeln.MR_BallNichtInDefHaelfte;

/**
 * Rolle für den Calleto.
 */
public class Calleto extends Feldspieler {

	protected Vector2f zielPositionPassen, neutralePosition;
	/**
	 * Milliseconds of the last computation of letzte_zielposition, for the age check in
	 * letzteDefPosEckstossGueltig.
	 */
	long zeit_letzte_zielberechnung;
	Vector2f letzte_zielposition;
	
	public Calleto(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name = "Calleto";
		zeit_letzte_zielberechnung = new Date ().getTime ();
		// Zielposition für Passsituationen
		zielPositionPassen = new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, Abmessungen.SPIELFELD_LAENGE / 2);
		// Neutrale Position (Passive Position)
		neutralePosition= new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, Abmessungen.SPIELFELD_LAENGE / 4);

		// Eigene Metaregeln
		meta_regeln.add(new MR_BallNichtInDefHaelfte(taktik, verhalten, neutralePosition));		
		meta_regeln.add(new MR_BallInCalletoZone(taktik, verhalten, zielPositionPassen));	
	}
	
	/**
	 * Verteidigt bei der Standardsituation Eckstoss mit Abstand zum Ball.
	 */
	public void positioniereFuerStdSituation(int stdSituation) {
		// Other standard situations leave the current movement unchanged.
		if (stdSituation == StandardSituationen.Eckstoss.GEGNERISCHER_ECKSTOSS) { // Eckball
			verhalten.grundfunktionen.laufen(berechneDefPosEckstoss(), false);
		}
	}
	
	/**
	 * Positioniert den Spieler 16m von der Eckfahne entfernt
	 * und achtet darauf, dass er nicht an Positionen spielt, die
	 * bereits von anderen Spielern besetzt sind.
	 * @return Zielposition
	 */
	private Vector2f berechneDefPosEckstoss () {
		Vector2f ziel_pos = this.letzte_zielposition;
		if (!this.letzteDefPosEckstossGueltig ()) {
			// Up to 100 random tries for a point with no agent within 4; after that the last try
			// is used.
			for (int i=0;i<100;i++) {
				float x = (float)(Math.random()*16.0);
				// Point on a 16 radius circle around (0,0); e.g. x 9.6 gives y 12.8.
				float y = (float)Math.sqrt (Math.pow (16.0, 2)-Math.pow(x, 2));
				
				Vector2f ball_pos = this.situations_analyse.umweltdaten.positionen.holePositionBall ();
				// Ball on the right half mirrors x across 46, the circle then centred at (46,0).
				if (ball_pos.x > Abmessungen.SPIELFELD_BREITE / 2)
					x = (x*-1)+Abmessungen.SPIELFELD_BREITE;
				// Ball at the far goal line mirrors y across 80.6, around the corner of the ball.
				if (ball_pos.y > Abmessungen.SPIELFELD_LAENGE / 2)
					y = Abmessungen.SPIELFELD_LAENGE-y;
				
				ziel_pos = new Vector2f (x,y);
				int anzahl_agenten = this.situations_analyse.positions_analyse.holeAnzahlAgentenUmPosition (ziel_pos, 4f);
				if (anzahl_agenten == 0)
					break;
			}
			this.letzte_zielposition = ziel_pos;
			this.zeit_letzte_zielberechnung = new Date ().getTime ();
		}
		// Also returns a still valid letzte_zielposition.
		return ziel_pos;
	}
	
	/**
	 * Überprüft, ob die letzte in letzte_zielposition
	 * gespeicherte Position noch gültig ist.
	 * Unter Berücksichtigung des Abstands zum Ball und der Gefahr
	 * das diese andere Agenten besetzen.
	 * @return true die letzte Position ist gültig, false sie muss neu berechnet werden
	 */
	private boolean letzteDefPosEckstossGueltig () {
		boolean pos_gueltig = true;
		
		// Position technisch ungültig ?
		if (this.letzte_zielposition == null)
			pos_gueltig = false;

		// Überprüfe Abstand zum Ball
		if (pos_gueltig) {
			Vector2f ball_pos = this.situations_analyse.umweltdaten.positionen.holePositionBall ();
			Vector2f v1 = new Vector2f (ball_pos);
			v1.sub (this.letzte_zielposition);
			float abstand_ball = v1.length ();
			// Invalid when more than 16 from the ball; the position lies 16 from the corner, and the
			// ball counts as in the corner up to 0.1 from it (StandardSituationsAnalyse).
			if (abstand_ball > 16.1) {
				pos_gueltig = false;
			}
		}
		
		// Überprüfe letzte Berechnung alter
		long aktuelle_zeit = new Date ().getTime ();
		long alter_zielposition = aktuelle_zeit-this.zeit_letzte_zielberechnung;
		// Occupancy is only rechecked after more than 1000 ms since the last computation.
		if (pos_gueltig && alter_zielposition > 1000) {
			// Überdenke Abstand zu Agenten
			int anzahl_agenten = this.situations_analyse.positions_analyse.holeAnzahlAgentenUmPosition (this.letzte_zielposition, 4f);
			if (anzahl_agenten > 0)
				pos_gueltig = false;
		}
		
		return pos_gueltig;
	}
	
}
