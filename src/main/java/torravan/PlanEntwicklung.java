/*
 * Plans cooperative actions for a fixed group of players and turns the own player's share into
 * movement or kick commands. pruefeUndEntwicklePlan reads a fresh Sellaza snapshot and decides
 * whether to replan. Replanning runs through entwicklePlan: baueBaumAuf builds a tree with one
 * Wurzel per player on each level, ermittleBallPfade lists the branch sequences of the ball
 * player, and the best normalized one becomes one AktionsPfad per player. bestimmeVerhalten then
 * executes the first element of the own path, and a started kick is repeated across calls through
 * schussZaehler. umweltdaten is only assigned in pruefeUndEntwicklePlan, so that call must come
 * before bestimmeVerhalten.
 */
package torravan;

import dalmeto.Steuerparameter;

import client_view.AktionsZeichnung;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

import javax.vecmath.Vector2f;

import sellaza.Sellaza;

import verhalten.Grundfunktionen;

/**
 * aktionsPfade, aktionsBaum and spielerListe are all kept in the order of agentenAuswahl, so one
 * index addresses the same player in each of them.
 */
public class PlanEntwicklung
{
	/*****************************************************************************\
	 * INTERNE STRUKTUREN
	\*****************************************************************************/
	private class PfadEigenschaften
	{
		/**
		 * Planned depth of the tree; it starts at PFAD_TIEFE and entwicklePlan may lower it to the
		 * requested depth.
		 */
		public int sollTiefe;
		/**
		 * Level currently being expanded, starting at 1. baueBaumAuf stops recursing once this
		 * reaches sollTiefe.
		 */
		public int aktuelleTiefe;
		/**
		 * Passed only to the ball player's ermittleAktionen call, as the previous plan step to
		 * continue from.
		 */
		public PfadElement alterPfad;
		/**
		 * The action chosen just before the one now being selected. It is handed to every new
		 * PfadElement as its predecessor.
		 */
		public PfadElement vorgaengerAktion;
		
		public PfadEigenschaften()
		{
			sollTiefe = Steuerparameter.Kooperationssystem.PFAD_TIEFE;
			aktuelleTiefe = 1;
			alterPfad = null;
			vorgaengerAktion = null;
		}
		
		/**
		 * Gives each branch in baueBaumAuf its own copy of the properties. The PfadElement fields
		 * are copied through PfadElement's copy constructor rather than shared.
		 */
		public PfadEigenschaften(PfadEigenschaften pfadEigenschaften)
		{
			sollTiefe = pfadEigenschaften.sollTiefe;
			aktuelleTiefe = pfadEigenschaften.aktuelleTiefe;
			if (pfadEigenschaften.alterPfad != null)
				alterPfad = new PfadElement(pfadEigenschaften.alterPfad);
			else
				alterPfad = null;
			if (pfadEigenschaften.vorgaengerAktion != null)
				vorgaengerAktion = new PfadElement(pfadEigenschaften.vorgaengerAktion);
			else
				vorgaengerAktion = null;
		}
	}
	
	/**
	 * One way through the tree along the ball player's alternatives, with the product of their
	 * scores.
	 */
	private class BallPfad
	{
		public float bewertung;
		/**
		 * Entry k is the branch index on tree level k. The same index is valid for every player's
		 * Wurzel on that level, because baueBaumAuf appends exactly one branch per player for each
		 * ball-player alternative.
		 */
		public Vector<Integer> abzweigungen;
		
		public BallPfad()
		{
			// 1.0 is the neutral start for the multiplication in ermittleBallPfade.
			bewertung = 1.0f;
			abzweigungen = new Vector<Integer>();
		}
	}
	
	
	/*****************************************************************************\
	 * ATTRIBUTE
	\*****************************************************************************/
	private Grundfunktionen grundfunktionen;
	/**
	 * Number of further calls in which dauerSchuss repeats the current kick; 0 means no kick is in
	 * progress.
	 */
	private int schussZaehler;
	private Vector2f schussRichtung;
	private float schussStaerke;

	/**
	 * Top level of the planning tree, one Wurzel per player. All of them share the same start
	 * state.
	 */
	private Vector<Wurzel> aktionsBaum;
	/**
	 * Result of the last planning, one path per player. Each path's first element is the action to
	 * execute now.
	 */
	private Vector<AktionsPfad> aktionsPfade;
	private Vector<AktionsVorgabe> agentenAuswahl;
	/**
	 * Player IDs in the same sorted order as agentenAuswahl, passed to every Startzustand built
	 * here.
	 */
	private Vector<Integer> spielerListe;

	private Sellaza umweltdaten;
	
	/**
	 * Current recursion depth during tree building, handed to AktionsAuswahl. entwicklePlan resets
	 * it to 0 and baueBaumAuf increments it on entry, so the top level is 1.
	 */
	private int planungsEbene;
	/**
	 * Reset to null at each planning and closed afterwards only if it is non-null. In between it
	 * is handed to each AktionsAuswahl.
	 */
	private BufferedWriter dateiPlanungsDetails = null;


	/*****************************************************************************\
	 * KONSTRUKTOREN
	 * @param agentenAuswahl_
	 * @param grundfunktionen
	\*****************************************************************************/
	public PlanEntwicklung(Vector<AktionsVorgabe> agentenAuswahl_, Grundfunktionen grundfunktionen)
	{
		this.grundfunktionen = grundfunktionen;
		schussZaehler = 0;
		planungsEbene = 1;

		// Agentenauswahl und Spielerliste nach Spieler-ID sortiert anlegen
		agentenAuswahl = new Vector<AktionsVorgabe>();
		spielerListe = new Vector<Integer>();
		// Insertion sort by spielerID. For example, input IDs 7, 3, 5 end up as 3, 5, 7. An equal
		// ID is not strictly smaller, so it goes after the existing one, which keeps the input
		// order among duplicates.
		for (int i=0; i<agentenAuswahl_.size(); i++)
		{
			AktionsVorgabe aktionsVorgabe = agentenAuswahl_.get(i);
			boolean gefunden = false;
			for (int k=0; k<agentenAuswahl.size(); k++)
				if (aktionsVorgabe.spielerID < agentenAuswahl.get(k).spielerID)
				{
					agentenAuswahl.insertElementAt(aktionsVorgabe, k);
					// Inserting at the same k keeps spielerListe aligned with agentenAuswahl.
					spielerListe.insertElementAt(new Integer(aktionsVorgabe.spielerID), k);
					gefunden = true;
					break;
				}
			if (!gefunden)
			{
				agentenAuswahl.add(aktionsVorgabe);
				spielerListe.add(new Integer(aktionsVorgabe.spielerID));
			}
		}
		
		aktionsBaum = new Vector<Wurzel>();
		aktionsPfade = new Vector<AktionsPfad>();
		umweltdaten = null;
	}


	public void pruefeUndEntwicklePlan(int pfadTiefe, Sellaza umweltdaten)
	{
		this.umweltdaten = umweltdaten;
		/* Plan entwickeln, wenn:
		 *  - noch keine Aktionspfade vorhanden sind
		 *  - der Zielzustand eines Pfades erreicht wurde
		 *  - sich der Ballbesitz gegenüber der Bedingung geändert hat
		 * ---
		 * Plan erweitern, wenn:
		 *  - der Spieler des erreichten Pfades am Ball ist
		 *  - und der Pfad noch weitere Aktionen enthält
		 */
		
		boolean planEntwickeln = false;
		boolean planErweitern = false;
		
		// Prüfen, ob das Konzept für den aktuellen Spielzustand umgesetzt wird ("Grobbewertung")
		Startzustand zustand = new Startzustand(this.umweltdaten, spielerListe);
		
		if (aktionsPfade.size() != 0) // evtl. Plan existiert schon
		{
			// The ball player is taken from the live state, not from the plan.
			int spielerAmBall = zustand.holeDichtestenSpielerAmBall(true);
			int i=0;
			// Scans the paths for a current step whose goal state is met. The first such path
			// whose player holds the ball loses that step and ends the scan. A goal met by any
			// other player still triggers replanning.
			while (true)
			{
				AktionsPfad aktionsPfad =  aktionsPfade.get(i);
				Zielzustand zielzustand = aktionsPfad.pfad.firstElement().zielzustand;
				if (zielzustand.pruefeZielzustand(zustand)) // "Grobbewertung"
				{
					planEntwickeln = true;
					// prüfen, ob Spieler dieses Pfades am Ball ist, muss sein, um weiter dieser Planung zu folgen
					if (aktionsPfad.spielerID == spielerAmBall)
					{
						aktionsPfad.pfad.remove(0); // aktuelle Aktion entfernen
						planErweitern = aktionsPfad.pfad.size() > 0; // existiert noch ein Rest?
						break;
					}
				}					
				i++;
				if (i >= aktionsPfade.size())
					break;
			}
			
			// Test auf Ballbesitz, da Verhalten auf verschiedenen Ballbesitz weit schlechter bewertet wird
			// (nicht wie 'pruefeZielzustand' zweiter Test)
			if (!planEntwickeln)
			{
				// Only the condition of the first path's current step is compared. A change of
				// either ball-owner class or ball-owner ID forces a new plan.
				Bedingung bedingung = aktionsPfade.firstElement().pfad.firstElement().bedingung;
				if (bedingung.ballbesitz_klasse != zustand.ballbesitz_klasse ||
					bedingung.ballbesitz_ID != zustand.ballbesitz_ID)
					planEntwickeln = true;
			}
		}
		else
			// Plan soll entwickelt werden, da Aktionspfade leer sind
			planEntwickeln = true;
	
		// erneutes Entwickeln eines Plans?
		if (planEntwickeln)
			entwicklePlan(pfadTiefe, planErweitern);
	}

	/*****************************************************************************\
	 * Plan befindet sich in der entwickelten Liste, komplette Umsetzung erstmal egal
	\*****************************************************************************/
	public void bestimmeVerhalten() throws Exception
	{
		// Kommando wird nur an den eigenen Agent gerichtet.
		int eigeneID = umweltdaten.spieler_info.holeEigeneID();
		// Commands are derived only for the own agent, located by ID in the planned paths.
		Vector2f eigenePos = umweltdaten.positionen.holeEigenePosition();
		
		// gibt es ein Verhalten für den zentralen Agenten?
		int i=0;
		while (i<aktionsPfade.size() && aktionsPfade.get(i).spielerID != eigeneID)
			i++;
		// With no path for the own ID there is nothing to execute. The exception is thrown before
		// a running kick would be continued.
		if (i >= aktionsPfade.size())
			// Verhalten existiert nicht (Ausstieg bzw. Exception senden)
			throw new Exception("Eigenen Agenten nicht gefunden.");
		
		AktionsPfad aktionsPfad = aktionsPfade.get(i);
		PfadElement pfadElement = aktionsPfad.pfad.firstElement();
		
		// Schuss noch in Ausführung?
		if (dauerSchuss())
			return;
		
		// Ballannäherung?
		boolean zumBallLaufen;
		// Uses the ball-nearest player of the plan's start state, not of the live state. The own
		// player then runs straight to the ball while it is beyond kicking reach.
		if (aktionsPfad.startzustand.holeDichtestenSpielerAmBall(true) == eigeneID)
		{
			Vector2f rvBall = umweltdaten.positionen.holePositionBall();
			rvBall.sub(umweltdaten.positionen.holeEigenePosition());
			float ballAbstand = rvBall.length();
			// MAX_BALL_ENTF_ZUM_SCHUSS (3.4) is the reach distance used throughout this class for kicking and dribbling.
			if (ballAbstand > Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
				zumBallLaufen = true;
			else
				zumBallLaufen = false;
		}
		else
			zumBallLaufen = false;
		
		// Priority order: fetch the ball, then return from outside the box checked below, then the
		// planned action.
		if (zumBallLaufen)
			// direkt annähern (Ball ist meiner)!
			grundfunktionen.laufen(umweltdaten.positionen.holePositionBall(), false);
		else if (eigenePos.x < -3 || eigenePos.x > 49 || 
				 eigenePos.y < -3 || eigenePos.y > 83.6f)
		{			
			// außerhalb des Spielfelds: zurück ins Feld laufen
			Vector2f rvFeld = new Vector2f();
			// Builds a unit direction back into the field, shifted 15 units toward it. For
			// example, at (-5, 40) only x < 0 applies, which gives (1, 0) and the target (10, 40).
			// At (-5, -5) both axes apply, so (1, 1) is normalized to about (0.707, 0.707) and the
			// target becomes about (5.6, 5.6).
			if (eigenePos.x < 0)
				rvFeld.add(new Vector2f(1.0f, 0));
			else if (eigenePos.x > Steuerparameter.Abmessungen.SPIELFELD_BREITE)
				rvFeld.add(new Vector2f(-1.0f, 0));
			if (eigenePos.y < 0)
				rvFeld.add(new Vector2f(0, 1.0f));
			else if (eigenePos.y > Steuerparameter.Abmessungen.SPIELFELD_LAENGE)
				rvFeld.add(new Vector2f(0, -1.0f));
			rvFeld.normalize();
			rvFeld.scale(15);
			rvFeld.add(eigenePos);
			
			grundfunktionen.laufen(rvFeld, false);
		}
		else
		{
			// Dispatches on the action type. Any type not matched above is executed as a clearing
			// shot.
			if (pfadElement.aktion.typ == Aktion.AktionsTyp.LAUFEN)
				laufen(pfadElement);
			else if (pfadElement.aktion.typ == Aktion.AktionsTyp.DRIBBELN)
				dribbeln(aktionsPfad.startzustand, pfadElement.aktion);
			else if (pfadElement.aktion.typ == Aktion.AktionsTyp.STILLSTEHEN)
				stillstehen(aktionsPfad.startzustand);
			else if (pfadElement.aktion.typ == Aktion.AktionsTyp.TORSCHUSS)
				torschuss(aktionsPfad.startzustand, pfadElement.aktion);
			else if (pfadElement.aktion.typ == Aktion.AktionsTyp.DIREKTER_PASS)
				direkterPass(aktionsPfad.startzustand, pfadElement.aktion);
			else if (pfadElement.aktion.typ == Aktion.AktionsTyp.INDIREKTER_PASS)
				indirekterPass(aktionsPfad.startzustand, pfadElement.aktion);
			else // Befreiungsschuss
				befreiungsschuss(aktionsPfad.startzustand, pfadElement.aktion);
		}
	}
	
	/*****************************************************************************\
	 * Plan zur Anzeige bringen
	\*****************************************************************************/
	public void zeigePlan(int spielerID, Sellaza umweltdaten)
	{
		// With no plan there is nothing to draw.
		if (aktionsPfade.size() <= 0)
			return;

		AktionsPfad aktionsPfad = aktionsPfade.firstElement();
		
		Startzustand aktuellerZustand = new Startzustand(this.umweltdaten, spielerListe);
		// The simulation works on a copy so that the stored start state of the path stays
		// unchanged.
		Startzustand pfadZustand = new Startzustand(aktionsPfad.startzustand);
		
		for (int pfadIndex=0; pfadIndex<aktionsPfad.pfad.size(); pfadIndex++)
		{
			// neue Spielerreihenfolge ermitteln (erster Spieler am Ball)
			Vector<Integer> spielerReihenfolge = new Vector<Integer>();
			// Same ordering as in baueBaumAuf, with the ball player first and the others in sorted
			// order. This way the simulated state passes through the same sequence as during
			// planning.
			int spielerAmBall = pfadZustand.holeDichtestenSpielerAmBall(true);
			spielerReihenfolge.add(new Integer(holeSpielerIndex(spielerAmBall)));
			for (int i=0; i<agentenAuswahl.size(); i++)
			{
				int aktID = agentenAuswahl.get(i).spielerID;
				if (aktID != spielerAmBall)
					spielerReihenfolge.add(new Integer(holeSpielerIndex(aktID)));
			}
			
			// Pfad ausführen
			for (int i=0; i<spielerReihenfolge.size(); i++)
			{
				int spielerIndex = spielerReihenfolge.get(i).intValue();
				int aktID = agentenAuswahl.get(spielerIndex).spielerID;
				// Indexing aktionsPfade by spielerIndex relies on the paths being stored in
				// agentenAuswahl order.
				PfadElement pfadElement = aktionsPfade.get(spielerIndex).pfad.get(pfadIndex);
				if (aktID == spielerID)
				{
					Startzustand startzustand;
					// Only the very first action drawn starts from the live state. Every later one
					// starts from the simulated plan state.
					if (pfadIndex == 0 && i == 0)
						// erste Aktion ab dem aktuellen Zustand zeichnen
						startzustand = aktuellerZustand;
					else
						startzustand = pfadZustand;

					Color aktionsFarbe;
					// The colour marks the plan step: 0 black, 1 red, 2 blue, and any later step
					// yellow.
					if (pfadIndex == 0)
						aktionsFarbe = Color.black;
					else if (pfadIndex == 1)
						aktionsFarbe = Color.red;
					else if (pfadIndex == 2)
						aktionsFarbe = Color.blue;
					else
						aktionsFarbe = Color.yellow;
					
					AktionsZeichnung aktionsZeichnung =
						new AktionsZeichnung(startzustand.holePosVektor(spielerID, true), startzustand.ball_position,
								             pfadElement, aktionsFarbe, true);
					Steuerparameter.DebugAusgaben.clientView.clientView.setzeGrafikElement(aktionsZeichnung);
				}
				// Each player's action advances the simulated state, drawn or not, so that later
				// steps start where the plan expects.
				pfadZustand.aktualisiereZustand(aktID, pfadElement.aktion);
			}
		}
	}

	
	/*****************************************************************************\
	 * PRIVATE METHODEN
	\*****************************************************************************/
	private void entwicklePlan(int pfadTiefe, boolean altenPlanErweitern)
	{
		// Set to 0 so that the first baueBaumAuf call, which increments it, runs at level 1.
		planungsEbene = 0;
		dateiPlanungsDetails = null;

		// aktionsBaum erstellen
		Startzustand nullZustand = new Startzustand(umweltdaten, spielerListe);
		// Every top-level root shares the single nullZustand object as its start state.
		aktionsBaum.clear();
		for (int i=0; i<agentenAuswahl.size(); i++)
		{
			Wurzel aktWurzel = new Wurzel();
			aktWurzel.startzustand = nullZustand;
			aktionsBaum.add(aktWurzel);
		}
		
		// PfadEigenschaften anlegen
		PfadEigenschaften pfadEigenschaften = new PfadEigenschaften();
		// Depth is limited to 1..PFAD_TIEFE (3); values above keep the default PFAD_TIEFE.
		if (pfadTiefe < 1)
			pfadEigenschaften.sollTiefe = 1;
		else if (pfadTiefe <= Steuerparameter.Kooperationssystem.PFAD_TIEFE)
			pfadEigenschaften.sollTiefe = pfadTiefe;
		
		// ersten Spieler prüfen (erster Spieler am Ball), um ihm später 
		// altenPfad zu übergeben
		int ersterSpielerID = nullZustand.holeDichtestenSpielerAmBall(true);
		int ersterSpielerIndex = holeSpielerIndex(ersterSpielerID);
		
		// Erweitern des alten Plans ist abgeschaltet
		altenPlanErweitern = false;
		if (altenPlanErweitern)
			pfadEigenschaften.alterPfad = aktionsPfade.get(ersterSpielerIndex).pfad.firstElement();
		
		// Baum aufbauen
		baueBaumAuf(aktionsBaum, pfadEigenschaften);

		// Aktionspfade zusammenstellen
		
		// 1) erstmal alle "Ballpfade" ermitteln
		Vector<BallPfad> ballPfade = ermittleBallPfade(aktionsBaum);

		// 2) besten "Ballpfad" nach Wichtung bestimmen
		BallPfad besterBallPfad = null;
		// Normalizes each score to the geometric mean of its steps so that paths of different
		// length compare fairly. For example, steps scored 0.8 and 0.5 give a product of 0.4 and a
		// normalized score of about 0.632, which beats a single step scored 0.6. On ties the
		// earlier path is kept because the comparison is strict.
		for (int i=0; i<ballPfade.size(); i++)
		{
			BallPfad aktBallPfad = ballPfade.get(i);
			int pfadLaenge = aktBallPfad.abzweigungen.size();
			// Wichtung: n-te Wurzel aus bewertung (Bewertung unabhängig von der Pfadlänge)
			if (pfadLaenge == 2)
				aktBallPfad.bewertung = (float) Math.sqrt(aktBallPfad.bewertung);
			else if (pfadLaenge > 2)
				aktBallPfad.bewertung = (float) Math.pow(aktBallPfad.bewertung, 1.0f / pfadLaenge);
			
			if (besterBallPfad == null || aktBallPfad.bewertung > besterBallPfad.bewertung)
				besterBallPfad = aktBallPfad;
		}
		
		// 3) den 'besten' Ballpfad für die verschiedenen Spieler arbeiten
		aktionsPfade.clear();
		// Follows the chosen branch indices through every player's own tree. A path stops early
		// when a branch has no following Wurzel.
		for (int spielerIndex=0; spielerIndex<aktionsBaum.size(); spielerIndex++)
		{
			AktionsPfad aktionsPfad = new AktionsPfad();
			aktionsPfad.spielerID = agentenAuswahl.get(spielerIndex).spielerID;
			// Each path gets its own copy of the start state so that later simulations cannot
			// alter the others.
			aktionsPfad.startzustand = new Startzustand(nullZustand);
			Wurzel aktWurzel = aktionsBaum.get(spielerIndex);
			for (int k=0; k<besterBallPfad.abzweigungen.size() && aktWurzel != null; k++)
			{
				int aktionsIndex = besterBallPfad.abzweigungen.get(k).intValue();
				AktionsZweig aktionsZweig = aktWurzel.folgeaktionen.get(aktionsIndex);
				PfadElement aktion = aktionsZweig.aktion;
				aktionsPfad.pfad.add(aktion);
				aktWurzel = aktionsZweig.wurzel;
			}
			
			aktionsPfade.add(aktionsPfad);
		}
		
		// Planentwicklung-Details schließen
		if (dateiPlanungsDetails != null)
			try
			{ dateiPlanungsDetails.close(); }
			catch (IOException exc)
			{
				System.err.println("Planungsdatei konnte nicht geschlossen werden!");
				exc.printStackTrace();
			}
	}

	/*****************************************************************************\
	 * Alle möglichen Ballpfade ermitteln
	\*****************************************************************************/
	private Vector<BallPfad> ermittleBallPfade(Vector<Wurzel> baumEbene)
	{
		// aktuelle Baumebene untersuchen, 
		// isoliere Pfad des Spielers am Ball
		Wurzel wurzelBallSpieler = null;
		// Finds the root that baueBaumAuf flagged as the ball player's on this level.
		int indexBallSpieler;
		for (indexBallSpieler=0; indexBallSpieler<baumEbene.size(); indexBallSpieler++)
		{
			wurzelBallSpieler = baumEbene.get(indexBallSpieler);
			if (wurzelBallSpieler.dichtesterSpielerAmBall)
				break;
		}
		Vector<BallPfad> ballPfade = new Vector<BallPfad>();

		// Aktionenfolgen ermitteln
		// prüfen, ob Folgepfade existieren
		for (int aktionsIndex=0; aktionsIndex<wurzelBallSpieler.folgeaktionen.size(); aktionsIndex++)
		{
			AktionsZweig aktionsZweig = wurzelBallSpieler.folgeaktionen.get(aktionsIndex);
			BallPfad startPfad = new BallPfad();
			startPfad.bewertung = aktionsZweig.aktion.aktion.bewertung;
			startPfad.abzweigungen.add(new Integer(aktionsIndex));
			if (aktionsZweig.wurzel != null) // folgen Spieler in Pfad?
			{
				Vector<Wurzel> naechsteBaumEbene = new Vector<Wurzel>();
				// The next level is formed by taking the same branch index from every player's
				// root. This works because all players' branch lists run in parallel.
				for (int i=0; i<baumEbene.size(); i++)
				{
					Wurzel aktWurzel = baumEbene.get(i);
					naechsteBaumEbene.add(aktWurzel.folgeaktionen.get(aktionsIndex).wurzel);
				}
				Vector<BallPfad> neueBallPfade = ermittleBallPfade(naechsteBaumEbene);
				// BallPfade bewerten & einfügen
				for (int i=0; i<neueBallPfade.size(); i++)
				{
					BallPfad neuerPfad = neueBallPfade.get(i);
					// Child paths inherit this branch: their score is multiplied by it and its
					// index is prepended. For example, branch 1 rated 0.9 over a child path [0]
					// rated 0.5 yields [1, 0] rated 0.45.
					neuerPfad.bewertung *= startPfad.bewertung;
					neuerPfad.abzweigungen.insertElementAt(new Integer(startPfad.abzweigungen.firstElement().intValue()), 0);
				}
				ballPfade.addAll(neueBallPfade);
			}
			else
				ballPfade.add( startPfad);
		}
		
		return ballPfade;
	}

	/*****************************************************************************\
	 * Rekursiv wird der Baum aufgebaut. Jede Ebene enthält eine Wurzel
	 * je Spieler
	\*****************************************************************************/
	private void baueBaumAuf(Vector<Wurzel> baumEbene, PfadEigenschaften pfadEigenschaften)
	{
		planungsEbene++;

		// All roots of a level share one start state, so the first root's state stands for the
		// whole level. It is copied before it is changed.
		Startzustand startzustand = new Startzustand(baumEbene.firstElement().startzustand);
	
		// neue Spielerreihenfolge ermitteln (erster Spieler am Ball)
		Vector<Integer> spielerReihenfolge = new Vector<Integer>();
		// The ball player acts first and the rest follow in sorted order. The state is simulated
		// in this order.
		int ersterSpielerID = startzustand.holeDichtestenSpielerAmBall(true);
		spielerReihenfolge.add(new Integer(ersterSpielerID));
		for (int i=0; i<agentenAuswahl.size(); i++)
		{
			AktionsVorgabe aktionsVorgabe = agentenAuswahl.get(i);
			if (aktionsVorgabe.spielerID != ersterSpielerID)
				spielerReihenfolge.add(Integer.valueOf(aktionsVorgabe.spielerID));
		}
		int ersterSpielerIndex = holeSpielerIndex(ersterSpielerID);
		
		// möglichen Aktionen für ersten Spieler ermitteln
		Vector<PfadElement> aktionsAuswahl = ermittleAktionen(startzustand, ersterSpielerID,
				pfadEigenschaften.alterPfad, pfadEigenschaften.vorgaengerAktion,
				Steuerparameter.Kooperationssystem.Aktionsauswahl.AKTIONSANZAHL);
		Wurzel wurzelStartspieler = baumEbene.get(ersterSpielerIndex);
		// Read by ermittleBallPfade to find which root carries the alternatives.
		wurzelStartspieler.dichtesterSpielerAmBall = true;
		
		// Pfade mit Folge-Knoten erweitern
		for (int pfadIndex=0; pfadIndex<aktionsAuswahl.size(); )
		{
			boolean pfadBeenden = false;
			
			// PfadEigenschaften für Folgeaktionen vorbereiten
			PfadEigenschaften kopiePEigenschaften = new PfadEigenschaften(pfadEigenschaften);
			// Each alternative starts from a fresh copy, so sibling branches do not see each
			// other's predecessor chain or depth.
			kopiePEigenschaften.vorgaengerAktion = aktionsAuswahl.get(pfadIndex);
			kopiePEigenschaften.aktuelleTiefe++;
			
			// A goal shot ends the path, so no deeper level is built under it.
			if (kopiePEigenschaften.vorgaengerAktion.aktion.typ == Aktion.AktionsTyp.TORSCHUSS)
				pfadBeenden = true;

			// neuen Startzustand aufbauen -> als Pfad mit anhängen
			Startzustand folgezustand = new Startzustand(startzustand);
			// The follow-up state is simulated starting with the ball player's action. Each
			// teammate's action below then updates the same object.
			folgezustand.aktualisiereZustand(ersterSpielerID, kopiePEigenschaften.vorgaengerAktion.aktion);
			// neue Wurzelelemente erstellen
			Vector<Wurzel> naechsteBaumEbene = new Vector<Wurzel>();
			for (int i=0; i<agentenAuswahl.size(); i++)
			{
				Wurzel aktWurzel = new Wurzel();
				// All next-level roots share folgezustand. Because the teammates' actions below
				// still update it, the next level starts from the state after every player has
				// acted.
				aktWurzel.startzustand = folgezustand; //ist von Wichtigkeit
				naechsteBaumEbene.add(aktWurzel);
			}
			// neuen Pfad einkleben
			AktionsZweig aktionsZweig = new AktionsZweig();
			aktionsZweig.aktion = aktionsAuswahl.get(pfadIndex);
			// The depth test uses the parent's aktuelleTiefe. With sollTiefe 3, levels 1 and 2
			// recurse and level 3 (3 < 3 false) only gets leaf branches, so the tree has three
			// levels.
			if (!pfadBeenden && pfadEigenschaften.aktuelleTiefe < pfadEigenschaften.sollTiefe)
				// Folgeebene nur einbauen, wenn sie noch kommt
				aktionsZweig.wurzel = naechsteBaumEbene.get(ersterSpielerIndex);
			wurzelStartspieler.folgeaktionen.add(aktionsZweig);

			// restliche Spieler Folgeaktionen zuordnen
			int folgenIndex;
			for (folgenIndex=1; folgenIndex<spielerReihenfolge.size(); folgenIndex++)
			{
				int spielerID = spielerReihenfolge.get(folgenIndex).intValue();
				int spielerIndex = holeSpielerIndex(spielerID);
				
				// mögliche Aktionen für Spieler ermitteln
				Vector<PfadElement> mitspielerAuswahl =
					ermittleAktionen(folgezustand, spielerID, null, kopiePEigenschaften.vorgaengerAktion, 1);
				// eingliedern
				aktionsZweig = new AktionsZweig();
				aktionsZweig.aktion = mitspielerAuswahl.firstElement();
				if (!pfadBeenden && pfadEigenschaften.aktuelleTiefe < pfadEigenschaften.sollTiefe)
					// Folgeebene nur einbauen, wenn sie noch kommt
					aktionsZweig.wurzel = naechsteBaumEbene.get(spielerIndex);
				
				Wurzel aktWurzel = baumEbene.get(spielerIndex);
				aktWurzel.folgeaktionen.add(aktionsZweig);

				folgezustand.aktualisiereZustand(spielerID, aktionsZweig.aktion.aktion); // Startzustand aktualisieren
				// Chains the predecessor so that the next teammate's PfadElement refers to this
				// one.
				kopiePEigenschaften.vorgaengerAktion = aktionsZweig.aktion; // "" ""
			}
			
			// rekursiv erweitern
			// wenn:
			//  - nicht dauerhaft beenden flag gesetzt
			//  - Wunschtiefe noch nicht erreicht
			if (!pfadBeenden && pfadEigenschaften.aktuelleTiefe < pfadEigenschaften.sollTiefe)
				baueBaumAuf(naechsteBaumEbene, kopiePEigenschaften);

			// nächste Auswahl für Startspieler
			pfadIndex++;
		}
		// Restores the level counter for the caller's remaining alternatives.
		planungsEbene--;
	}

	/*****************************************************************************\
	 * liefert den Index des gesuchten Spielers
	\*****************************************************************************/
	private int holeSpielerIndex(int spielerID)
	{
		int index;
		// Linear search by ID. An unknown ID yields -1.
		for (index = 0; index < agentenAuswahl.size() && agentenAuswahl.get(index).spielerID != spielerID; index++);
		if (index == agentenAuswahl.size())
			index = -1;
		return index;
    }

	/*****************************************************************************\
	 * bei einem vorgegebe SpielerZustand wird eine (anzahl) von topAktionen extrahiert
	\*****************************************************************************/
	private Vector<PfadElement> ermittleAktionen(Startzustand startzustand, int spielerID, PfadElement alterPfad, PfadElement vorgaengerAktion, int anzahl)
	{
		Vector<PfadElement> topAktionsListe = new Vector<PfadElement>();

		// Aktionsvorgaben bestimmen
		AktionsVorgabe aktionsVorgabe = null;
		boolean gefunden = false;
		for (int i=0; i<agentenAuswahl.size(); i++)
		{
			aktionsVorgabe = agentenAuswahl.get(i);
			if (aktionsVorgabe.spielerID == spielerID)
			{
				gefunden = true;
				break;
			}
		}
		if (gefunden)
		{
			// Aktionen bestimmen
			AktionsAuswahl aktionsAuswahl = new AktionsAuswahl(umweltdaten.positionen);
			aktionsAuswahl.setzePlanungsEbene(planungsEbene);
			aktionsAuswahl.setzePlanungsDatei(dateiPlanungsDetails);
			Vector<Aktion> aktionsListe = aktionsAuswahl.ermittleAktionen(
					startzustand, spielerID, (alterPfad != null ? alterPfad.aktion : null), aktionsVorgabe);
			
			// erste Aktion wählen (falls möglich) (und zurückgeben)
			if (anzahl < 1)
				anzahl = 1;
			if (aktionsListe.size() == 0)
			{
				// keine Aktion gefunden, daher alternative Aktion einfügen.
				// Standard, wenn Planung nichts liefern konnte, stillstehen
				Aktion aktion = new Aktion();
				aktion.aktionsVektor = null;
				aktion.typ = Aktion.AktionsTyp.STILLSTEHEN;
				// A known player with no candidates stands still at full rating 1.0, while an
				// unknown player gets 0.1 below. The lower rating pulls down any ball path that
				// contains it.
				aktion.bewertung = 1.0f;
				PfadElement pfadElement = new PfadElement(startzustand, aktion, spielerID, vorgaengerAktion);
				topAktionsListe.add(pfadElement);
			}
			else
			{
				for (int i=0; i<anzahl && i<aktionsListe.size(); i++)
				{
					Aktion aktion = aktionsListe.get(i);
					PfadElement pfadElement = new PfadElement(startzustand, aktion, spielerID, vorgaengerAktion);
					topAktionsListe.add(pfadElement);
				}
			}
		}
		else
		{
			// keine Aktion gefunden, daher alternative Aktion einfügen.
			// Standard, wenn Planung nichts liefern konnte, stillstehen (weil eben kein AktionsVorgabe zutrifft)
			Aktion aktion = new Aktion();
			aktion.typ = Aktion.AktionsTyp.STILLSTEHEN;
			aktion.bewertung = 0.1f;
			PfadElement pfadElement = new PfadElement(startzustand, aktion, spielerID, vorgaengerAktion);
			topAktionsListe.add(pfadElement);
		}
		return topAktionsListe;
	}
	
	/*****************************************************************************\
	 * Einzelne Aktionen
	\*****************************************************************************/
	private void laufen(PfadElement pfadElement)
	{
		// Runs to the position of the step's goal state.
		grundfunktionen.laufen(pfadElement.zielzustand.position_koordinate, false);
	}
	
	private void dribbeln(Startzustand startzustand, Aktion aktion)
	{
		Vector2f spielerPosReal = umweltdaten.positionen.holeEigenePosition();
		Vector2f ballPos = umweltdaten.positionen.holePositionBall();
		Vector2f ballRichtung = new Vector2f(ballPos);
		ballRichtung.sub(spielerPosReal);
		// Within kicking reach the player runs, with the second laufen flag set, to its planned
		// start position plus the action vector. Otherwise it runs to the ball first.
		if (ballRichtung.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
		{
			Vector2f spielerPosPlan = startzustand.holePosVektor(umweltdaten.spieler_info.holeEigeneID(), true);
			Vector2f zielPos = new Vector2f(spielerPosPlan);
			zielPos.add(aktion.aktionsVektor);
			grundfunktionen.laufen(zielPos, true);
		}
		else
			grundfunktionen.laufen(ballPos, false);
	}

	private void stillstehen(Startzustand startzustand)
	{
		int eigeneID = umweltdaten.spieler_info.holeEigeneID();
		Vector2f zielPos = startzustand.holePosVektor(eigeneID, true);
		// Holds the planned start position. The laufen flag is set only when the plan's start
		// state gives the ball to the own player.
		grundfunktionen.laufen(zielPos, startzustand.ballbesitz_ID == eigeneID);
	}

	private void torschuss(Startzustand startzustand, Aktion aktion)
	{
		Vector2f spielerPosReal = umweltdaten.positionen.holeEigenePosition();
		Vector2f ballPosReal = umweltdaten.positionen.holePositionBall();
		Vector2f ballRichtung = new Vector2f(ballPosReal);
		ballRichtung.sub(spielerPosReal);
		// Within reach the kick uses full strength 1.0; otherwise the player fetches the ball.
		if (ballRichtung.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
			schussVerhalten(aktion.aktionsVektor, 1.0f);
		else
			grundfunktionen.laufen(ballPosReal, false);
	}

	private void direkterPass(Startzustand startzustand, Aktion aktion)
	{
		Vector2f spielerPosReal = umweltdaten.positionen.holeEigenePosition();
		Vector2f ballPosReal = umweltdaten.positionen.holePositionBall();
		Vector2f ballRichtung = new Vector2f(ballPosReal);
		ballRichtung.sub(spielerPosReal);
		// Pass strength is the vector length relative to MAX_SCHUSSWEITE. For example, a pass
		// vector half as long as MAX_SCHUSSWEITE kicks with strength 0.5.
		if (ballRichtung.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
			schussVerhalten(aktion.aktionsVektor, aktion.aktionsVektor.length() / Steuerparameter.Grundparameter.MAX_SCHUSSWEITE);
		else
			grundfunktionen.laufen(ballPosReal, false);
	}

	private void indirekterPass(Startzustand startzustand, Aktion aktion)
	{
		Vector2f spielerPosReal = umweltdaten.positionen.holeEigenePosition();
		Vector2f ballPosReal = umweltdaten.positionen.holePositionBall();
		Vector2f ballRichtung = new Vector2f(ballPosReal);
		ballRichtung.sub(spielerPosReal);
		// Same strength rule as the direct pass.
		if (ballRichtung.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
			schussVerhalten(aktion.aktionsVektor, aktion.aktionsVektor.length() / Steuerparameter.Grundparameter.MAX_SCHUSSWEITE);
		else
			grundfunktionen.laufen(ballPosReal, false);
	}

	private void befreiungsschuss(Startzustand startzustand, Aktion aktion)
	{
		Vector2f spielerPosReal = umweltdaten.positionen.holeEigenePosition();
		Vector2f ballPosReal = umweltdaten.positionen.holePositionBall();
		Vector2f ballRichtung = new Vector2f(ballPosReal);
		ballRichtung.sub(spielerPosReal);
		// Like the goal shot, this kicks at full strength 1.0.
		if (ballRichtung.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
			schussVerhalten(aktion.aktionsVektor, 1.0f);
		else
			grundfunktionen.laufen(ballPosReal, false);
	}

	
	/*****************************************************************************\
	 * Schussroutinen
	\*****************************************************************************/
	private void schussVerhalten(Vector2f richtung, float staerke)
	{
		// Stores direction and strength, arms the counter and kicks at once through dauerSchuss.
		// Later bestimmeVerhalten calls repeat the kick from the stored values.
		schussRichtung = new Vector2f(richtung);
		schussStaerke = staerke;
		schussZaehler = Steuerparameter.Kooperationssystem.MAX_SCHUSS_ANZAHL;
		dauerSchuss();
	}
	
	/*****************************************************************************\
	 * 
	 * @return Wahrheitswert: Ball wurde getreten oder nicht
	\*****************************************************************************/
	private boolean dauerSchuss()
	{
		boolean geschossen = false;
		
		if (schussZaehler > 0)
		{
			// The counter drops before each attempt. If the ball is out of reach, it is cleared so
			// that later calls stop repeating the kick and return false.
			schussZaehler--;
			
			Vector2f rvBall = umweltdaten.positionen.holePositionBall();
			rvBall.sub(umweltdaten.positionen.holeEigenePosition());
			if (rvBall.length() <= Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
			{
				grundfunktionen.schiessen(schussRichtung, schussStaerke);
				geschossen = true;
			}
			else
				schussZaehler = 0;
		}
		
		return geschossen;
	}
}
