/*
 * Meta-rule for the CalletoRechts ball-in-zone situation that wraps one R_BallPassen. That rule
 * runs to the ball and, once in possession, passes to the nearest teammate ahead; otherwise it
 * dodges toward the given target or shoots.
 */
package calnelin.meta_regeln;

import java.util.Vector;

import javax.vecmath.Vector2f;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

import calleto.regeln.ball_in_calleto_zone.R_BallPassen;

/**
 * Meta-Regel MR_BallInCalletoZone: 
 * 
 * Befolge Regel R_BallPassen!
 * 
 */

public class MR_BallInCalletoZone extends MetaRegel
{
    public MR_BallInCalletoZone(Taktik taktik, Verhalten verhalten, Vector2f zielPositionPassen)
    {
        super(SpielSituationen.Feldspieler.Calleto.CalletoRechts.BALL_IN_CALLETO_ZONE, null, null, taktik);
        
        regeln = new Vector<Regel>();
        
        // Unlike the calleto variant, the target goes through unchanged, so its y decides where
        // R_BallPassen stops dodging and shoots (4.5 before it).
        regeln.add(new R_BallPassen(verhalten,zielPositionPassen));
    }

    public Regel waehleRegel(){
          // Es gibt nur eine Regel, diese wird gewaehlt
          return regeln.firstElement();
    }
}
