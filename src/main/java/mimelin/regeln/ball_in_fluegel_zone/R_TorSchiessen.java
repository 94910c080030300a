package mimelin.regeln.ball_in_fluegel_zone;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Regel dient dem Schiessen auf das gegnerische Tor, wenn wir dort stehen
 */
public class R_TorSchiessen extends Regel
{
    public R_TorSchiessen(Verhalten verhalten)
    {
        super(null, verhalten, 1f);
    }

    public void bestimmeVerhalten()
    {
        // Weight 1 in the constructor, compared with 0.5 for the positioning rules.
        verhalten.torSchiessen();
    }
}
