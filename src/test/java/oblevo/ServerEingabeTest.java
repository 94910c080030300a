package oblevo;

import static org.junit.Assert.assertEquals;

import javax.vecmath.Vector2f;

import org.junit.After;
import org.junit.Test;

import dalmeto.Steuerparameter;

/**
 * Eine Welt im Koordinatensystem des Servers (x nach rechts, y nach oben, Feld 161.2 x 92):
 * Fahnen, Pfosten und Ball gehen als Entfernung und Winkel (Grad, im Uhrzeigersinn zur
 * Blickrichtung) relativ zum eigenen Roboter.
 */
public class ServerEingabeTest {

	private static final float L = 161.2f, B = 92f, TOR = 30f;
	private static final float[] ROBOTER = {-30f, 10f}, BALL = {40f, 20f};
	private static final float BLICK_GRAD = 60f;

	@After
	public void zuruecksetzen() {
		Steuerparameter.Agent.team_gelb = true;
	}

	private static String flagge(String id, float x, float y) {
		float dx = x - ROBOTER[0], dy = y - ROBOTER[1];
		double winkel = BLICK_GRAD - Math.toDegrees(Math.atan2(dy, dx));
		return "<flag><id>" + id + "</id><dist>" + Math.hypot(dx, dy) + "</dist><angle>" + winkel + "</angle></flag>";
	}

	private static String weltdaten() {
		float dx = BALL[0] - ROBOTER[0], dy = BALL[1] - ROBOTER[1];
		return "<WorldData><agent_id>1</agent_id><nickname>Lorrorex</nickname><status>found</status>"
				+ "<time>12.5</time><playMode>play on</playMode>"
				+ "<ball><dist>" + Math.hypot(dx, dy) + "</dist><angle>" + (BLICK_GRAD - Math.toDegrees(Math.atan2(dy, dx))) + "</angle></ball>"
				+ flagge("top_left_corner", -L / 2, B / 2) + flagge("bottom_left_corner", -L / 2, -B / 2)
				+ flagge("top_right_corner", L / 2, B / 2) + flagge("bottom_right_corner", L / 2, -B / 2)
				+ flagge("top_left_pole", -L / 2, TOR / 2) + flagge("bottom_left_pole", -L / 2, -TOR / 2)
				+ flagge("top_right_pole", L / 2, TOR / 2) + flagge("bottom_right_pole", L / 2, -TOR / 2)
				+ "</WorldData>";
	}

	private static void pruefe(float x, float y, Vector2f v) {
		assertEquals(x, v.x, 0.01f);
		assertEquals(y, v.y, 0.01f);
	}

	@Test
	public void gelbSpieltNachRechts() throws Exception {
		Steuerparameter.Agent.team_gelb = true;
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(weltdaten());
		Rohdaten r = eingabe.rohdaten;
		// Feld x = (B/2 - y) / 2, Feld y = (x + L/2) / 2
		pruefe(13f, 60.3f, r.ballposition);
		pruefe(18f, 25.3f, r.dieser_agent.position);
		pruefe(15.5f, 0f, r.eigene_torpfosten.links);
		pruefe(30.5f, 0f, r.eigene_torpfosten.rechts);
		pruefe(15.5f, 80.6f, r.gegnerische_torpfosten.links);
		pruefe(30.5f, 80.6f, r.gegnerische_torpfosten.rechts);
	}

	@Test
	public void blauSpieltNachLinks() throws Exception {
		Steuerparameter.Agent.team_gelb = false;
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(weltdaten());
		Rohdaten r = eingabe.rohdaten;
		// Feld x = (y + B/2) / 2, Feld y = (L/2 - x) / 2
		pruefe(33f, 20.3f, r.ballposition);
		pruefe(28f, 55.3f, r.dieser_agent.position);
		pruefe(15.5f, 0f, r.eigene_torpfosten.links);
		pruefe(30.5f, 0f, r.eigene_torpfosten.rechts);
		pruefe(15.5f, 80.6f, r.gegnerische_torpfosten.links);
		pruefe(30.5f, 80.6f, r.gegnerische_torpfosten.rechts);
	}
}
