package mimelin.regeln.ball_in_fluegel_zone;

import java.util.Vector;

import javax.vecmath.Vector2f;

import sellaza.SpielerSelektion;
import sellaza.Positionen;
import sellaza.PositionsAnalyse;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Regel dient dem Vorbereiten des Schusses auf das Tor (Laufen vor das gegnerische Tor)
 */
public class R_ZumTorLaufen extends Regel
{
    public R_ZumTorLaufen(Verhalten verhalten)
    {
        super(null, verhalten, 1f);
    }

    public void bestimmeVerhalten()
    {
        int ich_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID();

        // Runs toward the goal when the agent is not at the ball or the ball is in the offensive third; otherwise
        // counterattacks straight at the goal center.
        if (!situations_analyse.positions_analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_AM_BALL, ich_id) || situations_analyse.positions_analyse.pruefeAbsoluteBallPosition(PositionsAnalyse.A_OFFENSIV_DRITTEL))
        {
            // Same target as in R_Anbieten: goal center minus a quarter of the pitch offset, then
            // 5 units lower in y.
            Vector2f versatz = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
            Vector2f hilfs_vektor = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
            versatz.sub(hilfs_vektor);
            versatz.scale(0.25f);
            versatz.negate();

            Vector2f tormitte = situations_analyse.umweltdaten.positionen.holeTormitte(false);
            Vector2f pos_vorm_tor = new Vector2f(tormitte);
            pos_vorm_tor.add(versatz);
            pos_vorm_tor.y -= 5f;

            // Steht ein Gegner im Weg, wird gepasst statt gelaufen
            int gegner_id;
            boolean pass_spielen = false;
            Vector<Integer> gegner_liste = situations_analyse.umweltdaten.spieler_info.holeSpielerIDs(false);
            // Stops at the first opponent that meets R_FREIER_WEG_ZU_POS between this player and the
            // target; one such opponent is enough to switch to passing.
            for (int i = 0; i < gegner_liste.size(); i++)
            {
                gegner_id = gegner_liste.get(i);
                if (situations_analyse.positions_analyse.pruefeRelativePosition(gegner_id, PositionsAnalyse.R_FREIER_WEG_ZU_POS, ich_id, pos_vorm_tor) == true)
                {
                    pass_spielen = true;
                    break;
                }
            }

            if (pass_spielen == false)
            {
                verhalten.grundfunktionen.laufen(pos_vorm_tor, true);
            }
            else
            {
                int ms_id = situations_analyse.spieler_auswahl.holeDichtestenSpieler(SpielerSelektion.Richtung.HORIZONTAL_RECHTS, SpielerSelektion.Auswahl.MITSPIELER, ich_id);
                // -1 means no teammate to the horizontal right was found; the player then shoots
                // instead of passing.
                if (ms_id == -1)
                {
                    verhalten.torSchiessen();
                }
                else
                {
                    verhalten.passen(situations_analyse.umweltdaten.positionen.holePositionMitspieler(ms_id));
                }
            }
        }
        else
        {
            verhalten.konterLaufen(situations_analyse.umweltdaten.positionen.holeTormitte(false), true);
        }
    }
}
