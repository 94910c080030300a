/*
 * Base role for field players: it starts an empty meta-rule list that subclasses append to, stands
 * still at standard situations, and adds a blockade fallback to the meta-rule check.
 */
package rollen;

import java.util.Vector;

import verhalten.MetaRegel;
import verhalten.Rolle;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Rolle für Feldspieler
 */
public class Feldspieler extends Rolle{

	protected Verhalten verhalten;
	
	public Feldspieler(Taktik taktik, Verhalten verhalten) {
		super("Feldspieler", null, null);
		meta_regeln = new Vector<MetaRegel>();
		this.verhalten = verhalten;
	}
	
	public void positioniereFuerStdSituation(int stdSituation) {
		verhalten.grundfunktionen.stillStehen();
	}
	
	/**
	 * Prüft die Metaregel-Vorgabe und versucht sonst, eine Blockade zu lösen.
	 */
	public boolean pruefeMetaRegelVorgabe() {
		boolean verhaltenBestimmt = super.pruefeMetaRegelVorgabe();
		// blockadeLoesen runs only when the Rolle check fixes no behaviour, and its result becomes
		// the return value.
		if (!verhaltenBestimmt) {
			verhaltenBestimmt = verhalten.blockadeLoesen();
		}
		return verhaltenBestimmt;
	}
}
