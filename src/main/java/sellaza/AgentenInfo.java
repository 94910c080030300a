package sellaza;

import javax.vecmath.Vector2f;

import oblevo.Rohdaten;

/**
 * Klasse welche die Informationen von einem Agenten auf dem Spielfeld speichert, unabhaengig davon, 
 * ob der Spieler ein Verbuendeter oder ein Gegner ist. Objekte dieser Klasse werden von der Klasse
 * {@link sellaza.Positionen Positionen} verwaltet.
 */
public class AgentenInfo 
{
  /** Die ID des Agenten. */
	public int id;
	
  /** Der Name des Agenten. */
	public String name;
	
  /** Variable welche darueber Auskunft gibt, ob der Agent gebeamt wurde oder auf dem Spielfeld steht. */
	public boolean roboter_aktiv;
	
  /** Gibt darueber Auskunft, ob es sich um einen verbuendeten (<code>true</code>) oder gegnerischen (<code>false</code>) Spieler handelt. */
	public boolean eigenes_team;
	
  /** Die aktuelle Position des Agenten. */
	public Vector2f position;
	
  /** Die aktuelle Blickrichtung des Agenten.<br> Kann <code>null</code> sein. */
	public Vector2f blickrichtung;	
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param id           Die Id des Agenten.
	 * @param name         Der Name des Agenten.
	 * @param roboter_aktiv <code>true</code> wenn der Agent aktiv auf dem Spielfeld ist, <code>false</code> falls er inaktiv ist.
	 * @param eigenes_team  <code>true</code> wenn es sich um einen verbuendeten Spieler handelt, <code>false</code> bei einen gegnerischen.
	 * @param position      Die Position des Agenten im Spielfeld.
	 */
	public AgentenInfo( int id, 
	                    String name, 
	                    boolean roboter_aktiv, 
	                    boolean eigenes_team,
	                    Vector2f position )
	{
		// The blickrichtung field stays null with this constructor, so readers of that field must
		// allow for null.
		this(id, name, roboter_aktiv, eigenes_team, position, null);
	}
	
  /**
   * Standardkonstruktor
   * 
   * @param id              Die Id des Agenten.
   * @param name            Der Name des Agenten.
   * @param roboter_aktiv   <code>true</code> wenn der Agent aktiv auf dem Spielfeld ist, <code>false</code> falls er inaktiv ist.
   * @param eigenes_team    <code>true</code> wenn es sich um einen verbuendeten Spieler handelt, <code>false</code> bei einen gegnerischen.
   * @param position        Die Position des Agenten im Spielfeld.
   * @param blickrichtung   Die aktuelle Blickrichtung des Agenten.
	 */
	public AgentenInfo( int id, 
			                String name, 
			                boolean roboter_aktiv, 
			                boolean eigenes_team,
			                Vector2f position,
			                Vector2f blickrichtung )
	{
	  // Fields take the given references directly; position and blickrichtung are shared with the
	  // caller, not copied.
	  this.id = id;
	  this.name = name;
	  this.roboter_aktiv = roboter_aktiv;
	  this.eigenes_team = eigenes_team;
	  this.position = position;
	  this.blickrichtung = blickrichtung;
	}
	
  /**
   * Kopierkonstruktor
   * 
   * @param agentenInfo  Objekt welches kopiert werden soll.
   */
	public AgentenInfo( AgentenInfo agentenInfo )
	{
	  // id, name and flags are copied by value; String is immutable, so sharing name is harmless.
	  id = agentenInfo.id;
	  name = agentenInfo.name;
	  roboter_aktiv = agentenInfo.roboter_aktiv;
	  eigenes_team = agentenInfo.eigenes_team;
	  // A new vector is made so later changes to the copy's position do not affect the original; a
	  // null position throws here.
	  position = new Vector2f( agentenInfo.position );
	  // blickrichtung may be null, so it is copied only when present.
	  blickrichtung = agentenInfo.blickrichtung == null ? null : new Vector2f( agentenInfo.blickrichtung );
	}
	
  /**
   * Konstruktor der die Rohdaten vom Server in ein Objekt des Typen <code>AgentenInfo</code> umwandelt.
   * 
   * @param rohdaten_agent Rohdaten vom Server von denen die Informationen ausgelesen werden sollen.
   * @param eigenes_team   <code>true</code> wenn es sich um einen verbuendeten Spieler handelt, <code>false</code> bei einen gegnerischen.
   */
	public AgentenInfo( Rohdaten.RoboterAgent rohdaten_agent, boolean eigenes_team )
	{
	  // Vectors from the raw server data are taken over by reference, not copied.
	  this( rohdaten_agent.agenten_id,
	        rohdaten_agent.name, 
	        rohdaten_agent.roboter_aktiv,
	        eigenes_team, 
	        rohdaten_agent.position,
	        rohdaten_agent.blickrichtung );
	}
}
