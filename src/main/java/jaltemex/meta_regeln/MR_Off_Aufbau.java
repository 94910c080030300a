package jaltemex.meta_regeln;

import java.util.Vector;

import jaltemex.regeln.off_aufbau.R_BallWegschiessen;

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
    super(2, null, null, taktik); 

    // Raw Vector here; the cast in waehleRegel keeps the returned element typed as Regel.
    regeln = new Vector();
    regeln.addElement(new R_BallWegschiessen(verhalten));
  }

  public Regel waehleRegel()
  {
    Regel regel;

    regel = (Regel)regeln.firstElement();
    return regel;
  }
}
