/*
 * Meta-rule for the OFF_1_GEGEN_0 field-player situation. It holds exactly one rule,
 * R_SchiesseTor, so waehleRegel has nothing to choose from.
 */
package lorrorex.meta_regeln;

import java.util.Vector;

import lorrorex.regeln.off_1_gegen_0.R_SchiesseTor;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

public class MR_Off_1_gegen_0 extends MetaRegel {
	
	/**
	 * Konstruktor. Erzeugt die Regeln, die mit dieser Metaregel
	 * eingesetzt werden koennen.
	 */
	public MR_Off_1_gegen_0(Taktik taktik, Verhalten verhalten) {
		super(SpielSituationen.Feldspieler.Lorrorex.OFF_1_GEGEN_0, null, null, taktik);
		regeln = new Vector<Regel>();
		// This is the only entry. waehleRegel returns it through firstElement, which would throw
		// if the vector were empty.
		regeln.add(new R_SchiesseTor(verhalten));
	}


	@Override
	public Regel waehleRegel() {
		 return regeln.firstElement();
	}
	
}
