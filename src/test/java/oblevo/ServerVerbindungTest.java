/*
 * Checks which messages ServerVerbindung accepts as the server's answer and as its confirmation.
 */
package oblevo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServerVerbindungTest {

	/**
	 * Line breaks and tabs between the tags are accepted just like the compact form in
	 * BESTAETIGUNG.
	 */
	private static final String ANTWORT = "<connect>\n\t<phase>answer</phase>\n</connect>\n";
	private static final String BESTAETIGUNG = "<connect><phase>confirmation</phase></connect>";

	@Test
	public void antwortenDesServersWerdenAngenommen() {
		assertTrue(ServerVerbindung.pruefeAntwort_1_2008(ANTWORT));
		assertTrue(ServerVerbindung.pruefeAntwort_2_2008(BESTAETIGUNG));
	}

	@Test
	public void nullUndFalscheNachrichtenWerdenAbgelehnt() throws Exception {
		assertFalse(ServerVerbindung.pruefeAntwort_1_2008(null));
		assertFalse(ServerVerbindung.pruefeAntwort_2_2008(null));
		// die Antworten gelten nur in ihrer eigenen Phase
		assertFalse(ServerVerbindung.pruefeAntwort_1_2008(BESTAETIGUNG));
		assertFalse(ServerVerbindung.pruefeAntwort_2_2008(ANTWORT));
		// die eigenen Nachrichten des Agenten und Weltdaten sind keine Antworten
		assertFalse(ServerVerbindung.pruefeAntwort_1_2008(ServerVerbindung.verbinde_1_2008(3, 7, "Lorrorex")));
		assertFalse(ServerVerbindung.pruefeAntwort_2_2008(ServerVerbindung.verbinde_2_2008()));
		assertFalse(ServerVerbindung.pruefeAntwort_1_2008("<WorldData><phase>answer</phase></WorldData>"));
		assertFalse(ServerVerbindung.pruefeAntwort_1_2008("answer"));
	}
}
