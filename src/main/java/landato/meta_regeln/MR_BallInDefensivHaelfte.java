/*
 * Meta-rule for the right-wing forward when the ball is in the team's defensive half. It holds a
 * single rule, R_NeutralePosEinnehmen, and waehleRegel returns it every time, so the player always
 * moves to a neutral position.
 */
package landato.meta_regeln;

import landato.regeln.ball_in_defensiv_haelfte.R_NeutralePosEinnehmen;

import java.util.Vector;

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
        super(SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexRechts.BALL_IN_DEFENSIV_HAELFTE, null, null, taktik);
        regeln = new Vector<Regel>();
        regeln.add(new R_NeutralePosEinnehmen(verhalten));
    }

    public Regel waehleRegel()
    {
        // There is no condition to test here, because the constructor filled regeln with exactly
        // one entry.
        return regeln.firstElement();
    }
}
