/*
 * Meta-rule for the right-wing forward when the ball is in the wing zone. It holds three rules:
 * fetch the ball, run to goal and shoot. waehleRegel picks one by asking whether this player has
 * the ball and, if so, whether PositionsAnalyse reports the S_TORSCHUSS property for it. The fetch
 * and shoot rules are the mimelin classes, while the run-to-goal rule comes from the landato
 * package.
 */
package landato.meta_regeln;

import mimelin.regeln.ball_in_fluegel_zone.R_BallHolen;
import mimelin.regeln.ball_in_fluegel_zone.R_TorSchiessen;

import landato.regeln.ball_in_fluegel_zone.R_ZumTorLaufen;

import java.util.Vector;

import sellaza.PositionsAnalyse;
import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Meta-Regel fuer Spielsituation: Ball ist in "Reichweite"
 */
public class MR_BallInFluegelZone extends MetaRegel
{
    public MR_BallInFluegelZone(Taktik taktik, Verhalten verhalten)
    {
        super(SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexRechts.BALL_IN_FLUEGEL_ZONE, null, null, taktik);
        // The order of the add calls fixes the indices that waehleRegel uses: 0 is fetch, 1 is run
        // to goal and 2 is shoot. Reordering these lines changes which rule each case selects.
        regeln = new Vector<Regel>();
        regeln.add(new R_BallHolen(verhalten));
        regeln.add(new R_ZumTorLaufen(verhalten));
        regeln.add(new R_TorSchiessen(verhalten));
    }

    /**
     * Without the ball the player runs to it; with the ball, S_TORSCHUSS picks shooting (index 2),
     * otherwise running to goal (index 1).
     */
    public Regel waehleRegel()
    {
        Regel regel;
        int ich_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
        // The player ID is compared with this player's own ID, so the rule depends on whether this
        // agent itself is in possession of the ball.
        int spieler_am_ball = situations_analyse.spieler_auswahl.holeSpielerInBallbesitz(true);

        if (ich_id == spieler_am_ball)
        {
            if (situations_analyse.positions_analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_TORSCHUSS, ich_id))
            {
                regel = regeln.get(2);
            }
            else
            {
                regel = regeln.get(1);
            }
        }
        else
        {
            regel = regeln.firstElement();
        }

        return regel;
    }
}
