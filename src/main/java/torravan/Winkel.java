package torravan;

/***********************************************************************************************************
 * Klasse für Winkel.
 ***********************************************************************************************************/
public class Winkel {
	/** Bezugspunkt für den errechneten Winkel **/
	public enum Bezugsobjekt {GEGENSPIELER, MITSPIELER, BALL, ECKE, TORPFOSTEN, LOT, TANGENTE_LINKS, TANGENTE_RECHTS};
	
	/**
	 * Copied field by field; with only primitives and an enum, the copy shares no mutable state.
	 */
	public float absolutWinkel;
	public Bezugsobjekt bezugsobjekt;
	public float zusatzinfo;
	
	/**
	 * Winkel: Standardkonstruktor
	 */
	public Winkel() {
		absolutWinkel = 0.0f;
		// Defaults: angle 0, reference MITSPIELER and additional value 1.
		zusatzinfo = 1.0f;
		bezugsobjekt = Bezugsobjekt.MITSPIELER;
	}
	
	/**
	 * Winkel: Kopierkonstruktor
	 * 
	 * @param winkel	Winkel, das kopiert werden soll
	 */
	public Winkel(Winkel winkel) {
		absolutWinkel 	= winkel.absolutWinkel;
		zusatzinfo 		= winkel.zusatzinfo;
		bezugsobjekt 	= winkel.bezugsobjekt;
	}
}
