/*
 * Test role with a single MR_TestAgent rule, which it applies directly whenever the
 * prescribed-rule check fails.
 */
package rollen;

import testagent.meta_regeln.MR_TestAgent;

import verhalten.Taktik;
import verhalten.Verhalten;

public class TestAgent extends Feldspieler {
	public TestAgent(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name = "TestAgent";
		meta_regeln.add(new MR_TestAgent(taktik, verhalten));
	}

	public boolean waehleMetaRegel() {
		if (!super.pruefeMetaRegelVorgabe())
			this.meta_regeln.firstElement().waehleRegel().bestimmeVerhalten();
		// Returns true even when it had to fall back on the first rule.
		return true;
	}
	
}
