package oblevo;

import static org.junit.Assert.assertEquals;

import javax.vecmath.Vector2f;

import org.junit.After;
import org.junit.Test;

import dalmeto.Steuerparameter;

/**
 * Eine Welt im Koordinatensystem des Servers, doppelt so gross wie das Feld (161.2 x 92,
 * Tor 30): Ball, Roboter und Pfosten muessen an ihren Feldpunkten ankommen.
 */
public class ServerEingabeTest {

	@After
	public void zuruecksetzen() {
		// team_gelb is static; resetting it keeps other tests on yellow.
		Steuerparameter.Agent.team_gelb = true;
	}

	private static Rohdaten lese(boolean gelb) throws Exception {
		Steuerparameter.Agent.team_gelb = gelb;
		Weltdaten welt = new Weltdaten();
		// Twice the standard 80.6 x 46 field, so every length is halved on reading.
		welt.laenge = 161.2f;
		welt.breite = 92f;
		welt.tor = 30f;
		welt.roboterX = -30f;
		welt.roboterY = 10f;
		welt.blickGrad = 60f;
		welt.ballX = 40f;
		welt.ballY = 20f;
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(welt.text());
		return eingabe.rohdaten;
	}

	private static void pruefe(float x, float y, Vector2f v) {
		assertEquals(x, v.x, 0.01f);
		assertEquals(y, v.y, 0.01f);
	}

	private static void pruefeTore(Rohdaten r) {
		// Both colours give the same posts: the own goal is always at field y 0. The goal is 30 /
		// 2 = 15 wide, centred on 23: 15.5 to 30.5.
		pruefe(15.5f, 0f, r.eigene_torpfosten.links);
		pruefe(30.5f, 0f, r.eigene_torpfosten.rechts);
		pruefe(15.5f, 80.6f, r.gegnerische_torpfosten.links);
		pruefe(30.5f, 80.6f, r.gegnerische_torpfosten.rechts);
	}

	@Test
	public void gelbSpieltNachRechts() throws Exception {
		Rohdaten r = lese(true);
		// Feld x = (46 - y) / 2, Feld y = (x + 80.6) / 2
		pruefe(13f, 60.3f, r.ballposition);
		// Robot (-30, 10): Feld x = (46 - 10) / 2 = 18, Feld y = (-30 + 80.6) / 2 = 25.3. Ball
		// (40, 20) gives (13, 60.3).
		pruefe(18f, 25.3f, r.dieser_agent.position);
		pruefeTore(r);
	}

	/** Fehlen Ball oder Eckfahnen in einer Nachricht, gelten ihre Werte der letzten Nachricht weiter. */
	@Test
	public void fehlenderBallUndFehlendeEckfahnen() throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.imFeld(23f, 10.3f, 18f, 50.3f);
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(welt.text());
		eingabe.wandleUDPEingabeVonServer2008(welt.text().replaceAll("<ball>.*?</ball>", ""));
		pruefe(18f, 50.3f, eingabe.rohdaten.ballposition);
		// Removes all four corner flags; robot and ball still come out at their field points.
		eingabe.wandleUDPEingabeVonServer2008(welt.text().replaceAll("<flag><id>\\w+_corner</id>.*?</flag>", ""));
		pruefe(18f, 50.3f, eingabe.rohdaten.ballposition);
		pruefe(23f, 10.3f, eingabe.rohdaten.dieser_agent.position);
	}

	/** Eine XML-Deklaration und Kommentare zwischen den Elementen stoeren das Lesen nicht. */
	@Test
	public void deklarationUndKommentar() throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.imFeld(23f, 10.3f, 18f, 50.3f);
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008("<?xml version=\"1.0\"?>" + welt.text().replace("<ball>", "<!-- Ball --><ball>"));
		pruefe(18f, 50.3f, eingabe.rohdaten.ballposition);
	}

	@Test
	public void blauSpieltNachLinks() throws Exception {
		Rohdaten r = lese(false);
		// Feld x = (y + 46) / 2, Feld y = (80.6 - x) / 2
		pruefe(33f, 20.3f, r.ballposition);
		// Robot: Feld x = (10 + 46) / 2 = 28, Feld y = (80.6 + 30) / 2 = 55.3. Ball (40, 20) gives
		// (33, 20.3).
		pruefe(28f, 55.3f, r.dieser_agent.position);
		pruefeTore(r);
	}
}
