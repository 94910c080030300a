/*
 * Classifies the field positions of the own agent, its teammates, its opponents and the ball for a
 * single cycle, and answers boolean queries about them. The constructor turns every known position
 * into a bitmask of zones by testing it against fixed field polygons. Those polygons are built
 * once and then shared by all instances. The query methods build further polygons on demand, such
 * as half-planes around a reference player, corridors and paths to the opponent goal, and test
 * them with the angle-sum point-in-polygon test inFlaeche. Each query combines the requested flag
 * bits with AND, so every bit passed must hold for the result to be true.
 */
package sellaza;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.vecmath.Matrix3f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import dalmeto.Steuerparameter;
import dalmeto.Steuerparameter.Abmessungen;

/**
 * Diese Klasse führt mittels geometrischer Berechnungen alle
 * relevanten Positionsanalysen durch. Dabei werden nur die Kinder der
 * Klasse Sellaza berücksichtigt. Alle Methoden geben Boolean-Werte
 * zurück, welche analog zu Sensoren in GO3D funktionieren.
 */
public class PositionsAnalyse {
    
    /**
     * Zone flags are distinct powers of two, so several can be OR-ed into one mask. The
     * constructor stores one such mask per agent, and a query with a combined mask only succeeds
     * if all its bits are set.
     */
    public static final int A_DEFENSIV_HAELFTE                = 1;
    public static final int A_OFFENSIV_HAELFTE                = 2;
    public static final int A_DEFENSIV_DRITTEL                = 4;
    public static final int A_MITTEL_DRITTEL                  = 8;
    public static final int A_OFFENSIV_DRITTEL                = 16;
    public static final int A_DEFENSIV_SLOT                   = 32;
    public static final int A_OFFENSIV_SLOT                   = 64;
    public static final int A_DEFENSIV_16ER                   = 128;
    public static final int A_OFFENSIV_16ER                   = 256;
    public static final int A_MITTELKREIS                     = 512;
    public static final int A_VERTIKAL_HAELFTE_LINKS          = 1024;
    public static final int A_VERTIKAL_HAELFTE_RECHTS         = 2048;
    public static final int A_VERTIKAL_VIERTEL_LINKS_AUSSEN   = 4096;
    public static final int A_VERTIKAL_VIERTEL_LINKS_INNEN    = 8192;
    public static final int A_VERTIKAL_VIERTEL_RECHTS_AUSSEN  = 16384;
    public static final int A_VERTIKAL_VIERTEL_RECHTS_INNEN   = 32768;
    
    
    /**
     * Relative-position flags, tested by pruefeRelativePosition. Each set bit adds one more
     * rectangle that the subject must lie in, so contradictory bits such as R_LINKS together with
     * R_RECHTS can never both hold.
     */
    public static final int R_RECHTS                          = 1;
    public static final int R_LINKS                           = 2;
    public static final int R_VOR                             = 4;
    public static final int R_HINTER                          = 8;
    public static final int R_VERTIKAL_GLEICHE_HOEHE          = 16;
    public static final int R_HORIZONTAL_GLEICHE_HOEHE        = 32;
    public static final int R_EXAKT_RECHTS                    = 64;
    public static final int R_EXAKT_LINKS                     = 128;
    public static final int R_EXAKT_VOR                       = 256;
    public static final int R_EXAKT_HINTER                    = 512;
    
    
    /**
     * Kept far above the other R_ bits so it cannot collide with them. Only the four-argument
     * pruefeRelativePosition evaluates it; the three-argument version ignores it.
     */
    public static final int R_FREIER_WEG_ZU_POS               = 65536;
    
    
    /**
     * Player-property flags for pruefeSpielerEigenschaft. Like the other flag groups they are
     * ANDed: an empty mask is true for any agent that has an analysis object.
     */
    public static final int S_AM_BALL                         = 1;
    public static final int S_ANPASSBAR                       = 2;
    public static final int S_NUR_TW_IM_WEG                   = 4;
    public static final int S_FREIER_WEG_ZUM_TOR              = 8;
    public static final int S_GANZ_FREIER_WEG_ZUM_TOR         = 16;
    public static final int S_TORSCHUSS                       = 32;
    public static final int S_BALL_IN_SCHUSSWEITE             = 64;
    
    
    /**
     * Passing this id to any lookup selects the own agent, whatever its real id is.
     */
    public static final int EIGENE_AGENTEN_ID = -1;
    
    //für absolute Positionsberechnungen, Koordinaten ohne Ungenauigkeit
    private static Vector<Vector2f> f_d_haelfte = null;
    /**
     * These polygons are static and are filled by definiereAbsoluteFlaechen on the first
     * construction only. Every later instance reuses them, including the goal-post-based slots and
     * penalty areas derived from the first instance's environment data.
     */
    private static Vector<Vector2f> f_o_haelfte = null;    
    private static Vector<Vector2f> f_d_drittel = null;    
    private static Vector<Vector2f> f_m_drittel = null;    
    private static Vector<Vector2f> f_o_drittel = null;   
    private static Vector<Vector2f> f_d_slot    = null;   
    public  static Vector<Vector2f> f_o_slot    = null;   
    private static Vector<Vector2f> f_d_16er    = null;   
    private static Vector<Vector2f> f_o_16er    = null; 
    private static Vector<Vector2f> f_l_haelfte = null;
    private static Vector<Vector2f> f_r_haelfte = null;
    private static Vector<Vector2f> f_la_viertel = null;
    private static Vector<Vector2f> f_ra_viertel = null;

    /**
     * Source of positions, ids and team data for both the constructor and the later queries. The
     * ball position and goal posts are read again from here at query time rather than cached.
     */
    private Sellaza umweltdaten;
    /**
     * Analysis of the own agent. It is set only when the own position was known during
     * construction.
     */
    private SpielerAnalyse a_pos_dieser_agent;
    /**
     * Teammates first, then opponents, in the order their ids were delivered. Players without a
     * known position are left out, so lookups for them return null.
     */
    private Vector<SpielerAnalyse> a_pos_spieler;
    
    /**
     * Zone mask of the ball. It stays 0 when no ball position was available, which makes every
     * nonzero ball-zone check false.
     */
    private int ball_positions_zone = 0;
    
    /**
     * Space-separated names of the zones the own agent was found in, each name followed by a
     * space. It stays empty when the own position is unknown.
     */
    public String pos_analyse_dieser_agent;


	/**
	 * Dieses Objekt nimmt alle Positionsberechnungen fuer einen
	 * Zyklus vor und bestimmt dazu die Initialpositionen der eigenen
	 * und der fremden Spieler und alle relevanten Sollflaechen.
	 */
    public PositionsAnalyse(Sellaza umweltdaten) throws IOException {

	// The field must be assigned before the polygons are built, because definiereAbsoluteFlaechen
	// reads goal-post positions through umweltdaten.
	this.umweltdaten = umweltdaten;
	//entweder alle statischen Flaechen neu berechnen oder nicht
	if (f_d_haelfte == null) definiereAbsoluteFlaechen();
	//Radius des Mittelkreises
	Vector2f spielfeld_vektor =
	    this.umweltdaten.positionen.
	    holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_RECHTS);
	spielfeld_vektor.sub
	    (this.umweltdaten.positionen.
	     holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS));
	// Same scale as the penalty areas: the distance between the own goal posts counts as
	// TOR_BREITE_YARD (15) units and the radius as 10. A distance of 15 gives radius 10.
	float radius_mittelkreis = spielfeld_vektor.length() / Abmessungen.TOR_BREITE_YARD * 10.0f;

	//alle Listen initialisieren, dazu mutmassliche Agenten-IDs

	//eigene ID
	Vector<Integer> eigene_id = new Vector<Integer>();
	// The own id is wrapped in a one-element list so that the loop below can treat it like the
	// teammate and opponent lists.
	eigene_id.add
	    (new Integer(this.umweltdaten.spieler_info.holeEigeneID()));

	//mitspieler und gegenspieler
	Vector<Integer> mitspieler_ids = 
	    umweltdaten.spieler_info.holeSpielerIDs(true);
	Vector<Integer> gegenspieler_ids = 
	    umweltdaten.spieler_info.holeSpielerIDs(false);

	// A fresh list for every instance. Only the static polygons carry over between cycles.
	a_pos_spieler = new Vector<SpielerAnalyse>();

	//alle Analysen durchfuehren, marker 3 ist der Ball
	StringBuffer str_buf = new StringBuffer();
	// marker 0 is the own agent, 1 the teammates, 2 the opponents and 3 the ball.
	for (int marker = 0; marker < 4; ++marker) {

	    Vector<Integer> id_vektor;
	    // The ball pass (marker 3) falls into the else branch and receives the opponent list, but
	    // its inner loop never reads it.
	    if (marker == 0)
		id_vektor = eigene_id;
	    else if (marker == 1)
		id_vektor = mitspieler_ids;
	    else
		id_vektor = gegenspieler_ids;

	    // For the ball the loop runs exactly once, independent of the list size. For the other
	    // markers it runs once per id, and not at all for an empty list.
	    for (int i = 0;
		 (marker == 3 && i < 1) ||
		     (marker != 3 && i < id_vektor.size());
		 ++i) {

		//Spieler-ID
		int akt_id;
		// The ball has no player id; 0 is only a placeholder that is never stored for it.
		if (marker != 3)
		    akt_id = id_vektor.get(i).intValue();
		else
		    akt_id = 0;

		//Position und Zustand (aktiv) holen
		Vector2f position;
		boolean agent_aktiv;
		if (marker == 0) {
		    position = 
			this.umweltdaten.positionen.holeEigenePosition();
		    agent_aktiv = 
			this.umweltdaten.spieler_info.holeSpielerAktiv(akt_id);
		}
		else if (marker == 1) {
		    position =
			umweltdaten.positionen.holePositionMitspieler(akt_id);
		    agent_aktiv = 
			this.umweltdaten.spieler_info.holeSpielerAktiv(akt_id);
		}
		else if (marker == 2) {
		    position =
			umweltdaten.positionen.holePositionGegner(akt_id);
		    agent_aktiv =
			this.umweltdaten.spieler_info.holeSpielerAktiv(akt_id);
		}
		else {
		    position =
			umweltdaten.positionen.holePositionBall();
		    // The ball is never marked active.
		    agent_aktiv = false;
		}

		//Bitmaske der Zonen
		int absolut = 0;

		//NUR WENN POSITION VORHANDEN
		if (position != null) {

		    //jetzt die ganzen Flaechen "checken"
		    if (inFlaeche(position, f_d_haelfte)) {
			// The defensive half is tested first, and the offensive half only when that fails, so
			// a position carries at most one half flag. Thirds, slots and penalty areas are tested
			// only nested inside their half, so A_DEFENSIV_SLOT is only ever set together with
			// A_DEFENSIV_DRITTEL and A_DEFENSIV_HAELFTE.
			if (marker == 0) str_buf.append("A_DEFENSIV_HAELFTE ");
			absolut |= A_DEFENSIV_HAELFTE;
			if (inFlaeche(position, f_d_drittel)) {
			    if (marker == 0) 
				str_buf.append("A_DEFENSIV_DRITTEL ");
			    absolut |= A_DEFENSIV_DRITTEL;
			    if (inFlaeche(position, f_d_slot)) {
				if (marker == 0)
				    str_buf.append("A_DEFENSIV_SLOT ");
				absolut |= A_DEFENSIV_SLOT;
			    }
			    if (inFlaeche(position, f_d_16er)) {
				if (marker == 0)
				    str_buf.append("A_DEFENSIV_16ER ");
				absolut |= A_DEFENSIV_16ER;
			    }
			}
		    }
		    else if (inFlaeche(position, f_o_haelfte)) {
			// Mirror of the defensive branch for the half towards the opponent goal.
			if (marker == 0) str_buf.append("A_OFFENSIV_HAELFTE ");
			absolut |= A_OFFENSIV_HAELFTE;
			if (inFlaeche(position, f_o_drittel)) {
			    if (marker == 0)
				str_buf.append("A_OFFENSIV_DRITTEL ");
			    absolut |= A_OFFENSIV_DRITTEL;
			    if (inFlaeche(position, f_o_slot)) {
				if (marker == 0)
				    str_buf.append("A_OFFENSIV_SLOT ");
				absolut |= A_OFFENSIV_SLOT;
			    }
			    if (inFlaeche(position, f_o_16er)) {
				if (marker == 0)
				    str_buf.append("A_OFFENSIV_16ER ");
				absolut |= A_OFFENSIV_16ER;
			    }
			}
		    }

		    //mittel_drittel kommt drueber
		    if (inFlaeche(position, f_m_drittel)) {
			// The middle third is tested independently of the halves, so a point in it also
			// carries one half flag. The centre circle is tested only here, which means it can
			// only be set inside the middle third.
			if (marker == 0) str_buf.append("A_MITTEL_DRITTEL ");
			absolut |= A_MITTEL_DRITTEL;
			//Mittelkreis
			spielfeld_vektor = new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, Abmessungen.SPIELFELD_LAENGE / 2);
			spielfeld_vektor.sub(position);
			if (spielfeld_vektor.length() <= radius_mittelkreis) {
			    if (marker == 0) str_buf.append("A_MITTELKREIS ");
			    absolut |= A_MITTELKREIS;
			}
		    }

		    //vertikal
		    if (inFlaeche(position, f_l_haelfte)) {
			// Left half first, right half only otherwise. Within a half, any point outside the
			// outer quarter gets the inner-quarter flag, so exactly one quarter flag accompanies
			// each vertical half flag.
			if (marker == 0) 
			    str_buf.append("A_VERTIKAL_HAELFTE_LINKS ");
			absolut |= A_VERTIKAL_HAELFTE_LINKS;
			if (inFlaeche(position, f_la_viertel)) {
			    if (marker == 0)
				str_buf.append("A_VERTIKAL_VIERTEL_LINKS_AUSSEN ");
			    absolut |= A_VERTIKAL_VIERTEL_LINKS_AUSSEN;
			}
			else {
			    if (marker == 0)
				str_buf.append("A_VERTIKAL_VIERTEL_LINKS_INNEN ");
			    absolut |= A_VERTIKAL_VIERTEL_LINKS_INNEN;
			}
		    }
		    else if (inFlaeche(position, f_r_haelfte)) {
			if (marker == 0)
			    str_buf.append("A_VERTIKAL_HAELFTE_RECHTS ");
			absolut |= A_VERTIKAL_HAELFTE_RECHTS;
			if (inFlaeche(position, f_ra_viertel)) {
			    if (marker == 0)
				str_buf.append("A_VERTIKAL_VIERTEL_RECHTS_AUSSEN ");
			    absolut |= A_VERTIKAL_VIERTEL_RECHTS_AUSSEN;
			}
			else {
			    if (marker == 0)
				str_buf.append("A_VERTIKAL_VIERTEL_RECHTS_INNEN ");
			    absolut |= A_VERTIKAL_VIERTEL_RECHTS_INNEN;
			}
		    }

		}

		//Position des eigenen Agenten in Stringbuffer
		if (marker == 0)
		    pos_analyse_dieser_agent = str_buf.toString();

		//abspeichern
		if (marker == 3)
		    ball_positions_zone = absolut;
		else if (position != null) {
		    // The team flag is true for the own agent and for teammates (marker 0 and 1) and false
		    // for opponents. Players with an unknown position get no object at all.
		    SpielerAnalyse analyse_objekt = 
			new SpielerAnalyse(akt_id, agent_aktiv, 
					   (marker != 2), position, absolut);
		    // The own agent is kept apart from the list, and each query loop that iterates over
		    // all agents adds it back as index -1.
		    if (marker == 0)
			a_pos_dieser_agent = analyse_objekt;
		    else
			a_pos_spieler.add(analyse_objekt);
		}

	    }

	}

    }



	/**
	 * Verwendung wie analog zu "Sensoren" in GO3D.
	 *
	 * Verwendete Konstanten:
	 *
	 * A_DEFENSIV_HAELFTE 
	 * A_OFFENSIV_HAELFTE 
	 * A_DEFENSIV_DRITTEL
	 * A_MITTEL_DRITTEL
	 * A_OFFENSIV_DRITTEL
	 * A_DEFENSIV_SLOT
	 * A_OFFENSIV_SLOT
	 * A_DEFENSIV_16ER
	 * A_OFFENSIV_16ER
	 * A_MITTELKREIS
	 * A_VERTIKAL_HAELFTE_LINKS
	 * A_VERTIKAL_HAELFTE_RECHTS 
	 * A_VERTIKAL_VIERTEL_LINKS_AUSSEN 
	 * A_VERTIKAL_VIERTEL_LINKS_INNEN 
	 * A_VERTIKAL_VIERTEL_RECHTS_AUSSEN 
	 * A_VERTIKAL_VIERTEL_RECHTS_INNEN 
	 */
    public boolean pruefeAbsoluteBallPosition(int zone) {
	// All requested bits must be present. For example, A_DEFENSIV_HAELFTE | A_DEFENSIV_DRITTEL
	// needs both bits, and zone 0 always returns true.
	if ((ball_positions_zone & zone) == zone) return true;
	return false;
    }


	/**
	 * Verwendung wie analog zu "Sensoren" in GO3D.
	 *
	 * Verwendete Konstanten:
	 *
	 * A_DEFENSIV_HAELFTE (Bedeutet Abwehr!) 
	 * A_OFFENSIV_HAELFTE (Bedeutet Sturm!) 
	 * A_DEFENSIV_DRITTEL
	 * A_MITTEL_DRITTEL
	 * A_OFFENSIV_DRITTEL
	 * A_DEFENSIV_SLOT
	 * A_OFFENSIV_SLOT
	 * A_DEFENSIV_16ER
	 * A_OFFENSIV_16ER
	 * A_MITTELKREIS
	 * A_VERTIKAL_HAELFTE_LINKS
	 * A_VERTIKAL_HAELFTE_RECHTS
	 * A_VERTIKAL_VIERTEL_LINKS_AUSSEN
	 * A_VERTIKAL_VIERTEL_LINKS_INNEN
	 * A_VERTIKAL_VIERTEL_RECHTS_AUSSEN
	 * A_VERTIKAL_VIERTEL_RECHTS_INNEN
	 */
    public boolean pruefeAbsolutePosition(int zone, int agenten_id) {
	// An id without an analysis object raises IllegalArgumentException here. The relative and
	// property queries return false in that case instead.
	SpielerAnalyse akt_analyse = holeAnalyseObjekt(agenten_id);
	if (akt_analyse != null) {
	    int absolut = akt_analyse.absolute_position;
	    if ((absolut & zone) == zone) return true;
	    else return false;
	}
	else
	    throw new IllegalArgumentException("Ungültige Agenten-ID");
    }


	/**
	 * Verwendung wie analog zu "Sensoren" in GO3D.
	 *
	 * Verwendete Konstanten:
	 *
	 * R_RECHTS
	 * R_LINKS
	 * R_VOR
	 * R_HINTER
	 * R_VERTIKAL_GLEICHE_HOEHE
	 * R_HORIZONTAL_GLEICHE_HOEHE
	 * R_EXAKT_RECHTS
	 * R_EXAKT_LINKS
	 * R_EXAKT_VOR
	 * R_EXAKT_HINTER
	 */
    public boolean pruefeRelativePosition(int subjekt_id,
					  int eigenschaft,
					  int bezugs_id) {
	// If either id has no analysis object the answer is false, whatever flags were requested.
	SpielerAnalyse subjekt = holeAnalyseObjekt(subjekt_id);
	SpielerAnalyse bezug = holeAnalyseObjekt(bezugs_id);
	boolean innerhalb;

	if ((subjekt == null) || (bezug == null))
	    innerhalb = false;
	else {
			//Toleranz = 2.5m
	    innerhalb = true;
	    // Each block below builds a rectangle inside the field [0, SPIELFELD_BREITE] x [0,
	    // SPIELFELD_LAENGE] and clears innerhalb if the subject lies outside it. As a result, a
	    // subject outside the field fails any requested flag. For example, with the reference at x
	    // = 10 and a vertical tolerance of 2, R_LINKS accepts subject x from 0 to 8.
	    if ((eigenschaft & R_LINKS) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(0.0f, 0.0f));
		flaeche.add(new Vector2f(0.0f, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(bezug.position.x - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(bezug.position.x - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, 0.0f));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }
	    
	    // A band of twice the tolerance centred on the reference's x. With the reference at x = 10
	    // and tolerance 2 it spans x 8 to 12.
	    if ((eigenschaft & R_VERTIKAL_GLEICHE_HOEHE) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(bezug.position.x - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, 0.0f));
		flaeche.add(new Vector2f(bezug.position.x - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(bezug.position.x + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(bezug.position.x + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, 0.0f));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }
	    
	    // Mirror of R_LINKS: from the reference's x plus the tolerance up to the right field edge.
	    if ((eigenschaft & R_RECHTS) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(bezug.position.x + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, 0.0f));
		flaeche.add(new Vector2f(bezug.position.x + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, 0.0f));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }

	    // The EXAKT variants use the reference coordinate itself without any tolerance band.
	    if ((eigenschaft & R_EXAKT_LINKS) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(0.0f, 0.0f));
		flaeche.add(new Vector2f(0.0f, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(bezug.position.x, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(bezug.position.x, 0.0f));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }
	    
	    if ((eigenschaft & R_EXAKT_RECHTS) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(bezug.position.x, 0.0f));
		flaeche.add(new Vector2f(bezug.position.x, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, 0.0f));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }

	    // Forward means larger y, from the reference's y plus the horizontal tolerance up to
	    // SPIELFELD_LAENGE.
	    if ((eigenschaft & R_VOR) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(0.0f, bezug.position.y + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		flaeche.add(new Vector2f(0.0f, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, bezug.position.y + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }
	    
	    // A horizontal band of twice the horizontal tolerance, centred on the reference's y.
	    if ((eigenschaft & R_HORIZONTAL_GLEICHE_HOEHE) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(0.0f, bezug.position.y + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, bezug.position.y + Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, bezug.position.y - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		flaeche.add(new Vector2f(0.0f, bezug.position.y - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }

	    // Behind means smaller y, from 0 up to the reference's y minus the horizontal tolerance.
	    if ((eigenschaft & R_HINTER) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(0.0f, bezug.position.y - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, bezug.position.y - Steuerparameter.PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, 0.0f));
		flaeche.add(new Vector2f(0.0f, 0.0f));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }

	    if ((eigenschaft & R_EXAKT_VOR) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(0.0f, bezug.position.y));
		flaeche.add(new Vector2f(0.0f, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, bezug.position.y));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }

	    if ((eigenschaft & R_EXAKT_HINTER) != 0) {
		Vector<Vector2f> flaeche = new Vector<Vector2f>();
		flaeche.add(new Vector2f(0.0f, bezug.position.y));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, bezug.position.y));
		flaeche.add(new Vector2f(Abmessungen.SPIELFELD_BREITE, 0.0f));
		flaeche.add(new Vector2f(0.0f, 0.0f));
		if (!inFlaeche(subjekt.position, flaeche)) innerhalb = false;
	    }

	}

	return innerhalb;
    }
    


	/**
	 * Wie oben, nur dass auch noch R_FREIER_WEG_ZU_POS zugefuegt
	 * werden kann.
	 */
    public boolean pruefeRelativePosition(int subjekt_id, 
					  int eigenschaft,
					  int bezugs_id,
					  Vector2f position) {
	
	SpielerAnalyse subjekt = holeAnalyseObjekt(subjekt_id);
	SpielerAnalyse bezug = holeAnalyseObjekt(bezugs_id);
	boolean innerhalb;

	if ((subjekt == null) || (bezug == null))
	    innerhalb = false;
	else {

	    // The corridor runs from the reference player to the given position and is LAUFWEG_BREITE
	    // wide. The subject must lie inside it, for example an opponent standing on that path.
	    if ((eigenschaft & R_FREIER_WEG_ZU_POS) != 0) {
		Vector<Vector2f> flaeche = wegFlaeche(bezug.position, 
						      position,
						      Steuerparameter.PositionsAnalyse.LAUFWEG_BREITE);
		// The three-argument check receives the same mask. It tests only the bits it knows and
		// ignores R_FREIER_WEG_ZU_POS, so the remaining relative flags are still applied.
		if (inFlaeche(subjekt.position, flaeche))
		    innerhalb = pruefeRelativePosition(subjekt_id, 
						       eigenschaft,
						       bezugs_id);
		else
		    innerhalb = false;
	    }
	    else
		innerhalb = pruefeRelativePosition(subjekt_id, 
						   eigenschaft, bezugs_id);
	
	}

	return innerhalb;
	
    }


	/**
	 * Verwendung wie analog zu "Sensoren" in GO3D.
	 *
	 * Verwendete Konstanten:
	 *
	 * S_AM_BALL
	 * S_ANPASSBAR
	 * S_NUR_TW_IM_WEG
	 * S_FREIER_WEG_ZUM_TOR
	 * S_GANZ_FREIER_WEG_ZUM_TOR
	 * S_TORSCHUSS
	 * S_BALL_IN_SCHUSSWEITE 
	 */
    public boolean pruefeSpielerEigenschaft(int eigenschaft, int agenten_id) {

	SpielerAnalyse bezug = holeAnalyseObjekt(agenten_id);
	boolean erfuellt;

	if (bezug == null)
	    erfuellt = false;
	else {
	    erfuellt = true;

	    //S_AM_BALL
	    if ((eigenschaft & S_AM_BALL) != 0) {
		// The ball is at the player when its distance to the player is at most
		// MAX_BALL_ENTF_ZUM_SCHUSS.
		Vector2f ball_vektor = umweltdaten.positionen.holePositionBall();
		ball_vektor.sub(bezug.position);
		if (ball_vektor.length() > Steuerparameter.Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS)
		    erfuellt = false;
	    }

	    //S_ANPASSBAR
	    if ((eigenschaft & S_ANPASSBAR) != 0) {
		// The player counts as passable when it is within the radius of the ball and no other
		// agent that is also within that radius stands in the PASSWEG_BREITE corridor from the
		// ball to the player.
		float radius = 21.4f;
		Vector2f ball_position = umweltdaten.positionen.holePositionBall();
		Vector2f vektor = new Vector2f(bezug.position);
		vektor.sub(ball_position);
		if (vektor.length() > radius)
		    erfuellt = false;
		else {
		    Vector<Vector2f> flaeche = wegFlaeche(ball_position, 
							  bezug.position,
							  Steuerparameter.PositionsAnalyse.PASSWEG_BREITE);
		    // Index -1 stands for the own agent, so the own agent is checked together with every
		    // stored teammate and opponent. Only the player itself is skipped, compared by id.
		    for (int i = -1; i < a_pos_spieler.size(); ++i) {
			SpielerAnalyse subjekt;
			if (i == -1)
			    subjekt = a_pos_dieser_agent;
			else
			    subjekt = a_pos_spieler.get(i);
			if (subjekt.id != bezug.id) {
			    vektor = new Vector2f(subjekt.position);
			    vektor.sub(ball_position);
			    if (vektor.length() <= radius &&
				inFlaeche(subjekt.position, flaeche)) {
				erfuellt = false;
				break;
			    }
			}
		    }
		} 
	    }

	    //S_TORSCHUSS
	    if ((eigenschaft & S_TORSCHUSS) != 0) {
		Vector2f pfosten_a = 
		    umweltdaten.positionen.
		    holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
		// These are the distances from the player to each opponent post; the posts are shifted in
		// place by the subtraction.
		pfosten_a.sub(bezug.position);
		Vector2f pfosten_b = 
		    umweltdaten.positionen.
		    holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
		pfosten_b.sub(bezug.position);
		
		// If either post is within MAX_SCHUSSWEITE the condition holds and the empty statement
		// leaves erfuellt unchanged.
		if (pfosten_a.length() <= Steuerparameter.Grundparameter.MAX_SCHUSSWEITE
	    || pfosten_b.length() <= Steuerparameter.Grundparameter.MAX_SCHUSSWEITE)
		    ;
		else {
		    // The posts are fetched again because the earlier variables now hold difference
		    // vectors.
		    pfosten_a = 
			umweltdaten.positionen.
			holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
		    pfosten_b = 
			umweltdaten.positionen.
			holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
		    Vector<Vector2f> flaeche = new Vector<Vector2f>();
		    // Otherwise the player must stand in the rectangle between the two posts' x values
		    // that reaches MAX_SCHUSSWEITE back from the opponent goal line.
		    flaeche.add(new Vector2f(pfosten_a.x, Abmessungen.SPIELFELD_LAENGE));
		    flaeche.add(new Vector2f(pfosten_b.x, Abmessungen.SPIELFELD_LAENGE));
		    flaeche.add(new Vector2f(pfosten_b.x, Abmessungen.SPIELFELD_LAENGE - Steuerparameter.Grundparameter.MAX_SCHUSSWEITE));
		    flaeche.add(new Vector2f(pfosten_a.x, Abmessungen.SPIELFELD_LAENGE - Steuerparameter.Grundparameter.MAX_SCHUSSWEITE));
		    if (!inFlaeche(bezug.position, flaeche))
			erfuellt = false;
		}

	    }

	    //S_NUR_TW_IM_WEG
	    if ((eigenschaft & S_NUR_TW_IM_WEG) != 0) {
		// Counts the agents of the other team, relative to the player's own team, inside the path
		// area towards the goal. One such agent is tolerated and two or more fail, so an empty
		// path also passes.
		Vector<Vector2f> flaeche = laufwegZumTorFlaeche(bezug.position);
		int zaehler = 0;
		for (int i = -1; i < a_pos_spieler.size(); ++i) {
		    SpielerAnalyse subjekt;
		    if (i == -1)
			subjekt = a_pos_dieser_agent;
		    else
			subjekt = a_pos_spieler.get(i);
		    // The exclusion compares with the id as passed in, while team membership is taken from
		    // the resolved player.
		    if (subjekt.id != agenten_id &&
			subjekt.eigenes_team !=
			umweltdaten.spieler_info.pruefeTeamZugehoerigkeit
			(bezug.id)) {
			if (inFlaeche(subjekt.position, flaeche))
			    zaehler++;
		    }
		}
		if (zaehler > 1)
		    erfuellt = false;
	    }

	    //S_FREIER_WEG_ZUM_TOR
	    if ((eigenschaft & S_FREIER_WEG_ZUM_TOR) != 0) {
		// The path towards the goal must contain no agent of the other team; the loop stops at the
		// first one found.
		Vector<Vector2f> flaeche = laufwegZumTorFlaeche(bezug.position);
		for (int i = -1; i < a_pos_spieler.size(); ++i) {
		    SpielerAnalyse subjekt;
		    if (i == -1)
			subjekt = a_pos_dieser_agent;
		    else
			subjekt = a_pos_spieler.get(i);
		    if (subjekt.id != agenten_id &&
			subjekt.eigenes_team !=
			umweltdaten.spieler_info.pruefeTeamZugehoerigkeit
			(bezug.id)) {
			if (inFlaeche(subjekt.position, flaeche)) {
			    erfuellt = false;
			    break;
			}
		    }
		}
	    }

	    //S_GANZ_FREIER_WEG_ZUM_TOR
	    if ((eigenschaft & S_GANZ_FREIER_WEG_ZUM_TOR) != 0) {
		// Like S_FREIER_WEG_ZUM_TOR, but agents of both teams block the path; only the agent with
		// the passed id is skipped.
		Vector<Vector2f> flaeche = laufwegZumTorFlaeche(bezug.position);
		for (int i = -1; i < a_pos_spieler.size(); ++i) {
		    SpielerAnalyse subjekt;
		    if (i == -1)
			subjekt = a_pos_dieser_agent;
		    else
			subjekt = a_pos_spieler.get(i);
		    if (subjekt.id != agenten_id) {
			if (inFlaeche(subjekt.position, flaeche)) {
			    erfuellt = false;
			    break;
			}
		    }
		}
	    }

	    //S_BALL_IN_SCHUSSWEITE
	    if ((eigenschaft & S_BALL_IN_SCHUSSWEITE) != 0) {
		// Same distance test as S_AM_BALL, but against MAX_SCHUSSWEITE.
		Vector2f ball_vektor = umweltdaten.positionen.holePositionBall();
		ball_vektor.sub(bezug.position);
		if (ball_vektor.length() > Steuerparameter.Grundparameter.MAX_SCHUSSWEITE)
		    erfuellt = false;
	    }

	}

	return erfuellt;

    }
 
	
    /**
     * Methode, die überprüft, ob ein Punkt in einem konvexen oder
     * konkaven Polygon liegt (Winkelsumme der Eckpunkte).
     */
    public static boolean inFlaeche(Vector2f position, Vector<Vector2f> polygon) {

	// Sums the signed angles under which each polygon edge is seen from the point. Inside a simple
	// polygon the sum is about plus or minus 2 pi, and outside it is about 0. With fewer than
	// three corners there is no area and the result is false.
	if (polygon.size() >= 3) {

	    //Winkelsumme
	    float winkelsumme = 0;
	    float winkel;
	    Vector3f kreuz_a;
	    Vector3f kreuz_b;
	    Vector2f erster = polygon.firstElement();

	    //Punkte und Vektoren
	    Vector2f akt;
	    Vector2f naechster;
	    Vector2f zu_akt;
	    Vector2f zu_naechster;

	    //for-Schleife von Punkt 1 bis vorletzt, dann letzter-erster
	    for(int i = 0; i < polygon.size() - 1; i++) {
		akt = polygon.get(i);
		naechster = polygon.get(i+1);
		zu_akt = new Vector2f(akt);
		zu_akt.sub(position);
		zu_naechster = new Vector2f(naechster);
		zu_naechster.sub(position);
		// Vector2f.angle yields an unsigned angle, so the z component of the 3D cross product
		// supplies the turning direction. Without it, the angles seen from an outside point would
		// not cancel out.
		winkel = zu_akt.angle(zu_naechster);
		kreuz_a = new Vector3f(zu_akt.x, zu_akt.y, 0);
		kreuz_b = new Vector3f(zu_naechster.x, zu_naechster.y, 0);
		kreuz_a.cross(kreuz_a, kreuz_b);
		if (kreuz_a.z > 0) winkel = -winkel;
		winkelsumme += winkel;
	    }

	    //letzter - erster
	    zu_akt = new Vector2f(polygon.lastElement());
	    // The closing edge from the last corner back to the first, which the loop above leaves
	    // out.
	    zu_akt.sub(position);
	    zu_naechster = new Vector2f(erster);
	    zu_naechster.sub(position);
	    winkel = zu_akt.angle(zu_naechster);
	    kreuz_a = new Vector3f(zu_akt.x, zu_akt.y, 0);
	    kreuz_b = new Vector3f(zu_naechster.x, zu_naechster.y, 0);
	    kreuz_a.cross(kreuz_a, kreuz_b);
	    if (kreuz_a.z > 0) winkel = -winkel;
	    winkelsumme += winkel;

	    // A threshold of 3 lies between 0 and 2 pi (about 6.28), so it separates inside from
	    // outside for either corner order, clockwise or counter-clockwise.
	    boolean innerhalb = ((winkelsumme > 3.0f) || (winkelsumme < -3.0f));
	    return innerhalb;
	}
	else {
	    return false;
	}

    }


	/**
	 * Eine ausserordentlich komfortable Methode, die alle Agenten
	 * innerhalb des übergebenen Polygons aufsummiert.
	 */
    public int anzahlAgentenInFlaeche(Vector<Vector2f> polygon) {

	int anzahl = 0;
	// Counts the raw teammate and opponent positions as returned by the environment data, not the
	// analysis objects, so players that were skipped during construction can still be counted
	// here.
	List<Vector2f> positionen = umweltdaten.positionen.holeAlleMitspielerPositionen();
	for (Iterator<Vector2f> position_iter = positionen.iterator();
	     position_iter.hasNext();) {
	    Vector2f akt_pos = position_iter.next();
	    if (inFlaeche(akt_pos, polygon))
		++anzahl;
	}
	    
	positionen = umweltdaten.positionen.holeAlleGegenspielerPositionen();
	for (Iterator<Vector2f> position_iter = positionen.iterator();
	     position_iter.hasNext();) {
	    Vector2f akt_pos = position_iter.next();
	    if (inFlaeche(akt_pos, polygon))
		++anzahl;
	}

	return anzahl;

    }


	/**
	 * Liefert die Anzahl der Gegner im eigenen Defensiv-Drittel.
	 */
    public int holeAnzahlGegnerDefDrittel() {

	int anzahl = 0;
	Vector<Integer> gegnerIDs = 
	    umweltdaten.spieler_info.holeSpielerIDs(false);
	// Ids are fetched again here. Each must have had a known position when this analysis was
	// built, or pruefeAbsolutePosition throws.
	for (Integer id : gegnerIDs)
	    if (pruefeAbsolutePosition(A_DEFENSIV_DRITTEL, id.intValue()))
		++anzahl;

	return anzahl;

    }

    

    /**
     * Liefert die Anzahl der Agenten (insgesamt) in einer bestimmten
     * Entfernung von einem bestimmten Punkt.
     *
     * WICHTIG: abstand wird der Breite nach angegeben, also der
     * gesamte Abstand nach beiden Seiten!
     */
    public int holeAnzahlAgentenUmPosition(Vector2f position,
					   float abstand) {
	
	float x = position.x;
	float y = position.y;
	// The argument is the full side length of the square, centred on the position. With abstand 4
	// at (10, 10) the square spans 8 to 12 on both axes.
	abstand = abstand / 2.0f;

	Vector<Vector2f> polygon = new Vector<Vector2f>();
	polygon.add(new Vector2f(x - abstand, y - abstand));
	polygon.add(new Vector2f(x - abstand, y + abstand));
	polygon.add(new Vector2f(x + abstand, y + abstand));
	polygon.add(new Vector2f(x + abstand, y - abstand));

	return anzahlAgentenInFlaeche(polygon);

    }



    ///////////////////////////////////////////////////////////////////////////////
    //hilfsmethoden

    
	/**
	 * Legt alle Flächen einmalig fest.
	 */
    private void definiereAbsoluteFlaechen() {

	// Every outer edge is pushed FLAECHEN_TOLERANZ beyond the field boundary, so positions
	// slightly outside the field still fall into a half, third or vertical strip. The internal
	// dividing lines get no tolerance.
	float toleranz_aus = Abmessungen.FLAECHEN_TOLERANZ;

	//absolut halbliert
	f_d_haelfte = new Vector<Vector2f>();
	// The defensive half runs from below the own goal line up to SPIELFELD_LAENGE / 2; the
	// offensive half continues from there.
	f_d_haelfte.add(new Vector2f(-toleranz_aus, -toleranz_aus));
	f_d_haelfte.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 2));
	f_d_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 2));
	f_d_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, -toleranz_aus));

	f_o_haelfte = new Vector<Vector2f>();
	f_o_haelfte.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 2));
	f_o_haelfte.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_o_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_o_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 2));

	//absolut gedrittelt
	f_d_drittel = new Vector<Vector2f>();
	// The thirds split SPIELFELD_LAENGE at 1/3 and 2/3; only the outer thirds get the tolerance in
	// y.
	f_d_drittel.add(new Vector2f(-toleranz_aus, -toleranz_aus));
	f_d_drittel.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 3.0f));
	f_d_drittel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 3.0f));
	f_d_drittel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, -toleranz_aus));
	
	f_m_drittel = new Vector<Vector2f>();
	f_m_drittel.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 3.0f));
	f_m_drittel.add(new Vector2f(-toleranz_aus, 2.0f * Abmessungen.SPIELFELD_LAENGE / 3.0f));
	f_m_drittel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, 2.0f * Abmessungen.SPIELFELD_LAENGE / 3.0f));
	f_m_drittel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE / 3.0f));
	
	f_o_drittel = new Vector<Vector2f>();
	f_o_drittel.add(new Vector2f(-toleranz_aus, 2.0f * Abmessungen.SPIELFELD_LAENGE / 3.0f));
	f_o_drittel.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_o_drittel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_o_drittel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, 2.0f * Abmessungen.SPIELFELD_LAENGE / 3.0f));

	//Slot berechnen
	float laenge;
	float x; //Versatz
	float y;
	Vector2f spielfeld_vektor;

	laenge = umweltdaten.positionen.
	    holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS).length();
	// Depth of the slot from the distance of the own left goal post to the origin; it is capped at the
	// defensive third (80.6 / 3, about 26.87). Example: laenge 20 gives y = 32.4, overhang 5.53, x
	// = 20 * 5.53 / 32.4, about 3.41, and y = 26.87.
	y = 1.6197752f * laenge;
	if (y <= Abmessungen.SPIELFELD_LAENGE / 3.0f) 
	    x = 0;
	else {
	    float ueberhang = y - Abmessungen.SPIELFELD_LAENGE / 3.0f;
	    x = laenge * ueberhang / y;
	    y = Abmessungen.SPIELFELD_LAENGE / 3.0f;
	}

	//absolute slots
	f_d_slot = new Vector<Vector2f>();
	// The defensive slot is a quadrilateral from the left own post out to (x, y), across to
	// (SPIELFELD_BREITE - x, y) and back to the right own post. x and y come from the computation
	// above.
	f_d_slot.add(umweltdaten.positionen.
		     holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS));
	f_d_slot.add(new Vector2f(x, y));
	f_d_slot.add(new Vector2f(Abmessungen.SPIELFELD_BREITE - x, y));
	f_d_slot.add(umweltdaten.positionen.
		     holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_RECHTS));

	// The offensive slot mirrors the defensive one in y, using SPIELFELD_LAENGE - y, with corners
	// listed in an order that keeps the polygon from crossing itself.
	f_o_slot = new Vector<Vector2f>();
	f_o_slot.add(umweltdaten.positionen.
		     holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS));
	f_o_slot.add(umweltdaten.positionen.
		     holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS));
	f_o_slot.add(new Vector2f(Abmessungen.SPIELFELD_BREITE - x, Abmessungen.SPIELFELD_LAENGE - y));
	f_o_slot.add(new Vector2f(x, Abmessungen.SPIELFELD_LAENGE - y));

	//Strafräume
	spielfeld_vektor =
	    umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_RECHTS);
	spielfeld_vektor.sub
	    (umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS));
	laenge = spielfeld_vektor.length();
	// The penalty areas scale with the distance between the own goal posts, taken as
	// TOR_BREITE_YARD (15) units: half width 22 and depth 18 of those units. A distance of 15 gives x = 22 and y = 18.
	x = (laenge / Abmessungen.TOR_BREITE_YARD) * 22.0f;
	y = (laenge / Abmessungen.TOR_BREITE_YARD) * 18.0f;

	f_d_16er = new Vector<Vector2f>();
	// A rectangle of width 2x centred on the field's middle, from below the goal line to depth y.
	// The offensive area mirrors it at the far goal line.
	f_d_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 - x, -toleranz_aus));
	f_d_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 - x, y));
	f_d_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 + x, y));
	f_d_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 + x, -toleranz_aus));

	f_o_16er = new Vector<Vector2f>();
	f_o_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 - x, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_o_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 + x, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_o_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 + x, Abmessungen.SPIELFELD_LAENGE - y));
	f_o_16er.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2 - x, Abmessungen.SPIELFELD_LAENGE - y));

	//Vertikale Flächen
	f_l_haelfte = new Vector<Vector2f>();
	// The left half spans the full length with tolerance and ends at SPIELFELD_BREITE / 2, where
	// the right half begins.
	f_l_haelfte.add(new Vector2f(-toleranz_aus, -toleranz_aus));
	f_l_haelfte.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_l_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_l_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, -toleranz_aus));

	f_r_haelfte = new Vector<Vector2f>();
	f_r_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, -toleranz_aus));
	f_r_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 2, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_r_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_r_haelfte.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, -toleranz_aus));

	f_la_viertel = new Vector<Vector2f>();
	f_la_viertel.add(new Vector2f(-toleranz_aus, -toleranz_aus));
	f_la_viertel.add(new Vector2f(-toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_la_viertel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 4, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_la_viertel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE / 4, -toleranz_aus));

	f_ra_viertel = new Vector<Vector2f>();
	// The outer right quarter begins at three quarters of the width; the outer left quarter ends
	// at one quarter.
	f_ra_viertel.add(new Vector2f(3 * Abmessungen.SPIELFELD_BREITE / 4, -toleranz_aus));
	f_ra_viertel.add(new Vector2f(3 * Abmessungen.SPIELFELD_BREITE / 4, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_ra_viertel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, Abmessungen.SPIELFELD_LAENGE + toleranz_aus));
	f_ra_viertel.add(new Vector2f(Abmessungen.SPIELFELD_BREITE + toleranz_aus, -toleranz_aus));
	
    }


	/**
	 * holt das Analyseobjekt zu einer Spieler-ID
	 */
    private SpielerAnalyse holeAnalyseObjekt(int id) {
	SpielerAnalyse analyse_objekt;
	// Both the own real id and EIGENE_AGENTEN_ID (-1) resolve to the own agent. This test runs
	// before the list search, so an entry in the list with the same id is never reached.
	if ((id == a_pos_dieser_agent.id) ||
	    (id == PositionsAnalyse.EIGENE_AGENTEN_ID)) {
	    analyse_objekt = a_pos_dieser_agent;
	}   
	else {
	    analyse_objekt = null;
	    int i;
	    for (i = 0; i < a_pos_spieler.size(); ++i) {
		analyse_objekt = a_pos_spieler.get(i);
		if (analyse_objekt.id == id)
		    break;
	    }
	    // If the search ran to the end without a match, the last visited element is discarded. An
	    // empty list also ends here, returning null.
	    if (i == a_pos_spieler.size())
		analyse_objekt = null;
	}
	return analyse_objekt;
    }
    

	/**
	 * berechnet die Sollflaeche fuer nahezu beliebige Lauf- bzw. 
	 * Abwehr- wege
	 */
    private Vector<Vector2f> wegFlaeche(Vector2f pos1, Vector2f pos2, 
					float breite) {
	// The rectangle spans from pos1 to pos2 with total width breite.
	Vector2f rv_weg = new Vector2f(pos2);
	rv_weg.sub(pos1);
	Vector3f weg_3D = new Vector3f(rv_weg.x, rv_weg.y, 0.0f);
	Vector3f achse_3D = new Vector3f(0.0f, 0.0f, -1.0f);
	// The cross product with (0, 0, -1) turns (dx, dy) into (-dy, dx), a perpendicular that is
	// then normalized to half the width. For example, pos1 (0,0), pos2 (10,0) and breite 2 give
	// side (0,1) and corners (0,1), (10,1), (10,-1), (0,-1).
	weg_3D.cross(weg_3D, achse_3D);
	Vector2f seite_2D = new Vector2f(weg_3D.x, weg_3D.y);
	seite_2D.normalize();
	seite_2D.scale(breite / 2.0f);
	Vector2f gegenseite_2D = new Vector2f(seite_2D);
	gegenseite_2D.negate();
	Vector<Vector2f> flaeche = new Vector<Vector2f>();
	Vector2f eckpunkt;

	// The corners are listed pos1 side, pos2 side, pos2 opposite side, pos1 opposite side, so the
	// edges form a non-crossing loop for inFlaeche.
	eckpunkt = new Vector2f(pos1);
	eckpunkt.add(seite_2D);
	flaeche.add(eckpunkt);

	eckpunkt = new Vector2f(pos2);
	eckpunkt.add(seite_2D);
	flaeche.add(eckpunkt);

	eckpunkt = new Vector2f(pos2);
	eckpunkt.add(gegenseite_2D);
	flaeche.add(eckpunkt);

	eckpunkt = new Vector2f(pos1);
	eckpunkt.add(gegenseite_2D);
	flaeche.add(eckpunkt);

	return flaeche;
    }


	/**
	 * Berechnet die Fläche des Laufweges auf das Tor zu.
	 */
    private Vector<Vector2f> laufwegZumTorFlaeche(Vector2f position) {

	//Daten ermitteln
	float breite = Steuerparameter.PositionsAnalyse.LAUFWEG_BREITE;
	// Both vectors point from the position to the opponent posts.
	Vector2f richtung_1 = 
	    umweltdaten.positionen.
	    holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
	richtung_1.sub(position);
	Vector2f richtung_2 = 
	    umweltdaten.positionen.
	    holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
	richtung_2.sub(position);
	// alpha is half the angle under which the two opponent posts are seen from the
	// position; the nearer the goal or the more central, the larger alpha and the shorter the
	// path.
	float alpha = richtung_1.angle(richtung_2) / 2.0f;
	// The path length is the width divided by the tangent of the half angle. With breite 2 and
	// alpha 0.1 radians it comes out at about 19.9. If it exceeds both post distances it is cut to
	// the longer of them.
	float laenge = (float) (breite / Math.tan(alpha));
	if (laenge > richtung_1.length() && laenge > richtung_2.length()) {
	    if (richtung_1.length() > richtung_2.length())
		laenge = richtung_1.length();
	    else
		laenge = richtung_2.length();
	}
	
	//Laufweg bestimmen
	Vector2f laufweg = new Vector2f(richtung_1);
	// The sum of the two post vectors points along the bisector of the viewing angle. Normalized
	// and scaled, it becomes the path vector of length laenge.
	laufweg.add(richtung_2);
	laufweg.normalize();
	laufweg.scale(laenge);

	//Versatz senkrecht zum Laufweg bestimmen
	Matrix3f rot_matrix = new Matrix3f();
	rot_matrix.setIdentity();
	// Rotating by 3/2 pi about z maps (x, y) to (y, -x). The offset is therefore perpendicular to
	// the path and as long as the path itself, not as long as breite.
	rot_matrix.rotZ(1.5f * (float)Math.PI);
	Vector3f laufweg_3D = new Vector3f(laufweg.x, laufweg.y, 0);
	rot_matrix.transform(laufweg_3D);
	Vector2f versatz = new Vector2f(laufweg_3D.x, laufweg_3D.y);

	//Flaeche bestimmen
	Vector<Vector2f> flaeche = new Vector<Vector2f>();
	// The four corners form a rectangle from the position along the path: path end minus offset,
	// position minus offset, position plus offset, and path end plus offset.
	Vector2f punkt = new Vector2f(position);
	punkt.sub(versatz);
	punkt.add(laufweg);
	flaeche.add(punkt);

	punkt = new Vector2f(position);
	punkt.sub(versatz);
	flaeche.add(punkt);

	punkt = new Vector2f(position);
	punkt.add(versatz);
	flaeche.add(punkt);
	
	punkt = new Vector2f(position);
	punkt.add(versatz);
	punkt.add(laufweg);
	flaeche.add(punkt);

	// The last two corners are the posts, added right then left, so the polygon runs from the
	// rectangle on to the goal mouth and back without crossing itself.
	flaeche.add(umweltdaten.positionen.
		    holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS));
	flaeche.add(umweltdaten.positionen.
		    holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS));

	return flaeche;
	
    }



    /**
     * Stores, for each agent, the id, activity, team flag and position held by AgentenInfo,
     * together with the zone bitmask computed in the constructor. The second constructor argument
     * of AgentenInfo is passed as an empty string.
     */
    private class SpielerAnalyse extends AgentenInfo {

	int absolute_position; //ID und Typ gibt AgentenInfo bekannt

	public SpielerAnalyse(int id, boolean roboter_aktiv, boolean eigenes_team,
			      Vector2f position, int absolute_position) {
	    super(id, "", roboter_aktiv, eigenes_team, position);
	    this.absolute_position = absolute_position;
	}

    }

}
