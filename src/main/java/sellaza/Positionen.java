package sellaza;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import oblevo.Rohdaten;

/**
 * Klasse mit welcher auf relevante Positionen auf dem Spielfeld zugegriffen werden kann.
 */
public class Positionen 
{
	// Konstanten fuer das Holen von Positionen in Bezug zum eigenen Tor.
	/** Konstante fuer die linke Eckfahne. */
	public static final int ECKFAHNE_LINKS = 1;
	 /** Konstante fuer die rechte Eckfahne. */
	public static final int ECKFAHNE_RECHTS = 2;
	 /** Konstante fuer den linken Torpfosten. */
	public static final int TORPFOSTEN_LINKS = 3;
	/** Konstante fuer den rechten Torpfosten. */
	public static final int TORPFOSTEN_RECHTS = 4;
	/** Konstante fuer das eigene Tor. */
	public static final int TOR_EIGENES = 5;
	/** Konstante fuer das gegnerische Tor. */
	public static final int TOR_GEGNER = 6;

	
  /** Enthaelt die kompletten Agenteninformationen unseres verbuendeten Roboters. */
	private AgentenInfo dieser_agent;
	
  /** Enthaelt die kompletten Agenteninformationen unserer verbuendeten Roboter. */
	private Vector<AgentenInfo> liste_mitspieler;
	
	/** Enthaelt die Agenteninformationen der Roboter des gegnerischen Teams. */
	private Vector<AgentenInfo> liste_gegner;
	
	/** Enthaelt die Position des Balls. */
	private Vector2f ballposition;
	
	/** Enthaelt die Eckpositionen des Spielfeldes. Die ersten beiden Eintraege sind die Eckfahnen vom eigenen Tor */
	private Vector2f[] eckfahnen;
	
	/** Enthaelt die Positionen der Torpfosten. Die ersten beiden Eintraege sind die Torpfosten von unserem Tor. */
	private Vector2f[] torpfosten;
	
  /**
   * Standardkonstruktor.
   * 
   * @param rohdaten Ankommende Rohdaten vom Server welche konvertiert werden.
   */
	public Positionen( Rohdaten rohdaten )
	{
	  // Position des Balles setzen
	  ballposition = rohdaten.ballposition;
	  
	  // Positionen der Eckfahnen setzen
	  eckfahnen = new Vector2f[4];
	  // Indices 0 and 1 hold our own side, 2 and 3 the opponent's; holePositionSpielfeld depends
	  // on this order.
	  eckfahnen[0] = rohdaten.eigene_eckfahnen.links;
	  eckfahnen[1] = rohdaten.eigene_eckfahnen.rechts;
	  eckfahnen[2] = rohdaten.gegnerische_eckfahnen.links;
	  eckfahnen[3] = rohdaten.gegnerische_eckfahnen.rechts;
	  
	  // The shared index i is used for both player loops and reset in each.
	  int i;
	  // Mitspieler uebernehmen
	  liste_mitspieler = new Vector<AgentenInfo>();
	  for( i = 0; i< rohdaten.mitspieler.size(); ++i )
	    liste_mitspieler.add( new AgentenInfo(rohdaten.mitspieler.get(i), true) );
	  
	  // Gegenspieler uebernehmen
	  liste_gegner = new Vector<AgentenInfo>();
	  for( i = 0; i < rohdaten.gegenspieler.size(); ++i )
	    liste_gegner.add( new AgentenInfo(rohdaten.gegenspieler.get(i), false) );
	  
	  // Informationen ueber unseren verbuendeten Agenten uebernehmen
	  dieser_agent = new AgentenInfo( rohdaten.dieser_agent, true );
	  
	  // Positionen der Torpfosten setzen
	  torpfosten = new Vector2f[4];
	  // Same order as the corner flags: own left, own right, opposing left, opposing right.
	  torpfosten[0] = rohdaten.eigene_torpfosten.links;
	  torpfosten[1] = rohdaten.eigene_torpfosten.rechts;
	  torpfosten[2] = rohdaten.gegnerische_torpfosten.links;
	  torpfosten[3] = rohdaten.gegnerische_torpfosten.rechts;
	}

	/**
	 * Holt sich die Position des Spelers.
	 * 
	 * @param agenten_id  ID des Spielers von dem Position nehmen werden soll.
	 * @return            Position des Spielers.
	 */
	public Vector2f holePositionMitspieler( int agenten_id )
	{
	  boolean gefunden = false;
    // This agent's own ID is answered from dieser_agent before the teammate list is searched.
    if ( agenten_id == dieser_agent.id ) {
    	return new Vector2f( dieser_agent.position );
    }
	  else {
	    int i;
	    // After break, i still holds the index of the match, which is used below.
	    for( i = 0; i < liste_mitspieler.size(); ++i )
	    {
	      if ( liste_mitspieler.get(i).id == agenten_id )
	      {
	        gefunden = true;
	        break;
	      }  
	    }
	    
	    if( gefunden )
	    {
	      return new Vector2f( liste_mitspieler.get(i).position );
	    }
	    
      // An unknown ID throws instead of returning null or a default position.
      throw new IllegalArgumentException( String.format("ungültige Agenten-ID: %d", agenten_id) );
	  }
	}
	
  /**
   * Liefert die aktuelle eigene Position des Agenten.
   * 
   * @return Eigene Position des Agenten.
   */
	public Vector2f holeEigenePosition( )
	{
	  return new Vector2f( dieser_agent.position );
	}
	
  /**
   * Liefert die aktuelle Blickrichtung des Agenten.
   * 
   * @return Blickrichtung des Agenten.
   */
	public Vector2f holeEigeneBlickrichtung( )
	{
	  // Throws if the server sent no viewing direction, since blickrichtung may be null.
	  return new Vector2f( dieser_agent.blickrichtung );
	}
	
  /**
   * Liefert die zuletzt bekannte Position eines gegnerischen Spielers.
   * 
   * @param agenten_id ID des Spielers, dessen Position erfragt werden soll.
   * @return           Zuletzt bekannte Position des Gegners, bezogen auf das Spielfeld.
   */
  public Vector2f holePositionGegner(int agenten_id) 
  {
    boolean gefunden = false;
    
    int i;
    // Linear search; the first match wins if an ID appears more than once.
    for( i = 0; i < liste_gegner.size(); ++i ) {
      if( liste_gegner.get(i).id == agenten_id ) {
        gefunden = true;
        break;
      }
    }
    
    if( gefunden ) {
      return new Vector2f( liste_gegner.get(i).position );
    }
    
    // An unknown opponent ID throws IllegalArgumentException, as for teammates.
    throw new IllegalArgumentException(String.format("ungültige Agenten-ID: %d", agenten_id ));
  }
  
  /**
   * Liefert die zuletzt bekannte Position des Balles
   * 
   * @return Zuletzt bekannte Position des Balles, bezogen auf das Spielfeld.
   */
  public Vector2f holePositionBall()
  {
    // Returns a copy so callers may change the vector without altering the stored ball position.
    return new Vector2f( ballposition );
  }
  
  /**
   * Liefert die Position einer Begrenzung (Eckfahne oder Torpfosten) auf der Seite eines Tores.
   * 
   * @param tor Tor, dessen Position erfragt wird. Es sind nur die Konstanten {@link #TOR_EIGENES TOR_EIGENES} und {@link #TOR_GEGNER TOR_GEGNER} gueltig.
   * @param begrenzung Die gewuenschte Begerenzung des Tores.
   *                   Es sind nur die Konstanten {@link #ECKFAHNE_LINKS ECKFAHNE_LINKS} und {@link #ECKFAHNE_RECHTS ECKFAHNE_RECHTS} und {@link #TORPFOSTEN_LINKS TORPFOSTEN_LINKS}, sowie {@link #TORPFOSTEN_RECHTS TORPFOSTEN_RECHTS} gueltig.
   * @return Vektor zu dem gewuenschten Begrenzungspunkt des Tores.
   * @throws IllegalArgumentException wenn ungueltige Parameter uebergeben wurden.
   */
	public Vector2f holePositionSpielfeld(int tor, int begrenzung)
	{
	  // The constants for goal and boundary are checked separately; any other combination throws.
	  Vector2f pos;
	  
	  // Hole Tor des eigenen Teams
	  if( tor == TOR_EIGENES )
	  {
		if( begrenzung == ECKFAHNE_LINKS )
		  pos = eckfahnen[0];
		else if( begrenzung == ECKFAHNE_RECHTS )
		  pos = eckfahnen[1];
		else if( begrenzung == TORPFOSTEN_LINKS )
		  pos = torpfosten[0];
		else if( begrenzung == TORPFOSTEN_RECHTS )
		  pos = torpfosten[1];
		else
		  throw new IllegalArgumentException( "Ungültiger Wert für Spielfeldbegrenzung angegeben." );
	  }
	  // Hole Tor des gegnerischen Teams
		else if( tor == TOR_GEGNER )
		{
			if( begrenzung == ECKFAHNE_LINKS )
				pos = eckfahnen[2];
			else if( begrenzung == ECKFAHNE_RECHTS )
				pos = eckfahnen[3];
			else if( begrenzung == TORPFOSTEN_LINKS )
				pos = torpfosten[2];
			else if( begrenzung == TORPFOSTEN_RECHTS )
				pos = torpfosten[3];
			else
				throw new IllegalArgumentException( "Ungültiger Wert für Spielfeldbegrenzung angegeben." );
		}
  	else
  		throw new IllegalArgumentException( "Ungültiger Wert für Torangaben angegeben." );

    // A copy is returned so the stored flag and post vectors cannot be changed through the result.
    return new Vector2f( pos );
	}

  /**
   * Liefert die Mitte des Tores. Die X-Koordinate der Tormitte ist immer 23.0 Meter, die
   * Y-Koordinate ist bei der eigenen Torlinie immer 0.0 Meter, beim gegnerischen Tor immer
   * 80.6 Meter.
   * 
   * @param eigenes_tor Bestimmt welches Tor die Mitte geliefert werden soll, <code>true</code> ist
   *                    unser eigenes Tor und <code>false</code> das des Gegners
   * @return Die Mitte des Tores als Position auf dem Spielfeld.
   */
	public Vector2f holeTormitte(boolean eigenes_tor)
	{
	  // Fixed coordinates are used, not the server's goal posts; each call creates a new vector.
	  Vector2f tormitte;
	  
	  if(eigenes_tor)
	    tormitte = new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, 0.0f);
	  else
	    tormitte = new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, Abmessungen.SPIELFELD_LAENGE);
	  
	  return tormitte;
	}
	
	/**
	 * Holt sich die Postionen aller Mitspieler, aber nicht meine.
	 * 
	 * @return Liste mit den Positionen aller Mitspieler.
	 */
	public List<Vector2f> holeAlleMitspielerPositionen()
	{
	  // The stored position vectors are added without copying, so changing a list entry changes
	  // the stored agent.
	  List<Vector2f> positionen = new ArrayList<Vector2f>();
	  for( AgentenInfo agenten_info : liste_mitspieler )
	  {
	    positionen.add( agenten_info.position );
	  }
	  return positionen;
	}
	
	/**
	 * Holt sich die Postionen aller Gegenspieler.
	 * 
	 * @return Liste mit den Positionen aller Gegenspieler.
	 */
	public List<Vector2f> holeAlleGegenspielerPositionen()
	{
	  // Same as for teammates: references to the stored vectors, not copies.
	  List<Vector2f> positionen = new ArrayList<Vector2f>();
	  for( AgentenInfo agenten_info : liste_gegner )
	  {
	    positionen.add( agenten_info.position );
	  }
	  return positionen;
	}
}
