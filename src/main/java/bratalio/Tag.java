package bratalio;

import java.util.Vector;

/**
 * Diese Klasse enthaelt die Daten eines XML-Tags.<br> 
 * 
 * Ein Tag besteht immer aus einem Namen, welcher das 
 * Element identifiziert. Des weiteren kann das Tag noch
 * entweder einen weiteren Wert aber auch andere Tags in
 * Listenform enthalten.
 *
 */
public class Tag
{
	/** 
	 * Name des Tags.<br> 
	 * 
	 * Der Name eines Tags muss nicht zwingend vorhanden sein. 
	 * In diesen Fällen ist die Zeichenfolge leer.
	 */ 
	public String name = "";
	
	/**
	 * Wert eines Tags im String-Format.<br> 
	 * 
	 * Enthält das Tag keinen Wert, dann ist dieses {@code null}.
	 * In den Fällen, in welchen eine Liste von Tags vorhanden ist
	 * kommt dieses Objekt immer mit {@code null} zur Verwendung.
	 */ 
	String wert = null;
	
	/** 
	 * Referenz auf eine Liste von einem Tags.<br> 
	 * 
	 * Diese Liste ist je nachdem, ob Wert oder Tag-Liste vorhanden ist
	 * entweder {@code null}.
	 */
	Vector<Tag> tag_liste = null;
	
	/**
	 * Referenz auf den Inhalt eines Tags.<br> 
	 * 
	 * Liefert den Inhalt entweder als String- oder 
	 * als Vektor-Referenz.
	 * 
	 * @return Wert oder Vektor-Referenz.
	 */ 
	public Object holeInhalt()
	{
		// A stand-alone tag has neither a value nor a list, so this returns null for it. Check
		// istWert or istTagListe before casting.
		Object obj;
		if ( wert != null )
			obj = wert;
		else 
			obj = tag_liste;
		return obj;
	}
	
	/**
	 * Prüft, ob ein Tag einen String-Wert besitzt.
	 * 
	 * @return <b>true</b>, wenn <i>Wert</i>vorhanden ist, 
	 * ansonsten <b>false</b>.
	 */
	public boolean istWert()
	{
		// An empty element such as <a></a> gets the empty string from XMLReader, so it counts as a
		// value here.
		if ( wert != null )
			return true;
		else 
			return false;
	}
	
	/**
	 * Prüft, ob ein Tag eine Liste von Tags besitzt.
	 * 
	 * @return <b>true</b>, wenn Tag-Liste vorhanden ist, 
	 * ansonsten <b>false</b>.
	 */
	public boolean istTagListe()
	{
		// Both checks are false for a stand-alone tag.
		if ( tag_liste != null )
			return true;
		else 
			return false;		
	}
}
