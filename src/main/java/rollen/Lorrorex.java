/*
 * Striker base role that appends MR_Off_1_gegen_0 to the empty Feldspieler list, so subclasses
 * find that rule first in meta_regeln.
 */
package rollen;

import lorrorex.meta_regeln.MR_Off_1_gegen_0;

import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Rolle für den Stürmer
 */
public class Lorrorex extends Feldspieler{
	
	
	public Lorrorex(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name ="Lorrorex";
		meta_regeln.add(new MR_Off_1_gegen_0(taktik, verhalten));
	}

	

}
