/*
 * Static, process-wide log writer. start opens the text log, starteAbschnitt and
 * schliesseAbschnitt nest indented sections, simplerEintrag writes indented lines, and ende closes
 * everything. A second, independent writer takes world data through startXML and
 * speichereWeltDaten. All callers share one file and one nesting depth, and text calls made before
 * start, or after a failed start, write nothing.
 */
package soltavik;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Schreibt die gewünschten Ausgaben in eine Protokolldatei.
 */
public class Protokoll {
	public static boolean sperre = false; //< Soltavik ausschalten
	private static BufferedWriter ausgabe = null; //< Reporter-Ausgabe
	private static BufferedWriter ausgabeXML = null; //< Reporter-Ausgabe der Weltdaten als XML-Dateien
	/**
	 * Each level indents an entry by three spaces.
	 */
	private static int ebene = 0; //< Verschachtelungstiefe
	/**
	 * Öffnet eine neue Protokolldatei.
	 * @param dateiname Name der Protokolldatei (aktuelle)
	 */
	public static void start(File dateiname) {
		try {
			ausgabe = new BufferedWriter(new FileWriter(dateiname));
			GregorianCalendar kalender = new GregorianCalendar();
			String zeitstempel = String.format ("%02d.%02d.%d - %02d:%02d Uhr - %s", 
					  kalender.get (Calendar.DAY_OF_MONTH), 
					  kalender.get (Calendar.MONTH)+1,
					  kalender.get (Calendar.YEAR),
					  kalender.get (Calendar.HOUR_OF_DAY),
					  kalender.get (Calendar.MINUTE),
					  dateiname.getName());
			// The width returned for the header sets the length of the = underline. If sperre is
			// set, nothing is written and the underline is empty as well.
			int laenge = Protokoll.simplerEintrag (zeitstempel);
			StringBuffer abgrenzung = new StringBuffer ();
			for (int i=0;i<laenge;i++)
				abgrenzung.append ("=");
			Protokoll.simplerEintrag (abgrenzung.toString ());
		}
		catch (IOException exc) {
			System.err.println ("Protokolldatei konnte nicht erstellt werden!");
			exc.printStackTrace ();
			// With a null writer, every later text call does nothing.
			ausgabe = null;
		}
	}
	
	/**
	 * Öffnet eine neue Protokolldatei für XML-Ausgaben (Weltdaten).
	 * 
	 * @param dateiname Name der Protokolldatei.
	 */
	public static void startXML(String dateiname) {
		try {
			ausgabeXML = new BufferedWriter(new FileWriter(dateiname));
		} catch (IOException exc) {
			System.err.println("Protokolldatei für Weltdaten konnte nicht erstellt werden!");
			exc.printStackTrace();
			ausgabeXML = null;
		}
	}
	
	/**
	 * Startet einen neuen, eingerückten Abschnitt mit unterstrichener Überschrift.
	 * @param name Überschrift des Abschnitts
	 */
	public static void starteAbschnitt (String name) {
		if (ausgabe != null) {
			Protokoll.simplerEintrag (name);
			// An empty name writes neither a line nor an underline, yet still opens a level.
			int laenge = name.length ();
			if (laenge > 0) {
				StringBuffer abgrenzung = new StringBuffer ();
				for (int i=0;i<laenge;i++)
					abgrenzung.append ("-");
				Protokoll.simplerEintrag (abgrenzung.toString ());
			}
			// The level is raised even when sperre hides the heading, so indentation stays in step
			// for later sections.
			ebene++;
		}
	}
	
	/**
	 * Writes each line of eintrag at the current indentation and returns the widest written line
	 * including its indent, or 0 when nothing is written.
	 */
	public static int simplerEintrag (String eintrag) {
		if (ausgabe != null && !sperre) {
			if (eintrag != null) {
				StringBuffer leerzeichen = new StringBuffer ();
				for (int i=0;i<ebene;i++)
					leerzeichen.append ("   ");
				String leerraum = leerzeichen.toString ();
				
				// Protokollieren
				int max_laenge = 0;
				try {
					String umbruch = System.getProperty ("line.separator");
				    // Splits on \n, \r and \f, and a run of these counts as one break, so blank
				    // lines and a \r\n pair both vanish. Example: at ebene 2, "ab\r\ncd" writes
				    // two lines, each with six leading spaces, and returns 8.
				    StringTokenizer tokenizer = new StringTokenizer (eintrag, "\n\r\f");
				    while (tokenizer.hasMoreTokens ()) {
				    	String zeile = tokenizer.nextToken ();
				    	ausgabe.write (leerraum);
				    	ausgabe.write (zeile);
				    	ausgabe.write (umbruch);
				    	int akt_laenge = leerraum.length () + zeile.length ();
				    	
				    	if (akt_laenge > max_laenge)
				    		max_laenge = akt_laenge;
				    }
					return max_laenge;
				}
				catch (IOException exc) {
					System.err.println ("Fehler beim Protokollieren!");
					exc.printStackTrace ();
					// After a failed write, the width measured up to that point is returned.
					return max_laenge;
				}
			}
		}
		return 0;
	}
	
	public static void schliesseAbschnitt () {
		if (ausgabe != null && ebene > 0) {
			// The level is lowered before writing, so the --- marker lines up with its section
			// heading.
			ebene--;
			simplerEintrag ("---");
		}
	}
	
	/**
	 * Speichern der Weltdaten in einer XML-Datei.
	 * 
	 * @param daten Weltdaten
	 */
	public static void speichereWeltDaten(String daten) {
		// Wurde eine für die Weltdaten reservierte Protokolldatei definiert?
		if (ausgabeXML != null && daten != null) {
			try {
				ausgabeXML.write(daten);
				ausgabeXML.newLine();
			} catch (IOException e) {
				System.out.println("Fehler während der Soltavik der Weltdaten:");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Schließt Ebenen bis zu einer Begrenzung
	 * @param bis
	 */
	public static void schliesseAlle (int bis) {
		if (ausgabe != null) {
			// Closes levels one at a time until the depth is at most bis; a bis at or above the
			// current depth closes nothing.
			while (Protokoll.ebene>bis)
				Protokoll.schliesseAbschnitt ();
		}
	}

	public static void ende () {
		if (ausgabe != null) {
			Protokoll.schliesseAlle (0);
			GregorianCalendar kalender = new GregorianCalendar();
			String zeitstempel = String.format ("%02d.%02d.%d - %02d:%02d Uhr", 
					  kalender.get (Calendar.DAY_OF_MONTH), 
					  kalender.get (Calendar.MONTH)+1,
					  kalender.get (Calendar.YEAR),
					  kalender.get (Calendar.HOUR_OF_DAY),
					  kalender.get (Calendar.MINUTE));
			// Cleared so the closing marker and timestamp are written even if entries were being
			// suppressed.
			Protokoll.sperre = false;
			Protokoll.simplerEintrag ("===");
			Protokoll.simplerEintrag (zeitstempel);
			
			// Protokolldatei beenden
			try {
				ausgabe.close ();
			} catch (IOException exc) {
				System.err.println ("Protokolldatei konnte nicht geschlossen werden!");
				exc.printStackTrace ();
			}
			// Set to null so later calls do nothing until start runs again.
			ausgabe = null;
		}
		// Protokolldatei der Weltdaten beenden
		if (ausgabeXML != null) {
			try {
				ausgabeXML.close ();
			} catch (IOException exc) {
				System.err.println ("Protokolldatei für Weltdaten konnte nicht geschlossen werden!");
				exc.printStackTrace ();
			}
			ausgabeXML = null;
		}
	}
}
