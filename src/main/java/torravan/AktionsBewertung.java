package torravan;

import java.io.BufferedWriter;
import java.util.Vector;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;
import dalmeto.Steuerparameter.Grundparameter;
import dalmeto.Steuerparameter.Kooperationssystem;
import dalmeto.Steuerparameter.Kooperationssystem.Bewertung.Gewichte;
import dalmeto.Steuerparameter.Kooperationssystem.Bewertung.Kriterien;

import sellaza.PositionsAnalyse;

public class AktionsBewertung {

	private class BewertungsGrenzen {
		public float besterWert;
		public float maximumNeutralerWert;
		public float minimumNeutralerWert;
		public float schlechtesterWert;
	}

	private RichtungsListe richtungsListe;
	
	private Vector<Vector2f> f_linkeOffensivEcke;
	private Vector<Vector2f> f_rechteOffensivEcke;
	private float sequenzBewertung;
	
	private int sequenzZaehler;
	
	private int planungsEbene;
	
	public BufferedWriter dateiPlanungsDetails = null;
	
	
	public AktionsBewertung(RichtungsListe richtungsListe) {
		// A separate RichtungsListe is built from the given positions because torschussRichtungen
		// overwrites torschussTrefferflaeche on this instance during every evaluation.
		this.richtungsListe = new RichtungsListe(richtungsListe.positionen);
		definiereFlaechen();
		planungsEbene = 1;
	}
	
	public float laufen(Startzustand startzustand, Vector2f laufrichtung, int spielerID) {
		float bewertung;
		int ballSpieler = startzustand.holeDichtestenSpielerAmBall(true);
		
		Aktion aktion = new Aktion();
		aktion.aktionsVektor = laufrichtung;
		aktion.typ = Aktion.AktionsTyp.LAUFEN;
		
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID, aktion);
		
		Vector2f altePos = startzustand.holePosVektor(spielerID,true);
		Vector2f neuePos = folgezustand.holePosVektor(spielerID,true);
		
		starteBewertungsSequenz();
		bewertung = bewerteRaumGewinnNachVorne(altePos, neuePos);
		fuegeBewertungHinzu(bewertung);
	
		bewertung = bewerteGegnernaehe(startzustand, folgezustand, spielerID);
		fuegeBewertungHinzu(bewertung);
		
		// The ball carrier is decided before the action is applied. The distribution and
		// pass-reception factors are only added for players other than the ball carrier.
		if (spielerID != ballSpieler) {
			bewertung = bewerteVerteilung(startzustand, folgezustand, spielerID);
			fuegeBewertungHinzu(bewertung);
		}
		
		richtungsListe.torschussRichtungen(folgezustand, spielerID);
		bewertung = bewerteTorgefaehrlichkeit(richtungsListe.torschussTrefferflaeche, false);
		fuegeBewertungHinzu(bewertung);
		
		if (spielerID != ballSpieler) {
			float[] passWinkel = richtungsListe.ermittlePassWinkel(folgezustand, spielerID);
			bewertung = bewerteAnpassbarkeit(passWinkel[0], passWinkel[1], folgezustand.ball_position, neuePos, false);
			fuegeBewertungHinzu(bewertung);
		}
	
		bewertung = bewerteSicherenBallbesitz(startzustand, aktion, spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePosition(neuePos);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteBallNaehe(startzustand,aktion,spielerID);
		fuegeBewertungHinzu(bewertung);

		bewertung = holeGesamtBewertung();
		
		return bewertung;
	}
	
	public float dribbeln(Startzustand startzustand, Vector2f laufrichtung, int spielerID) {
		float bewertung;
		
		Aktion aktion = new Aktion();
		aktion.aktionsVektor = laufrichtung;
		aktion.typ = Aktion.AktionsTyp.DRIBBELN;
		
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID, aktion);
		
		Vector2f altePos = startzustand.holePosVektor(spielerID, true);
		Vector2f neuePos = folgezustand.holePosVektor(spielerID, true);
		
		starteBewertungsSequenz();
		bewertung = bewerteRaumGewinnNachVorne(altePos, neuePos);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteGegnernaehe(startzustand,folgezustand,spielerID);
		fuegeBewertungHinzu(bewertung);
		
		richtungsListe.torschussRichtungen(folgezustand, spielerID);
		bewertung = bewerteTorgefaehrlichkeit(richtungsListe.torschussTrefferflaeche, false);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePassfaehigkeit(folgezustand, spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteSicherenBallbesitz(startzustand, aktion, spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePosition(neuePos);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = holeGesamtBewertung();
		return bewertung;
	}
	
	public float stillstehen(Startzustand startzustand, int spielerID) {
		float bewertung;
		Vector2f position = startzustand.holePosVektor(spielerID, true);
		int ballSpieler = startzustand.holeDichtestenSpielerAmBall(true);
		
		Aktion aktion = new Aktion();
		aktion.typ = Aktion.AktionsTyp.STILLSTEHEN;
		
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID, aktion);
		
		starteBewertungsSequenz();
		bewertung = bewerteGegnernaehe(startzustand, position);
		fuegeBewertungHinzu(bewertung);
		
		if (spielerID != ballSpieler) {
			bewertung = bewerteVerteilung(startzustand, folgezustand, spielerID);
			fuegeBewertungHinzu(bewertung);
		}
		
		richtungsListe.torschussRichtungen(startzustand, spielerID);
		bewertung = bewerteTorgefaehrlichkeit(richtungsListe.torschussTrefferflaeche, false);
		fuegeBewertungHinzu(bewertung);
		
		if (spielerID == ballSpieler) {
			bewertung = bewertePassfaehigkeit(startzustand, spielerID);
			fuegeBewertungHinzu(bewertung);
		}
		else {
			float[] passWinkel = richtungsListe.ermittlePassWinkel(startzustand, spielerID);
			bewertung = bewerteAnpassbarkeit(passWinkel[0], passWinkel[1], startzustand.ball_position, position, false);
			fuegeBewertungHinzu(bewertung);
		}
		
		bewertung = bewerteSicherenBallbesitz(startzustand, aktion, spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePosition(position);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteBallNaehe(startzustand,aktion,spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = holeGesamtBewertung();
		return bewertung;
	}

	public float torschuss(Startzustand startzustand, float trefferflaeche, int spielerID) {
		float bewertung;
		Vector2f pos = startzustand.holePosVektor(spielerID, true);
		
		starteBewertungsSequenz();
		
		bewertung = bewerteGegnernaehe(startzustand, pos);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteTorgefaehrlichkeit(trefferflaeche, true);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = holeGesamtBewertung();
		return bewertung;
	}
	
	public float direkterPass(Startzustand startzustand, Vector2f passrichtung, int spielerID) {
		float bewertung;
		
		Aktion aktion = new Aktion();
		aktion.aktionsVektor = passrichtung;
		aktion.typ = Aktion.AktionsTyp.DIREKTER_PASS;
		
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID,aktion);
		int neueID = folgezustand.holeDichtestenSpielerAmBall(true);

		starteBewertungsSequenz();
		bewertung = bewerteRaumGewinnNachVorne(startzustand.ball_position, folgezustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		// Passing -1 measures the nearest opponent to the ball rather than to a player, and it
		// doubles the allowed change to the full 13.
		bewertung = bewerteGegnernaehe(startzustand, folgezustand, -1);
		fuegeBewertungHinzu(bewertung);
		
		richtungsListe.torschussRichtungen(folgezustand, neueID);
		bewertung = bewerteTorgefaehrlichkeit(richtungsListe.torschussTrefferflaeche, false);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePassWeg(startzustand, passrichtung);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteSicherenBallbesitz(startzustand, aktion, spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePosition(folgezustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = holeGesamtBewertung();
		return bewertung;
	}
	
	public float indirekterPass(Startzustand startzustand, Vector2f passrichtung, int spielerID) {
		float bewertung;
		Aktion aktion = new Aktion();
		aktion.aktionsVektor = passrichtung;
		aktion.typ = Aktion.AktionsTyp.INDIREKTER_PASS;
		
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID,aktion);
		int neueID = folgezustand.holeDichtestenSpielerAmBall(true);
		Vector2f neuePos = folgezustand.holePosVektor(neueID, true);
		
		starteBewertungsSequenz();
		bewertung = bewerteRaumGewinnNachVorne(startzustand.ball_position, folgezustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteGegnernaehe(startzustand, folgezustand, -1);
		fuegeBewertungHinzu(bewertung);

		// neuePos comes from holePosVektor on folgezustand. Writing the ball position into it only
		// affects folgezustand if that method returns the stored vector.
		neuePos.x = folgezustand.ball_position.x;
		neuePos.y = folgezustand.ball_position.y;
		richtungsListe.torschussRichtungen(folgezustand, neueID);
		bewertung = bewerteTorgefaehrlichkeit(richtungsListe.torschussTrefferflaeche, false);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePassWeg(startzustand, passrichtung);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteSicherenBallbesitz(startzustand, aktion, spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePosition(folgezustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = holeGesamtBewertung();
		return bewertung;
	}
	
	public float befreiungsschuss(Startzustand startzustand, Vector2f schussrichtung, int spielerID) {
		float bewertung;
		Aktion aktion = new Aktion();
		aktion.aktionsVektor = schussrichtung;
		aktion.typ = Aktion.AktionsTyp.BEFREIUNGSSCHUSS;
		
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID,aktion);
		
		starteBewertungsSequenz();
		bewertung = bewerteRaumGewinnNachVorne(startzustand.ball_position, folgezustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteGegnernaehe(startzustand, folgezustand, -1);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteSicherenBallbesitz(startzustand,aktion,spielerID);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePosition(folgezustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = holeGesamtBewertung();
		return bewertung;
	}
	
	public float zustandswechsel(Startzustand startzustand, Startzustand endzustand) {
		float bewertung;
		int ballSpielerEnde = endzustand.holeDichtestenSpielerAmBall(true);
		
		starteBewertungsSequenz();
		bewertung = bewerteRaumGewinnNachVorne(startzustand.ball_position, endzustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewerteGegnernaehe(startzustand, endzustand, -1);
		fuegeBewertungHinzu(bewertung);
		
		richtungsListe.torschussRichtungen(endzustand, ballSpielerEnde);
		bewertung = bewerteTorgefaehrlichkeit(richtungsListe.torschussTrefferflaeche, false);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePassfaehigkeit(endzustand, ballSpielerEnde);
		fuegeBewertungHinzu(bewertung);
		
		// The distance is measured from the ball to the teammate closest to it in the end state.
		Vector2f rvBall = new Vector2f(endzustand.ball_position);
		rvBall.sub(endzustand.holePosVektor(ballSpielerEnde, true));
		float mitspielerAbstand = rvBall.length();
		
		
		int gegnerID = endzustand.holeDichtestenSpielerAmBall(false);
		float gegnerAbstand;
		// If there is no opponent, the distance is infinite, which counts as the safest case in
		// berechneSichereBallbesitzBewertung.
		if (gegnerID == -1)
			gegnerAbstand = Float.POSITIVE_INFINITY;
		else {
			rvBall = new Vector2f(endzustand.ball_position);
			rvBall.sub(endzustand.holePosVektor(gegnerID, false));
			gegnerAbstand = rvBall.length();
		}
		
		bewertung = berechneSichereBallbesitzBewertung(mitspielerAbstand, gegnerAbstand);
		fuegeBewertungHinzu(bewertung);
		
		bewertung = bewertePosition(endzustand.ball_position);
		fuegeBewertungHinzu(bewertung);
		
		
		bewertung = holeGesamtBewertung();
		return bewertung;
	}

	public void setzePlanungsEbene(int ebenenIndex) {
		planungsEbene = ebenenIndex;
	}
	
	public int holePlanungsEbene() {
		return planungsEbene;
	}
	
	
	/********** T E I L B E W E R T U N G S M E T H O D E N *************/
	
	/** LAUFEN, DRIBBELN, DIREKTER PASS, INDIREKTER PASS, BEFREIUNGSSCHUSS, ZUSTANDSWECHSEL
	 * 
	 * Bewertet, wieviel Raum nach vorne (direkt in Richtung Gegnertor) durch die Aktion
	 * hinzugewonnen wurde.
	 *  
	 * ++ Kommt dem Tor nahe
	 * + leichte Annäherung
	 * - kurze Rückwärtsbewegung
	 * -- weit weg vom Tor
	 * 
	 * @param altePos Vector2f, der die Spieler- bzw. Ballposition von vor der Aktion enthält.
	 * @param neuePos Vector2f, der die Spieler- bzw. Ballposition von nach der Aktion enthält.
	 * @return Float, der Bewertungsfaktor
	 */
 	private float bewerteRaumGewinnNachVorne(Vector2f altePos, Vector2f neuePos) {
		BewertungsGrenzen grenzen = new BewertungsGrenzen();
		float bewertung;
		
 		grenzen.besterWert = 18.0f;
 		grenzen.maximumNeutralerWert = 1.5f;
 		grenzen.minimumNeutralerWert = -13.0f;
 		grenzen.schlechtesterWert = -18.0f;
 		
 		float raumgewinn = neuePos.y - altePos.y;
 		// Only forward progress along y counts. For example, a gain of +9.75 lies halfway between
 		// 1.5 and 18, which gives 1 + 0.5·7 = 4.5. A loss of -15.5 lies halfway between -18 and
 		// -13, which gives 0.55.
 		bewertung = berechneBewertung(grenzen, Gewichte.RAUMGEWINN_NACH_VORNE, raumgewinn);
 		return bewertung;
	}
	
 	
 	/** STILLSTEHEN, TORSCHUSS
 	 *
 	 * Bewertet, wie nah der nähste gegnerische Mitspieler ist.
 	 * @param zustand Startzustand, der analysiert wird.
 	 * @param position Vector2f, die Position des zu untersuchenden eigenen Mitspielers.
 	 * @return Float, der Bewertungsfaktor
 	 */
 	private float bewerteGegnernaehe(Startzustand zustand, Vector2f position) {
		float gegnernaehe = Float.POSITIVE_INFINITY;
		float bewertung;
		
		for (int i = 0; i < zustand.gegnerTeam_pos.size(); i++) {
			Vector2f rvGegner = new Vector2f(zustand.gegnerTeam_pos.get(i));
			rvGegner.sub(position);
			if (rvGegner.length() < gegnernaehe)
				gegnernaehe = rvGegner.length();
		}
 		
		// Opponents farther than 13 count as neutral. Closer ones scale linearly down to 1/3 at a
		// distance of 1.5. Below 1.5 the result extrapolates lower, and a negative result is later
		// clamped to 0.1.
		if (gegnernaehe > 13.0f)
			bewertung = 1.0f;
		else {
			bewertung = interpoliere(1.5f, 13.0f, gegnernaehe, 0.33333334f, 1.0f);
		}
		return bewertung;
 	}
 	
	
 	/** LAUFEN, DRIBBELN, DIREKTER PASS, INDIREKTER PASS, BEFREIUNGSSCHUSS, ZUSTANDSWECHSEL
 	 * 
 	 * Bewertet, wie dicht der nähste gegnerische Mitspieler ist.
 	 * @param startzustand Startzustand, wie er vor der Aktion ist.
 	 * @param folgezustand Folgezustand nach der Aktion.
 	 * @param spielerID ID des untersuchten Spielers, -1 für die Ballposition.
 	 * @return Float, der Bewertungsfaktor
 	 */
 	private float bewerteGegnernaehe(Startzustand startzustand, Startzustand folgezustand, int spielerID) {
 		final float OPTIMALER_ABSTAND = 13.0f;
 		float bewertung;
 		
 		float maxVeraenderung;
 		if (spielerID == -1) {
 			// sprich zustandsänderung oder Pass...
 			maxVeraenderung = OPTIMALER_ABSTAND;
 		}
 		else
 			maxVeraenderung = OPTIMALER_ABSTAND / 2;
 			
 		// Gegnerabstand bei Ursprungsposition
 		float abstandVorher = ermittleGegnerAbstand(startzustand, spielerID);
 		
 		// Gegnerabstand bei Folgeposition
 		float abstandNachher = ermittleGegnerAbstand(folgezustand, spielerID);
 		
 		// The four cases below work as follows. If the opponent stays at or beyond 13, the factor
 		// is neutral. If the opponent comes within 13, the factor falls toward 1/3. If the player
 		// escapes beyond 13, the factor is a fixed 1.5. Otherwise the factor falls or rises with
 		// the change in distance, scaled by maxVeraenderung.
 		if ( (abstandVorher >= OPTIMALER_ABSTAND) && (abstandNachher >= OPTIMALER_ABSTAND) ) {
 			bewertung = 1.0f;
 		}
 		else if (abstandVorher >= OPTIMALER_ABSTAND) {
 			float differenz = OPTIMALER_ABSTAND - abstandNachher;
 			// For example, with maxVeraenderung 6.5 and an after-distance of 9.75, the difference
 			// is 3.25, which gives 1 - 0.5·2/3 ≈ 0.67.
 			bewertung = interpoliere(0.0f, maxVeraenderung, differenz, 1.0f, 0.33333334f);
 		}
 		else if (abstandNachher >= OPTIMALER_ABSTAND) {
 			bewertung = 1.5f;
 		}
 		else if (abstandVorher > abstandNachher) {
 			float differenz = abstandVorher - abstandNachher;
 			bewertung = interpoliere(0.0f, maxVeraenderung, differenz, 1.0f, 0.33333334f);
 		}
 		else if (abstandVorher == abstandNachher) {
 			bewertung = 1.0f;
 		}
 		else {
 			float differenz = abstandNachher - abstandVorher;
 			bewertung = interpoliere(0.0f, maxVeraenderung, differenz, 1.0f, 1.5f);
 		}
 		
 		return bewertung;
 	}
 	
 	private float ermittleGegnerAbstand(Startzustand zustand, int spielerID) {
 		Vector2f position;
 		if (spielerID == -1)
 			position = zustand.ball_position;
 		else
 			position = zustand.holePosVektor(spielerID, true);
 		
 		// With no opponents the distance stays infinite, which counts as "at or beyond the optimal
 		// distance" in the caller.
 		float gegnernaehe = Float.POSITIVE_INFINITY;
		for (int i = 0; i < zustand.gegnerTeam_pos.size(); i++) {
			Vector2f rvGegner = new Vector2f(zustand.gegnerTeam_pos.get(i));
			rvGegner.sub(position);
			if (rvGegner.length() < gegnernaehe)
				gegnernaehe = rvGegner.length();
		}
		return gegnernaehe;
 	}
 	
 	
	
	 /** LAUFEN, STILLSTEHEN
 	 * 
 	 * Bewertet, ob durch die Aktion die Spieler breiter gefächert oder mehr in der
 	 * Mitte gehalten werden.
 	 * 
 	 * @param startzustand Startzustand, wie er vor der Aktion ist.
 	 * @param folgezustand Folgezustand nach der Aktion.
 	 * @param spielerID ID des Spielers, der evtl. seine Position ändert.
 	 * @return Float, der Bewertungsfaktor
 	 */
	private float bewerteVerteilung(Startzustand startzustand, Startzustand folgezustand, int spielerID) {
		float bewertung;
		
		if (spielerID == -1)
			spielerID = folgezustand.holeDichtestenSpielerAmBall(true);
		
		int zaehler = 0;
		float bewSektionen = 1.0f;
		float bewNaehe = 1.0f;
		float bewAbstand = 1.0f;
		
		bewSektionen = berechneBewertungVertikaleFelder(startzustand, folgezustand);
		if (bewSektionen > 1.0f)
			zaehler++;
		else if (bewSektionen < 1.0f)
			zaehler--;
		
		bewNaehe = berechneBewertungVertikalerNaehe(startzustand, folgezustand);
		if (bewNaehe > 1.0f)
			zaehler++;
		else if (bewNaehe < 1.0f)
			zaehler--;
		
		bewAbstand = berechneBewertungSpielerAbstand(startzustand, folgezustand, spielerID);
		if (bewAbstand > 1.0f)
			zaehler++;
		else if (bewAbstand < 1.0f)
			zaehler--;
		
		// Durchschnittliche Bewertung berechnen
		if (zaehler < 0)
			zaehler = -zaehler;
		bewertung = bewSektionen * bewNaehe * bewAbstand;
		if (zaehler == 2)
			bewertung = (float)Math.sqrt(bewertung);
		else if (zaehler > 2)
			bewertung = (float)Math.pow(bewertung, 1.0f / zaehler);
		
		return bewertung;
	}
	
	/**
	 * Bewertet anhand der seitlichen Position der Spieler, ob sie mehr über das Spielfeld verteilt werden oder
	 * mehr gebündelt werden.
	 */
	private float berechneBewertungVertikaleFelder(Startzustand startzustand, Startzustand folgezustand) {
		float bewertung = 1.0f;
		
		// Teile das Spielfeld quasi in Sektionen auf, in denen die Spieler stehen.
		// Sektionsanzahl = aktuelle Mitspielerzahl.
		int sektionsAnzahl = startzustand.eigenesTeam_IDs.size();
		int[] sektionsZaehlerVorher = new int[sektionsAnzahl];
		int[] sektionsZaehlerNachher = new int[sektionsAnzahl];
		// The 46-wide x range is split into one section per teammate. For example, 4 players give
		// sections 11.5 wide. Positions outside 0..46 are clamped into the first or last section.
		float sektionsBreite = Abmessungen.SPIELFELD_BREITE/sektionsAnzahl;		
		
		// Ermittle Sektionsbelegung für Anfangszustand
		for (int i = 0; i < startzustand.eigenesTeam_pos.size(); i++) {
			Vector2f spielerPos = startzustand.eigenesTeam_pos.get(i);
			int sektionsIndex = (int)( spielerPos.x / sektionsBreite );
			if (sektionsIndex < 0)
				sektionsIndex = 0;
			else if (sektionsIndex >= sektionsAnzahl)
				sektionsIndex = sektionsAnzahl - 1;
			sektionsZaehlerVorher[sektionsIndex]++;
		}
		
		// Ermittle Sektionsbelegung für Endzustand
		for (int i = 0; i < folgezustand.eigenesTeam_pos.size(); i++) {
			Vector2f spielerPos = folgezustand.eigenesTeam_pos.get(i);
			int sektionsIndex = (int)( spielerPos.x / sektionsBreite );
			if (sektionsIndex < 0)
				sektionsIndex = 0;
			else if (sektionsIndex >= sektionsAnzahl)
				sektionsIndex = sektionsAnzahl - 1;
			sektionsZaehlerNachher[sektionsIndex]++;
		}

		// Ermitteln von Differenz an besetzten / unbesetzten Sektionen zwischen Vorher- & Nachher-Zustand
		// Unbesetzte Sektorenanzahl = Anzahl Sektoren - besetzte Sektoren
		int sektionenVorher = 0;
		int sektionenNachher = 0;
		
		for (int i = 0; i < sektionsAnzahl; i++) {
			if (sektionsZaehlerVorher[i] > 0)
				sektionenVorher++;
			if (sektionsZaehlerNachher[i] > 0)
				sektionenNachher++;
		}
		
		// Bewertung
		if (sektionenVorher == sektionenNachher)
			bewertung = 1.0f;
		else if (sektionenNachher > sektionenVorher) {
			// Spreading into every section scores the maximum of 6. Otherwise the score scales
			// with the number of sections gained, where a change of sektionsAnzahl-1 would also
			// reach 6.
			if (sektionenNachher == sektionsAnzahl) {
				bewertung = 6.0f;
			}
			else {
				int veraenderung = sektionenNachher - sektionenVorher;
				// With only one teammate, sektionsAnzahl-1 is 0 and the division has no valid
				// range. That path is only reached when the occupied section count changes, which
				// cannot happen with a single section.
				bewertung = interpoliere(0, sektionsAnzahl - 1, veraenderung, 1.0f, 6.0f);
			}
		}
		else {
			int veraenderung = sektionenVorher - sektionenNachher;
			bewertung = interpoliere(0, sektionsAnzahl - 1, veraenderung, 1.0f, 0.16666667f);
		}
		return bewertung;
	}
	
	private float berechneBewertungVertikalerNaehe(Startzustand startzustand, Startzustand folgezustand) {
		final float MAX_ABSTAND = 9.0f;
		float bewertung;

		
		// With a single player there is no teammate to compare against, so the factor stays
		// neutral.
		if (startzustand.eigenesTeam_IDs.size() > 1) {
			int ballSpielerID = folgezustand.holeDichtestenSpielerAmBall(true);
			Vector2f ballSpielerPos = folgezustand.holePosVektor(ballSpielerID, true);
			
			// Ermittle besten Wert von Ursprungslage
			float minAbstandVorher = Float.POSITIVE_INFINITY;
			for (int i = 0; i < startzustand.eigenesTeam_IDs.size(); i++) {
				if (startzustand.eigenesTeam_IDs.get(i).intValue() != ballSpielerID) {
					Vector2f spielerPos = startzustand.eigenesTeam_pos.get(i);
					// Only the difference in y counts here, which is the longitudinal gap to the
					// ball carrier in the end state. The same ball carrier is used as the
					// reference for both the before and after states.
					float abstand = Math.abs(ballSpielerPos.y - spielerPos.y);
					if (abstand < minAbstandVorher)
						minAbstandVorher = abstand;
				}
			}
			
			// Ermittle besten Wert von Folgelage
			float minAbstandNachher = Float.POSITIVE_INFINITY;
			for (int i = 0; i < folgezustand.eigenesTeam_IDs.size(); i++) {
				if (folgezustand.eigenesTeam_IDs.get(i).intValue() != ballSpielerID) {
					Vector2f spielerPos = folgezustand.eigenesTeam_pos.get(i);
					float abstand = Math.abs(ballSpielerPos.y - spielerPos.y);
					if (abstand < minAbstandNachher)
						minAbstandNachher = abstand;
				}
			}
			
			// Bewerte Ergebnis
			if (minAbstandVorher <= MAX_ABSTAND && minAbstandNachher <= MAX_ABSTAND)
				bewertung = 1.0f;
			else if (minAbstandNachher <= MAX_ABSTAND)
				bewertung = 6.0f;
			else if (minAbstandVorher > minAbstandNachher)
				bewertung = interpoliere(0.0f, Kooperationssystem.BEWEGUNGSRADIUS, minAbstandVorher - minAbstandNachher, 1.0f, 6.0f);
			else
				bewertung = interpoliere(0.0f, Kooperationssystem.BEWEGUNGSRADIUS, minAbstandNachher - minAbstandVorher, 1.0f, 0.16666667f);	
		}
		else
			bewertung = 1.0f;
		
		return bewertung;
	}
	
	/**
	 * Berechnet, ob die Spieler weiter auseinander oder enger zusammen rutschen
	 * @param spielerID Zu untersuchender Mitspieler
	 */
	private float berechneBewertungSpielerAbstand(Startzustand startzustand, Startzustand folgezustand, int spielerID) {
		final float MAX_ABSTAND = 18.0f;
		// MIN_ABSTAND is 11.5 and MAX_ABSTAND is 18, so IDEALER_ABSTAND is 14.75 and MAX_DIFFERENZ
		// is 6.5.
		final float MIN_ABSTAND = 8.5f + 3.0f;
		final float IDEALER_ABSTAND = (MAX_ABSTAND - MIN_ABSTAND)/2.0f + MIN_ABSTAND;
		float bewertung;
		
		// Bereite Variablen vor
		Vector2f spielerPos = startzustand.holePosVektor(spielerID, true);
		float abstandVorher = 0.0f;
		// Despite its name, min tracks the largest deviation from the ideal distance. The teammate
		// chosen is the one that deviates most.
		float min = Float.NEGATIVE_INFINITY;
		int minID = -1;
		float abstandNachher;
		
		// Ermittle den Mitspieler, dessen Abstand am stärksten vom idealen Abstand abweicht,
		// seine ID und seinen Abstand in der Ursprungsposition
		for (int i = 0; i < startzustand.eigenesTeam_IDs.size(); i++) {
			int mitspielerID = startzustand.eigenesTeam_IDs.get(i).intValue();
			if (mitspielerID != spielerID) {
				Vector2f mitspielerPos = startzustand.holePosVektor(mitspielerID, true);
				
				Vector2f rv = new Vector2f(mitspielerPos);
				rv.sub(spielerPos);
				float tempAbstand1 = rv.length();
				float tempAbstand2 = Math.abs(tempAbstand1 - IDEALER_ABSTAND);
				
				if (tempAbstand2 > min) {
					min = tempAbstand2;
					abstandVorher = tempAbstand1;
					minID = mitspielerID;
				}
			}
		}
		
		// Ermittle Abstand dieses Mitspielers in der Folgelage
		if (minID != -1) {
			spielerPos = folgezustand.holePosVektor(spielerID, true);
			Vector2f mitspielerPos = folgezustand.holePosVektor(minID, true);
			Vector2f rv = new Vector2f(mitspielerPos);
			rv.sub(spielerPos);
			abstandNachher = rv.length();
		}
		else		// kein weiterer Mitspieler vorhanden
			abstandNachher = abstandVorher;
		
		float differenz = Math.abs(abstandNachher - abstandVorher);
		final float MAX_DIFFERENZ = MAX_ABSTAND - MIN_ABSTAND;
		if (differenz > MAX_DIFFERENZ)
			differenz = MAX_DIFFERENZ;
		
		// Bewerte Veränderungen bei den Abständen schlussendlich:
		if (abstandVorher >= MIN_ABSTAND && abstandVorher <= MAX_ABSTAND && abstandNachher >= MIN_ABSTAND && abstandNachher <= MAX_ABSTAND) 
			bewertung = 1.0f;
		else if (abstandNachher >= MIN_ABSTAND && abstandNachher <= MAX_ABSTAND)
			bewertung = 6.0f;
		else if (abstandVorher >= MIN_ABSTAND && abstandVorher <= MAX_ABSTAND)
			bewertung = interpoliere(0.0f, MAX_DIFFERENZ, differenz, 1.0f, 0.16666667f);
		else if (abstandVorher < MIN_ABSTAND && abstandNachher < MIN_ABSTAND) {
			if (abstandVorher < abstandNachher)
				bewertung = interpoliere(0.0f, MAX_DIFFERENZ, differenz, 1.0f, 6.0f);
			else
				bewertung = interpoliere(0.0f, MAX_DIFFERENZ, differenz, 1.0f, 0.16666667f);
		}
		else if (abstandVorher > MAX_ABSTAND && abstandNachher > MAX_ABSTAND) {
			if (abstandVorher > abstandNachher)
				bewertung = interpoliere(0.0f, MAX_DIFFERENZ, differenz, 1.0f, 6.0f);
			else
				bewertung = interpoliere(0.0f, MAX_DIFFERENZ, differenz, 1.0f, 0.16666667f);
		}
		else {
			// Here the distance has crossed from below the band to above it, or the other way.
			// Getting closer to the band gives 3, and moving farther from it gives 1/3.
			float tempAbstand1;
			float tempAbstand2;
			
			if (abstandVorher < MIN_ABSTAND)
				tempAbstand1 = MIN_ABSTAND - abstandVorher;
			else
				tempAbstand1 = abstandVorher - MAX_ABSTAND;
			
			if (abstandNachher < MIN_ABSTAND)
				tempAbstand2 = MIN_ABSTAND - abstandNachher;
			else
				tempAbstand2 = abstandNachher - MAX_ABSTAND;
			
			if (tempAbstand1 < tempAbstand2)
				bewertung = 1.0f / 3.0f;
			else
				bewertung = 3.0f;
		}					

		return bewertung;
	}
	
	/********** ZUSATZMETHODEN ZU DEN BEWERTUNGSMETHODEN *********/
	private float ermittleVerteilung(Startzustand zustand, boolean xRichtung) {
		float min = Float.POSITIVE_INFINITY;
		float max = Float.NEGATIVE_INFINITY;
		
		for (int i = 0; i < zustand.eigenesTeam_pos.size(); i++) {
			float akt;
			
	
			if (xRichtung)
				akt = zustand.eigenesTeam_pos.get(i).x;
			else
				akt = zustand.eigenesTeam_pos.get(i).y;
		
			if (akt < min)
				min = akt;
			if (akt > max)
				max = akt;
		}
		
		float verteilung = max - min;
		return verteilung;
	}
	
	private float bewerteVerteilung(Startzustand zustand, int spielerID) {
		float bewertung;
		float summeBewertungen = 0;
		int mitspielerAnzahl = 0;
		Vector2f spielerPos = zustand.holePosVektor(spielerID, true);
		
		for (int i = 0; i < zustand.eigenesTeam_IDs.size(); i++) {
			if ( zustand.eigenesTeam_IDs.get(i).intValue() != spielerID ) {
				Vector2f rvMitspieler = new Vector2f( zustand.eigenesTeam_pos.get(i) );
				rvMitspieler.sub(spielerPos);
				float abstand = rvMitspieler.length();
				float einzelBewertung;
				
				// Spacing between 13 and 18 is ideal. Closer teammates fall toward 0.1 at zero
				// distance. Farther ones fall to 1/6 at 24.5, and then to 0.1 at the pitch
				// diagonal.
				if ( abstand < 13.0f)
					einzelBewertung = interpoliere(0.0f, 13.0f, abstand, 0.1f, 1.0f);
				else if (abstand <= 18f)
					einzelBewertung = 1.0f;
				else if (abstand <= 24.5f)
					einzelBewertung = interpoliere(18.0f, 24.5f, abstand, 1.0f, 0.16666667f);
				else
					// Obergrenze ist die Spielfelddiagonale
					einzelBewertung = interpoliere(24.5f, (float)Math.sqrt( Abmessungen.SPIELFELD_BREITE * Abmessungen.SPIELFELD_BREITE
							+ Abmessungen.SPIELFELD_LAENGE * Abmessungen.SPIELFELD_LAENGE ), abstand, 0.16666667f, 0.1f);
				summeBewertungen += einzelBewertung;
				mitspielerAnzahl++;
			}
		}
		
		if (mitspielerAnzahl > 0)
			bewertung = summeBewertungen / mitspielerAnzahl;
		else
			bewertung = 1.0f;
		
		return bewertung;
	}
	
	
	/** LAUFEN, DRIBBELN, STILLSTEHEN, TORSCHUSS, DIREKTER PASS, INDIREKTER PASS, ZUSTANDSWECHSEL
 	 * 
 	 * Bewertet die Torgefährlichkeit eines Spielers, d.h. unter welchem Winkel das
 	 * Tor von dem Spieler aus sichtbar ist.
 	 * 
 	 * @param trefferflaeche Float, Torbreite aus der Spielerperspektive (Blickwinkel in Richtung Tor)
 	 * @param torschuss Boolean, zeigt an, ob es sich um einen aktuellen Torschuss handelt.
 	 * @return Float, der Bewertungsfaktor
 	 */
	private float bewerteTorgefaehrlichkeit(float trefferflaeche, boolean torschuss) {
		// Visible goal angles are in radians. Below 15° the factor is neutral, above 35° it takes
		// the full weight, and between the two it is linear. For example, 25° gives 1 +
		// 0.5·(gewicht-1). An actual shot uses a weight of 15 instead of 2.9.
		float grenzwinkel = (float)Math.toRadians(35);
		float bewertung;
		float gewicht;
		
		if (torschuss)
			gewicht = Gewichte.TORGEFAEHRLICHKEIT_AKTION;
		else
			gewicht = Gewichte.TORGEFAEHRLICHKEIT_POSITION;
		
		if (trefferflaeche > grenzwinkel)
			bewertung = gewicht;
		else if (trefferflaeche < Kooperationssystem.Aktionsauswahl.TORSCHUSS_MIN_WINKEL)
			bewertung = 1.0f;
		else
			bewertung = interpoliere(Kooperationssystem.Aktionsauswahl.TORSCHUSS_MIN_WINKEL, grenzwinkel, trefferflaeche, 1.0f, gewicht);
		
		return bewertung;
	}
	
	private float bewerteAnpassbarkeit(float optimalerWinkel, float maxGegnerfreieWinkel, Vector2f ballPosition, Vector2f spielerPos, boolean subKriterium) {
		boolean anpassbar = true; 
		float bewertung;
		float bewertungWinkel;
		
		// Berechnung anteilig an der Winkelanpassbarkeit
		if (maxGegnerfreieWinkel > optimalerWinkel)
			bewertungWinkel = 2.0f;
		else if (  maxGegnerfreieWinkel < Kriterien.MIN_PASSWINKEL  ) {
			bewertungWinkel = 0.5f;
			anpassbar = false;
		}
		else
			bewertungWinkel = interpoliere(Kriterien.MIN_PASSWINKEL, optimalerWinkel, maxGegnerfreieWinkel, 1.0f, 2.0f);
		
		// Berechnung anteilig am Ball - Spieler Abstand
		
		Vector2f rv = new Vector2f(ballPosition);
		rv.sub(spielerPos);
		float ballAbstand = rv.length();
		float bewertungAbstand;
		
		if (ballAbstand <= 18.0f)
			bewertungAbstand = 2.0f;
		else if (ballAbstand <= 24.5f)
			bewertungAbstand = interpoliere(24.5f, 18.0f, ballAbstand, 1.0f, 2.0f);
		else {
			bewertungAbstand = 0.5f;
			anpassbar = false;
		}
		
		// Schlussbetrachtung der Bewertungsanteile
		if (anpassbar) {
			bewertung = (bewertungAbstand + bewertungWinkel) / 2.0f;
		}
		else
			bewertung = 0.5f;
		
		return bewertung;
	}
	
	/** DRIBBELN, STILLSTEHEN, ZUSTANDSWECHSEL
	 * 
	 * Untersucht die Mitspieler, ob sie gut angepasst werden können. Das ist der Fall, wenn
	 * das Mitspielerziel ohne viele Gegenspieler im Weg angespielt werden kann und der Ball
	 * vor dem Spieler nah genug ist.
	 * 
	 * @param zustand Startzustand, der untersucht wird.
	 * @param spielerID ID des Spielers, der den Ball führt.
	 * @return Float, der Bewertungsfaktor.
	 */
	private float bewertePassfaehigkeit(Startzustand zustand, int spielerID) {
		float bewertung;
		Vector2f spielerPos = zustand.holePosVektor(spielerID, true);
		// The copy places the ball at the carrier's feet, so the pass angles are computed from the
		// carrier and not from the actual ball position.
		Startzustand startzustand = new Startzustand(zustand);
		startzustand.ball_position = spielerPos;
		
		float einzelBewertung;
		float bewertungsSumme = 0f;
		int anzahlMitspieler = 0;
		
		// Ermittle Gesamtbewertung der Mitspieler
		for (int i = 0; i < zustand.eigenesTeam_IDs.size(); i++) {
			int mitspielerID = zustand.eigenesTeam_IDs.get(i).intValue();
			
			if (mitspielerID != spielerID) {
				Vector2f mitspielerPos = zustand.eigenesTeam_pos.get(i);
				
				float[] passWinkel = richtungsListe.ermittlePassWinkel(startzustand, mitspielerID);
				einzelBewertung = bewerteAnpassbarkeit(passWinkel[0], passWinkel[1], spielerPos, mitspielerPos, true);
				bewertungsSumme += einzelBewertung;
				anzahlMitspieler++;
			}
		}
		
		// Schlussbewertung
		if (anzahlMitspieler > 0) {
			float bewertungAlt = bewertungsSumme / anzahlMitspieler;
			// Averages below 1 are floored at neutral, so a poor passing situation never lowers
			// the total.
			if (bewertungAlt < 1.0f)
				bewertung = 1.0f;
			else
				bewertung = interpoliere(1.0f, 2.0f, bewertungAlt, 1.0f, 2.0f);
		}
		else
			bewertung = 1.0f;
	
		return bewertung;
	}
	
	
	/** DIREKTER PASS, INDIREKTER PASS
	 * 
	 * Bewertet, ob der Passweg gut freigeschaltet ist. D.h. Gegenspieler in der Nähe sollen
	 * den Weg nicht blockieren und halbwegs weit weg entfernt sein.
	 * 
	 * @param zustand Startzustand, der untersucht wird.
	 * @param passRichtung Vector2f, der Richtungsvektor des Gesamtpasses (Start + passRichtung = Ziel)
	 * @return Float, der Bewertungsfaktor
	 */
	private float bewertePassWeg(Startzustand zustand, Vector2f passRichtung) {
		float bewertung;
		final float MINDEST_ABSTAND = 1.5f;
		Vector2f rvPassVorwaerts = passRichtung;
		Vector2f rvPassRueckwaerts = new Vector2f(rvPassVorwaerts);
		rvPassRueckwaerts.negate();
		Vector2f passEndPos = new Vector2f(zustand.ball_position);
		passEndPos.add(rvPassVorwaerts);
		Vector<Vector2f> gegnerAuswahl = new Vector<Vector2f>();
		
		// Erstelle Liste der für die Bewertung relevanten Gegner
		for (int i = 0; i < zustand.gegnerTeam_pos.size(); i++) {
			Vector2f gegnerPos = zustand.gegnerTeam_pos.get(i);
			Vector2f rvGegnerVorwaerts = new Vector2f(gegnerPos);
			rvGegnerVorwaerts.sub(zustand.ball_position);
			Vector2f rvGegnerRueckwaerts = new Vector2f(gegnerPos);
			rvGegnerRueckwaerts.sub(passEndPos);
			
			// Only opponents inside the strip between the pass start and the pass end are
			// considered. That means opponents at no more than 90° from both the forward direction
			// and the reverse direction.
			if ( rvPassVorwaerts.angle(rvGegnerVorwaerts) <= Math.PI / 2 &&
					rvPassRueckwaerts.angle(rvGegnerRueckwaerts) <= Math.PI / 2 ) {
				gegnerAuswahl.add(gegnerPos);
			}
		}
		
		// Finde die Gegner mit dem geringsten aufs Ziel bezogenen Abstand
		float minAbstand = Float.MAX_VALUE;
		for (int i = 0; i < gegnerAuswahl.size(); i++) {
			Vector2f gegnerPos = gegnerAuswahl.get(i);
			Vector2f rvGegnerVorwaerts = new Vector2f(gegnerPos);
			rvGegnerVorwaerts.sub(zustand.ball_position);
			
			// This is the perpendicular distance of an opponent from the pass line. With no
			// opponent in the strip it stays at Float.MAX_VALUE and scores as neutral.
			float abstand = (float) Math.sin(rvPassVorwaerts.angle(rvGegnerVorwaerts)) * rvGegnerVorwaerts.length();
			if (abstand < minAbstand)
				minAbstand = abstand;
		}
		
		// Bewerte den Ergebnisgegner
		if (minAbstand > 8.0f)
			bewertung = 1.0f;
		else if (minAbstand >= MINDEST_ABSTAND)
			bewertung = interpoliere(MINDEST_ABSTAND, 8.0f, minAbstand, 1.0f / 7.0f, 1.0f);
		else
			bewertung = 1.0f / 7.0f;
		
		return bewertung;
	}
	

	/** LAUFEN, DRIBBELN, STILLSTEHEN, DIREKTER PASS, INDIREKTER PASS, BEFREIUNGSSCHUSS
	 * 
	 * Bewertet, wie sicher der Ballbesitz bei der Aktion ist. Ist der Ball durch einen 
	 * nahen Gegner gefährdet oder hat man ihn schön im Griff?
	 * 
	 * @param startzustand Startzustand, wie er vor der Aktion ist.
	 * @param aktion Die auszuführende Aktion.
	 * @param spielerID Der ausführende Spieler
	 * @return Float, der Bewertungsfaktor
	 */
	private float bewerteSicherenBallbesitz(Startzustand startzustand, Aktion aktion, int spielerID) {
		float bewertung;
		
		// Neuen Zustand vorbereiten
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID, aktion);
		
		// Alle nötigen Variablen vorbereiten
		int dichtesterMSNachher = folgezustand.holeDichtestenSpielerAmBall(true);
		
		// Ermittlung des Abstandes des eigenen Spielers zum Ball
		Vector2f rv = new Vector2f(folgezustand.ball_position);
		rv.sub(folgezustand.holePosVektor(dichtesterMSNachher, true));
		float abstandSpieler = rv.length();
		
		// Relevanz des Ballbesitzes klären
		boolean neutraleAktion;
		if (aktion.typ == Aktion.AktionsTyp.LAUFEN ||
				aktion.typ == Aktion.AktionsTyp.STILLSTEHEN) {
			int dichtesterMSVorher = startzustand.holeDichtestenSpielerAmBall(true);
			// Walking or standing by a player who is neither the closest player to the ball before
			// nor after the action does not affect possession.
			if (dichtesterMSVorher != spielerID && dichtesterMSNachher != spielerID)
				neutraleAktion = true;
			else
				neutraleAktion = false;
		}
		else
			neutraleAktion = false;
		
		if (neutraleAktion)
			bewertung = 1.0f;
		else {
			float abstandGegner;
			int dichtesterGegnerNachher = folgezustand.holeDichtestenSpielerAmBall(false);	
			
			if (dichtesterGegnerNachher != -1) {
				rv = new Vector2f(folgezustand.ball_position);
				rv.sub(folgezustand.holePosVektor(dichtesterGegnerNachher, false));
				abstandGegner = rv.length();
			}
			else
				abstandGegner = Float.MAX_VALUE;
			
			// With no opponent present, possession counts as neutral and is not computed.
			if (dichtesterGegnerNachher == -1)
				bewertung = 1.0f;
			else
				bewertung = berechneSichereBallbesitzBewertung(abstandSpieler, abstandGegner);
		}
		
		return bewertung;
	}
	
	
	/** ALLE AKTIONEN AUSSER TORSCHUSS
	 *  Bewertet, ob sich die Endposition des Spielers/ des Balls in einer gefährdeten Region befindet.
	 *  Kritische Regionen sind:
	 *  - außerhalb des Spielfeldes
	 *  - Eck-Dreiecke in der Offensive
	 *  - Spielfeldrand  
	 *  
	 * @param neuePosition Neue Position des Spielers/ des Balls bei der Aktion
	 * @return Float, der Bewertungsfaktor
	 */
	private float bewertePosition(Vector2f neuePosition) {
		final float RANDABSTAND = 6.5f;
		float bewertung;
		
		// Ouch! Aus Spielfeld gepasst?
		if (neuePosition.x < -3.0f
				|| neuePosition.y < -3.0f
				|| neuePosition.x > 49.0f
				|| neuePosition.y > 83.6f) {
			bewertung = 0.001f;
		}
		else if (PositionsAnalyse.inFlaeche(neuePosition, f_linkeOffensivEcke)) {
			Vector2f rvRelativePos = new Vector2f(neuePosition);
			rvRelativePos.sub(f_linkeOffensivEcke.get(2));
			Vector2f rvGrenze = new Vector2f(f_linkeOffensivEcke.get(1));
			rvGrenze.sub(f_linkeOffensivEcke.get(2));
			// This is the distance from the diagonal edge of the corner triangle. Its largest
			// value, at the corner point, is 10/√2. The factor runs from 1 on the diagonal down to
			// 0.1 at the corner.
			float abstand = (float)Math.sin(rvGrenze.angle(rvRelativePos)) * rvRelativePos.length();
			
			// 10/√2 ≈ 7.07 is the perpendicular distance from the right-angle corner to the
			// diagonal in a triangle whose legs are 10.
			final float maxAbstand = (float)(Kriterien.LAENGE_OFFENSIV_ECKE / Math.sqrt(2));
			
			bewertung = interpoliere(0.0f, maxAbstand, abstand, 1.0f, 0.1f);
		}	
		else if (PositionsAnalyse.inFlaeche(neuePosition, f_rechteOffensivEcke)) {
			Vector2f rvRelativePos = new Vector2f(neuePosition);
			rvRelativePos.sub(f_rechteOffensivEcke.get(1));
			Vector2f rvGrenze = new Vector2f(f_rechteOffensivEcke.get(2));
			rvGrenze.sub(f_rechteOffensivEcke.get(1));
			float abstand = (float)Math.sin(rvGrenze.angle(rvRelativePos)) * rvRelativePos.length();
			
			final float maxAbstand = (float)(Kriterien.LAENGE_OFFENSIV_ECKE / Math.sqrt(2));
			
			bewertung = interpoliere(0.0f, maxAbstand, abstand, 1.0f, 0.1f);
		}
		else {
			float abstand;
			
			// Berechnung des Abstandes
			if (neuePosition.x < RANDABSTAND)
				abstand = Math.abs(neuePosition.x + 3.0f);
			else if (neuePosition.x > 39.5f)
				abstand = Math.abs(49.0f - neuePosition.x);
			else if (neuePosition.y < RANDABSTAND)
				abstand = Math.abs(neuePosition.y + 3.0f);
			else if (neuePosition.y > 74.1f)
				abstand = Math.abs(83.6f - neuePosition.y);
			else
				abstand = -1.0f;
			
			if (abstand == -1.0f)
				bewertung = 1.0f;
			else
				bewertung = interpoliere(0.0f, 9.5f, abstand, 0.1f, 1.0f);
		}

		return bewertung;
	}
	
	/** LAUFEN, STILLSTEHEN
	 * 
	 * Bewertet, ob der Spieler sich nah genug am Ball aufhält.
	 * Dies kann sich auf das Abfangen des Balles beziehen, falls ein Gegner sich dem Ball nähert
	 * oder auch die Absurdität, sich extra weit vom Ball weg zu begeben.
	 * 
	 * @param startzustand Startzustand, wie er vor der Aktion ist.
	 * @param aktion Auszuführende Aktion des Spielers.
	 * @param spielerID ID des handelnden Spielers.
	 * @return Float, der Bewertungsfaktor.
	 */
	private float bewerteBallNaehe(Startzustand startzustand, Aktion aktion, int spielerID) {
		float bewertung;
		final float MAX_NAEHE_BALLBESITZER = 5.0f;
		final float MAX_NAEHE_ANDERE_SPIELER = 4.0f;
		float bewertungsGrenze;
		
		int ballSpieler = startzustand.holeDichtestenSpielerAmBall(true);
		Startzustand folgezustand = new Startzustand(startzustand);
		folgezustand.aktualisiereZustand(spielerID, aktion);
		
		if (spielerID == ballSpieler)
			bewertungsGrenze = MAX_NAEHE_BALLBESITZER;
		else
			bewertungsGrenze = MAX_NAEHE_ANDERE_SPIELER ;
		
		Vector2f rv;
		float ballAbstandVorher;
		float ballAbstandNachher;
		
		// Vorher und Nachher-Abstand des betroffenen Spielers zum Ball ausrechnen
		rv = new Vector2f(startzustand.ball_position);
		rv.sub(startzustand.holePosVektor(spielerID, true));		
		ballAbstandVorher = rv.length();
		
		rv = new Vector2f(folgezustand.ball_position);
		rv.sub(folgezustand.holePosVektor(spielerID, true));
		ballAbstandNachher = rv.length();
		
		// Bewertung
		if (spielerID != ballSpieler && ballAbstandVorher <= 18.0f)
			bewertung = 1.0f;
		else if (ballAbstandNachher <= Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS ) {
			if (ballAbstandVorher <= Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
				bewertung = 1.0f;
			else
				bewertung = bewertungsGrenze;
		}
		else if (ballAbstandNachher < ballAbstandVorher)
			bewertung = interpoliere(0.0f, Kooperationssystem.BEWEGUNGSRADIUS, ballAbstandVorher - ballAbstandNachher, 1.0f, bewertungsGrenze);
		else if (spielerID == ballSpieler)
			bewertung = interpoliere(0.0f, Kooperationssystem.BEWEGUNGSRADIUS, ballAbstandNachher - ballAbstandVorher, 1.0f, 1f/bewertungsGrenze);
		else
			bewertung = 1.0f;	
		
		return bewertung;
	}
	
	
	
	/** INTERNE HILFSMETHODEN **/
	
	private float berechneSichereBallbesitzBewertung(float mitspielerAbstand, float gegnerAbstand) {
		float bewertung;
		float minAbstand;
		if (mitspielerAbstand < gegnerAbstand)
			minAbstand = mitspielerAbstand;
		else
			minAbstand = gegnerAbstand;
		
		float differenzMitspieler = mitspielerAbstand - minAbstand;
		float differenzGegner = gegnerAbstand - minAbstand;
		
		// The teammate distance sets the tier. Within 3.4 the factor is 0.4 to 1, scaled by the
		// opponent's distance. Beyond 13 it is always 0.2. In the middle tiers, unless an opponent
		// is within 3.4, the method recurses on the distances minus their minimum.
		if (mitspielerAbstand <= Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS) {
			if (gegnerAbstand <= Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
				bewertung = 0.4f;
			else if (gegnerAbstand <= Kooperationssystem.BEWEGUNGSRADIUS)
				bewertung = interpoliere(Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS, Kooperationssystem.BEWEGUNGSRADIUS, gegnerAbstand, 0.4f, 1.0f);
			else if (gegnerAbstand <= 13.0f)
				bewertung = 1.0f;
			else
				bewertung = 1.0f;
		}
		else if (mitspielerAbstand <= Kooperationssystem.BEWEGUNGSRADIUS) {
			if (gegnerAbstand <= Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
				bewertung = 0.2f;
			else if (gegnerAbstand <= Kooperationssystem.BEWEGUNGSRADIUS)
				bewertung = berechneSichereBallbesitzBewertung(differenzMitspieler, differenzGegner);
			else if (gegnerAbstand <= 13.0f)
				bewertung = berechneSichereBallbesitzBewertung(differenzMitspieler, differenzGegner);
			else
				bewertung = 1.0f;		
		}
		else if (mitspielerAbstand <= 13.0f) {
			if (gegnerAbstand <= Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
				bewertung = 0.2f;
			else if (gegnerAbstand <= Kooperationssystem.BEWEGUNGSRADIUS)
				bewertung = berechneSichereBallbesitzBewertung(differenzMitspieler, differenzGegner);
			else if (gegnerAbstand <= 13.0f)
				bewertung = berechneSichereBallbesitzBewertung(differenzMitspieler, differenzGegner);
			else
				bewertung = 1.0f;
		}
		else
			bewertung = 0.2f;
		
		return bewertung;
	}
	
	/**
	 * Values above besterWert score gewicht and values below schlechtesterWert score 0.1. The
	 * neutral band scores 1. The two gaps between these zones are interpolated linearly, so the
	 * curve stays continuous at all four bounds.
	 */
	private float berechneBewertung(BewertungsGrenzen grenzen, float gewicht, float wert) {
		final float minBewertung = 0.1f;
		float bewertung;
		
 		if (wert > grenzen.besterWert)
 			// beste Bewertung
 			bewertung = gewicht;
 		else if (wert < grenzen.schlechtesterWert)
 			// schlechteste Bewertung
 			bewertung = minBewertung;
 		else if (wert >= grenzen.minimumNeutralerWert && wert <= grenzen.maximumNeutralerWert)
 			// neutraler Bereich
 			bewertung = 1.0f;
 		else if (wert < grenzen.minimumNeutralerWert)
 			bewertung = interpoliere(grenzen.schlechtesterWert, grenzen.minimumNeutralerWert, wert, minBewertung, 1.0f);
 		else
 			bewertung = interpoliere(grenzen.maximumNeutralerWert, grenzen.besterWert, wert, 1.0f, gewicht);
 		
 		return bewertung;
	}
	
	private float interpoliere(float untergrenzeAlt, float obergrenzeAlt, float wertAlt, float untergrenzeNeu, float obergrenzeNeu) {
		// This is a linear mapping that does not clamp the result. For example, mapping 7.0 from
		// the range 0..13 onto 1..1.5 gives about 1.27. Inputs outside the source range
		// extrapolate past the target bounds. Equal source bounds divide by zero, which in float
		// arithmetic gives Infinity or NaN rather than an exception.
		float wertNeu = (wertAlt - untergrenzeAlt) / (obergrenzeAlt - untergrenzeAlt)
				*  (obergrenzeNeu - untergrenzeNeu) + untergrenzeNeu;
		return wertNeu;
	}
	
	/**
	 * Every public evaluation must call this first. sequenzBewertung and sequenzZaehler are
	 * instance state, so this object cannot score two actions at the same time.
	 */
	private void starteBewertungsSequenz() {
		sequenzBewertung = 1.0f;
		sequenzZaehler = 0;
	}
	
	private void fuegeBewertungHinzu(float bewertung) {
		// Each factor is clamped to at most 10, and any negative factor becomes 0.1. Interpolation
		// can leave its target range when the input lies outside the source range, so this clamp
		// is what keeps the product positive.
		if (bewertung > 10.0f)
			bewertung = 10.0f;
		else if (bewertung < 0) {
			bewertung = 0.1f;	
		}
		
		if (bewertung > 1.0f)
			sequenzZaehler++;
		else if (bewertung < 1.0f)
			sequenzZaehler--;
		// The sequence score is the product of all partial factors, so one factor of 0.1 can
		// outweigh several good ones. Factors above 1 count the counter up, below 1 count it down,
		// and exactly 1 leaves it unchanged.
		sequenzBewertung *= bewertung;
		
	}
	
	private float holeGesamtBewertung() {
		float bewertung;

		// The product is damped by the root of the net count of non-neutral factors. For example,
		// factors 2.0, 2.0 and 0.5 give a product of 2.0 and a net count of +1, so the product is
		// returned unchanged. Factors 4.0 and 4.0 give 16 with a count of 2, which yields 4.0.
		int anzahl = Math.abs(sequenzZaehler);
		if (anzahl <= 1)
			bewertung = sequenzBewertung;
		else
			bewertung = (float)Math.pow(sequenzBewertung, 1.0f / anzahl);
		
		return bewertung;
	}
	
	
	private void definiereFlaechen() {
		f_linkeOffensivEcke = new Vector<Vector2f>();
		// Each corner triangle lists its right-angle corner first. The order of points matters
		// because bewertePosition uses indices 1 and 2 as the ends of the diagonal.
		f_linkeOffensivEcke.add(new Vector2f(0f, Abmessungen.SPIELFELD_LAENGE));
		f_linkeOffensivEcke.add(new Vector2f(Kriterien.LAENGE_OFFENSIV_ECKE, Abmessungen.SPIELFELD_LAENGE));
		f_linkeOffensivEcke.add(new Vector2f(0f, Abmessungen.SPIELFELD_LAENGE - Kriterien.LAENGE_OFFENSIV_ECKE));
		
		f_rechteOffensivEcke = new Vector<Vector2f>();
		f_rechteOffensivEcke.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE));
		f_rechteOffensivEcke.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE - Kriterien.LAENGE_OFFENSIV_ECKE));
		f_rechteOffensivEcke.add(new Vector2f(Abmessungen.SPIELFELD_BREITE - Kriterien.LAENGE_OFFENSIV_ECKE, Abmessungen.SPIELFELD_LAENGE));
	}

}
