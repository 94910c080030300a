/*
 * Moves the forward toward a spot in front of the opponent's goal, keeping level with the ball
 * when the ball is still behind that spot. The target starts at the goal centre, is shifted a
 * quarter of the post-to-post distance toward the left post and then moved 5 units down in y. If
 * the ball is farther back, the player stops on the line from that spot toward a fixed neutral
 * point, at the ball's height.
 */
package mimelin.regeln.ball_ausserhalb_fluegel_zone;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import sellaza.Positionen;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Regel dient dem Laufen des Stürmers zur Posiiton vor dem gegnerischen Tor
 */
public class R_Anbieten extends Regel
{
    public R_Anbieten(Verhalten verhalten)
    {
        super(null, verhalten, 0.5f);
    }

    public void bestimmeVerhalten()
    {
        Vector2f versatz = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
        Vector2f hilfs_vektor = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);

        // The result is a quarter of the vector from the right post to the left post. For example,
        // posts at x=10 and x=14 give an offset of -1 in x.
        versatz.sub(hilfs_vektor);
        versatz.scale(0.25f);
        versatz.negate();

        Vector2f tormitte = situations_analyse.umweltdaten.positionen.holeTormitte(false);
        // A copy is taken so the offset and the y shift do not change the vector returned by
        // holeTormitte.
        Vector2f pos_vorm_tor = new Vector2f(tormitte);
        pos_vorm_tor.add(versatz);
        pos_vorm_tor.y -= 5f;

        Vector2f neutrale_pos = new Vector2f(Abmessungen.SPIELFELD_BREITE / 4, Abmessungen.SPIELFELD_LAENGE / 2);

        Vector2f ball_pos = situations_analyse.umweltdaten.positionen.holePositionBall();

        float y = pos_vorm_tor.y - ball_pos.y;
        // A value of y <= 0 means the ball is already at or beyond the spot's height, so the
        // player runs straight to the spot.
        if (y <= 0f)
        {
            verhalten.grundfunktionen.laufen(pos_vorm_tor, false);
        }
        else
        {
            versatz = new Vector2f(0f, -y);
            hilfs_vektor = new Vector2f(neutrale_pos);
            hilfs_vektor.sub(pos_vorm_tor);
            float winkel = versatz.angle(hilfs_vektor);
            // Vector2f.angle returns radians. Dividing the vertical gap by the cosine gives the
            // distance along the neutral-point direction that covers that gap. For example, y=10
            // at an angle of 0.5 rad gives a length of about 11.4, which brings the target's y
            // level with the ball.
            float laenge = (float) (y / Math.cos(winkel));
            hilfs_vektor.normalize();
            hilfs_vektor.scale(laenge);
            versatz = new Vector2f(pos_vorm_tor);
            versatz.add(hilfs_vektor);

            verhalten.grundfunktionen.laufen(versatz, false);
        }
    }
}
