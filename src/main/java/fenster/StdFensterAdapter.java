package fenster;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Fenster-Listener, der allgemeine Fenster-Funktionen realisiert. Eine Realisierung
 * des Listener-Interface im Sinn einer "Mehrfach-Vererbung" fuer üblicherweise
 * vorkommende Methodenaufrufe.
 * Ein Fenster, das mit dem {@link StdFensterAdapter} versehen wird, wird
 * durch den Aufruf der "schliesseFenster()"-Methode geschlossen. Die Abfrage,
 * ob ein Fenster geschlossen wurde, erfolgt ueber "pruefeObFensterGeschlossen()".
 * Der {@link StdFensterAdapter} beendet normalerweise das Programm, wenn das Fenster 
 * geschlossen wurde. Wenn der {@link StdFensterAdapter} bei der Erzeugung eines 
 * Fensters aber explizit umschaltet, wird das Programm garnicht erst verlassen, 
 * sondern lediglich das Fenster geschlossen.
 *
 * @see StdRahmenFenster
 * @see StdModalerDialog
 */
public class StdFensterAdapter extends WindowAdapter implements StdFensterListener 
{
	private boolean exit_system;
	private boolean geschlossen;
	// --------------------------------------------------------------

	public StdFensterAdapter() 
	{
		// The default ends the whole program when the window closes.
		exit_system = true;
		geschlossen = false;
	}
	
	// --------------------------------------------------------------

	/**
	 * Erzeugt einen Fenster-Listener mit fester Funktion fuer eine Fensteranwendung. 
	 * Dazu gehoert beispielsweise das korrekte Schliessen des Fenster.
	 * Insbesondere obliegt es dem Konstruktor, definierte Prozeduren
	 * fuer das Abbrechen eines Programms im Falle des Fensterschliessens durchzufuehren.
	 * @param	exit_system Wenn "true", beendet sich das Hauptprogramm bei Schliessen des Fensters
	 */
	public StdFensterAdapter(boolean exit_system) 
	{
		this.exit_system = exit_system;
		geschlossen = false;
	}
	
	// --------------------------------------------------------------

	public void windowClosing(WindowEvent event) 
	{
		// Fenster nach innen hin schliessen
		event.getWindow().setVisible(false);
		event.getWindow().dispose();
		// The flag is set before a possible System.exit, so pollers can see it whenever the
		// program keeps running.
		geschlossen = true;
		// ggf. das gesamte System beenden
		if (exit_system) System.exit(0);
	}
	
	// --------------------------------------------------------------

	public boolean pruefeObFensterGeschlossen() { return geschlossen; }
	
	// --------------------------------------------------------------

	public void schliesseFenster(Window fenster) 
	{
		// Hiding and disposing here matches windowClosing, so closing from code and by the user
		// behave the same way. The instance is flagged as closed for every window it is attached
		// to.
		fenster.setVisible(false);
		fenster.dispose();
		geschlossen = true;
		// ggf. das gesamte System beenden
		if (exit_system) System.exit(0);
	}
	
	// --------------------------------------------------------------

}
