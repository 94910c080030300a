package obvirio.regeln.ball_ausserhalb_v_zone;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Der Spieler bleibt stehen.
 * 
 * Grundlegendes Fähigkeiten/Know how: still stehen
 */

public class R_StillStehen extends Regel
{
    /**
     * This rule has no target and no state; it only makes the player stand still.
     */
    public R_StillStehen(Verhalten verhalten)
    {
        super(null, verhalten, 0.5f);
    }

    public void bestimmeVerhalten()
    {
        // This stop is issued anew on each call.
        verhalten.grundfunktionen.stillStehen();
    }
}
