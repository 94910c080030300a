package sellaza;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import oblevo.Weltdaten;

public class PositionsAnalyseTest {

	/** Der Agent allein auf dem Feld (Feld x 23, y 60), der Ball 10 vor dem Tor hinter ihm (Feld y 50). */
	@Test
	public void eigenerAgentStehtSichNichtSelbstImWeg() throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.imFeld(23, 60, 23, 50);
		PositionsAnalyse analyse = new SituationsAnalyse(welt.umweltdaten()).positions_analyse;
		// The agent itself must not count as another player in its way.
		assertTrue(analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_ANPASSBAR, PositionsAnalyse.EIGENE_AGENTEN_ID));
	}
}
