package bratalio;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Formatter;
import java.util.Stack;

/**
 * Klasse zum schreiben von XML-Dateien bzw. auch
 * XML-Inhalt in einen StringBuffer bzw. String.
 * 
 * @see XMLReader
 *
 */
public class XMLWriter
{
	/**Stack mit zu schliessenden Tags*/
	private Stack<String> tag_stack;	
	/**Stream auf Ausgabedatei*/
	private BufferedWriter ausgabe_stream;
	/**String-Writer möglich*/
	private StringWriter string_writer;
	
	/**Aktuelle "Anzahl" der TABulatoren im Code*/
	private int tab_zaehler = 0;
	
	/**
	 * Constructor mit gewünschter Datei, in welche eingetragen
	 * werden soll.
	 * 
	 * @param xml_datei Ziel-XML-Datei
	 * @throws IOException wenn Fehler
	 */
	public XMLWriter( File xml_datei ) throws IOException
	{
		tag_stack = new Stack<String>();
		// FileWriter replaces an existing file and uses the platform default charset, the same one
		// FileReader uses in XMLReader.
		ausgabe_stream = new BufferedWriter( new FileWriter( xml_datei ) );
		string_writer = null;
	}
	
	/**
	 * Constructor ohne Dateiangabe. Hierbei wird mittels
	 * {@link StringWriter} gearbeitet. Dieser schreibt die
	 * Ausgaben in einen StringBuffer, welcher dann per Methode
	 * zur Verfügung steht. 
	 * 
	 * @throws IOException wenn Fehler
	 */
	public XMLWriter( ) throws IOException
	{
		tag_stack = new Stack<String>();		
		string_writer = new StringWriter();
		ausgabe_stream = new BufferedWriter( string_writer );
	}	
	
	
	/**
	 * Liefert StringBuffer, wenn String-Ausgabe aktiviert ist.
	 * 
	 * @return StringBuffer mit XML inhalt
	 * @throws IOException
	 */
	public StringBuffer holeStringBuffer() throws IOException
	{
		// The buffer is live, but text still held in the BufferedWriter appears only once
		// schliesseXMLDatei flushes it. Closing a StringWriter has no effect, so the buffer stays
		// readable afterwards. Returns null for file output.
		StringBuffer sb;
		
		if ( string_writer != null )
			sb =  string_writer.getBuffer();
		else
			sb = null;
		
		return sb;
	}
	
	/**
	 * Öffnet eine Tag-Liste. Hinweiß: Der Wert wird nie selbständig
	 * geschlossen bzw. wird wenn dieser geöffnet wurde nicht unmittelbar
	 * wieder geschlossen. Er wird erst geschlossen, wenn
	 * {@link #schliesseTagListe()} oder {@link #schliesseXMLDatei()}
	 * aufgerufen wird.<br>
	 * 
	 * Beispiel:<br>
	 * --------<br>
	 * Eine liste namens <b>MeineListe</b> wird notiert durch:<br>
	 * <i>W.oeffneTagListe( "MeineListe");</i><br> 
	 * <br>
	 * Ausgabe:<br>
	 * <i>{@code <}MeineListe{@code >}</i><br> und<br>
	 * <i>{@code <}/MeineListe{@code >}</i><br>  
	 * 
	 * @see #schliesseXMLDatei()
	 * 
	 * @param tagname Name der Tag-Liste
	 * 
	 * @throws IOException wenn Fehler
	 */
	public void oeffneTagListe( String tagname ) throws IOException
	{
		String tab_str = new String();

		for ( int i=0;i<tab_zaehler;i++)
		{
			tab_str = tab_str.concat( "\t" );
		}
				
		ausgabe_stream.write( (new Formatter()).format( "%s<%s>", tab_str, tagname ).toString().concat( System.getProperty( "line.separator" ) ) );
		// The closing line is built now with the current indent, so it lines up with its opening
		// line whatever is written in between.
		tag_stack.push( (new Formatter()).format( "%s</%s>", tab_str, tagname ).toString().concat( System.getProperty( "line.separator" ) ) );
		tab_zaehler++;
	}
	
	/**
	 * Schliesst den letzten geöffneten Tag. Es macht also nur Sinn,
	 * wenn vorher eine Tag-Liste geöffnet wurde. Die Reihnehnfolge entspricht
	 * also einer Stack-Architektur Es sin keine Zufriffe über die Listentiefe erlaubt!<BR>
	 * <p>
	 * Beispiel: <BR>
	 * --------<BR>
	 *  W.oeffneTagListe( "Liste1" );<BR>
	 *  &nbsp;&nbsp;&nbsp;&nbsp;W.oeffneTagListe( "Liste2" );<BR>
	 *  &nbsp;&nbsp;&nbsp;&nbsp;W.oeffneTagListe( "Liste3" );<BR>
	 *  W.schliesseTagListe(); --> schliesst die Liste Liste3!<BR>
	 *  W.schliesseTagListe(); --> schliesst die Liste Liste2!<BR>
	 *  W.schliesseTagListe(); --> schliesst die Liste Liste1!<BR>
	 *  W.oeffneTagListe( "Liste4" );<BR>
	 * <p>
	 * Das Tag Liste4 ist nun nicht mehr Bestandteil der Tag-Liste Liste3!
	 * 
	 * @throws IOException wenn Fehler
	 */
	public void schliesseTagListe() throws IOException
	{		
		// With no open list this does nothing, which keeps tab_zaehler from going negative.
		if ( !tag_stack.empty() )
		{
			ausgabe_stream.write( tag_stack.pop() );			
			tab_zaehler--;
		}
	}
	
	/**
	 * Trägt einen Wert in die XML-Datei ein.
	 * 
	 * @param tagname Name des gewünschten Tags
	 * @param wert Wert dieses Tags
	 * 
	 * @throws IOException wenn Fehler
	 */
	public void schreibeWerteTag( String tagname, String wert ) throws IOException
	{
		String tab_str = new String();

		for ( int i=0;i<tab_zaehler;i++)
		{
			tab_str = tab_str.concat( "\t" );
		}		
		
		// Name and value are written unchanged, with no escaping.
		ausgabe_stream.write( (new Formatter()).format( "%s<%s>%s</%s>", tab_str, tagname, wert, tagname ).toString().concat( System.getProperty( "line.separator" ) ) );
	}

	/**Wird beim "schliessen" dieser XML-Datei verwendet*/
	public void schliesseXMLDatei() throws IOException
	{
		// Closes every open list, innermost first. Afterwards the writer is closed and further
		// writes throw IOException.
		while ( !tag_stack.empty() )
		{
			ausgabe_stream.write( tag_stack.pop() );			
		}
		
		ausgabe_stream.flush();
		ausgabe_stream.close();		
	}
}
