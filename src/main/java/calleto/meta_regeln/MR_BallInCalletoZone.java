package calleto.meta_regeln;

import java.util.Vector;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import sellaza.SpielSituationen;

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
        super(SpielSituationen.Feldspieler.Calleto.BALL_IN_CALLETO_ZONE, null, null, taktik);

        regeln = new Vector<Regel>();

        // Only the x of the given pass target is kept; y is replaced by the fixed SPIELFELD_LAENGE,
        // so callers cannot move the counter target forward or back.
        regeln.add(new R_Konterpass(verhalten, new Vector2f(
                zielPositionPassen.x, Abmessungen.SPIELFELD_LAENGE)));

    }

    /**
     * Always returns the single rule added in the constructor.
     */
    public Regel waehleRegel()
    {
        return regeln.firstElement();
    }

}
