package torravan;

import java.util.Vector;

/**
 * AktionsPfad erzeugt in der Planungsphase eine neue Planungsinstanz, die zugehoerige Spieler-ID,
 * den zur Planungsinstanz passenden Startzustand und den aktuellen Pfad mit allen bereits
 * simulierten Aktionen.
 */
public class AktionsPfad {	
	/**
	 * -1 marks a path not yet assigned to a player.
	 */
	int spielerID = -1;
	Startzustand startzustand = null;
	Vector<PfadElement> pfad = new Vector<PfadElement>();
}
