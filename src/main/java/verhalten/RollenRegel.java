/*
 * Picks a role by name from rollen and either runs its rule selection or, in a standard situation,
 * its positioning for StandardSituationsAnalyse.standardSituation. The index of the last role
 * found is kept so holeRolle can report it, and setzeNeueSellaza forwards a new analysis to every
 * role.
 */
package verhalten;

import java.util.Enumeration;
import java.util.Vector;

import soltavik.Protokoll;

import renlafen.StandardSituationsAnalyse;

import sellaza.SituationsAnalyse;



public class RollenRegel {
    protected Taktik taktik;  
    protected Vector<Rolle> rollen;
    protected int gewaehlteRolle;
    
    
    public RollenRegel(Taktik taktik,
                       Vector<Rolle> rollen) {
        this.taktik = taktik;
        this.rollen = rollen;
		gewaehlteRolle = 0;
    }


    public void waehleRolle(String zwingendeRolle 
                            , boolean standardSituation){
		
		if (zwingendeRolle == null) {
			// Without a forced role the role named "Lorrorex" is used; it must exist in rollen or
			// an exception follows.
			zwingendeRolle = "Lorrorex";
		}
		boolean gefunden = false;
		for (int i=0; i< rollen.size(); i++) {
			Rolle rolle = rollen.get(i);
			if (rolle.holeName().equals(zwingendeRolle)) {
				Protokoll.simplerEintrag("Rolle: " + rolle.name);
				if (!standardSituation) {
					rolle.waehleMetaRegel();
					}
				else {
					rolle.positioniereFuerStdSituation(StandardSituationsAnalyse.standardSituation);
					}

				gefunden = true;
				// Only updated when a role is found, so a failed call leaves the previous choice.
				gewaehlteRolle = i;
				break;
			}
		}

		// An unknown name throws after nothing has been executed.
		if (! gefunden) {
			throw new IllegalArgumentException("Ungültige Rollenauswahl: ." +
										   zwingendeRolle);
		}  
    }


    
    public void setzeNeueSellaza(SituationsAnalyse neue_sellaza) {
        Enumeration<Rolle> regel_enum = rollen.elements();
        while (regel_enum.hasMoreElements()) {
            regel_enum.nextElement().setzeNeueSellaza(neue_sellaza);
        }
    }
    

	/**
	 * Before any successful waehleRolle this reports the role at index 0; with an empty rollen the
	 * get call throws.
	 */
	public String  holeRolle()
		{	return rollen.get(gewaehlteRolle).holeName();
			}
	
	
}
