package server_view;

import client_view.ClientAnzeige;

import fenster.StdFensterAdapter;
import fenster.StdRahmenFenster;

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
    TastaturTreiber tastatur_treiber = new TastaturTreiber(model);
    view.addKeyListener(tastatur_treiber);
    spielfeld.addKeyListener(tastatur_treiber);
    view.add(spielfeld);
    view.setSize(500, 820);
    view.setVisible(true);
  }
}
