/*
 * Restricts action types in ermittleAktionen; a null list allows all.
 */
package torravan;

import java.util.Vector;

public class AktionsVorgabe {
    // VARS:
	public int spielerID;
	public Vector<Aktion.AktionsTyp> aktionsVorgaben;
}
