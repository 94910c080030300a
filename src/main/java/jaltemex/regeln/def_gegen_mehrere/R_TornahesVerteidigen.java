package jaltemex.regeln.def_gegen_mehrere;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import sellaza.Positionen;
import sellaza.PositionsAnalyse;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Regel, die das Tor "verteidigt". Der Jaltemex stellt sich dafür zwischen die Pfosten und verkleinert so das Zieldreieck der Gegner.
 *
 */
public class R_TornahesVerteidigen extends Regel
{
	public R_TornahesVerteidigen (Verhalten verhalten)
	{
		super(null, verhalten, 0.0f);
	}

	/**
	 * Kann der Jaltemex schiessen, kontert er; ist er deutlich naeher am Ball als die Gegner, laeuft er zum Ball; sonst deckt er das Tor.
	 */
	@Override
	public void bestimmeVerhalten()
	{
		int agentenID = situations_analyse.umweltdaten.spieler_info.holeEigeneID ();

		boolean kann_schiessen = situations_analyse.positions_analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_AM_BALL, agentenID);
		// Evaluated before the branches, so the opponent distances are computed even when the
		// keeper can shoot.
		boolean nahe_am_ball = nahe_am_ball ();

		if (kann_schiessen)
		{
			verhalten.konterLaufen (situations_analyse.umweltdaten.positionen.holeTormitte(false), true);
		}
		else if (nahe_am_ball)
		{
			// Jaltemex muss sich verteidigen, also dem Ball entgegen laufen
			verhalten.grundfunktionen.laufen (situations_analyse.umweltdaten.positionen.holePositionBall(), false);
		}
		else
		{
			decke_tor();
		}
	}

	/**
	 * Setzt das Ziel auf eine Position winkelhalbierend, um so den Flaechenwinkel zu verkleinern.
	 */
	private void decke_tor()
	{
		// The keeper is treated as 3 units wide, centred on his position along x.
		final float jaltemexLaenge = 3.0f;
		
		// Ball und Pfostenpositionen bestimmen
		Vector2f ball_pos = situations_analyse.umweltdaten.positionen.holePositionBall ();
		Vector2f linker_pfosten = situations_analyse.umweltdaten.positionen.holePositionSpielfeld (Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS);
		Vector2f rechter_pfosten = situations_analyse.umweltdaten.positionen.holePositionSpielfeld (Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_RECHTS);
		
		// Torwartpositionen bestimmen. Aufgrund der nicht bekannten Torwartausrichtung werden vorsichtshalber beide moeglichen Positionen errechnet
		Vector2f jaltemex_links = situations_analyse.umweltdaten.positionen.holeEigenePosition ();
		jaltemex_links.x -= jaltemexLaenge/2.0f;
		Vector2f jaltemex_rechts = situations_analyse.umweltdaten.positionen.holeEigenePosition ();
		jaltemex_rechts.x += jaltemexLaenge/2.0f;
		
		// Vektoren vom Ball zu den Pfosten und zu den Torwartenden bestimmen
		Vector2f v_links1 = new Vector2f (linker_pfosten);
		v_links1.sub (ball_pos);
		Vector2f v_links2 = new Vector2f (jaltemex_links);
		v_links2.sub (ball_pos);
		Vector2f v_rechts1 = new Vector2f (jaltemex_rechts);
		v_rechts1.sub (ball_pos);
		Vector2f v_rechts2 = new Vector2f (rechter_pfosten);
		v_rechts2.sub (ball_pos);
		
		// Winkel links und rechts bestimmen
		float winkel_links = v_links1.angle (v_links2);
		float winkel_rechts = v_rechts1.angle (v_rechts2);
		float winkel_gesamt = winkel_links + winkel_rechts;
		float soll_winkel = winkel_gesamt/2.0f;
		
		// Dieser Vektor muss um den Winkel soll_winkel - winkel_links gedreht werden
		// Der Vektor zeigt dann genau in die Richtung, die den Winkel zwischen den beiden Verteidigungspositionen halbiert
		Vector3f v3 = new Vector3f (v_links2.x, v_links2.y, 0);
		Matrix4f rot_matrix = new Matrix4f ();
		rot_matrix.setIdentity ();

		// Turning the ball-to-keeper-left vector by (half the total − left angle) yields the
		// bisector of the two open gaps.
		rot_matrix.rotZ (soll_winkel - winkel_links);
		rot_matrix.transform (v3);
		
        // Vektor wird zu Winkel errechnet, der mit senkrechtem Vektor zum Tor verglichen wird
        Vector2f ziel_vektor = new Vector2f (v3.x, v3.y);
        Vector2f h = new Vector2f (0, -1);
        // Angle between the bisector and the straight-down direction (0,-1).
        float alpha = ziel_vektor.angle (h);
        
        // Breite wird berechnet
        float width = (float)Math.abs (ball_pos.y*Math.tan (alpha));
        
        // Zielposition wird aus eigener Position und berechneter Breite errechnet
        Vector2f ziel_pos = situations_analyse.umweltdaten.positionen.holeEigenePosition ();
        
        // Zur Seite des groesseren Winkels verschieben, hoechstens bis zum Pfosten
        if (winkel_links < winkel_rechts)
        {
            ziel_pos.x += width;
            if (ziel_pos.x > rechter_pfosten.x)
            {
                ziel_pos.x = rechter_pfosten.x;
            }
        }
        else
        {
            ziel_pos.x -= width;
            if (ziel_pos.x < linker_pfosten.x)
            {
                ziel_pos.x = linker_pfosten.x;
            }
        }
        
        // Outside the depth band 2..4 the keeper is reset to y = 2.5.
        if (ziel_pos.y < 2.0f || ziel_pos.y > 4.0f)
        {
            ziel_pos.y = 2.5f;
        }

        // Zur Zielposition laufen
        verhalten.grundfunktionen.laufen (ziel_pos, false);
	}

	/**
	 * Testet, ob der Agent gerade nahe am Ball ist
	 * (Meinen Abstand zum Ball mit min. Abstand der Gegner vergleichen)
	 * 
	 * @return true wenn Agent nahe am Ball ist sonst false
	 */
	private boolean nahe_am_ball ()
	{
		boolean nahe_am_ball = false;
		float min_abstand_gegner = Float.MAX_VALUE;
		
		Vector2f ball_pos = situations_analyse.umweltdaten.positionen.holePositionBall ();
		
		// Fuer jeden Gegenspieler den Abstand zum Ball bestimmen und Minimum herausfinden
        for (Vector2f pos_gegner : situations_analyse.umweltdaten.positionen.holeAlleGegenspielerPositionen ())
		{
            // sub changes the vector returned in the list; the distance is its length afterwards.
            pos_gegner.sub (ball_pos);
			float abstand_dieser_agent = pos_gegner.length ();
			if (abstand_dieser_agent < min_abstand_gegner)
				min_abstand_gegner = abstand_dieser_agent;
		}
		
		Vector2f abst_vektor = situations_analyse.umweltdaten.positionen.holeEigenePosition ();
		abst_vektor.sub (ball_pos);
		float mein_abstand = abst_vektor.length ();
		
		// Ist mein Abstand deutlich kleiner als der der Gegner -> nahe am Ball
		if ((mein_abstand * 1.3f) < min_abstand_gegner)
			nahe_am_ball = true;
		else
			nahe_am_ball = false;
		
		return nahe_am_ball;
	}
}
