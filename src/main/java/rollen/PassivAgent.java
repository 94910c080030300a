/*
 * Field-player role with MR_Passiv as its only meta rule; it keeps the Feldspieler stand-still and
 * blockade fallback.
 */
package rollen;

import obdadex.meta_regeln.MR_Passiv;

import verhalten.Taktik;
import verhalten.Verhalten;

public class PassivAgent extends Feldspieler {
	public PassivAgent(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name = "PassivAgent";
		meta_regeln.add(new MR_Passiv(taktik, verhalten));
	}
}
