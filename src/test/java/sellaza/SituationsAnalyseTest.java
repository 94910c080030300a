/*
 * Passes when holeSituation returns without an exception for each listed role name.
 */
package sellaza;

import org.junit.Test;

import oblevo.Weltdaten;

public class SituationsAnalyseTest {

	/** Jede Rolle, die der Agent spielen kann, bekommt ihre Situation. */
	@Test
	public void jedeRolleHatEineSituation() throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.roboterX = -20;
		SituationsAnalyse analyse = new SituationsAnalyse(welt.umweltdaten());
		for (String rolle : new String[] {"Jaltemex", "Feldspieler", "Calleto", "CalletoLinks", "CalletoRechts",
				"Lorrorex", "Mittelstuermer", "FluegelLorrorexLinks", "FluegelLorrorexRechts", "CalmeTec",
				"TestAgent", "PassivAgent"}) {
			analyse.holeSituation(rolle);
		}
	}
}
