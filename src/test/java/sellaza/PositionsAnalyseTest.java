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
		welt.imFeld(23, 60, 23, 50);
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(welt.text());
		PositionsAnalyse analyse = new SituationsAnalyse(new Sellaza(eingabe.rohdaten, new BlockadenPruefung())).positions_analyse;
		assertTrue(analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_ANPASSBAR, PositionsAnalyse.EIGENE_AGENTEN_ID));
	}
}
