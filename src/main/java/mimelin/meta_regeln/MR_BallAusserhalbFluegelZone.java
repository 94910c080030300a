/*
 * Meta-rule for the left-wing forward when the ball is outside the wing zone. It holds a single
 * rule, R_Anbieten, and waehleRegel returns it every time.
 */
package mimelin.meta_regeln;

import mimelin.regeln.ball_ausserhalb_fluegel_zone.R_Anbieten;

import java.util.Vector;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Meta-Regel fuer Spielsituation: Ball ist ausserhalb der Fluegel-Zone
 */
public class MR_BallAusserhalbFluegelZone extends MetaRegel
{
    public MR_BallAusserhalbFluegelZone(Taktik taktik, Verhalten verhalten)
    {
        super(SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexLinks.BALL_AUSSERHALB_FLUEGEL_ZONE, null, null, taktik);
        regeln = new Vector<Regel>();
        regeln.add(new R_Anbieten(verhalten));
    }

    public Regel waehleRegel()
    {
        // This relies on the constructor having added one rule, because firstElement throws on an
        // empty Vector.
        return regeln.firstElement();
    }
}
