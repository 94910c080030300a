package oblevo;

import java.io.IOException;

import bratalio.XMLReader;
import bratalio.XMLWriter;

/**
 * Nachrichten für den Verbindungsaufbau zum Roboter-Server.
 * 
 * 2008 in vier Phasen: Anfrage des Agenten, Antwort des Servers, Bestätigung des Servers,
 * Quittung des Agenten. Jede Nachricht ist ein "connect"-Tag, dessen "phase" sie benennt.
 */
public class ServerVerbindung
{
	
	/**
	 * Verbindungsnachricht für den Server 2007.
	 */
	public static String verbinde2007(String rolle) {
		return "nickname " + rolle + "\n";
	}
	
	/**
	 * Phase 1: Verbindungsanfrage mit beiden IDs und der Rolle, die der Server ab dann als
	 * Nickname des Roboters meldet.
	 */
	public static String verbinde_1_2008(int roboter_id, int vision_tracking_id, String rolle) throws IOException {
		// The role is sent as the nickname; the server reports the robot under this name from then
		// on.
		XMLWriter xml_writer = new XMLWriter();
		
		xml_writer.oeffneTagListe("connect");
		xml_writer.schreibeWerteTag("phase", "request");
		xml_writer.schreibeWerteTag("robot_id", Integer.toString(roboter_id));
		xml_writer.schreibeWerteTag("vision_tracking_id", Integer.toString(vision_tracking_id));
		xml_writer.schreibeWerteTag("nickname", rolle);
		
		// The buffer is read only after the document is closed, so the returned text is the
		// complete message.
		xml_writer.schliesseXMLDatei();
		return xml_writer.holeStringBuffer().toString();
	}
	
	/**
	 * Phase 4: Quittung des Agenten.
	 */
	public static String verbinde_2_2008() throws IOException {
		XMLWriter xml_writer = new XMLWriter();
		
		xml_writer.oeffneTagListe("connect");
		xml_writer.schreibeWerteTag("phase", "acknowledgement");
		
		xml_writer.schliesseXMLDatei();
		return xml_writer.holeStringBuffer().toString();
	}
	
	/**
	 * Phase 2: Ist die Nachricht die Antwort des Servers auf die Anfrage?
	 */
	public static boolean pruefeAntwort_1_2008(String nachricht) {
		return pruefePhase(nachricht, "answer");
	}
	
	/**
	 * Phase 3: Ist die Nachricht die Bestätigung des Servers?
	 */
	public static boolean pruefeAntwort_2_2008(String nachricht) {
		return pruefePhase(nachricht, "confirmation");
	}
	
	/**
	 * Null (Timeout beim Empfang) und jede andere Nachricht werden abgelehnt.
	 */
	private static boolean pruefePhase(String nachricht, String phase) {
		if (nachricht == null) {
			return false;
		}
		// A new reader per call, so nothing from an earlier message is carried over.
		XMLReader xml_reader = new XMLReader();
		StringBuffer wert = new StringBuffer();
		// The phase is read only if the text parses, and only under the path connect.phase. A
		// phase tag under another root, such as WorldData, does not count.
		return xml_reader.leseXMLStream(nachricht) && xml_reader.validiereWert("connect.phase", wert)
				&& wert.toString().equals(phase);
	}
}
