package jaltemex.meta_regeln;

import java.util.Vector;

import jaltemex.regeln.off_aufbau.R_BallWegschiessen;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/******************************************************
 *

  Torwartmetaregel für den Spielaufbau

  MR_Off_Aufbau steuert das Verhalten des Torwarts
  während der Offensiv-Taktik: der Ball wird
  weggeschossen.

******************************************************/

public class MR_Off_Aufbau extends MetaRegel
{
  /**
   * Only one rule is registered, so the selection below cannot fail on an empty vector.
   */
  public MR_Off_Aufbau(Taktik taktik, Verhalten verhalten)
  {
    super(SpielSituationen.Jaltemex.OFF_AUFBAU, null, null, taktik); 

    regeln = new Vector<Regel>();
    regeln.addElement(new R_BallWegschiessen(verhalten));
  }

  public Regel waehleRegel()
  {
    return regeln.firstElement();
  }
}
