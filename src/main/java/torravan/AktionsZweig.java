package torravan;

/**
 * Ein AktionsZweig ist eine Instanz, die ein Element des Aktionsbaums repräsentiert. Ist aktion == null
 * so handelt es sich um die Wurzel des Baumes, ansonsten um eine Standardinstanz. In wurzel wird
 * die Wurzelinstanz für effizientes Wurzelmanagement aufgehoben, sofern es sich nicht selbst um
 * die Wurzel handelt.
 */
public class AktionsZweig {
	/**
	 * null only at the root of the tree.
	 */
	public PfadElement aktion = null; // enthaelt Aktions-Parameter des Knotens
	/**
	 * Stays null for the root itself.
	 */
	public Wurzel wurzel = null; // bei Nicht-Wurzel enthalten, damit schneller zugriff auf Wurzel moeglich
}
