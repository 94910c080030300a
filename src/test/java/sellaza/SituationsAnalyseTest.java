package sellaza;

import org.junit.Test;

import oblevo.ServerEingabe;
import oblevo.Weltdaten;

public class SituationsAnalyseTest {

	/** Jede Rolle, die der Agent spielen kann, bekommt ihre Situation. */
	@Test
	public void jedeRolleHatEineSituation() throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.roboterX = -20;
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(welt.text());
		SituationsAnalyse analyse = new SituationsAnalyse(new Sellaza(eingabe.rohdaten, new BlockadenPruefung()));
		for (String rolle : new String[] {"Jaltemex", "Feldspieler", "Calleto", "CalletoLinks", "CalletoRechts",
				"Lorrorex", "Mittelstuermer", "FluegelLorrorexLinks", "FluegelLorrorexRechts", "CalmeTec",
				"TestAgent", "PassivAgent"}) {
			analyse.holeSituation(rolle);
		}
	}
}
