package calleto.regeln.ball_in_calleto_zone;

import javax.vecmath.Vector2f;

import sellaza.SpielerSelektion;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Der eigene Spieler steht in Ballbesitz. Wir passen, wenn es von Ballbesitz,
 * Position und ueberhaupt Sinn macht und einen Mitspieler gibt.
 * 
 * Grundlegendes Faehigkeiten/Know how: Passen
 */

public class R_BallPassen extends Regel
{
    private Vector2f zielPositionPassen; // zielposition

    /**
     * The pass target is only used when no teammate is ahead: it sets how far forward we dribble
     * before shooting.
     */
    public R_BallPassen(Verhalten verhalten, Vector2f zielPosPassen)
    {
        super(null, verhalten, 0.5f);
        this.zielPositionPassen = zielPosPassen;
    }

    public void bestimmeVerhalten()
    {
        int ichID = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
        int spielerAmBall = situations_analyse.spieler_auswahl
                .holeSpielerInBallbesitz(true);

        // Without the ball we only run to it; passing and shooting happen only when our own ID
        // matches the player in possession.
        if (ichID != spielerAmBall) // wir haben den Ball nicht: zum Ball laufen
        {
            verhalten.grundfunktionen.laufen(situations_analyse.umweltdaten.positionen
                    .holePositionBall(), false);
        }
        else // WE have the ball!
        {
            int msID = situations_analyse.spieler_auswahl.holeDichtestenSpieler(
                    SpielerSelektion.Richtung.VERTIKAL_VOR,
                    SpielerSelektion.Auswahl.MITSPIELER, ichID);
            // -1 means no teammate was found in the forward vertical direction.
            if (msID == -1) // kein Mitspieler vor uns
            {
                Vector2f ich_pos = situations_analyse.umweltdaten.positionen
                        .holeEigenePosition();
                // We dodge toward the target until we are within 4.5 of its y. For example, with
                // target y 80.6 we dodge while y < 76.1 and shoot from then on.
                if (ich_pos.y < (this.zielPositionPassen.y - 4.5f))
                    verhalten.ausweichen(true, zielPositionPassen);
                else
                {
                    // The shot goes straight along +y at full strength.
                    verhalten.grundfunktionen.schiessen(new Vector2f(0f, 1f), 1f);
                }
            }
            else // zum dichtesten Mitspieler passen
            {
                Vector2f zielpos = situations_analyse.umweltdaten.positionen
                        .holePositionMitspieler(msID);
                verhalten.passen(zielpos);
            }
        }

    }
}
