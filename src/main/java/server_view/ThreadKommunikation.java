package server_view;

import oblevo.ServerEingabe;

public class ThreadKommunikation
{
  /**
   * Objekt zum Empfangen und Speichern aller Daten.
   */
  public ServerEingabe server_eingabe;

  /**
   * Volatile so that a stop request set by one thread is seen by another without further locking.
   */
  public volatile boolean threadende;
  
  public ThreadKommunikation(ServerEingabe server_eingabe)
  {
    this.server_eingabe = server_eingabe;
    threadende = false;
  }
}
