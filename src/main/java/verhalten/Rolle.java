/*
 * A named role holding an ordered list of MetaRegeln. waehleMetaRegel asks the situation analysis
 * for the situation under this role's name, runs the first MetaRegel whose situation matches and
 * whose zone is valid, and lets the Regel it picks set the behaviour, so list order is priority.
 * setzeNeueSellaza passes a new analysis down to every MetaRegel.
 */
package verhalten;

import java.util.Enumeration;
import java.util.Vector;

import soltavik.Protokoll;

import sellaza.SituationsAnalyse;



public abstract class Rolle {
    protected String name;
    protected SituationsAnalyse situations_analyse;
    protected Vector<MetaRegel> meta_regeln;

    
    public Rolle(String name,
                 SituationsAnalyse analyse,
                 Vector<MetaRegel> meta_regeln) {
        this.name = name;
        situations_analyse = analyse;
        this.meta_regeln = meta_regeln;
    }

    
    public String holeName() {
        return name;
    }


    public void setzeNeueSellaza(SituationsAnalyse neue_sellaza) {
        Enumeration<MetaRegel> regel_enum = meta_regeln.elements();
        while (regel_enum.hasMoreElements()) {
            regel_enum.nextElement().setzeNeueSellaza(neue_sellaza);
        }
        situations_analyse = neue_sellaza;
    }


	public boolean waehleMetaRegelAutomatisch() {
        return waehleMetaRegel(situations_analyse.holeSituation(name));
    }


	public boolean waehleMetaRegel() {
		return waehleMetaRegelAutomatisch();
		}


    /**
     * Only the first match runs because of the break; false means no MetaRegel fit and no
     * behaviour was set.
     */
    public boolean waehleMetaRegel(int spielsituation){
		boolean ausgewaehlt = false;
		for (int i=0; i< this.meta_regeln.size(); i++) {
			MetaRegel akt_mr = this.meta_regeln.get(i);
			if ((akt_mr.holeSpielsituation() == spielsituation)&&
				(akt_mr.pruefeGueltigkeit())) {
				Protokoll.simplerEintrag("Meta-Regel: " + 
										 akt_mr.getClass().getName() );
				// The returned Regel is used without a null check, so waehleRegel must always
				// return one.
				Regel akt_regel = akt_mr.waehleRegel();
				Protokoll.simplerEintrag("Regel: " + 
										 akt_regel.getClass().getName() );
				akt_regel.bestimmeVerhalten();
				ausgewaehlt = true;
				break;
				}
			}
		return ausgewaehlt;
		}

  
	/**
	 * Always false here.
	 */
	public boolean pruefeMetaRegelVorgabe()
		{	return false;	
			}


    
    public abstract void positioniereFuerStdSituation(int standardsituation);   
    
}
