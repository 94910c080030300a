package sellaza;

import dalmeto.Steuerparameter;

import oblevo.Rohdaten;

/**
 * Klasse welche die allgemeinen Spielinformationen speichert und zur Verfuegung stellt.
 * Hierzu gehoert der aktuelle Spielstand, sowie die noch verbleibende Spielzeit.<br><br>
 */
public class SpielInfo 
{	
  /** Zuletzt gespeicherte Spielzeit, dient zur Erkennung des Halbzeitwechsels ({@link #erste_halbzeit}). */
	private static long letzte_spielzeit = 0;
  
  /** Gibt an, ob es sich um die erste Spielhalbzeit handelt. */
  private static boolean erste_halbzeit = true;
	
	/** Enthaelt ganze Zahlen. Der erste Eintrag kennzeichnet unseren Spielstand und der zweite Eintrag den Spielstand des gegenerischen Teams. */
	private int[] spielstand;

  /**
   * Aktuelle Spielzeit in Millisekunden.<br>
   * Eine Halbzeit dauert 600000 Millisekunden. Verringert sich dieser Wert sprungartig,
   * bedeutet dies, dass ein Halbzeitwechsel stattfand.
   */
	private long spielzeit = 0;
	
  /**
   * Standardkonstruktor.
   * 
   * @param rohdaten Ankommende Rohdaten vom Server.
   */
	public SpielInfo( Rohdaten rohdaten )
	{	  
	  // Spielstand setzen.
	  spielstand = new int[2];
	  // Values are copied one by one so later changes to the raw data do not reach this object.
	  spielstand[0] = rohdaten.spielstand[0];
	  spielstand[1] = rohdaten.spielstand[1];
	  
	  // Spielzeit speichern
	  letzte_spielzeit = spielzeit;
	  spielzeit = rohdaten.spielzeit;
	  
	  // Halbzeitwechsel erkennen
    if( spielzeit < letzte_spielzeit && erste_halbzeit )
      erste_halbzeit = false;
    else if( erste_halbzeit && letzte_spielzeit > 0 )
      throw new IllegalStateException("Statische Membervariablen der Klasse Spielinfo sind nicht zurückgesetzt worden!");
	}
	
	/**
	 * Liefert den aktuellen Spielstand.
	 * 
	 * @return   Aktuellen Spielstand. An der ersten Stelle befindet sich der Stand unseres Teams, an der zweiten Stelle der Stand des Gegnerischen Teams.
	 */
	public int[] holeAktuellenSpielstand( )
	{
		// Returns the internal array; changes by the caller change the stored score.
		return spielstand;
	}
	
	/**
	 * Liefert die verstrichene Spielzeit in Millisekunden.
	 * 
   * @param halbzeit Derzeit wird in beiden Faellen die aktuelle Spielzeit geliefert.
   * @return         Verstrichene Spielzeit.
	 */
	public long holeVerstricheneSpielzeit( boolean halbzeit )
	{
	  long abgelaufene_zeit;
	  
	  if( halbzeit )
	    abgelaufene_zeit = spielzeit;
	  else
	    abgelaufene_zeit = spielzeit;
	  
	  return abgelaufene_zeit;
	}
	
	/**
	 * Liefert die noch verbleibende Spielzeit in Millisekunden.
	 * 
	 * @param halbzeit <code>true</code> liefert nur die verbleibende Zeit der aktuellen Halbzeit und 
	 *                 <code>false</code> die verbleibende Zeit des gesamten Spiels.
	 * @return         Verbleibende Zeit bis zum Ende des Spiels (oder nur der Halbzeit).
	 */
	public long holeRestlicheSpielzeit( boolean halbzeit )
	{
    long halbzeit_zeit = Steuerparameter.Spielparameter.SPIELZEIT;
    long rest_zeit;

    // In the second half, or when only the current half is asked, the rest is counted from SPIELZEIT
    // (600000 ms); e.g. at 200000 ms that is 400000.
    if( halbzeit || !erste_halbzeit )
      rest_zeit = halbzeit_zeit - spielzeit;
    else
      rest_zeit = ( halbzeit_zeit - spielzeit ) + halbzeit_zeit;
    
    return rest_zeit;
	}
	
	/**
	 * Liefert zurueck ob es sich um den letzten Spielabschnitt handelt oder nicht.
	 * Derzeit wird immer <code>true</code> geliefert.
	 * 
	 * @return <code>true</code> falls es sich um einen entscheidenden Spielabschnitt handelt, und sonst <code>false</code>.
	 */
	public boolean letzterSpielabschnitt()
	{
      return true;
	}
}
