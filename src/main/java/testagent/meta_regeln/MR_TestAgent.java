package testagent.meta_regeln;

import java.util.Vector;

import testagent.regeln.R_Blockiere;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Spezielle Meta-Regel fuer unseren Test-Agenten
 *
 */
public class MR_TestAgent extends MetaRegel {
	
	
	/**
	 * Metaregeln mit verschiedenen Regeln, die mit dieser Metaregel
	 * eingesetzt werden koennen.
	 */
	public MR_TestAgent(Taktik taktik, Verhalten verhalten) {
		// The first argument is 0 here, unlike the 1 used by MR_Off_1_gegen_0.
		super(SpielSituationen.Feldspieler.DEFAULT, null, null, taktik);
			
			// Erzeugung der entsprechenden RegelKlassen
			
			regeln = new Vector<Regel>();
			
			// Hinzufuegen der Regeln
			regeln.add(new R_Blockiere(verhalten));
		}

	@Override
	public Regel waehleRegel() {
		// The list holds only R_Blockiere, so it is always the rule chosen.
		return regeln.firstElement();
	}
	
}
