/*
 * Checks how berechneFehlendeDaten fills in a frame whose robot is inactive, using the two frames
 * before it.
 */
package oblevo;

import static org.junit.Assert.assertEquals;

import javax.vecmath.Vector2f;

import org.junit.Test;

public class RohdatenTest {

	private static Rohdaten rahmen(float x, long zeit) {
		Rohdaten r = new Rohdaten();
		r.dieser_agent.position = new Vector2f(x, 10);
		r.ballposition = new Vector2f(2 * x, 5);
		r.spielzeit = zeit;
		return r;
	}

	@Test
	public void verlorenerRoboterWirdAusDenZweiRahmenDavorFortgeschrieben() {
		// Robot x 8 then 10 gives 12, ball x 16 then 20 gives 24, and time 80 then 100 gives 120:
		// each value repeats its last step once more.
		Rohdaten vorletzte = rahmen(8, 80), letzte = rahmen(10, 100);
		Rohdaten aktuell = rahmen(0, 0);
		aktuell.dieser_agent.roboter_aktiv = false;
		aktuell.berechneFehlendeDaten(letzte, vorletzte);
		assertEquals(new Vector2f(12, 10), aktuell.dieser_agent.position);
		assertEquals(new Vector2f(24, 5), aktuell.ballposition);
		assertEquals(120, aktuell.spielzeit);
		// ohne zwei Rahmen davor bleibt alles, wie es ist
		Rohdaten erster = rahmen(3, 0);
		erster.dieser_agent.roboter_aktiv = false;
		erster.berechneFehlendeDaten(letzte, null);
		assertEquals(new Vector2f(3, 10), erster.dieser_agent.position);
	}
}
