/*
 * Rule that, on every evaluation, walks the player to the neutral position fixed at construction,
 * passing false as the second laufen flag.
 */
package calleto.regeln.ball_nicht_in_def_haelfte;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Wir laufen zur vorgegebenen neutralen Position.
 * 
 * Grundlegendes Faehigkeit/Know how: laufen
 */

public class R_NeutralePosEinnehmen extends Regel
{
    private Vector2f neutralePosition;

    public R_NeutralePosEinnehmen(Verhalten verhalten, Vector2f neutralePosition)
    {
        super(null, verhalten, 0.5f);
        // Only the reference is stored, so later changes to this vector by the caller move the
        // target too.
        this.neutralePosition = neutralePosition;
    }

    public void bestimmeVerhalten()
    {
        verhalten.grundfunktionen.laufen(neutralePosition,	false);
    }

}
