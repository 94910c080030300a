/*
 * Pressing the space key toggles the simulation between paused and running through the simulator
 * control from the shared view data. A local flag tracks the current state, and all other keys are
 * ignored.
 */
package server_view;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class TastaturTreiber implements KeyListener
{
  private ServerViewData model;
  /**
   * The flag starts as paused, so the first space press calls fortfahren.
   */
  boolean pausiert = true; //Annahme, nach dem Start erfolgt keine Bewegung der Agenten

  public TastaturTreiber(ServerViewData model) { this.model = model; }
    
	@Override
  public void keyPressed(KeyEvent keyEvent) 
  {
    switch (keyEvent.getKeyCode()) 
    {
      case KeyEvent.VK_SPACE:
        pauseAnAus();
	      break;
	  }
  }
  
	@Override
  public void keyReleased(KeyEvent keyEvent) { }

	@Override
	public void keyTyped(KeyEvent keyEvent) { }
	
	/**
	 * With no simulator control, nothing is called and the flag keeps its value. Otherwise the
	 * flag is flipped together with the call, so it matches the last command sent.
	 */
	private void pauseAnAus()
	{
	  SimulatorSteuerung simulator_steuerung = model.holeSimulatorSteuerung();
	  if(simulator_steuerung != null)
	  {
	    if(!pausiert)
	    {
	      simulator_steuerung.pause();
	      pausiert = true;
	    }
	    else
	    {
	      simulator_steuerung.fortfahren();
	      pausiert = false;
	    }
	  }
	}
}
