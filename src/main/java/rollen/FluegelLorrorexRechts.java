/*
 * Right-wing striker role that appends three wing meta rules after the inherited Lorrorex rule and
 * places itself relative to the ball at an opponent's corner. Rule choice goes in a fixed order:
 * first the prescribed-rule check, then the BALL_IN_FLUEGEL_ZONE rule (only for the teammate
 * closest to the ball), and finally the automatic choice.
 */
package rollen;

import landato.meta_regeln.MR_BallAusserhalbFluegelZone;
import landato.meta_regeln.MR_BallInDefensivHaelfte;
import landato.meta_regeln.MR_BallInFluegelZone;

import javax.vecmath.Vector2f;

import sellaza.SpielSituationen;

import renlafen.StandardSituationen;

import verhalten.Taktik;
import verhalten.Verhalten;

public class FluegelLorrorexRechts extends Lorrorex {

	public FluegelLorrorexRechts(Taktik taktik, Verhalten verhalten) {
		super(taktik, verhalten);
		name = "FluegelLorrorexRechts";
		
		meta_regeln.add(new MR_BallInDefensivHaelfte(taktik, verhalten));
		meta_regeln.add(new MR_BallAusserhalbFluegelZone(taktik, verhalten));
		meta_regeln.add(new MR_BallInFluegelZone(taktik, verhalten));
	}

	
	public void positioniereFuerStdSituation(int stdSituation) {
		// This override ignores every other standard situation.
		if (stdSituation == StandardSituationen.Eckstoss.GEGNERISCHER_ECKSTOSS) { /* Eckball */
			Vector2f ball_pos = this.situations_analyse.umweltdaten.positionen.holePositionBall();
			// Below y 23 it stands still, else runs; the reverse of FluegelLorrorexLinks.
			if (ball_pos.y < 23f) {
				this.verhalten.grundfunktionen.stillStehen();
			}
			else {
				Vector2f zielposition = ball_pos;
				// offset is an int from 1 to 5. For a ball at (60, 30) with offset 3, the target
				// is (42, 12): 15 plus offset back on both axes.
				int offset = (int)(Math.random() * 5 + 1);

				zielposition.x = ball_pos.x - 15 - offset; /* << Positionierung rechts */
				zielposition.y = ball_pos.y - 15 - offset;
				this.verhalten.grundfunktionen.laufen(zielposition, false);
			}
		}
	}

	public boolean waehleMetaRegel() {
		boolean ausgewaehlt = super.pruefeMetaRegelVorgabe();
		if (!ausgewaehlt) {			
			if(this.situations_analyse.spieler_auswahl.holeDichtestenMitspielerAmBall()
					== this.situations_analyse.umweltdaten.spieler_info.holeEigeneID()){
				// Closest teammate to the ball tries the meta rule for BALL_IN_FLUEGEL_ZONE before the automatic choice.
				ausgewaehlt = waehleMetaRegel(SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexRechts.BALL_IN_FLUEGEL_ZONE);
			}
			if (!ausgewaehlt)		
				ausgewaehlt = waehleMetaRegelAutomatisch();
		}
		return ausgewaehlt;
	}	

}
