package jaltemex.regeln.std_verhalten;

import javax.vecmath.Vector2f;

import sellaza.PositionsAnalyse;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Eine ziemlich einfache Verhaltensregeln. Muss sicherlich verbessert werden.
 * TODO Regel verbessern
 */
public class R_SimplesVerhalten extends Regel 
{	
  /**
   * Takes no situation and a weight of 0; the decision is made entirely in bestimmeVerhalten.
   */
  public R_SimplesVerhalten( Verhalten verhalten ) 
  {
    super( null, verhalten, 0f );
  }
  
  /**
   * Only neuesVerhalten is used; altesVerhalten is not called from this class.
   */
  @Override
  public void bestimmeVerhalten( ) 
  {
    neuesVerhalten();
  }
  
  public void altesVerhalten()
  {
    //TODO: Regel verbessern
    //      Direkter Aufruf von Methoden aus Sellaza, sollte zunaechst ueber die Situationsanalyse, dann ueber die Klasse SpielSituationen laufen
    // Holde mir den Vektor zum Ball
    Vector2f ball_pos = situations_analyse.umweltdaten.positionen.holePositionBall();

    // Mitte des eigenen Tors
    Vector2f eigene_tormitte = situations_analyse.umweltdaten.positionen.holeTormitte( true );

    // Welche Distanz hat der Ball zu unserem Tor?
    Vector2f abstand = new Vector2f( ball_pos );
    // Difference ball minus own goal centre; its length is the straight-line distance, e.g. ball
    // (23, 15) gives 15.
    abstand.sub( eigene_tormitte );
    float distanz = abstand.length( );
    // d.h. der Ball ist nahe am eigenen Tor:
    if ( distanz < 20 ) {
      // The player in possession is compared by ID with this agent to decide between evading and
      // running at the ball.
      int s_am_ball = situations_analyse.spieler_auswahl.holeSpielerInBallbesitz( true );
      int ich = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
      if ( s_am_ball == ich ) { // Wir haben den Ball
        // Pruefe auf Nachbarfeld und wechsle Quadrant
        Vector2f gegner_tormitte = situations_analyse.umweltdaten.positionen.holeTormitte( false );
        verhalten.ausweichen( true, gegner_tormitte );
      } else {
        // Wir laufen auf den Ball zu und rammen ihn zur Seite:
        verhalten.grundfunktionen.laufen( ball_pos, false );
      }
    } else if ( distanz < 27.5f ) { // Wir warten bei mittlerer Entfernung
      // Between 20 and 27.5 the agent holds its position instead of moving.
      verhalten.grundfunktionen.stillStehen( );
    } else {
      // Farther than 27.5 from goal the agent returns to a point 4 in front of the goal centre,
      // keeping its x.
      verhalten.grundfunktionen.laufen( new Vector2f( eigene_tormitte.x, 4.0f ), true );
    }
  }
  
  public void neuesVerhalten()
  {
    int ichID = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
    // Nearest teammate to the ball, compared below with this agent's own ID.
    int spielerAmBall = situations_analyse.spieler_auswahl.holeDichtestenMitspielerAmBall();
    Vector2f ballPos = situations_analyse.umweltdaten.positionen.holePositionBall();
    // If the ball check for 4 fails, the agent takes its waiting spot instead of reacting to the
    // ball.
    if(!situations_analyse.positions_analyse.pruefeAbsoluteBallPosition(PositionsAnalyse.A_DEFENSIV_DRITTEL))
    {
      Vector2f zielPos = situations_analyse.umweltdaten.positionen.holeTormitte(true);
      // holeTormitte returns a new vector each call, so shifting y here changes no stored value;
      // the result is (23, 5).
      zielPos.y += 5.0f;
      verhalten.grundfunktionen.laufen(zielPos, false);
    }
    else if (ichID == spielerAmBall && situations_analyse.positions_analyse.pruefeAbsolutePosition(PositionsAnalyse.A_DEFENSIV_DRITTEL, ichID))
    {
      // At the ball (S_AM_BALL) the agent runs with the ball toward the opposing goal, otherwise it runs
      // to the ball first.
      if(situations_analyse.positions_analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_AM_BALL, ichID))
        verhalten.konterLaufen(situations_analyse.umweltdaten.positionen.holeTormitte(false), true);
      else
        verhalten.grundfunktionen.laufen(ballPos, false);
    }
    else
    {
      // In every other case the agent only narrows the angle toward the ball.
      verhalten.winkelVerkuerzen(ballPos);
    }
  }
}
