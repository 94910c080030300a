package obdadex.regeln;

import verhalten.Regel;
import verhalten.Verhalten;

//Verhalten umsetzen
public class R_Stillstehen extends Regel
{	
	public R_Stillstehen (  Verhalten verhalten )
	{
		//Elternklasse mit passender Priorität erstellen
		super ( null, verhalten, 0 );
	}
	
	/** Bestimmt das Verhalten des Agenten */
	@Override
	public void bestimmeVerhalten ( )
	{
		//Anweisung zum stehenbleiben
		verhalten.grundfunktionen.stillStehen ( );
	}
}
