/*
 * Meta-rule registered for situation DEF_1_GEGEN_0 that holds one rule, R_SeitlichesBewegen, built
 * from the given Verhalten.
 */
package jaltemex.meta_regeln;

import java.util.Vector;

import jaltemex.regeln.def_0_gegen_1.R_SeitlichesBewegen;

import sellaza.SpielSituationen;

import verhalten.MetaRegel;
import verhalten.Regel;
import verhalten.Taktik;
import verhalten.Verhalten;

public class MR_Def_0_gegen_1 extends MetaRegel
{
  public MR_Def_0_gegen_1(Taktik taktik, Verhalten verhalten)
  {
    super(SpielSituationen.Jaltemex.DEF_1_GEGEN_0, null, null, taktik);
    regeln= new Vector<Regel>();
    regeln.add(new R_SeitlichesBewegen(verhalten));
  }
  
  public Regel waehleRegel()
  {
    // The constructor adds exactly one rule, so this always returns R_SeitlichesBewegen.
    return regeln.firstElement();
  }
}
