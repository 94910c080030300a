/*
 * Field-player role whose only meta rule is MR_CalmeTec, built from the tactic, the behaviour and
 * the agentenAuswahl vector given to the constructor.
 */
package rollen;

import java.util.Vector;

import calmetec.meta_regeln.MR_CalmeTec;

import torravan.AktionsVorgabe;

import verhalten.Taktik;
import verhalten.Verhalten;

public class CalmeTec extends Feldspieler {
	public CalmeTec(Taktik taktik, Verhalten verhalten, Vector<AktionsVorgabe> agentenAuswahl) {
		super(taktik, verhalten);
		name = "CalmeTec";
		meta_regeln.add(new MR_CalmeTec(taktik, verhalten, agentenAuswahl));
	}
}
