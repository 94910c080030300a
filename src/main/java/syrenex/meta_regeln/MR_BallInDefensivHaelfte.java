/*
 * Meta rule holding the single rule R_NeutralePosition, which waehleRegel returns every time, so
 * while this meta rule is chosen the agent heads for that rule's neutral position.
 */
package syrenex.meta_regeln;

import java.util.Vector;

import syrenex.regeln.ball_in_defensiv_haelfte.R_NeutralePosition;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

//Verhalten umsetzen
public class MR_BallInDefensivHaelfte extends MetaRegel
{	
	public MR_BallInDefensivHaelfte ( Taktik taktik, Verhalten verhalten )
	{
	    //Elternklasse mit passender Reaktionszeit  erstellen
	    super ( SpielSituationen.Feldspieler.Lorrorex.Mittelstuermer.BALL_IN_DEFENSIV_HAELFTE, null, null, taktik );
    	
		//Liste mit Regeln erzeugen
    	regeln = new Vector<Regel> ( );
    	
    	regeln.add ( new R_NeutralePosition ( verhalten ) );
	}
	
	@Override
	public Regel waehleRegel ( )
	{
		// The constructor adds exactly one rule, so the list is never empty here; any rule added
		// after it would be ignored.
		return regeln.firstElement ( );
	}
}
