package sellaza;

import javax.vecmath.Vector2f;

/**
 * Die Klasse BlockadenPruefung soll testen, ob sich ein Spieler blockiert,
 * d.h. dauerhaft am selben Punkt steht.
 */
public class BlockadenPruefung 
{
  /** Zaehler fuer die Blockadenpruefung; wird beim Ruecksetzen auf 0 gesetzt. */
  private int zaehler = -1;
  
  /**
   * Die zuletzt gemessene Position des Spielers, mit der verglichen werden soll.
   */
  private AgentenInfo gemessenePosition = null;
  
  /**
   * Methode um gegebene Position mit alter Position zu vergleichen.<br>
   * Derzeit ist noch keine Analyse implementiert, es wird immer <i>false</i> geliefert.
   *    
   * @param position Die momentan bestimmte Position
   * @return <i>true</i> falls der Spieler blockiert ist, sonst <i>false</i>
   */
  public boolean pruefeObBlockade( Vector2f position )
  {
    // Always returns false; the stored comparison point is not read yet.
    boolean blockade = false;
    
    // TODO: Implementiere eine Blockadenanalyse!
    
    return blockade;
  }
  
  /**
   * Setzt alle moeglichen Variablen zurueck und setzt den aktuellen Punkt
   * als neuen Vergleichspunkt.
   * 
   * @param position Neuer Mittelpunkt
   */
  public void blockadeRuecksetzen( Vector2f position )
  {
    // Resetting starts counting from 0; the field starts at -1 before the first reset.
    zaehler = 0;
    
    // NULL weil keine Blickrichtung benoetigt wird
    gemessenePosition = new AgentenInfo( 0, "", true, true, position, null );
  }
}
