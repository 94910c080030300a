package lorrorex.regeln.off_1_gegen_0;

import javax.vecmath.Vector2f;

import sellaza.SpielerSelektion;
import sellaza.PositionsAnalyse;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Diese Regel simuliert das ('alte') OFFENSIV- Verhalten der RoboCup - Spieler.
 *
 */
public class R_SchiesseTor extends Regel {

	/**
	 * Konstruktor. Stellt das aktuelle Verhalten fuer externe Zwecke zur Verfuegung.
	 */
	public R_SchiesseTor(Verhalten verhalten) {
		super(null, verhalten, 0.0f);
	}

	/**
	 * Regel, wie sich die Roboter verhalten. (Roboter sollen Tor schiessen)
	 */
	@Override
	public void bestimmeVerhalten() {
		
		// Only the player who holds the ball shoots or dribbles; every other player runs towards
		// the ball.
		int id_spieler_am_ball = situations_analyse.spieler_auswahl.holeSpielerInBallbesitz(true);
		int eigene_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
		Vector2f pos_tormitte = situations_analyse.umweltdaten.positionen.holeTormitte(false);
		// The result of this call is not used.
		situations_analyse.spieler_auswahl.holeDichtestenSpieler
					(SpielerSelektion.Richtung.VERTIKAL, SpielerSelektion.Auswahl.MITSPIELER, eigene_id);
		
		if (id_spieler_am_ball == eigene_id){
			// Ich habe den Ball.
			if (situations_analyse.positions_analyse.pruefeAbsolutePosition(
					PositionsAnalyse.A_OFFENSIV_DRITTEL, eigene_id) )
			{
				//Spieler steht an der Torlinie, er soll je nach Situation aufs Tor
				//schiessen oder weiterdribbeln
				if (situations_analyse.positions_analyse.pruefeSpielerEigenschaft(
						PositionsAnalyse.S_TORSCHUSS, eigene_id) ||
						situations_analyse.positions_analyse.pruefeAbsolutePosition(
								PositionsAnalyse.A_OFFENSIV_SLOT, eigene_id) )
				{
					verhalten.torSchiessen();
				}else {
					verhalten.grundfunktionen.laufen(pos_tormitte, true);
					//nach vorne in Richtung Tor dribbeln
				}
			} else {
				//Spieler ist nicht an der Torlinie, dribbel nach vorne
				if (situations_analyse.positions_analyse.pruefeAbsolutePosition(PositionsAnalyse.A_VERTIKAL_VIERTEL_LINKS_AUSSEN, eigene_id)
						|| situations_analyse.positions_analyse.pruefeAbsolutePosition(PositionsAnalyse.A_VERTIKAL_VIERTEL_RECHTS_AUSSEN, eigene_id) )
				{
					//Spieler steht auf einer der Aussenbahnen
					//in Richtung Tor schiessen
					verhalten.grundfunktionen.schiessen(new Vector2f(0,1), 1.0f);
				} else {
					//Spieler steht nicht auf einer der aussenbahnen
					verhalten.ausweichen(true, pos_tormitte);
				}
				
			}
		}
		else {
			// Gegner oder Mitspieler hat den Ball
			verhalten.grundfunktionen.laufen(situations_analyse.umweltdaten.positionen.holePositionBall(), false);
		}
	}
}
