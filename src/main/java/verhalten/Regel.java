/*
 * Base for one rule: stores the current analysis, the Verhalten it drives and a fixed risk value
 * returned by holeRisiko. Subclasses implement bestimmeVerhalten, which Rolle calls once a
 * MetaRegel has chosen this rule.
 */
package verhalten;

import sellaza.SituationsAnalyse;




public abstract class Regel {
    protected SituationsAnalyse situations_analyse;
    protected Verhalten verhalten;
    protected float risikoeinschaetzung;

    
    public Regel(SituationsAnalyse analyse, 
                 Verhalten zugehoeriges_verhalten,
                 float risikoeinschaetzung) {
        situations_analyse = analyse;
        verhalten = zugehoeriges_verhalten;
        this.risikoeinschaetzung = risikoeinschaetzung;
    }

    
    public float holeRisiko() {
        return risikoeinschaetzung;
    }

    public void setzeNeueSellaza(SituationsAnalyse neue_sellaza) {
        situations_analyse = neue_sellaza;
    }

    
    public abstract void bestimmeVerhalten();
}
