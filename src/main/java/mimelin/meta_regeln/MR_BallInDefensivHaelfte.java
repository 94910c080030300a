/*
 * Meta-rule for the left-wing forward when the ball is in the team's defensive half. It stores two
 * rules, but waehleRegel returns only the first, so the player takes its fixed neutral position.
 */
package mimelin.meta_regeln;

import mimelin.regeln.ball_in_def_haelfte.R_NeutralePosEinnehmen;

import java.util.Vector;

import lorrorex.regeln.off_1_gegen_0.R_SchiesseTor;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Meta-Regel fuer Spielsituation: Ball ist in Defensiv-Haelfte des Teams
 */
public class MR_BallInDefensivHaelfte extends MetaRegel
{
    public MR_BallInDefensivHaelfte(Taktik taktik, Verhalten verhalten)
    {
        super(SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexLinks.BALL_IN_DEFENSIV_HAELFTE, null, null, taktik);
        regeln = new Vector<Regel>();
        regeln.add(new R_NeutralePosEinnehmen(verhalten));
        // This rule sits at index 1, and waehleRegel never reads that index.
        regeln.add(new R_SchiesseTor(verhalten));
    }

    public Regel waehleRegel()
    {
        return regeln.firstElement();
    }
}
