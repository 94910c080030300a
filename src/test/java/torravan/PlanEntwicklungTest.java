package torravan;

import static org.junit.Assert.assertFalse;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import dalmeto.Steuerparameter;

import oblevo.ServerAusgabe;
import oblevo.ServerEingabe;
import oblevo.Weltdaten;

import sellaza.BlockadenPruefung;
import sellaza.Sellaza;

import server_view.ServerViewController;
import server_view.ServerViewData;
import server_view.Spielfeld;

import verhalten.Grundfunktionen;

public class PlanEntwicklungTest {

	@After
	public void schliesseAnsicht() {
		Steuerparameter.DebugAusgaben.clientView.view.schliesseFenster();
		Steuerparameter.DebugAusgaben.clientView = null;
	}

	/** Wie Agent.testeTorravan: der Plan fuer den eigenen Spieler erscheint in der Sicht des Agenten. */
	@Test
	public void zeigePlanZeichnetInDieAnsichtDesAgenten() throws Exception {
		Weltdaten welt = new Weltdaten();
		welt.roboterX = -20;
		welt.ballX = -17;
		welt.mitspieler = "<teamMate><id>2</id><nickname>CalmeTec</nickname>" + welt.ort(-10, 10)
				+ "<orientation>0</orientation><status>found</status></teamMate>";
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(welt.text());
		Steuerparameter.DebugAusgaben.clientView = new ServerViewController(eingabe, new ServerViewData(null));
		Sellaza umweltdaten = new Sellaza(eingabe.rohdaten, new BlockadenPruefung());
		Grundfunktionen grundfunktionen = new Grundfunktionen(
				new ServerAusgabe(eingabe.rohdaten, eingabe.transformation), umweltdaten, new BlockadenPruefung());

		Vector<AktionsVorgabe> auswahl = new Vector<AktionsVorgabe>();
		AktionsVorgabe eigene = new AktionsVorgabe();
		eigene.spielerID = 1;
		eigene.aktionsVorgaben = new Vector<Aktion.AktionsTyp>();
		eigene.aktionsVorgaben.add(Aktion.AktionsTyp.DRIBBELN);
		auswahl.add(eigene);
		AktionsVorgabe mitspieler = new AktionsVorgabe();
		mitspieler.spielerID = 2;
		auswahl.add(mitspieler);

		PlanEntwicklung plan = new PlanEntwicklung(auswahl, grundfunktionen);
		plan.pruefeUndEntwicklePlan(3, umweltdaten);
		plan.zeigePlan(1, umweltdaten);

		Spielfeld feld = (Spielfeld) Steuerparameter.DebugAusgaben.clientView.view.getContentPane().getComponent(0);
		assertFalse(feld.grafikElemente.isEmpty());
	}
}
