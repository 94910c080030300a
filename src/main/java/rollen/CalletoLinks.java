package rollen;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import sellaza.SpielSituationen;

import verhalten.Taktik;
import verhalten.Verhalten;

import obvirio.meta_regeln.MR_BallAusserhalbVZone;
import obvirio.meta_regeln.MR_BallInCalletoZone;
import obvirio.meta_regeln.MR_BallNichtInDefHaelfte;

/**
 * Calleto auf der linken Seite mit eigenen Meta-Regeln.
 */
public class CalletoLinks extends Calleto {

	public CalletoLinks(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name ="CalletoLinks";

		// Zielposition für Passsituationen
		zielPositionPassen = new Vector2f(Abmessungen.SPIELFELD_BREITE / 4, Abmessungen.SPIELFELD_LAENGE / 2);
		// Neutrale Position (Passive Position)
		neutralePosition= new Vector2f(Abmessungen.SPIELFELD_BREITE / 4, Abmessungen.SPIELFELD_LAENGE / 4);

		// Eigene Metaregeln
		meta_regeln.clear();
		meta_regeln.add(new MR_BallNichtInDefHaelfte(taktik, verhalten, neutralePosition));
		meta_regeln.add(new MR_BallInCalletoZone(taktik, verhalten, zielPositionPassen));
		meta_regeln.add(new MR_BallAusserhalbVZone(taktik, verhalten));

	}
	
	public boolean waehleMetaRegel() {
		boolean ausgewaehlt = super.pruefeMetaRegelVorgabe();
		if (!ausgewaehlt) {
			int naehester = this.situations_analyse.spieler_auswahl.holeDichtestenMitspielerAmBall();
			int eigene_id = this.situations_analyse.umweltdaten.spieler_info.holeEigeneID();
			if(naehester == eigene_id){
				// Closest teammate to the ball tries the meta rule for BALL_IN_CALLETO_ZONE first, then the automatic choice.
				ausgewaehlt = waehleMetaRegel(SpielSituationen.Feldspieler.Calleto.CalletoLinks.BALL_IN_CALLETO_ZONE);
			}
			if (!ausgewaehlt)
				ausgewaehlt = waehleMetaRegelAutomatisch();
		}
		return ausgewaehlt;
	}
}
