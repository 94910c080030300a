/*
 * Rule that, on every evaluation, makes the player run a counter toward the target fixed at
 * construction, passing true as konterLaufen's second argument.
 */
package calleto.regeln.ball_in_calleto_zone;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Wir laufen zur Konter-Zielposition.
 * 
 * 
 * Grundlegendes Fähigkeiten/Know how: Konter laufen
 */

public class R_Konterpass extends Regel
{
    private Vector2f zielPositionKonter; // zielposition
    
    public R_Konterpass(Verhalten verhalten, Vector2f zielPosKonter)
    {
        // Passes 1.0f as the third argument, where every other rule shown passes 0.5f.
        super(null, verhalten, 1.0f);
        this.zielPositionKonter = zielPosKonter;
    }
    
    public void bestimmeVerhalten()
    {
        verhalten.konterLaufen(zielPositionKonter, true);
    }
}
