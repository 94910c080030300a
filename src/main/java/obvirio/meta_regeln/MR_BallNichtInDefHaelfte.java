package obvirio.meta_regeln;

import java.util.Vector;

import javax.vecmath.Vector2f;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

import calleto.regeln.ball_nicht_in_def_haelfte.R_NeutralePosEinnehmen;

/**
 * 
 * Meta-Regel MR_BallNichtInDefHaelfte:
 * 
 * Wir waehlen eine Spezifische Position aus, um uns selbst zu schuetzen
 * (decken) sowie eine gute Pass Moeglichkeit von den Mitspielern anzubieten.
 * 
 * "Der Ball ist auf jeden Fall auf der anderen Seite / nicht in der
 * Defensivhaelfte"
 * 
 * Befolge Regel R_NeutralePosEinnehmen:
 */
public class MR_BallNichtInDefHaelfte extends MetaRegel
{
    public MR_BallNichtInDefHaelfte(Taktik taktik, Verhalten verhalten, Vector2f neutralePosition)
    {
        // The left and right defenders use the same value here, while the central defender passes
        // 1.
        super(SpielSituationen.Feldspieler.Calleto.CalletoLinks.BALL_AUSSERHALB_DEF_HAELFTE, null, null, taktik);
        
        regeln = new Vector<Regel>();
        
        // The neutral position comes from the caller, so the left and right defenders differ only
        // through this argument.
        regeln.add(new R_NeutralePosEinnehmen(verhalten, neutralePosition));
       
    }

    /**
     * Always returns the one rule in the list; no other rule is ever added.
     */
    public Regel waehleRegel(){
        
            // Es gibt nur eine Regel, diese wird gewaehlt
            return regeln.firstElement();
        
    }
    
}
