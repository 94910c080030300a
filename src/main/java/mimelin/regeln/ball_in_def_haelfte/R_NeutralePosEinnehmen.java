package mimelin.regeln.ball_in_def_haelfte;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Regel dient dem Laufen des Stürmers zu einer festen neutralen Position
 */
public class R_NeutralePosEinnehmen extends Regel
{
    public R_NeutralePosEinnehmen(Verhalten verhalten)
    {
        super(null, verhalten, 0.5f);
    }

    public void bestimmeVerhalten()
    {
        // A fixed pitch coordinate; it differs in y from the neutral point used in R_Anbieten
        // (40.3).
        Vector2f neutrale_pos = new Vector2f(11.5f, 33.583332f);

        verhalten.grundfunktionen.laufen(neutrale_pos, false);
    }
}
