package server_view;

/**
 * Modell der Server-Ansicht: haelt die Steuerung des Simulators, falls einer angeschlossen ist.
 */
public class ServerViewData
{
  private SimulatorSteuerung simulator_steuerung;

  public ServerViewData(SimulatorSteuerung simulator_steuerung)
  {
    // null is allowed here and means there is no simulator; then nothing can be paused or moved.
    this.simulator_steuerung = simulator_steuerung;
  }

  /**
   * @return die Simulatorsteuerung oder null, wenn kein Simulator angeschlossen ist
   */
  public SimulatorSteuerung holeSimulatorSteuerung()
  {
    return simulator_steuerung;
  }
}
