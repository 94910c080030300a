package syrenex.regeln.ball_in_defensiv_haelfte;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

//Verhalten umsetzen
public class R_NeutralePosition extends Regel
{	
	public R_NeutralePosition (  Verhalten verhalten )
	{
		//Elternklasse mit passender Priorität erstellen
		super ( null, verhalten, 0 );
	}
	
	/** Bestimmt das Verhalten des Agenten */
	@Override
	public void bestimmeVerhalten ( )
	{
		// Neutrale Position
		Vector2f position = new Vector2f ( 23, 41.3f );
		
		//Wenn wir in Position sind, drehen
		if ( !verhalten.grundfunktionen.laufen ( position, false ) )
		{
			// Ausrichtung entlang der x-Achse
			verhalten.grundfunktionen.ausrichten ( new Vector2f ( 1, 0 ) );
		}
	}
}
