package bratalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Einlese- und Validierungsklasse für strukturierte XML-Stream.
 * XML-Streams mit beliebiger Struktur können mit dieser 
 * Klasse nicht verarbeitet werden. Es muss also eine vordefinierte
 * XML-Struktur vorliegen!<br> 
 * 
 * Über diese Klasse kann also ein XML-Stream eingelesen und zur 
 * Verfügung gestellt werden. Auf Elementtypen und -Namen kann dann
 * beliebig zugegriffen werden, wobei hier natürich ebenfalls die
 * vordefinierte Struktur zu beachten ist.<br>
 * 
 * Des weiteren kann über die Klasse auch der Inhalt von Tags
 * abgefragt werden...<br>
 *
 * @see XMLElement
 * @see Tag
 */
public class XMLReader 
{
	/**Enthält die eigentlich XML-Struktur.
	 * @see Tag
	 */
	private Tag tag_struktur = new Tag();
	
	/**
	 * Method, welche einen XMl-Stream einliest und diesen
	 * zur weitern Bearbeitung bereitstellt.
	 * 
	 * @param xml_stream XML-Stream
	 *
	 * @return {@code true}, falls Lesen erfolgreich, {@code false} im Fehlerfall
	 */
	public boolean leseXMLStream( BufferedReader xml_stream )
	{
		boolean erfolg = true;
		// The bottom tag is an unnamed placeholder. Top-level elements go into its list, and a
		// stack size of 1 means no element is open.
		Stack<Tag> stack = new Stack<Tag>();
		Tag tag = new Tag();
		String inhalt = new String();
		
		stack.push( tag );
		try
		{
			BufferedReader input = xml_stream;
			XMLElement xml_element;
			
			// Peek one character to detect the end of the stream, then reset so
			// naechstesXMLElement reads it again. A limit of 1 is enough, since only that
			// character lies between mark and reset.
			input.mark( 1 );
			while( input.read() != -1 )
			{
				input.reset();
				xml_element = XMLReader.naechstesXMLElement( input );
				input.mark( 1 );
				//Wenn Start-Tag
				if ( xml_element.typ == XMLElement.START_TAG )
				{
					// The list is created with the first child, so a tag with children never gets
					// a value. Text read inside it stays in inhalt until a tag without children
					// closes.
					if ( stack.peek().tag_liste == null )
						stack.peek().tag_liste = new Vector<Tag>();
					tag = new Tag();
					tag.name = xml_element.element;
					stack.peek().tag_liste.add( tag );
					stack.push( tag );
				}
				//Wenn Stand-Alone-Tag
				else if ( xml_element.typ == XMLElement.STAND_ALONE_TAG )
				{
					if ( stack.peek().tag_liste == null )
						stack.peek().tag_liste = new Vector<Tag>();
					// A stand-alone tag is added but not pushed, so it keeps neither value nor
					// list.
					tag = new Tag();
					tag.name = xml_element.element;
					stack.peek().tag_liste.add( tag );										
				}
				//Wenn Ende-Tag
				else if ( xml_element.typ == XMLElement.ENDE_TAG )
				{
					//Ende-Tag ohne Start-Tag
					if ( stack.size() == 1 )
						throw new IOException( "Ende-Tag ohne Start-Tag: " + xml_element.element );
					if ( stack.peek().tag_liste != null )
						stack.pop();
					else
					{
						// A leaf with no text stores the empty string, so istWert is true for it.
						stack.peek().wert = inhalt;
						stack.pop();
						inhalt = new String();
					}						
				}
				//Wenn Wert
				else
				{
					// Pieces are joined without separators. naechstesXMLElement has already
					// dropped leading whitespace and collapsed runs to one space.
					inhalt = inhalt.concat( xml_element.element );
				}
			}
			input.close();
		}
		//Wenn Fehler auftritt
		catch( IOException e )
		{
			erfolg = false;
		}
		
		// With all tags closed, the top is the placeholder and its first child becomes the root;
		// further top-level elements are dropped. After an error, or with tags left open, the
		// innermost open tag is on top instead. Empty input leaves the placeholder itself as the
		// root.
		if ( stack.peek().tag_liste != null )
			tag_struktur = stack.peek().tag_liste.firstElement();
		else
			tag_struktur = tag;
		
		return erfolg;
	}
	
	/**
	 * Method, welche einen XMl-Stream einliest und diesen
	 * zur weitern Bearbeitung bereitstellt.
	 * 
	 * @param xml_stream XML-Stream
	 *
	 * @return {@code true}, falls Lesen erfolgreich, {@code false} im Fehlerfall
	 */
	public boolean leseXMLStream( String xml_stream )
	{
		BufferedReader input = new BufferedReader( new StringReader( xml_stream ) );
		return this.leseXMLStream( input );
	}
			
	/**
	 * Method, welche eine XML-Datei einliest und zur Verfügung stellt.
	 * 
	 * @param dateiname - Name der einzulesenden XML-Datei
	 *
	 * @return {@code true}, falls interne XML-Struktur gültig, {@code false} im Fehlerfall.
	 */
	public boolean leseXMLDatei( String dateiname )
	{
		File file = new File( dateiname );
		
		return this.leseXMLDatei( file );
	}	
	
	/**
	 * Method, welche eine XML-Datei einliest und zur Verfügung stellt.
	 * 
	 * @param file XML-Datei
	 *
	 * @return {@code true}, falls interne XML-Struktur gültig, {@code false} im Fehlerfall.
	 */
	public boolean leseXMLDatei( File file )
	{
		boolean erfolg = true;
		
		// A missing path or a directory gives false without opening anything.
		if ( file.exists() && file.isFile() )
		{
			try
			{						
				BufferedReader input = new BufferedReader( new FileReader( file ) );
				erfolg = this.leseXMLStream( input );
			}

			//Wenn unmöglich -> Rückgabe von "false"
			catch( FileNotFoundException exc )
			{
				erfolg = false;
			}
		}
		//Wenn unmöglich -> Rückgabe von "false"
		else
		{
			erfolg = false;		
		}			
		
		return erfolg;
	}
	
	/**
	 * Prüft, ob ein Tag, welches eine Tag-Liste enthält
	 * in der internen XML-Struktur existiert.<br> 
	 * 
	 * Als Übergabe ist ein String zum Tag anzugeben. Hierbei 
	 * handelt es sich um einen vollständigen Pfad von der obersten 
	 * Ebene an. Jede Struktur-Ebene entspricht in diesem hierbei ein
	 * "Subdirectory".<br>
	 * 
	 * Beispiel:<br>
	 * --------<br>
	 * MeineTags->DasTag->DieListe ==> "MeineTags.DasTag.DieListe"<br>
	 * <br>
	 * Ein Punkt stellt hierbei einen "Subdir-Wechsel" dar.<br> 
	 * 
	 * @param pfad - Pfad zu  gewünschten Tag-Liste
	 *
	 * @return {@code true}, falls gewünschte Tag-Liste vorhanden ist, {@code false} im Fehlerfall
	 */
	public boolean validiereTagListe( String pfad )
	{
		return this.validiereTag( pfad, true, null );
	}	
	
	/**
	 * Prüft, ob ein Wert eines Tags in der internen XML-Struktur existiert.
	 * Dieser ist ebenfalls wie schon sonst üblich zugreifbar. (Stichwort - Pfad)
	 * 
	 * Als Übergabe ist ein String zum Tag anzugeben. Hierbei 
	 * handelt es sich um einen vollständigen Pfad von der obersten 
	 * Ebene an. Jede Struktur-Ebene entspricht in diesem hierbei ein
	 * "Subdirectory".<br>
	 * 
	 * Beispiel:<br>
	 * --------<br>
	 * MeineTags->DasTag->DerWert ==> "MeineTags.DasTag.DerWert"<br>
	 * <br>
	 * Ein Punkt stellt hierbei einen "Subdir-Wechsel" dar.<br> 
	 * 
	 * @param pfad - Pfad, um Wert zu finden
	 * @param wert - Verweiß auf Rückgabewert
	 *
	 * @return {@code true}, falls gewünschter Wert vorhanden, {@code false} im Fehlerfall
	 */
	public boolean validiereWert( String pfad, StringBuffer wert )
	{
		return this.validiereTag( pfad, false, wert );
	}	
	
	/**
	 * Ermittelt aus gegebenen String den eigentlichen
	 * Namen eines XML-Tags. Des weiteren wird der Index
	 * aus einem eigentlichen Tag extahiert. Existiert
	 * kein Index, dann wird vom Rückgabewert <i>0</i>
	 * zurüchaltern.<br>
	 * 
	 * Beispiel:<br>
	 * --------<br>
	 * "MeinTag[5]" --> Rückgabename -> MeinTag<br> 
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * Rückgabeindex -> 5<br>
	 * <br> 
	 * 
	 * @param gesamt Name, welcher ausgewertet werden soll
	 * @param name Verweiß auf eigentlichen Tag-Namen
	 * 
	 * @return Index des Tags
	 */
	private static int ermittleIndex( String gesamt, StringBuffer name )
	{
		int index = 0;
		name.setLength( 0 );
		StringBuffer reverse = new StringBuffer( 8 );
		StringBuffer richtigherum = new StringBuffer( 8 );
		char c;
		int i;
		int k;				
		
		// Example: "Item[12]" collects "21" backwards, reverses it to "12", and gives index 12 and
		// name "Item". Without a '[', or with a non-numeric part as in "a[x]" or "a[]", the whole
		// token is the name and the index is 0. The token must not be empty.
		if ( gesamt.charAt( gesamt.length() - 1 ) == ']' )
		{
			i = gesamt.length() - 2;
			while( i >= 0 && (c = gesamt.charAt(i)) != '[' )
			{
				reverse.append( c );					
				i--;
			}
			if ( i >= 0 )
			{
				String reversed = reverse.toString();
				for( k=reversed.length() - 1;k >= 0; k-- )
				{					
					c = reversed.charAt( k );
					richtigherum.append( c );
				}
				try
				{
					index = Integer.parseInt(richtigherum.toString());
					name.append( gesamt.substring( 0, i ) );
				}
				catch( NumberFormatException e )
				{
					name.append( gesamt );
				}
			}
			else
			{
				name.append( gesamt );
			}
		}
		else
		{
			name.append( gesamt );
		}
		
		return index;
	}
	
	/**
	 * Prüft, ob ein gewünschtes Tag in der XMl-Struktur
	 * vorhanden ist, oder nicht.<br> 
	 * 
	 * Zu überprüfen gilt es, ein Substring mit dem eigentlich
	 * Namen des Tags. Dieses weil innerhalb einer Tag-Liste
	 * mehrer gleiche Tags sich befinden können. (Stichwort - Index)
	 * Natürlich muss auch angegeben werden, ob ein Tag eine 
	 * Tag-Liste oder einen Wert enthält.<br> 
	 * 
	 * Deweiteren wird ein Name ausgewertet. Dieser kann mit einem 
	 * Index erweitert sein, falls ein Tag in einer Tag-Liste unter
	 * diesem Index eingereiht ist. Ist der Index nicht vorhanden,
	 * wird der Index auf 0 gesetzt.<br> 
	 * <br> 
	 * Beispiel:<br>
	 * --------<br>
	 * "MeinTag[5]" --> Rückgabename -> MeinTag<br> 
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * Rückgabeindex -> 5<br>
	 * <br> 
	 * 
	 * @param pfad Tag, welches überprüft werden soll
	 * @param tag_liste {@code true}, wenn das Tag eine Tag-Liste enthalten soll,
	 * {@code false}, wenn es einen Wert enthalten soll.
	 * @param wert über Referenz zurückgelieferter Wert des Tags
	 * 
	 * @return {@code true}, falls Tag existiert, {@code false} sonnst.
	 */
	private boolean validiereTag( String pfad, boolean tag_liste, StringBuffer wert )
	{
		// StringTokenizer skips empty tokens, so "a..b" equals "a.b", and an empty path gives
		// false. Tag names containing a dot cannot be addressed.
		StringTokenizer pfad_tokens = new StringTokenizer( pfad, "." );
		StringBuffer name = new StringBuffer();
		int index, i;
		Tag cur_tag = tag_struktur;
		boolean fehler = false;
		boolean erfolg = false;
		// The first token is matched against the root alone, so every path begins with the root's
		// name, with index 0.
		Vector<Tag> tag_vector = new Vector<Tag>();
		tag_vector.add( tag_struktur );
		Enumeration cur_tag_liste = tag_vector.elements();
		String token;
		boolean gefunden;
		
		while( !fehler && !erfolg && pfad_tokens.hasMoreElements() )
		{
			token = pfad_tokens.nextToken();
			//Name und Index ermitteln
			index = XMLReader.ermittleIndex( token, name );
			gefunden = false;
			i = -1;
			//Alle Elemente der Liste durchsuchen
			while ( cur_tag_liste.hasMoreElements() )
			{
				cur_tag = (Tag)cur_tag_liste.nextElement();
				// Wenn gleicher Name, dann ...
				if ( cur_tag.name.equals( name.toString() ) )
				{
					//Erhöhen und wenn Index ident. dann Ende
					if ( ++i == index )
					{
						gefunden = true;
						break;
					}
				}
			}			
			
			//Wenn gefunden, dann ...
			if ( gefunden )
			{
				//Wenn noch weitere Tokens vorhanden, dann ...
				if ( pfad_tokens.hasMoreElements() )
				{
					//Wenn neues und aktuelles Tag eine TagListe, dann weitersuchen
					if ( cur_tag.istTagListe() )
						cur_tag_liste = ((Vector)cur_tag.holeInhalt()).elements();
					//Wenn neues oder aktuelles Tag keines Tag-Liste, dann Highjump
					else
						fehler = true;
				}
				//Wenn dies das letzte Token ist
				else
				{
					//Wenn RückgabePfad eine Tag-Liste darstellt
					if ( tag_liste )
					{
						//Wenn Rückgabe Tag eine Tag-Liste
						if ( cur_tag.istTagListe() )
							erfolg = true;
						else
							fehler = true;
					}					
					else
					{
						//Wenn Rückgabe-Tag ein Wert
						if ( cur_tag.istWert() )
						{
							// wert is touched only on success and must not be null when a value is
							// requested.
							wert.setLength( 0 );
							wert.append( (String)cur_tag.holeInhalt() );
							erfolg = true;
						}
						else
							fehler = true;
					}	
				}
			}
			else
				fehler = true;
		}	
		
		// A path ending at a stand-alone tag always gives false, since that tag holds neither list
		// nor value.
		return erfolg;
	}	
	
	/**
	 * Liest Zeichen für Zeichen den gegebene Stream ein und
	 * liefert das gelesene Element als {@link XMLElement} zurück.
	 * 
	 * @param eingabe_stream Stream, der analysiert wird
	 *
	 * @return gelesene Element als {@link XMLElement}
	 * 
	 * @see XMLElement
	 */
	private static XMLElement naechstesXMLElement( BufferedReader eingabe_stream )
	{
		int c;
		String wert = new String ();
		boolean space = false;
		boolean in_tag = false;
		boolean fertig = false;
		XMLElement element = new XMLElement();
		
		try
		{
			// The mark is renewed after every kept character, so a reset on '<' puts back only
			// that '<' for the next call.
			eingabe_stream.mark( 1 );
			while( !fertig && (c = eingabe_stream.read()) != -1 )
			{
				//Mehrere Leerzeichen werden zu einem zusammengefasst
				if ( Character.isWhitespace( c ) )
				{
					// Whitespace before any text is dropped and each run becomes one space. The
					// continue skips resetting space below, so the flag covers the whole run. A
					// trailing space is kept.
					if ( !space && wert.length() > 0 )
					{
						space = true;
						wert = wert.concat( " " );
					}
					eingabe_stream.mark( 1 );
					continue;
				}
				else if ( c == '<' )
				{
					// A '<' after text, or a second '<' inside a tag, ends the element before it.
					if ( !in_tag && wert.length() == 0 )
					{
						in_tag = true;
						wert = wert.concat( new Character( (char)c ).toString() );
						eingabe_stream.mark( 1 );
					}
					else
					{
						fertig = true;
						eingabe_stream.reset();
					}
				}
				else if ( c == '>' && in_tag )
				{
					wert = wert.concat( new Character( (char)c ).toString() );
					fertig = true;
				}
				else
				{
					wert = wert.concat( new Character( (char)c ).toString() );
					eingabe_stream.mark( 1 );
				}
						
				space = false;
			}
			
			//Wenn man sich in einem Tag befindet
			if ( wert.length() > 0 && wert.charAt( 0 ) == '<' )
			{
				wert = wert.substring( 1 );
				if ( wert.charAt( wert.length() - 1 ) == '>' )
					wert = wert.substring( 0, wert.length() - 1 );
				
				//Wenn Deklaration oder Kommentar: wird als leerer Wert übergangen
				if ( wert.charAt( 0 ) == '?' || wert.charAt( 0 ) == '!' )
				{
					wert = new String();
					element.typ = XMLElement.WERT;
				}
				//Wenn Ende-Tag
				else if ( wert.charAt( 0 ) == '/' )
				{
					wert = wert.substring( 1 );
					element.typ = XMLElement.ENDE_TAG;
				}
				//Wenn Stand-Alone-Element
				else if ( wert.charAt( wert.length() - 1 ) == '/' )
				{
					wert = wert.substring( 0, wert.length() - 1 );
					element.typ = XMLElement.STAND_ALONE_TAG;
				}
				else
				{
					element.typ = XMLElement.START_TAG;
				}
				
				element.element = wert;
			}
			else
			{
				element.element = wert;
				element.typ = XMLElement.WERT;
			}
		}
		catch( IOException e )
		{
			element.element = new String();
			element.typ = XMLElement.WERT;
		}		
		
		return element;
	}
}
