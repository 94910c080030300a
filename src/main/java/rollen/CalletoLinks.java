package rollen;

import javax.vecmath.Vector2f;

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
		zielPositionPassen = new Vector2f(11.5f,40.3f);
		// Neutrale Position (Passive Position)
		neutralePosition= new Vector2f(11.5f,20.15f);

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
				// Closest teammate to the ball tries meta rule 4 first, then the automatic choice.
				ausgewaehlt = waehleMetaRegel(4);
			}
			if (!ausgewaehlt)
				ausgewaehlt = waehleMetaRegelAutomatisch();
		}
		return ausgewaehlt;
	}
}
