package renlafen;

/**
 * Standardsituationen sind Situationen in denen das Spiel für eine gewisse Zeit
 * unterbrochen wird. Diese teilen die Taktik in verschiedene Phasen.
 * 
 */
public class StandardSituationen {

	/**
	 * Es liegt keine Standardsituation vor. Das heisst, das Spiel ist im
	 * Gange.
	 */
	static public final int KEINE_STD_SITUATION = 0;

	/**
	 * Der Ball wird von der Torlinie ins Spiel gebracht. An der Position des Balles 
	 * kann man ablesen, ob der Ball vom Torhüter oder von einem "normalen" Stürmer
	 * ins Spiel gebracht wird.
	 */
    static public class Eckstoss {
    	/** Es liegt ein Eckstoss für unsere Mannschaft vor */
    	public static final int EIGENER_ECKSTOSS = KEINE_STD_SITUATION + 1;
    	/** Es liegt ein Eckstoss für die gegnerische Mannschaft vor */
    	public static final int GEGNERISCHER_ECKSTOSS =KEINE_STD_SITUATION + 2;
    }
}
