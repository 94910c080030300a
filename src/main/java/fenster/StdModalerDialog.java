/*
 * Wraps JDialog as a modal dialog (the true flag) owned by a frame, with a window listener
 * attached at construction and helpers to center it on the screen and to hide and dispose it.
 */
package fenster;

import java.awt.event.WindowAdapter;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Modaler Dialog mit Standard-Fensterfunktionen.
 *
 * @see StdRahmenFenster
 * @see StdFensterAdapter
 */
public class StdModalerDialog extends JDialog 
{
   private static final long serialVersionUID = -8280632951000795679L;
	
	// --------------------------------------------------------------

	public StdModalerDialog(JFrame eltern_fenster, String titel) 
	{
		super(eltern_fenster, titel, true);
		// StdFensterAdapter(false) only closes this dialog on the close event and does not call
		// System.exit.
		addWindowListener(new StdFensterAdapter(false));
	}
	
	// --------------------------------------------------------------

	public StdModalerDialog(JFrame eltern_fenster, 
			        String titel, WindowAdapter window_adapter) 
	{
		super(eltern_fenster, titel, true);
		addWindowListener(window_adapter);
	}
	
	// --------------------------------------------------------------

	public void zentriereFenster() 
	{
		// Uses the current size, so call it after sizing; e.g. a 1920-pixel-wide screen and a
		// 400-pixel-wide dialog give x = 960 - 200 = 760.
		setLocation(getToolkit().getScreenSize().width/2-getWidth()/2, 
			        getToolkit().getScreenSize().height/2-getHeight()/2);
	}
	
	// --------------------------------------------------------------

	public void schliesseFenster() 
	{
		setVisible(false);
		dispose();
	}
	
	// --------------------------------------------------------------

}
