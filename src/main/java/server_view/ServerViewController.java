package server_view;

import java.awt.EventQueue;
import java.io.IOException;

import client_view.ClientAnzeige;

import dalmeto.Steuerparameter;

import fenster.StdFensterAdapter;
import fenster.StdRahmenFenster;

import oblevo.NetzwerkKommunikation;
import oblevo.ServerEingabe;

/**
 * Steuerung der Server-Ansicht: ein Fenster mit dem Spielfeld, dessen Zeichenzubehoer
 * (clientView) und die Tastatur.
 */
public class ServerViewController
{
  public StdRahmenFenster view;
  public ClientAnzeige clientView;

  public ServerViewController(ServerEingabe server_eingabe, ServerViewData model)
  {
    Spielfeld spielfeld = new Spielfeld(server_eingabe, model);
    clientView = new ClientAnzeige(spielfeld);

    // Schliessen des Fensters beendet nicht das Programm (der Agent schliesst es im finally)
    view = new StdRahmenFenster("Spielfeld", new StdFensterAdapter(false));
    // The same listener is on both the frame and the field, so keys arrive whichever of them has
    // the focus.
    TastaturTreiber tastatur_treiber = new TastaturTreiber(model);
    view.addKeyListener(tastatur_treiber);
    spielfeld.addKeyListener(tastatur_treiber);
    view.add(spielfeld);
    view.setSize(500, 820);
    view.setVisible(true);
  }

  /**
   * Server-Ansicht: zeigt das Spiel nach den Monitordaten des Simulators, bis das Fenster
   * geschlossen wird.
   */
  public static void main(String[] args) throws Exception
  {
    // Connects to the simulator's monitor port. The first datagram must be the monitor
    // registration; the test expects exactly "monitor".
    NetzwerkKommunikation verbindung = new NetzwerkKommunikation(
        Steuerparameter.ServerKommunikation.SERVER_ADRESSE_SIM,
        Steuerparameter.ServerKommunikation.SERVER_PORT_NR_MONITOR_SIM_2007, 0);
    // Beim Simulator als Monitor anmelden
    verbindung.sendeDatagramm("monitor\n");

    // ThreadKommunikation holds the stop flag that the receive loop reads on every pass.
    ThreadKommunikation kommunikation = new ThreadKommunikation(new ServerEingabe());
    ServerViewController controller = new ServerViewController(kommunikation.server_eingabe,
        new ServerViewData(new SimulatorSteuerung(verbindung)));

    Thread empfang = new Thread(() -> {
      while (!kommunikation.threadende)
      {
        try
        {
          String daten = verbindung.empfangeDatagramm();
          // A null result is skipped, so the loop can check the stop flag again.
          if (daten != null)
          {
            // Im Event-Thread einlesen, damit Zeichnen und Maus immer vollstaendige Daten sehen
            EventQueue.invokeAndWait(() -> {
              try
              {
                kommunikation.server_eingabe.wandleUDPEingabeVonServer2007Monitor(daten);
              }
              catch (IOException exc)
              {
                System.err.println("Monitordaten nicht lesbar: " + exc.getMessage());
              }
            });
            // invokeAndWait has returned, so the redraw is asked for only after the data is fully
            // read in.
            controller.clientView.aktualisiereAnzeige();
          }
        }
        catch (Exception exc)
        {
          // Errors are logged and the loop goes on; only threadende ends it.
          System.err.println("Fehler beim Empfang: " + exc);
        }
      }
    });
    empfang.start();

    controller.view.warteBisFensterGeschlossen();
    // This is set only after the window is closed. The join then waits until the loop notices the
    // flag, which needs empfangeDatagramm to return first.
    kommunikation.threadende = true;
    empfang.join();
    // The connection is closed after the join, so the thread never receives on a closed
    // connection.
    verbindung.schliesseVerbindung();
  }
}
