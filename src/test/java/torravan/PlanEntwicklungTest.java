package torravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.vecmath.Vector2f;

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

	/**
	 * Steuerparameter.DebugAusgaben.clientView is static, so the window opened by the drawing test
	 * would outlive it. Closing it and resetting the field to null keeps later tests from drawing
	 * into that window.
	 */
	@After
	public void schliesseAnsicht() {
		if (Steuerparameter.DebugAusgaben.clientView != null) {
			Steuerparameter.DebugAusgaben.clientView.view.schliesseFenster();
			Steuerparameter.DebugAusgaben.clientView = null;
		}
	}

	/** Startzustand fuer den eigenen Spieler 1 und einen Gegner mit der ID gegner_id; Orte in Feldkoordinaten. */
	private static Startzustand zustand(int gegner_id, Vector2f ich, Vector2f gegner, Vector2f ball) throws Exception {
		Weltdaten welt = new Weltdaten();
		// The opponent's place in the XML is overwritten below. Only its ID and its presence in
		// the world data matter here.
		welt.mitspieler = "<opponent><id>" + gegner_id + "</id><nickname>Lorrorex</nickname>" + welt.ort(30, 0)
				+ "<orientation>0</orientation><status>found</status></opponent>";
		Vector<Integer> eigene = new Vector<Integer>();
		eigene.add(1);
		Startzustand zustand = new Startzustand(welt.umweltdaten(), eigene);
		// Positions are set directly in field coordinates, replacing the ones read from the world
		// data.
		zustand.eigenesTeam_pos.set(0, ich);
		zustand.gegnerTeam_pos.set(0, gegner);
		zustand.ball_position = ball;
		return zustand;
	}

	private static RichtungsListe richtungsListe() throws Exception {
		return new RichtungsListe(new Weltdaten().umweltdaten().positionen);
	}

	/** Ein Gegner mit der ID des eigenen Spielers, der nach dem Pass den Ball hat, zieht den eigenen Spieler nicht nach. */
	@Test
	public void gegnerMitGleicherIdZiehtDenEigenenSpielerNichtNach() throws Exception {
		// The opponent gets ID 1, the same ID as the own player. The ball starts 2 in front of the
		// own player, and the pass of 17 along y ends beside the opponent at y 40.
		Startzustand zustand = zustand(1, new Vector2f(23, 20), new Vector2f(23, 40), new Vector2f(23, 22));
		Aktion pass = new Aktion();
		pass.typ = Aktion.AktionsTyp.DIREKTER_PASS;
		pass.aktionsVektor = new Vector2f(0, 17);
		zustand.aktualisiereZustand(1, pass);
		assertEquals(Bedingung.Ballbesitz.GEGNERISCHES_TEAM, zustand.ballbesitz_klasse);
		// Despite the shared ID 1, the lookup must return the own player, still at its start y 20.
		assertEquals(20f, zustand.holePosVektor(1, true).y, 0.01f);
	}

	/** Torschuss in die Mitte der freien Luecke rechts neben einem Gegner; Passwinkel ohne den Schatten eines Gegners am linken Rand. */
	@Test
	public void richtungenInDieFreienLuecken() throws Exception {
		RichtungsListe liste = richtungsListe();
		liste.torschussRichtungen(zustand(11, new Vector2f(23, 70), new Vector2f(20, 76), new Vector2f(23, 72)), 1);
		// Luecke vom Schattenrand des Gegners (6.039) bis zum rechten Pfosten (6.899), Mitte 0.186 rechts der y-Achse
		assertEquals(Math.sin(0.186), liste.richtungsListe.get(0).x, 0.005);

		// Fenster 0.308 bis 1.263 um den Mitspieler; der Gegner links davor (0.25) deckt es bis 0.542
		Vector2f ball = new Vector2f(23, 40);
		// The opponent stands 5 from the ball at 0.25 rad from +y towards +x, about (24.24,
		// 44.85).
		Vector2f gegner = new Vector2f(23 + 5 * (float) Math.sin(0.25), 40 + 5 * (float) Math.cos(0.25));
		float[] winkel = liste.ermittlePassWinkel(zustand(11, new Vector2f(33, 50), gegner, ball), 1);
		assertEquals(0.955f, winkel[0], 0.005f);
		// 0.722 is the free part of the window, 1.263 - 0.542.
		assertEquals(0.722f, winkel[1], 0.005f);
	}

	/** Kleine Annaeherung eines Gegners wird wenig bestraft, tief in einer Offensiv-Ecke zu landen stark. */
	@Test
	public void bewertungVonGegnernaeheUndEcken() throws Exception {
		AktionsBewertung bewertung = new AktionsBewertung(richtungsListe());
		Method gegnernaehe = AktionsBewertung.class.getDeclaredMethod("bewerteGegnernaehe",
				Startzustand.class, Startzustand.class, int.class);
		Method position = AktionsBewertung.class.getDeclaredMethod("bewertePosition", Vector2f.class);
		// getDeclaredMethod also finds non-public methods, but invoke on a private one fails
		// without setAccessible.
		gegnernaehe.setAccessible(true);
		position.setAccessible(true);
		Vector2f gegner = new Vector2f(23, 60);
		// Ball von 20 auf 12.9 an den Gegner heran, und von 10 auf 9.9
		float vonAussen = (Float) gegnernaehe.invoke(bewertung, zustand(11, new Vector2f(), gegner, new Vector2f(23, 40)),
				zustand(11, new Vector2f(), gegner, new Vector2f(23, 47.1f)), -1);
		float vonInnen = (Float) gegnernaehe.invoke(bewertung, zustand(11, new Vector2f(), gegner, new Vector2f(23, 50)),
				zustand(11, new Vector2f(), gegner, new Vector2f(23, 50.1f)), -1);
		assertTrue(vonAussen + " " + vonInnen, vonAussen > 0.9f && vonInnen > 0.9f);
		// Both points lie 0.5 from a side of the field at the same depth, so the corner rule is
		// checked on both sides.
		float links = (Float) position.invoke(bewertung, new Vector2f(0.5f, 80.1f));
		float rechts = (Float) position.invoke(bewertung, new Vector2f(45.5f, 80.1f));
		assertTrue(links + " " + rechts, links < 0.3f && rechts < 0.3f);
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
		// zeigePlan draws into this static view, which the @After method closes.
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
		// The plan must be developed before zeigePlan can show it.
		plan.pruefeUndEntwicklePlan(3, umweltdaten);
		plan.zeigePlan(1, umweltdaten);

		// The Spielfeld is the first component of the view's content pane. Any drawn plan element
		// makes its list non-empty.
		Spielfeld feld = (Spielfeld) Steuerparameter.DebugAusgaben.clientView.view.getContentPane().getComponent(0);
		assertFalse(feld.grafikElemente.isEmpty());
	}
}
