package mimelin.regeln.ball_in_fluegel_zone;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Regel dient dem Laufen zum Ball, wenn dieser in Reichweite ist
 */
public class R_BallHolen extends Regel
{
    public R_BallHolen(Verhalten verhalten)
    {
        super(null, verhalten, 0.5f);
    }

    public void bestimmeVerhalten()
    {
        // Runs straight to the current ball position each time the rule is evaluated.
        Vector2f ball_pos = situations_analyse.umweltdaten.positionen.holePositionBall();

        verhalten.grundfunktionen.laufen(ball_pos, false);
    }
}
