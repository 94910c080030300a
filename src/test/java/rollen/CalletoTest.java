/*
 * Drives a Calleto through its set-piece positioning, using a Grundfunktionen whose laufen only
 * records each target it is given.
 */
package rollen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import javax.vecmath.Vector2f;

import org.junit.Test;

import oblevo.Weltdaten;

import sellaza.BlockadenPruefung;
import sellaza.Sellaza;
import sellaza.SituationsAnalyse;

import verhalten.Grundfunktionen;
import verhalten.Taktik;
import verhalten.Verhalten;

public class CalletoTest {

	/** Gegnerischer Eckstoss, der Ball in der Ecke bei Feld (46, 80.6): der Calleto haelt eine Position 16 vom Ball. */
	@Test
	public void positionBeimGegnerischenEckstoss() throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.playMode = "corner kick blue";
		welt.imFeld(20, 30, 46, 80.6f);
		Sellaza umweltdaten = welt.umweltdaten();
		LinkedList<Vector2f> ziele = new LinkedList<Vector2f>();
		// With laufen overridden, no target is acted on, and the test reads the chosen positions
		// straight from ziele.
		Grundfunktionen grundfunktionen = new Grundfunktionen(null, umweltdaten, new BlockadenPruefung()) {
			@Override
			public boolean laufen(Vector2f zielposition, boolean mit_ball) {
				ziele.add(zielposition);
				return true;
			}
		};
		SituationsAnalyse analyse = new SituationsAnalyse(umweltdaten);
		Calleto calleto = new Calleto(new Taktik(), new Verhalten(grundfunktionen, analyse, new LinkedList<Vector2f>()));
		calleto.setzeNeueSellaza(analyse);
		// Called twice with the same argument: the first target must lie within 16.1 of the
		// corner, and the second must equal it, so the position does not drift from one cycle to
		// the next.
		calleto.positioniereFuerStdSituation(2);
		calleto.positioniereFuerStdSituation(2);
		Vector2f abstand = new Vector2f(ziele.get(0));
		abstand.sub(new Vector2f(46, 80.6f));
		assertTrue(ziele.get(0).toString(), abstand.length() < 16.1f);
		assertEquals(ziele.get(0), ziele.get(1));
	}
}
