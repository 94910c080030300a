package server_view;

import javax.vecmath.Vector2f;

import oblevo.NetzwerkKommunikation;
import oblevo.ServerEingabe;
import oblevo.Rohdaten.RoboterAgent;

/**
 * Steuert den Simulator mit Textzeilen wie denen seines Monitors:
 * "pause", "continue", "move left|right <id> <x> <y>", "move ball <x> <y>".
 * Positionen gehen im Koordinatensystem des Simulators, als ganze Zahlen.
 */
public class SimulatorSteuerung
{
  private NetzwerkKommunikation verbindung;

  public SimulatorSteuerung(NetzwerkKommunikation verbindung)
  {
    this.verbindung = verbindung;
  }

  public void pause()
  {
    verbindung.sendeDatagramm("pause\n");
  }

  public void fortfahren()
  {
    verbindung.sendeDatagramm("continue\n");
  }

  /**
   * Eigene Spieler sind das linke Team des Monitors, die anderen das rechte.
   */
  public void positioniereAgent(RoboterAgent agent, Vector2f position, ServerEingabe server_eingabe)
  {
    // Membership in mitspieler decides the side. Every agent not in that list is sent as "right".
    String team = server_eingabe.rohdaten.mitspieler.contains(agent) ? "left" : "right";
    verbindung.sendeDatagramm("move " + team + " " + agent.agenten_id + " "
                              + inSimulatorKoordinaten(position, server_eingabe) + "\n");
  }

  public void positioniereBall(Vector2f position, ServerEingabe server_eingabe)
  {
    verbindung.sendeDatagramm("move ball " + inSimulatorKoordinaten(position, server_eingabe) + "\n");
  }

  /**
   * Spielfeldpunkt zurueck in den Simulator; die x-Spiegelung beim Lesen des Monitors wird
   * rueckgaengig gemacht.
   */
  private String inSimulatorKoordinaten(Vector2f position, ServerEingabe server_eingabe)
  {
    Vector2f p = server_eingabe.transformation.rueckTransformation(position);
    // Rounded to whole numbers with x negated. For example, p = (197, -70) goes out as "-197 -70".
    return Math.round(-p.x) + " " + Math.round(p.y);
  }
}
