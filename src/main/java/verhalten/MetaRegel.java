/*
 * Base for a group of rules bound to one game-situation number and a validity zone. A Rolle runs
 * it when holeSpielsituation matches and pruefeGueltigkeit finds the reference object (own player,
 * ball, teammate or opponent) inside gueltigkeits_zone; the subclass's waehleRegel then returns
 * the concrete Regel. setzeNeueSellaza forwards the new analysis to every contained Regel before
 * storing it and resolving a -2 reference.
 */
package verhalten;

import java.util.Enumeration;
import java.util.Vector;

import javax.vecmath.Vector2f;

import sellaza.PositionsAnalyse;
import sellaza.SituationsAnalyse;



public abstract class MetaRegel {
    protected SituationsAnalyse situations_analyse;
    protected Taktik taktik;  
    protected int spielsituation;
    protected Vector<Regel> regeln;
    public Vector<Vector2f> gueltigkeits_zone;
    /**
     * -1 refers to the ball, -2 is replaced by the own player ID on the next setzeNeueSellaza,
     * other values are a teammate or opponent ID.
     */
    public int gueltigkeits_bezugs_id;
    

    
    public MetaRegel(int spielsituation, 
                     Vector<Regel> regeln,
                     SituationsAnalyse analyse,
                     Taktik taktik) {
        situations_analyse = analyse;
        this.taktik = taktik;
        this.spielsituation = spielsituation;
        this.regeln = regeln;
		// Default zone is a four-corner polygon tested with PositionsAnalyse.inFlaeche; the zone
		// and gueltigkeits_bezugs_id are public so they can be replaced after construction.
		gueltigkeits_zone = new Vector<Vector2f>();
		gueltigkeits_zone.add(new Vector2f(-200, - 200));
		gueltigkeits_zone.add(new Vector2f(-200,  280.6f));
		gueltigkeits_zone.add(new Vector2f(246, 280.6f));
		gueltigkeits_zone.add(new Vector2f(246, -200));
		gueltigkeits_bezugs_id = -1;
    }


    public int holeSpielsituation() {
        return spielsituation;
    }


    public void setzeNeueSellaza(SituationsAnalyse neue_sellaza) {
        Enumeration<Regel> regel_enum = regeln.elements();
        while (regel_enum.hasMoreElements()) {
            regel_enum.nextElement().setzeNeueSellaza(neue_sellaza);
        }
        situations_analyse = neue_sellaza;
		// Until this runs, -2 matches neither the own ID nor -1 and goes through the teammate and
		// opponent lookups.
		if (gueltigkeits_bezugs_id == -2) {
			gueltigkeits_bezugs_id = 
				situations_analyse.umweltdaten.spieler_info.holeEigeneID();
		}
    }


    public abstract Regel waehleRegel();

    
    public boolean pruefeGueltigkeit() {
        boolean gueltig;
        if (situations_analyse != null) {
            int ich_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
            Vector2f position = null;
            // The own ID is checked before -1, so the own player wins if the IDs coincide.
            if (gueltigkeits_bezugs_id == ich_id) {
                position = situations_analyse.umweltdaten.positionen.holeEigenePosition();
            } else if (gueltigkeits_bezugs_id == -1) {
                position = situations_analyse.umweltdaten.positionen.holePositionBall();
            } else {
                // The ID is tried as a teammate first, then as an opponent; an
                // IllegalArgumentException or a null result just moves on.
                try {
                    position = situations_analyse.umweltdaten.positionen.holePositionMitspieler(gueltigkeits_bezugs_id);
                } catch (IllegalArgumentException e) {
                }
                if (position == null) {
                    try {  
                        position = situations_analyse.umweltdaten.positionen.holePositionGegner(gueltigkeits_bezugs_id);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            // No position found, or no analysis at all, makes the rule invalid rather than
            // failing.
            if (position != null) {
                gueltig = PositionsAnalyse.inFlaeche(position, gueltigkeits_zone);
            } else {
                gueltig = false;
            }
        } else {
            gueltig = false;
        }
        return gueltig;        
    }
}
