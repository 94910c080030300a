/*
 * Centre-forward role that reuses the Lorrorex rules. It limits those rules whose situation is
 * OFF_1_GEGEN_0 to one half of the pitch, then adds a defensive-half rule.
 */
package rollen;

import java.util.Vector;

import javax.vecmath.Vector2f;

import syrenex.meta_regeln.MR_BallInDefensivHaelfte;

import sellaza.SpielSituationen;

import dalmeto.Steuerparameter.Abmessungen;

import verhalten.MetaRegel;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Mittelstürmer anhand der Rollenvorlage für Stürmer erstellt.
 * Meta-Regeln werden geerbt.
 *
 */
public class Mittelstuermer extends Lorrorex {

	public Mittelstuermer(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name = "Mittelstuermer";
		
		// Gültigkeitszone der Metaregeln mit Spielsituation OFF_1_GEGEN_0 festlegen
		for (int i=0;i<meta_regeln.size ();i++) {
			MetaRegel akt_mr = meta_regeln.get (i);
			if (akt_mr.holeSpielsituation () == SpielSituationen.Feldspieler.Lorrorex.OFF_1_GEGEN_0) {
				akt_mr.gueltigkeits_zone = new Vector<Vector2f> ();
				akt_mr.gueltigkeits_zone.add (new Vector2f (0f, Abmessungen.SPIELFELD_LAENGE / 2));
				akt_mr.gueltigkeits_zone.add (new Vector2f (0f, Abmessungen.SPIELFELD_LAENGE));
				akt_mr.gueltigkeits_zone.add (new Vector2f (Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE));
				akt_mr.gueltigkeits_zone.add (new Vector2f (Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE / 2));
			}
		}
		
		meta_regeln.add (new MR_BallInDefensivHaelfte (taktik, verhalten));
	}
}
