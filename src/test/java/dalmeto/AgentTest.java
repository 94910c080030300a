package dalmeto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oblevo.Weltdaten;

/**
 * Der echte Agent gegen einen Server, den der Test auf 127.0.0.1:3311 (gelb) spielt.
 */
public class AgentTest {

	/**
	 * Bound before each test; the 5 second receive timeout makes a test fail instead of hanging
	 * when the agent stays silent.
	 */
	private DatagramSocket server;
	private SocketAddress agent;
	private Thread agent_thread;
	/**
	 * Kept so stoppeServer can restore the real error stream while the agent's messages go to
	 * fehler.
	 */
	private PrintStream alter_fehlerkanal;
	private ByteArrayOutputStream fehler = new ByteArrayOutputStream();

	@Before
	public void starteServer() throws Exception {
		server = new DatagramSocket(new InetSocketAddress("127.0.0.1", 3311));
		server.setSoTimeout(5000);
		alter_fehlerkanal = System.err;
		System.setErr(new PrintStream(fehler, true));
	}

	@After
	public void stoppeServer() throws Exception {
		// Waits for the agent thread before the port is freed and System.err restored; tests that
		// never start a thread leave it null.
		if (agent_thread != null) {
			agent_thread.join(20000);
		}
		System.setErr(alter_fehlerkanal);
		server.close();
	}

	private void starteAgent(String... args) {
		agent_thread = new Thread(() -> Agent.main(args));
		agent_thread.start();
	}

	private String empfange() throws Exception {
		DatagramPacket paket = new DatagramPacket(new byte[4096], 4096);
		server.receive(paket);
		// Remembers the sender so sende replies to the agent's own socket address.
		agent = paket.getSocketAddress();
		return new String(paket.getData(), 0, paket.getLength());
	}

	private void sende(String nachricht) throws Exception {
		byte[] daten = nachricht.getBytes();
		server.send(new DatagramPacket(daten, daten.length, agent));
	}

	private void verbinde() throws Exception {
		String anfrage = empfange();
		// The IDs are the third and fourth program arguments, 1 and 2 in every test.
		assertTrue(anfrage, anfrage.contains("<robot_id>1</robot_id>") && anfrage.contains("<vision_tracking_id>2</vision_tracking_id>"));
		// Answer and confirmation go out back to back; the agent must then reply with the
		// acknowledgement.
		sende("<connect><phase>answer</phase></connect>");
		sende("<connect><phase>confirmation</phase></connect>");
		assertTrue(empfange().contains("acknowledgement"));
	}

	/** Sendet eine Weltnachricht und liefert das Kommando, das der Agent darauf schickt. */
	private String zyklus(Weltdaten welt) throws Exception {
		sende(welt.text());
		return empfange();
	}

	private void beende(Weltdaten welt) throws Exception {
		// 1200 is the game time at which the agent is expected to stop; join waits up to 10
		// seconds for that.
		welt.zeit = 1200;
		sende(welt.text());
		agent_thread.join(10000);
		assertFalse("Agent laeuft nach der Spielzeit weiter", agent_thread.isAlive());
	}

	/** Das neueste Protokoll dieser Rolle und dieses Ports im Arbeitsverzeichnis. */
	private static String protokoll(String rolle, int port) throws Exception {
		// Normal log files end in a digit and .txt, which leaves out the world-data log ending in
		// -Weltdaten.txt.
		return protokoll(rolle, port, "\\d\\.txt");
	}

	/** Wie oben, die Datei endet auf endung (regulaerer Ausdruck), etwa die Weltdaten. */
	private static String protokoll(String rolle, int port, String endung) throws Exception {
		File neueste = null;
		// Takes the most recently modified match; on equal times the file listed later wins
		// because of >=.
		for (File datei : new File(".").listFiles()) {
			if (datei.getName().matches(".*_" + rolle + "_" + port + "_.*" + endung)
					&& (neueste == null || datei.lastModified() >= neueste.lastModified())) {
				neueste = datei;
			}
		}
		return new String(Files.readAllBytes(neueste.toPath()), "UTF-8");
	}

	@Test
	public void spieltUndEndetMitDerSpielzeit() throws Exception {
		starteAgent("gelb", "47001", "1", "2");
		verbinde();
		Weltdaten welt = new Weltdaten();
		welt.roboterX = -20;
		welt.ballX = 5;
		welt.ballY = 3;
		for (int i = 0; i < 3; i++) {
			String kommando = zyklus(welt);
			// Each reply must hold either wheel velocities or a kick.
			assertTrue(kommando, kommando.contains("<wheel_velocities>") || kommando.contains("<kick>"));
		}
		beende(welt);
		assertFalse(fehler.toString(), fehler.toString().contains("Fehler"));
		assertTrue(protokoll("Lorrorex", 47001).contains("Rolle: Lorrorex"));
		// The world-data log must contain the last message, the one with time 1200.0.
		assertTrue(protokoll("Lorrorex", 47001, "-Weltdaten\\.txt").contains("<time>1200.0</time>"));
	}

	@Test
	public void ohneAntwortKeineVerbindung() throws Exception {
		starteAgent("gelb", "47002", "1", "2");
		// Only the request is read and nothing is answered, so the agent must give up on its own
		// within 15 seconds.
		empfange();
		agent_thread.join(15000);
		assertFalse(agent_thread.isAlive());
		assertTrue(fehler.toString().contains("Fehler: Verbindung zum Server konnte nicht hergestellt werden."));
	}

	@Test
	public void verstummterServerBeendetDenAgenten() throws Exception {
		starteAgent("gelb", "47003", "1", "2");
		verbinde();
		// After one cycle the server goes silent; the agent must notice the lost connection and
		// end.
		zyklus(new Weltdaten());
		agent_thread.join(15000);
		assertFalse(agent_thread.isAlive());
		assertTrue(fehler.toString().contains("Fehler: Verbindung zum Server zusammengebrochen."));
	}

	@Test
	public void falscheArgumenteBeendenMitFehler() {
		// Each row breaks one rule: too few arguments, an unknown team, a non-numeric or too large
		// port, and negative or non-numeric IDs. meldungen holds the expected start of the error
		// text at the same index.
		String[][] aufrufe = {
			{"gelb", "47004", "1"},
			{"rot", "47004", "1", "2"},
			{"gelb", "x", "1", "2"},
			{"gelb", "70000", "1", "2"},
			{"gelb", "47004", "-1", "2"},
			{"gelb", "47004", "a", "2"},
			{"gelb", "47004", "1", "-2"},
			{"gelb", "47004", "1", "b"}};
		String[] meldungen = {
			"Fehler: Fehlerhafte Argumentanzahl.",
			"Fehler: args[0]: Team muss entweder den Wert \"blau\" oder \"gelb\" haben.",
			"Fehler: args[1]: Keine gültige Portnummer.",
			"Fehler: args[1]: Keine gültige Portnummer.",
			"Fehler: args[2]: Keine gültige Roboter-ID.",
			"Fehler: args[2]: Keine gültige Roboter-ID.",
			"Fehler: args[3]: Keine gültige Vision-Tracking-ID.",
			"Fehler: args[3]: Keine gültige Vision-Tracking-ID."};
		for (int i = 0; i < aufrufe.length; i++) {
			// Cleared for each call so the check sees only that call's output; here Agent.main
			// runs in the test thread and has to return.
			fehler.reset();
			Agent.main(aufrufe[i]);
			assertTrue(fehler.toString(), fehler.toString().startsWith(meldungen[i]));
		}
	}

	@Test
	public void standardsituationEckstoss() throws Exception {
		// The fifth argument selects the role Calleto.
		starteAgent("gelb", "47005", "1", "2", "Calleto");
		verbinde();
		Weltdaten welt = new Weltdaten();
		welt.playMode = "kick off";
		// Field point (20, 30) becomes world (-10.3, 3) through ausFeld.
		float[] roboter = Weltdaten.ausFeld(20, 30);
		welt.roboterX = roboter[0];
		welt.roboterY = roboter[1];
		// Ball in der Mitte: kein Eckstoss, der Roboter steht still
		assertTrue(zyklus(welt).contains("<right>0</right>\n\t\t<left>0</left>".replace("\n", System.lineSeparator())));
		// Ball in der gegnerischen Ecke: der Calleto laeuft auf seine Position
		float[] ecke = Weltdaten.ausFeld(46, 80.6f);
		// The corner at field (46, 80.6) is world (40.3, -23).
		welt.ballX = ecke[0];
		welt.ballY = ecke[1];
		// A nonzero right wheel value shows that the robot is moving.
		assertFalse(zyklus(welt).contains("<right>0</right>"));
		beende(welt);
	}

	@Test
	public void verlorenerRoboterBefreitSichNach20Zyklen() throws Exception {
		starteAgent("gelb", "47006", "1", "2");
		verbinde();
		Weltdaten welt = new Weltdaten();
		welt.roboterX = -20;
		zyklus(welt);
		welt.roboterX = -19;
		zyklus(welt);
		// Two found cycles with x -20 and -19 come first, then 20 lost cycles; the log must then
		// name the behaviour that resolves the lost situation.
		welt.status = "lost";
		for (int i = 0; i < 20; i++) {
			zyklus(welt);
		}
		welt.status = "found";
		beende(welt);
		assertTrue(protokoll("Lorrorex", 47006).contains("Verhalten: Lost-Situation loesen"));
	}
}
