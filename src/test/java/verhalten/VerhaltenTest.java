package verhalten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import javax.vecmath.Vector2f;

import org.junit.Test;

import oblevo.Weltdaten;

import sellaza.BlockadenPruefung;
import sellaza.Sellaza;
import sellaza.SituationsAnalyse;

public class VerhaltenTest {

	/** Der Agent (Feld x 23, y 20) am Ball, ein Gegner am Feldpunkt gegner; liefert die Schussrichtung des Konters. */
	private static Vector2f konterSchuss(float... gegner) throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.imFeld(23, 20, 23, 21);
		float[] pos = Weltdaten.ausFeld(gegner[0], gegner[1]);
		welt.mitspieler = "<opponent><id>11</id><nickname>Lorrorex</nickname>" + welt.ort(pos[0], pos[1])
				+ "<orientation>0</orientation><status>found</status></opponent>";
		Sellaza umweltdaten = welt.umweltdaten();
		// An array, because the anonymous class can only write into an effectively final local.
		Vector2f[] schuss = new Vector2f[1];
		// The shot is recorded instead of being sent, so no ServerAusgabe is built.
		Grundfunktionen grundfunktionen = new Grundfunktionen(null, umweltdaten, new BlockadenPruefung()) {
			@Override
			public void schiessen(Vector2f richtung, float staerke) {
				schuss[0] = richtung;
			}
		};
		new Verhalten(grundfunktionen, new SituationsAnalyse(umweltdaten), new LinkedList<Vector2f>())
				.konterLaufen(new Vector2f(23, 80), false);
		// Stays null if konterLaufen never shoots.
		return schuss[0];
	}

	/** Ein Gegner weiter als 18 zaehlt nicht; ein naher Gegner rechts vorn lenkt den Schuss in die Luecke links von ihm. */
	@Test
	public void konterSchiesstInDieGroessteLuecke() throws Exception {
		// The opponent is 40 straight ahead, beyond 18, so the shot goes straight along +y.
		Vector2f schuss = konterSchuss(23, 60);
		assertEquals(0f, schuss.x, 0.01f);
		assertEquals(1f, schuss.y, 0.01f);
		// At (30, 30) the opponent is about 12.2 away (7 right, 10 ahead), so the shot must turn
		// left while still going forward.
		schuss = konterSchuss(30, 30);
		assertTrue(schuss.toString(), schuss.x < -0.1f && schuss.y > 0);
	}
}
