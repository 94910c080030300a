package fenster;

import java.awt.Window;
import java.awt.event.WindowListener;

/**
 * Dieses Interface erweitert den normalen Window-Listener, indem die Funktionalität
 * des Fenster-Schliessens durch die Abfrage "pruefeObFensterGeschlossen()" ueberprueft 
 * wird.
 *
 * @see StdRahmenFenster
 * @see StdModalerDialog
 * @see StdFensterAdapter
 */
public interface StdFensterListener extends WindowListener 
{
	/**
	 * Methode, die zurueckgibt, ob das Fenster bereits geschlossen wurde.
	 */
	public boolean pruefeObFensterGeschlossen();
	
	// --------------------------------------------------------------

	/**
	 * Methode, die ein Fenster schliesst und damit zerstoert.
	 * @param	fenster ist das Fenster
	 */
	public void schliesseFenster(Window fenster);
	
	// --------------------------------------------------------------

}
