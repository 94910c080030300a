/*
 * If the ball holder passes pruefeAbsolutePosition(1, id), the player narrows the shooting angle
 * toward the ball. Otherwise it walks to the fixed point (23,1).
 */
package jaltemex.regeln.def_0_gegen_1;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

public class R_VerkuerzeSchussWinkel extends Regel
{
  public R_VerkuerzeSchussWinkel(Verhalten verhalten)
  {
    super(null, verhalten, 0);
  }
  
  public void bestimmeVerhalten()
  {
    int spieler_am_ball;

    //Bestimme Spieler mit Ball
    spieler_am_ball=situations_analyse.spieler_auswahl.holeSpielerInBallbesitz(false);

    //falls ein Gegner am Ball ist
    if ((spieler_am_ball != -1)&&
	situations_analyse.positions_analyse.pruefeAbsolutePosition(1,spieler_am_ball))
    {
      verhalten.winkelVerkuerzen(situations_analyse.umweltdaten.positionen.holePositionBall());
      
    }
    
    else
    {
      final Vector2f ziel_pos=new Vector2f(23,1);
      // Only when laufen returns false does the player turn to face direction (0,1).
      if (!verhalten.grundfunktionen.laufen(ziel_pos, false))
        verhalten.grundfunktionen.ausrichten(new Vector2f(0,1));
    }
  }
}
