package landato.regeln.ball_in_fluegel_zone;

import java.util.Vector;

import javax.vecmath.Vector2f;

import sellaza.SpielerSelektion;
import sellaza.Positionen;
import sellaza.PositionsAnalyse;

import verhalten.Regel;
import verhalten.Verhalten;

/** Setzt die Regel um, Richtung gegnerisches Tor zu laufen und dort
 *  zu passen oder aufs Tor zu schiessen.
 */
public class R_ZumTorLaufen extends Regel
{	
	public R_ZumTorLaufen ( Verhalten verhalten )
	{
		super ( null, verhalten, 1 );
	}
	
	@Override
	public void bestimmeVerhalten ( )
	{
		// Eigene ID
		int ich_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID ( );
		
		// The run to goal and pass check apply unless this agent is at the ball and the ball is not
		// in the offensive third; otherwise the agent runs a counter towards the goal centre.
		if ( !situations_analyse.positions_analyse.pruefeSpielerEigenschaft( PositionsAnalyse.S_AM_BALL, ich_id ) ||
			 situations_analyse.positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_OFFENSIV_DRITTEL ))
		{
			// Position vor dem gegnerischen Tor bestimmen
			Vector2f vektor = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
			Vector2f hilfsVektor = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
			
			vektor.sub(hilfsVektor);
			vektor.scale(0.25f);

			Vector2f tormitte = situations_analyse.umweltdaten.positionen.holeTormitte(false);
			Vector2f pos_vorm_tor = new Vector2f ( tormitte );
			pos_vorm_tor.add(vektor);
			pos_vorm_tor.y -= 5;
				
			// Soll ein Pass gespielt werden
			boolean pass_spielen = false;
		
			// Hole die Liste gegnerischer Spieler
			Vector<Integer> gegner_liste =
				situations_analyse.umweltdaten.spieler_info.holeSpielerIDs ( false );

			// Steht ein Gegner im Weg zur Position vor dem Tor, wird gepasst,
			// sonst laufen wir zum Tor.
			for ( int i = 0; i < gegner_liste.size ( ); i++ )
			{
				int gegner_id = gegner_liste.get ( i );
				// One opponent matching R_FREIER_WEG_ZU_POS between this agent and the spot in front of
				// goal is enough to switch to passing; the loop stops at the first hit.
				if ( situations_analyse.positions_analyse.pruefeRelativePosition(
						   gegner_id, PositionsAnalyse.R_FREIER_WEG_ZU_POS,
						   ich_id, pos_vorm_tor ) )
				{
					pass_spielen = true;
					break;
				}
			}
			
			if ( !pass_spielen )
			{		
				verhalten.grundfunktionen.laufen( pos_vorm_tor, true );
			}
			else
			{
				// With no team-mate found to the left (id -1) the agent shoots instead of passing.
				int ms_id = situations_analyse.spieler_auswahl.holeDichtestenSpieler(
						SpielerSelektion.Richtung.HORIZONTAL_LINKS, SpielerSelektion.Auswahl.MITSPIELER, ich_id );
				if ( ms_id == -1 ) verhalten.torSchiessen ( );
				else
				{
					verhalten.passen ( situations_analyse.umweltdaten.positionen.
						holePositionMitspieler ( ms_id ) );
				}
			}
		}
		else
		{
			verhalten.konterLaufen ( situations_analyse.
					umweltdaten.positionen.holeTormitte( false ), true );
		}
	}
}
