package torravan;

import java.util.Vector;

/***********************************************************************************************************
 * Klasse für Wurzelelemente.
 ***********************************************************************************************************/
public class Wurzel {
	/**
	 * Starts with no start state, so startzustand must be set before it is used.
	 */
	public Startzustand startzustand;
	public boolean dichtesterSpielerAmBall;
	public Vector<AktionsZweig> folgeaktionen; 
	
	/**
	 * Erzeugt ein leeres Wurzelelement ohne Startzustand und ohne Folgeaktionen.
	 */
	public Wurzel() {
		startzustand 		= null;
		// Starts with an empty follow-up list rather than null, so entries can be added at once.
		folgeaktionen		= new Vector<AktionsZweig>();
		dichtesterSpielerAmBall = false;
	}
}
