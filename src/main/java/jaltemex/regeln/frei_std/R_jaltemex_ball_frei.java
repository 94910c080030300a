package jaltemex.regeln.frei_std;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

public class R_jaltemex_ball_frei extends Regel
{
  
  
  /***************************************************

  Diese Regel lässt den Jaltemex zum Ball laufen, falls
  kein Gegner am Ball ist oder er näher am Ball ist
  als der Gegner.

  ***************************************************/
  public R_jaltemex_ball_frei(Verhalten verhalten)
  {
    super(null, verhalten, 0);
  }

  public void bestimmeVerhalten()
  {
    Vector2f pos_gegner;
    float eigeneEntfernungBall;
    Vector2f eigenePos;
    float gegnerEntfernungBall;

    //Ballposition
    Vector2f ball_pos=situations_analyse.umweltdaten.positionen.holePositionBall();

    //Bestimme Spieler mit Ball
    int gegner_id=situations_analyse.spieler_auswahl.holeSpielerInBallbesitz(false);

    //Falls kein Gegner am Ball ist
    if ((gegner_id==-1 ) || (situations_analyse.umweltdaten.spieler_info.pruefeTeamZugehoerigkeit(gegner_id))){
      verhalten.grundfunktionen.laufen(ball_pos,false);
    }
    else{
      pos_gegner=new Vector2f(situations_analyse.umweltdaten.positionen.holePositionGegner(gegner_id));
      // Distances are to the ball, not to the keeper; equal distances mean the keeper stays put.
      pos_gegner.sub(ball_pos);
      gegnerEntfernungBall=pos_gegner.length();
      eigenePos=new Vector2f(situations_analyse.umweltdaten.positionen.holeEigenePosition());
      eigenePos.sub(ball_pos);
      eigeneEntfernungBall=eigenePos.length();

      // Keeper only runs when strictly closer; otherwise nothing is done this cycle.
      if(eigeneEntfernungBall<gegnerEntfernungBall)  verhalten.grundfunktionen.laufen(ball_pos,false);
    }
  }
}
