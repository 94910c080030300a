/*
 * Builds the candidate actions for one player from a start state and returns them sorted by
 * rating, best first. The public entry point chooses generator methods by ball possession and by
 * an optional list of allowed action types. Each generator asks the shared RichtungsListe to
 * refill its direction list, turns each direction into an Aktion and lets AktionsBewertung rate
 * it. Because every direction query overwrites that one list, generators must run one after
 * another, and laufen and dribbeln reshape the list's own vector objects. The planning level and
 * detail writer are passed on to the rating object so both stay in step.
 */
package torravan;

import dalmeto.Steuerparameter;

import client_view.AktionsZeichnung;

import java.awt.Color;
import java.io.BufferedWriter;
import java.util.Vector;

import javax.vecmath.Vector2f;

import sellaza.Positionen;

public class AktionsAuswahl {
	
    /**
     * Shared by all generators: each direction query replaces its richtungsListe contents, so a
     * generator must finish reading them before the next query.
     */
    private RichtungsListe richtungsListe;
    /**
     * Built on the same RichtungsListe instance, so ratings can use data left by the latest
     * direction query.
     */
    private AktionsBewertung aktionsbewertung;
	/**
	 * Starts at 1 and is changed only through setzePlanungsEbene, which also updates the rating
	 * object.
	 */
	private int planungsEbene;
	/**
	 * Stays null until setzePlanungsDatei is called.
	 */
	private BufferedWriter dateiPlanungsDetails = null;
	
	public AktionsAuswahl(Positionen spielfeldPositionen) {
		richtungsListe = new RichtungsListe(spielfeldPositionen);
		aktionsbewertung = new AktionsBewertung(richtungsListe);
		planungsEbene = 1;
	}
	
	/**
	 * The ball holder gets dribble, stand, shot, direct pass, indirect pass and clearance
	 * candidates; any other player gets run and stand. A null type list allows every type, but the
	 * AktionsVorgabe object itself is dereferenced and must not be null. For example, with
	 * possession and a list holding only TORSCHUSS, the result is at most the shot plus the
	 * weakened old-path action.
	 */
	public Vector<Aktion> ermittleAktionen(Startzustand startzustand, int spielerID, Aktion aktionAlterPfad, AktionsVorgabe aktionsVorgaben) {
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
		
		// CODE:---------------------------------------------------------------------------------------------------------------------

		if (startzustand.ballbesitz_ID == spielerID) {
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.DRIBBELN) == true)) {
				Vector<Aktion> teilListe = dribbeln(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.STILLSTEHEN) == true)) {
				Vector<Aktion> teilListe = stillstehen(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.TORSCHUSS) == true)) {
				Vector<Aktion> teilListe = torschuss(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.DIREKTER_PASS) == true)) {
				Vector<Aktion> teilListe = direkterPass(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.INDIREKTER_PASS) == true)) {
				Vector<Aktion> teilListe = indirekterPass(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.BEFREIUNGSSCHUSS) == true)) {
				Vector<Aktion> teilListe = befreiungsschuss(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}	
		}
		else {
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.LAUFEN) == true)) {
				Vector<Aktion> teilListe = laufen(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}
			if ((aktionsVorgaben.aktionsVorgaben == null) || (aktionsVorgaben.aktionsVorgaben.contains(Aktion.AktionsTyp.STILLSTEHEN) == true)) {
				Vector<Aktion> teilListe = stillstehen(startzustand, spielerID);
				if (teilListe.size() > 0) aktionsListe.addAll(teilListe);
			}
		}
		
		// Aktion des Ursprungspfades wird abgeschwaecht als moegliche Aktion mit aufgenommen:
		if (aktionAlterPfad != null) {
			// The weakened rating is set on this new object, so the caller's aktionAlterPfad keeps
			// its rating. The result still competes with the fresh candidates in the sort.
			Aktion aktion = new Aktion(aktionAlterPfad);
			aktion.bewertung = aktion.bewertung * Steuerparameter.Kooperationssystem.Bewertung.Gewichte.ALTER_PFAD;
			aktionsListe.add(aktion);
		}
		
		// Methoden-Ende:------------------------------------
		
		return sortiereAktionsListe(aktionsListe);
	}
	
    /**
     * Keeps the stored level and the rating object's level equal; set it before calling
     * ermittleAktionen.
     */
    public void setzePlanungsEbene(int ebenenIndex) {
        this.planungsEbene = ebenenIndex;
        aktionsbewertung.setzePlanungsEbene(ebenenIndex);
    }
    
    public int holePlanungsEbene() {
        return this.planungsEbene;
    }
    
	/**
	 * The same writer is also put straight into the rating object's field, so both write to one
	 * stream.
	 */
	public void setzePlanungsDatei(BufferedWriter planungsDatei) {
		dateiPlanungsDetails = planungsDatei;
		aktionsbewertung.dateiPlanungsDetails = dateiPlanungsDetails;
	}
	
	/**
	 * The first candidate runs toward the ball, capped at BEWEGUNGSRADIUS. Each further candidate
	 * follows one free-space direction, stretched to exactly that radius.
	 */
	private Vector<Aktion> laufen(Startzustand startzustand, int spielerID) {
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
			Vector2f rvBall;
			Vector2f aktRichtung;
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------
		
		// Richtung zum Ball:
		rvBall = new Vector2f(startzustand.ball_position);
		rvBall.sub(startzustand.holePosVektor(spielerID, true));
		aktion = new Aktion();
		aktion.aktionsVektor = new Vector2f(rvBall);
		// With radius 5, a ball 3 away keeps the vector at length 3; a ball 8 away is normalized
		// and scaled down to length 5.
		if (rvBall.length() > Steuerparameter.Kooperationssystem.BEWEGUNGSRADIUS) {
			aktion.aktionsVektor.normalize();
			aktion.aktionsVektor.scale(Steuerparameter.Kooperationssystem.BEWEGUNGSRADIUS);
		}
		aktion.typ = Aktion.AktionsTyp.LAUFEN;
		aktion.bewertung = aktionsbewertung.laufen(startzustand, aktion.aktionsVektor, spielerID);
		aktionsListe.add(aktion);
		
		// freie Raum-Richtungen holen:
		richtungsListe.freieRaumRichtungen(startzustand, spielerID);
		for (int i=0; i<richtungsListe.richtungsListe.size(); i++) {
			aktRichtung = richtungsListe.richtungsListe.get(i);
			// Normalizes and scales the vector inside richtungsListe in place; the Aktion below
			// keeps a reference to that same object, not a copy.
			aktRichtung.normalize();
			aktRichtung.scale(Steuerparameter.Kooperationssystem.BEWEGUNGSRADIUS);
            
			aktion = new Aktion();
			aktion.aktionsVektor = aktRichtung;
			aktion.typ = Aktion.AktionsTyp.LAUFEN;
			aktion.bewertung = aktionsbewertung.laufen(startzustand, aktRichtung, spielerID);
			aktionsListe.add(aktion);
		}
		
		// Methoden-Ende:------------------------------------
		
		return aktionsListe;
	}
	
	/**
	 * Runs only for the ball holder. It adds one DRIBBELN candidate per free-space direction, each
	 * scaled to BEWEGUNGSRADIUS in place as in laufen.
	 */
	private Vector<Aktion> dribbeln(Startzustand startzustand, int spielerID) {
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
			Vector2f aktRichtung;
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------

		if (startzustand.ballbesitz_ID == spielerID) {
			richtungsListe.freieRaumRichtungen(startzustand, spielerID);
			for (int i=0; i<richtungsListe.richtungsListe.size(); i++) {
				aktRichtung = richtungsListe.richtungsListe.get(i);
				aktRichtung.normalize();
				aktRichtung.scale(Steuerparameter.Kooperationssystem.BEWEGUNGSRADIUS);
				aktion = new Aktion();
				aktion.aktionsVektor = aktRichtung;
				aktion.typ = Aktion.AktionsTyp.DRIBBELN;
				aktion.bewertung = aktionsbewertung.dribbeln(startzustand, aktRichtung, spielerID);
				aktionsListe.add(aktion);
			}
		}
		
		// Methoden-Ende:------------------------------------
		
		return aktionsListe;
		
	}
	
	/**
	 * Always returns exactly one candidate, whose aktionsVektor is null, so code reading the
	 * vector must handle null for STILLSTEHEN.
	 */
	private Vector<Aktion> stillstehen(Startzustand startzustand, int spielerID) {
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------
		
		aktion = new Aktion();
		aktion.aktionsVektor = null;
		aktion.typ = Aktion.AktionsTyp.STILLSTEHEN;
		aktion.bewertung = aktionsbewertung.stillstehen(startzustand, spielerID);
		aktionsListe.add(aktion);
		
		// Methoden-Ende:------------------------------------
		
		return aktionsListe;
		
	}
	
	/**
	 * Yields at most one candidate and none when the direction query finds no shot direction.
	 */
	private Vector<Aktion> torschuss(Startzustand startzustand, int spielerID) {
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------

		if (startzustand.ballbesitz_ID == spielerID) {
			
			richtungsListe.torschussRichtungen(startzustand, -1); // -1 -> keine dyn. Gegnerabfrage!
			if (richtungsListe.richtungsListe.size() != 0) {
				aktion = new Aktion();
				// Only the first direction is used. torschussTrefferflaeche, read below, is filled
				// by the same query, so it must be read before any other direction query.
				aktion.aktionsVektor = richtungsListe.richtungsListe.firstElement();
				aktion.typ = Aktion.AktionsTyp.TORSCHUSS;
				aktion.bewertung = aktionsbewertung.torschuss(startzustand, richtungsListe.torschussTrefferflaeche, spielerID);
				aktionsListe.add(aktion);
			}
		}
		
		// Methoden-Ende:------------------------------------
		
		return aktionsListe;
		
	}
	
	/**
	 * One DIREKTER_PASS candidate per direction found; unlike laufen and dribbeln, the vectors are
	 * used unscaled.
	 */
	private Vector<Aktion> direkterPass(Startzustand startzustand, int spielerID) {
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------

		if (startzustand.ballbesitz_ID == spielerID) {
			
			richtungsListe.direktePassRichtungen(startzustand, -1);
            
			for (int i=0; i<richtungsListe.richtungsListe.size(); i++) {
				aktion = new Aktion();
				aktion.aktionsVektor = richtungsListe.richtungsListe.get(i);
				aktion.typ = Aktion.AktionsTyp.DIREKTER_PASS;
				aktion.bewertung = aktionsbewertung.direkterPass(startzustand, aktion.aktionsVektor, spielerID);
				aktionsListe.add(aktion);
			}
		}
		
		// Methoden-Ende:------------------------------------
		
		return aktionsListe;
		
	}
	
	/**
	 * One INDIREKTER_PASS candidate per direction found, with the vectors used as returned.
	 */
	private Vector<Aktion> indirekterPass(Startzustand startzustand, int spielerID) {
		
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------

		if (startzustand.ballbesitz_ID == spielerID) {
			
			richtungsListe.indirektePassRichtungen(startzustand, -1);
            
			for (int i=0; i<richtungsListe.richtungsListe.size(); i++) {
				aktion = new Aktion();
				aktion.aktionsVektor = richtungsListe.richtungsListe.get(i);
				aktion.typ = Aktion.AktionsTyp.INDIREKTER_PASS;
				aktion.bewertung = aktionsbewertung.indirekterPass(startzustand, aktion.aktionsVektor, spielerID);
				aktionsListe.add(aktion);
			}
		}
		
		// Methoden-Ende:------------------------------------
		
		return aktionsListe;
	}
	
	/**
	 * Reuses the free-space query, but passes -1 instead of spielerID as laufen and dribbeln do.
	 * The directions are used without normalizing or scaling.
	 */
	private Vector<Aktion> befreiungsschuss(Startzustand startzustand, int spielerID) {
		// VARS:
		Vector<Aktion> aktionsListe = new Vector<Aktion>();
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------

        if (startzustand.ballbesitz_ID == spielerID) {
        	
        	richtungsListe.freieRaumRichtungen(startzustand, -1);
            
			for (int i=0; i<richtungsListe.richtungsListe.size(); i++) {
				aktion = new Aktion();
				aktion.aktionsVektor = richtungsListe.richtungsListe.get(i);
				aktion.typ = Aktion.AktionsTyp.BEFREIUNGSSCHUSS;
				aktion.bewertung = aktionsbewertung.befreiungsschuss(startzustand, aktion.aktionsVektor, spielerID);
				aktionsListe.add(aktion);
			}
		}
		
		// Methoden-Ende:------------------------------------

		return aktionsListe;
	}
	
	/**
	 * Insertion sort into a new Vector, descending by bewertung; the input list is left unchanged.
	 * The strict comparison puts a new element after equal ones, so ties keep input order. Trace
	 * with ratings 2, 5a, 5b: [2], then [5a, 2], then 5b is not above 5a but above 2, giving [5a,
	 * 5b, 2].
	 */
	private Vector<Aktion> sortiereAktionsListe(Vector<Aktion> aktionsListe) {
		// VARS:
		Vector<Aktion> kopie = new Vector<Aktion>();
			Aktion aktion;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------
		
		// absteigend nach Bewertung einsortieren:
		for (int i=0; i<aktionsListe.size(); i++) {
			aktion = aktionsListe.get(i);
			boolean eingefuegt = false;
			for (int k=0; k<kopie.size(); k++) {
				if (aktion.bewertung > kopie.get(k).bewertung) {
					kopie.insertElementAt(aktion, k);
					eingefuegt = true;
					break;
				}
			}
			// An element that beats no one, including the first element into an empty list, goes
			// to the end.
			if (eingefuegt == false) kopie.add(aktion);
		}
		
		// Methoden-Ende:------------------------------------
		
		return kopie;
	}
	
	/**
	 * Draws each candidate in red through the debug client view. Each drawing uses a PfadElement
	 * with no predecessor, built from the player's and the ball's current positions.
	 */
	@SuppressWarnings("unused")
	private void zeigeAktionsListe(Startzustand startzustand, int spielerID, Vector<Aktion> aktionsListe) {
		// VARS:
		Vector2f spielerPosition = startzustand.holePosVektor(spielerID, true);
			PfadElement pfadElement;
			AktionsZeichnung aktionsZeichnung;
		
		// CODE:---------------------------------------------------------------------------------------------------------------------

		for (int i=0; i<aktionsListe.size(); i++) {
			Aktion aktion = aktionsListe.get(i);
			pfadElement = new PfadElement(startzustand, aktion, spielerID, null);
			aktionsZeichnung = new AktionsZeichnung(spielerPosition, startzustand.ball_position, pfadElement, Color.red, true);
			Steuerparameter.DebugAusgaben.clientView.clientView.setzeGrafikElement(aktionsZeichnung);
		}
		
		// Methoden-Ende:------------------------------------
		
	}
	
}
