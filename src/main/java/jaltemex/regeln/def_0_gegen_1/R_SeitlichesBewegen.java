/*
 * Moves the player to a point three units in front of its own goal centre. The point is shifted
 * sideways toward the ball and clamped to half the goal width, so it stays between ball and goal.
 */
package jaltemex.regeln.def_0_gegen_1;

import javax.vecmath.Vector2f;

import sellaza.Positionen;

import verhalten.Regel;
import verhalten.Verhalten;

public class R_SeitlichesBewegen extends Regel
{
  public R_SeitlichesBewegen (Verhalten verhalten)
  {
    super(null, verhalten, 0);
  }
  
  public void bestimmeVerhalten()
  {
    final float ABSTAND_TORLINIE=3; 
      
    Vector2f ball_pos=situations_analyse.umweltdaten.positionen.holePositionBall();
    Vector2f tormitte=situations_analyse.umweltdaten.positionen.holeTormitte(true);
    Vector2f pfosten_a=situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_RECHTS);
    Vector2f pfosten_b=situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS);
    // sub changes pfosten_a in place, leaving the post-to-post vector; its length is the goal
    // width.
    pfosten_a.sub(pfosten_b);
    float halbe_tor_breite=pfosten_a.length()/2;
    Vector2f abstand=new Vector2f(0,ABSTAND_TORLINIE);
    Vector2f rv_ball=new Vector2f(ball_pos);
    rv_ball.sub(tormitte);
    // seitlicher Versatz vor der Tormitte in Richtung Ball, höchstens halbe Torbreite
    float winkel=rv_ball.angle(abstand);
    // angle is unsigned, so for angles up to 90° x starts non-negative; a 45° ball direction gives
    // tan 1 and x = 3.
    float x=(float)(Math.tan(winkel)*ABSTAND_TORLINIE);
    if (x>halbe_tor_breite) x=halbe_tor_breite;
    // The side is taken from the ball's x relative to the goal centre.
    if (ball_pos.x<tormitte.x) x =-x;
    Vector2f zielpos=new Vector2f(tormitte);
      
    zielpos.add(abstand);
    zielpos.add(new Vector2f(x,0));
    verhalten.grundfunktionen.laufen(zielpos, false);
  }
  
}
