package obdadex.meta_regeln;

import java.util.Vector;

import obdadex.regeln.R_Stillstehen;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

//Verhalten umsetzen
public class MR_Passiv extends MetaRegel
{	
	public MR_Passiv ( Taktik taktik, Verhalten verhalten )
	{
		//Elternklasse mit passender Reaktionszeit  erstellen
		super ( SpielSituationen.Feldspieler.DEFAULT, null, null, taktik );
    	
		//Liste mit Regeln erzeugen
		regeln = new Vector<Regel> ( );
    	
		regeln.add ( new R_Stillstehen ( verhalten ) );
	}
	
	/** Es existiert nur eine Regel */
	@Override
	public Regel waehleRegel ( )
	{
		// Only the standing rule is in the list, so it is always returned.
		return regeln.firstElement ( );
	}
}
