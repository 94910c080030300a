package calmetec.meta_regeln;

import java.util.Vector;

import calmetec.regeln.R_PlanAnwenden;

import torravan.AktionsVorgabe;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Meta-Regel die nur aus einer Regel besteht, die dann natuerlich auch immer ausgefuehrt wird.
 */
public class MR_CalmeTec extends MetaRegel
{	
	public MR_CalmeTec ( Taktik taktik, Verhalten verhalten, Vector<AktionsVorgabe> agentenAuswahl )
	{
		// Elternklasse mit passender Reaktionszeit erstellen
		super ( SpielSituationen.Feldspieler.DEFAULT, null, null, taktik );
    	
		// Liste mit der einzigen Regel erzeugen
		regeln = new Vector<Regel> ( );
    	
		// The selection list is handed on to the plan rule and shared with it, not copied.
		regeln.add ( new R_PlanAnwenden ( verhalten, agentenAuswahl ) );
	}
	
	@Override
	public Regel waehleRegel ( )
	{
		// The single plan rule is always returned.
		return regeln.firstElement ( );
	}
}
