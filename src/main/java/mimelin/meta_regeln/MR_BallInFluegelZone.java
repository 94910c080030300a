/*
 * Meta-rule for the left-wing forward when the ball is in the wing zone. It holds three rules,
 * fetch, run to goal and shoot, all from the mimelin package. waehleRegel chooses among them from
 * ball possession and the S_TORSCHUSS property of this player.
 */
package mimelin.meta_regeln;

import mimelin.regeln.ball_in_fluegel_zone.R_BallHolen;
import mimelin.regeln.ball_in_fluegel_zone.R_TorSchiessen;
import mimelin.regeln.ball_in_fluegel_zone.R_ZumTorLaufen;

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
        super(SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexLinks.BALL_IN_FLUEGEL_ZONE, null, null, taktik);
        // The indices used in waehleRegel follow the order of the add calls: 0 is R_BallHolen, 1
        // is R_ZumTorLaufen and 2 is R_TorSchiessen.
        regeln = new Vector<Regel>();
        regeln.add(new R_BallHolen(verhalten));
        regeln.add(new R_ZumTorLaufen(verhalten));
        regeln.add(new R_TorSchiessen(verhalten));
    }

    /**
     * Without the ball the player runs to it; with the ball, S_TORSCHUSS decides between shooting
     * (index 2) and running to goal (index 1).
     */
    public Regel waehleRegel()
    {
        Regel regel;
        int ich_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
        // The result is matched against this agent's own ID, so only the player holding the ball
        // takes the shoot or run-to-goal branches.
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
