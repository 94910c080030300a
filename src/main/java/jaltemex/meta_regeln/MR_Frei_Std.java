package jaltemex.meta_regeln;

import java.util.Vector;

import jaltemex.regeln.frei_std.R_jaltemex_ball_frei;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/******************************************************
 *

  Torwartmetaregel für freistoß
 
  MR_Frei_Std steueurt das verhalten des Torwartes
  bei einem freistoss.

******************************************************/

public class MR_Frei_Std extends MetaRegel
{
  /**
   * Holds only R_jaltemex_ball_frei, so waehleRegel always returns that rule.
   */
  public MR_Frei_Std(Taktik taktik, Verhalten verhalten)
  {
    // The first argument (3) differs per meta rule: 0, 1, 2 and 3 are used by the four goalkeeper
    // meta rules.
    super(3, null, null, taktik);
    regeln=new Vector<Regel>();
    regeln.add(new R_jaltemex_ball_frei(verhalten));
  }

  public Regel waehleRegel(){   return (Regel)regeln.firstElement();  }
}
