/*
 * Meta rule that fills a new regeln list with one R_TornahesVerteidigen on the given Verhalten, so
 * waehleRegel has only that rule to return.
 */
package jaltemex.meta_regeln;

import java.util.Vector;

import jaltemex.regeln.def_gegen_mehrere.R_TornahesVerteidigen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

public class MR_Def_gegen_Mehrere extends MetaRegel
{
	public MR_Def_gegen_Mehrere(Taktik taktik, Verhalten verhalten)
	{
		super(5,null,null,taktik);
		
		regeln = new Vector<Regel> ();
		regeln.add(new R_TornahesVerteidigen (verhalten));
	}
	
	@Override
	public Regel waehleRegel()
	{
		// The list holds only one rule, so the first element is that goal-covering rule.
		return regeln.firstElement();
	}
}
