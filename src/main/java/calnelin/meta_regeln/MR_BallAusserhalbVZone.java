/*
 * Meta-rule for the CalletoRechts situation where the ball is outside the Calleto zone. It holds
 * exactly one rule, R_EigeneDefensivhaelfteDecken, and always returns it, so the player covers the
 * own half in front of the goal.
 */
package calnelin.meta_regeln;

import java.util.Vector;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

import calleto.regeln.ball_in_calleto_zone.R_EigeneDefensivhaelfteDecken;

/**
 * Ball ausserhalb der Verteidigerzone: Befolge Regel
 * R_EigeneDefensivhaelfteDecken!
 */

public class MR_BallAusserhalbVZone extends MetaRegel
{
    public MR_BallAusserhalbVZone(Taktik taktik, Verhalten verhalten)
    {
        super(SpielSituationen.Feldspieler.Calleto.CalletoRechts.BALL_AUSSERHALB_CALLETO_ZONE, null, null, taktik);
        
        // The rule list must be filled here, since firstElement in waehleRegel throws on an empty
        // Vector.
        regeln = new Vector<Regel>();
        
        regeln.add(new R_EigeneDefensivhaelfteDecken(verhalten));
    }

    public Regel waehleRegel(){
            // Es gibt nur eine Regel, diese wird gewaehlt
            return regeln.firstElement();
        
    }
    
}
