package calleto.meta_regeln;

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
 * Wir waehlen eine Spezifische Position aus, um uns selbst zu schuetzen (decken) sowie
 * eine gute Pass Moeglichkeit von den Mitspielern anzubieten
 * 
 * "Der Ball ist auf jeden Fall auf der anderen Seite / nicht in der Defensivhaelfte"
 */
public class MR_BallNichtInDefHaelfte extends MetaRegel
{
    public MR_BallNichtInDefHaelfte(Taktik taktik, Verhalten verhalten, Vector2f neutralePosition)
    {
        super(SpielSituationen.Feldspieler.Calleto.BALL_AUSSERHALB_DEF_HAELFTE, null, null, taktik);
        
        // The list holds exactly one rule, so waehleRegel has no choice to make.
        regeln = new Vector<Regel>();
        
        // The neutral position is stored as given; if the caller later changes that vector, the
        // rule runs to the changed point.
        regeln.add(new R_NeutralePosEinnehmen(verhalten, neutralePosition));
       
    }

    public Regel waehleRegel(){
            // Es gibt nur eine Regel, diese wird gewaehlt
            Regel regel =  regeln.firstElement();
            return regel;
    }
    
    
}
