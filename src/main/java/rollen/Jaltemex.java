/*
 * Role built directly on Rolle rather than Feldspieler, so it has no blockade fallback. It
 * registers three meta rules in a fixed order and stands still at every standard situation.
 */
package rollen;

import java.util.Vector;

import jaltemex.meta_regeln.MR_Def_0_gegen_1;
import jaltemex.meta_regeln.MR_Off_Aufbau;
import jaltemex.meta_regeln.MR_StdVerhalten;

import verhalten.MetaRegel;
import verhalten.Rolle;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Rolle für den Jaltemex
 */
public class Jaltemex extends Rolle {
	
	protected Verhalten verhalten;
	
	public Jaltemex(Taktik taktik, Verhalten verhalten) {
		super("Jaltemex", null, null);
		this.verhalten = verhalten;
		meta_regeln = new Vector<MetaRegel>();
		meta_regeln.add(new MR_StdVerhalten(taktik, verhalten));
		meta_regeln.add(new MR_Def_0_gegen_1 (taktik, verhalten));
		meta_regeln.add(new MR_Off_Aufbau (taktik, verhalten));
	}
	
	/**
	 * Every value of stdSituation gets the same stand-still response.
	 */
	public void positioniereFuerStdSituation(int stdSituation) {
		verhalten.grundfunktionen.stillStehen();
	}
	
}
