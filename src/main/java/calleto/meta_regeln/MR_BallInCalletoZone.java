package calleto.meta_regeln;

import java.util.Vector;

import javax.vecmath.Vector2f;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

import calleto.regeln.ball_in_calleto_zone.R_Konterpass;

/**
 * Meta-Regel MR_BallInCalletoZone: 
 * 
 * Befolge Regel R_Konterpass!
 * 
 */

public class MR_BallInCalletoZone extends MetaRegel
{
    public MR_BallInCalletoZone(Taktik taktik, Verhalten verhalten,
            Vector2f zielPositionPassen)
    {
        super(2, null, null, taktik);

        regeln = new Vector<Regel>();

        // Only the x of the given pass target is kept; y is replaced by the fixed 80.6, so callers
        // cannot move the counter target forward or back.
        regeln.add(new R_Konterpass(verhalten, new Vector2f(
                zielPositionPassen.x, 80.6f)));

    }

    /**
     * Always returns the single rule added in the constructor.
     */
    public Regel waehleRegel()
    {
        Regel regel = (Regel) regeln.firstElement();
        return regel;
    }

}
