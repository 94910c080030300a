package bratalio;

/**
 * Klasse, die das Ergebnis beim zeichenweisen Einlesen
 * enthält. Dieses beinhaltet das gelesene Element sowie
 * den Typen desselben.<br> 
 * 
 * Des weiteren existieren noch folgende Konstanten, welche
 * den Status des gelesen Elements beschreiben: <br>
 * 
 * <ul type="circle">
 * <li>START_TAG - gelesenes Element ist ein Start-Tag</li>
 * <li>ENDE_TAG - gelesenes Element ist ein Ende-Tag</li>
 * <li>STAND_ALONE_TAG - gelesene Element ist ein Stand-Alone-Tag</li>
 * <li>WERT - gelesene Element ist ein gewöhnlicher Werte-String</li>
 * </ul>
 * 
 *
 */
public class XMLElement
{	
	/** Konstante definiert einen Start-Tag*/
	public static final int START_TAG = 0;
	/** Konstante definiert einen Ende-Tag*/
	public static final int ENDE_TAG = 1;
	/** Konstante definiert einen Stand-Alone-Tag*/
	public static final int STAND_ALONE_TAG = 2;
	/** Konstante definiert einen normalen Wert*/
	public static final int WERT = 3;
	
	/**Enthält das gelesene Element*/
	public String element;
	/**Enthält den Typen des gelesenen Elements
	 *@see #START_TAG
	 *@see #ENDE_TAG
	 *@see #STAND_ALONE_TAG
	 *@see #WERT
	 */
	public int typ;
	
	/**
	 * Klassenkonstruktor
	 */
	public XMLElement()
	{
		// typ is not set here and stays 0, which equals START_TAG. naechstesXMLElement assigns it
		// on every path, including the error path.
		element = "";
	}
}
