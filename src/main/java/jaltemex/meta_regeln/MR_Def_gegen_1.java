/*
 * Meta rule whose regeln list, built after the super call, holds one R_SimplesVerhalten on the
 * given Verhalten; waehleRegel returns that first entry.
 */
package jaltemex.meta_regeln;

import java.util.Vector;

import jaltemex.regeln.std_verhalten.R_SimplesVerhalten;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

public class MR_Def_gegen_1 extends MetaRegel
{
	public MR_Def_gegen_1(Taktik taktik, Verhalten verhalten)
	{
		super(4, null, null, taktik);
		
		regeln = new Vector<Regel> ();
		regeln.add(new R_SimplesVerhalten (verhalten));
	}
	
	@Override
	public Regel waehleRegel()
	{
		// Vector.firstElement throws NoSuchElementException if regeln is empty.
		return regeln.firstElement();
	}
}
