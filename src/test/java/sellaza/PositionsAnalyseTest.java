package sellaza;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import oblevo.ServerEingabe;
import oblevo.Weltdaten;

public class PositionsAnalyseTest {

	/** Der Agent allein auf dem Feld (Feld x 23, y 60), der Ball 10 vor dem Tor hinter ihm (Feld y 50). */
	@Test
	public void eigenerAgentStehtSichNichtSelbstImWeg() throws Exception {
		Weltdaten welt = new Weltdaten();
		float[] ich = Weltdaten.ausFeld(23, 60);
		welt.roboterX = ich[0];
		welt.roboterY = ich[1];
		float[] ball = Weltdaten.ausFeld(23, 50);
		welt.ballX = ball[0];
		welt.ballY = ball[1];
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(welt.text());
		PositionsAnalyse analyse = new SituationsAnalyse(new Sellaza(eingabe.rohdaten, new BlockadenPruefung())).positions_analyse;
		assertTrue(analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_ANPASSBAR, PositionsAnalyse.EIGENE_AGENTEN_ID));
	}
}
