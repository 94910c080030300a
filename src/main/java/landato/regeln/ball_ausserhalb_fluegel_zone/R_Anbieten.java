/*
 * Sends the agent to a spot in front of the opponent goal, or, when the ball's y is smaller than
 * that spot's, to the point at the ball's y on the line from that spot towards a neutral position.
 */
package landato.regeln.ball_ausserhalb_fluegel_zone;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import sellaza.Positionen;

import verhalten.Regel;
import verhalten.Verhalten;

public class R_Anbieten extends Regel
{	
	public R_Anbieten ( Verhalten verhalten )
	{
		super ( null, verhalten, 0.5f );
	}
	
	@Override
	public void bestimmeVerhalten ( )
	{
		// Position vor dem gegnerischen Tor bestimmen
		Vector2f vektor = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
		Vector2f hilfsVektor = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
		
		// A quarter of the post-to-post vector, added to the goal centre below.
		vektor.sub(hilfsVektor);
		vektor.scale(0.25f);

		Vector2f tormitte = situations_analyse.umweltdaten.positionen.holeTormitte(false);
		Vector2f pos_vorm_tor = new Vector2f ( tormitte );
		pos_vorm_tor.add(vektor);
		pos_vorm_tor.y -= 5;
			
		Vector2f neutrale_pos = new Vector2f( Abmessungen.SPIELFELD_BREITE / 4, Abmessungen.SPIELFELD_LAENGE / 2 );
		
		// Ballposition bestimmen
		Vector2f ball_pos = situations_analyse.umweltdaten.positionen.holePositionBall ( );

		// Zero or negative means the ball is level with or beyond the spot in y, so the agent runs
		// straight there.
		float hoehenDifferenz = (pos_vorm_tor.y-ball_pos.y);
		
		if ( hoehenDifferenz <= 0 )
		{
			verhalten.grundfunktionen.laufen( pos_vorm_tor, false );
		}
		else
		{
			// Punkt auf der Linie zur neutralen Position auf Höhe des Balls anlaufen
			vektor = new Vector2f ( 0, -hoehenDifferenz );
			hilfsVektor = new Vector2f( neutrale_pos );
			hilfsVektor.sub( pos_vorm_tor );
			float winkel = vektor.angle(hilfsVektor);
			// Dividing by the cosine makes the step's negative-y component equal the difference; a
			// difference of 15 at 60 degrees gives length 30.
			float laenge = (float) (hoehenDifferenz/Math.cos( winkel ));
		
			hilfsVektor.normalize();
			hilfsVektor.scale( laenge );
						
			vektor = new Vector2f ( pos_vorm_tor );
			vektor.add ( hilfsVektor );

			verhalten.grundfunktionen.laufen( vektor, false );
		}
	}
}
