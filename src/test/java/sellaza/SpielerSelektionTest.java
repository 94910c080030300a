package sellaza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import oblevo.Weltdaten;

public class SpielerSelektionTest {

	/** Baut die Spielerauswahl des Agenten (Feld x 40, y 20) mit Gegnern an den Feld-x-Werten gegner_x (Feld y 40). */
	private static SpielerSelektion auswahl(float... gegner_x) throws Exception {
		Weltdaten welt = new Weltdaten();
		float[] ich = Weltdaten.ausFeld(40, 20);
		welt.roboterX = ich[0];
		welt.roboterY = ich[1];
		for (int i = 0; i < gegner_x.length; i++) {
			float[] pos = Weltdaten.ausFeld(gegner_x[i], 40);
			// Opponent IDs are 11, 12 and so on, in argument order; auswahl(20, 30, 10) places 11
			// at 20, 12 at 30 and 13 at 10.
			welt.mitspieler += "<opponent><id>" + (11 + i) + "</id><nickname>Lorrorex</nickname>" + welt.ort(pos[0], pos[1])
					+ "<orientation>0</orientation><status>found</status></opponent>";
		}
		return new SituationsAnalyse(welt.umweltdaten()).spieler_auswahl;
	}

	/** Die Gegner kommen von links nach rechts, danach -1. */
	@Test
	public void gegnerVonLinksNachRechts() throws Exception {
		SpielerSelektion auswahl = auswahl(20, 30, 10);
		// Sorted by field x: 13 (10), 11 (20), 12 (30); past the last one, -1.
		assertEquals(13, auswahl.holeSpielerHorizontalVerteilt(1, SpielerSelektion.Auswahl.GEGNER, true));
		assertEquals(11, auswahl.holeSpielerHorizontalVerteilt(2, SpielerSelektion.Auswahl.GEGNER, true));
		assertEquals(12, auswahl.holeSpielerHorizontalVerteilt(3, SpielerSelektion.Auswahl.GEGNER, true));
		assertEquals(-1, auswahl.holeSpielerHorizontalVerteilt(4, SpielerSelektion.Auswahl.GEGNER, true));
	}

	/** Zwei Gegner auf einem Fleck: der Gang endet trotzdem. */
	@Test(timeout = 10000)
	public void gleichaufStehendeGegnerHaltenDenGangNichtAuf() throws Exception {
		// Two opponents at the same x; the timeout catches a loop that never ends.
		SpielerSelektion auswahl = auswahl(10, 10, 30);
		for (int nr = 1; nr <= 4; nr++) {
			auswahl.holeSpielerHorizontalVerteilt(nr, SpielerSelektion.Auswahl.GEGNER, true);
		}
	}
}
