/*
 * Extends JFrame with one StdFensterListener that is both its window listener and the target of
 * its close calls and queries. Closing by the title bar or by schliesseFenster sets the same
 * closed flag, which warteBisFensterGeschlossen polls.
 */
package fenster;

import javax.swing.JFrame;

/**
 * Diese Klasse beinhaltet alle zentralen Funktionalitäten, die von Anwendungsfenstern
 * benoetigt werden. Die Klasse fungiert dabei quasi als "Mehrfachvererbungsschnittmenge" von
 * {@link JFrame} und {@link StdFensterListener}.
 *
 * @see StdModalerDialog
 * @see StdFensterAdapter
 */
public class StdRahmenFenster extends JFrame 
{
	private static final long serialVersionUID = -1767650016199976452L;

	private StdFensterListener fenster_listener;
	
	// --------------------------------------------------------------

	public StdRahmenFenster(String title) 
	{
		super(title);
		// The default adapter ends the whole program with System.exit(0) once the window is
		// closed.
		fenster_listener = new StdFensterAdapter();
		addWindowListener(fenster_listener);
	}
	
	// --------------------------------------------------------------

	public StdRahmenFenster(String title, StdFensterListener window_adapter) 
	{
		super(title);
		fenster_listener = window_adapter;
		addWindowListener(fenster_listener);
	}
	
	// --------------------------------------------------------------

	public void zentriereFenster() 
	{
		setLocation(getToolkit().getScreenSize().width/2-getWidth()/2, 
			        getToolkit().getScreenSize().height/2-getHeight()/2);
	}
	
	// --------------------------------------------------------------

	public void schliesseFenster() 
	{
		// The listener hides, disposes and marks the window closed; with the default adapter this
		// also exits.
		fenster_listener.schliesseFenster(this);
	}
	
	// --------------------------------------------------------------

	public boolean pruefeObFensterGeschlossen() 
	{
		return fenster_listener.pruefeObFensterGeschlossen();
	}
	
	// --------------------------------------------------------------

	public void warteBisFensterGeschlossen() 
	{
		// Polls every 50 ms on the calling thread, and an interrupt is swallowed so the loop keeps
		// waiting.
		while(!pruefeObFensterGeschlossen()) 
		{
			try 
			{
				Thread.sleep(50);
			}
			catch(InterruptedException ex) 
			{
			}
		}
	}
	
	// --------------------------------------------------------------
}
