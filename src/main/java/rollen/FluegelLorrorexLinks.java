package rollen;

import mimelin.meta_regeln.MR_BallAusserhalbFluegelZone;
import mimelin.meta_regeln.MR_BallInDefensivHaelfte;
import mimelin.meta_regeln.MR_BallInFluegelZone;

import javax.vecmath.Vector2f;

import sellaza.SpielSituationen;

import renlafen.StandardSituationen;

import verhalten.Taktik;
import verhalten.Verhalten;

public class FluegelLorrorexLinks extends Lorrorex {

	public FluegelLorrorexLinks(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name = "FluegelLorrorexLinks";
		meta_regeln.add(new MR_BallInDefensivHaelfte(taktik, verhalten));
		meta_regeln.add(new MR_BallAusserhalbFluegelZone(taktik, verhalten));
		meta_regeln.add(new MR_BallInFluegelZone(taktik, verhalten));
	}
	
	
	
	@Override
	public void positioniereFuerStdSituation(int stdSituation) {
		// Only the opponent's corner kicks are handled; for other situations this method does nothing.
		if (stdSituation == StandardSituationen.Eckstoss.GEGNERISCHER_ECKSTOSS) { /* Eckball */
			Vector2f ball_pos = this.situations_analyse.umweltdaten.positionen.holePositionBall();
			// Only for a ball with y below 23 does the player run; otherwise it stands still, the
			// mirror of FluegelLorrorexRechts.
			if (ball_pos.y < 23f) {
				// Aliases the returned ball vector, so the next two lines also change ball_pos.
				Vector2f zielposition = ball_pos;
				// Random spread of 1 to 5, so players don't run to the exact same point.
				int offset = (int)(Math.random() * 5 + 1);

				// E.g. ball (0,10) and offset 3 gives target (18,-8).
				zielposition.x = ball_pos.x + 15 + offset; /* << Positionierung links */
				zielposition.y = ball_pos.y - 15 - offset;
				
				verhalten.grundfunktionen.laufen(zielposition, false);
			}
			else {
				this.verhalten.grundfunktionen.stillStehen();
			}
		}
	}



	public boolean waehleMetaRegel() {
		boolean ausgewaehlt = super.pruefeMetaRegelVorgabe();
		if (!ausgewaehlt) {
			int naehester = this.situations_analyse.spieler_auswahl.holeDichtestenMitspielerAmBall();
			int eigene_id = this.situations_analyse.umweltdaten.spieler_info.holeEigeneID();
			if(naehester == eigene_id){
				// The player closest to the ball among teammates prefers the meta rule for BALL_IN_FLUEGEL_ZONE, otherwise
				// automatic choice.
				ausgewaehlt = waehleMetaRegel(SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexLinks.BALL_IN_FLUEGEL_ZONE);
			}
			if (!ausgewaehlt)		
				ausgewaehlt = waehleMetaRegelAutomatisch();
		}
		return ausgewaehlt;
	}	
}
