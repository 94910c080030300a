/*
 * Default goalkeeper meta-rule, registered for situation Jaltemex.DEFAULT. It keeps a one-element
 * rule list holding R_SimplesVerhalten, built from the given Verhalten, and its rule choice hands
 * back that rule.
 */
package jaltemex.meta_regeln;

import java.util.Vector;

import jaltemex.regeln.std_verhalten.R_SimplesVerhalten;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

/***************************************************

 MR_StdVerhalten ruft die entsprechende
 Regel zum Verhalten des Torwarts auf.
 (Standartregel)

***************************************************/

public class MR_StdVerhalten extends MetaRegel
{
  public MR_StdVerhalten(Taktik taktik, Verhalten verhalten)
  {
    super(SpielSituationen.Jaltemex.DEFAULT, null, null, taktik);
    regeln= new Vector<Regel>();
   
    regeln.add(new R_SimplesVerhalten(verhalten));
  }

  public Regel waehleRegel()
  {
    // Only one rule is ever added to regeln, so no selection logic is needed here.
    return regeln.firstElement();
  }
}
