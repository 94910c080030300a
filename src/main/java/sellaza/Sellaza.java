package sellaza;

import oblevo.Rohdaten;

/**
 * <p>Dieses Objekt speichert und verwaltet alle gewonnenen Daten über
 * die Sellaza in aufbereiteter Form.</p>
 */
public class Sellaza {
	
	/** Enthält alle Positionsdaten. */
	public Positionen positionen;
	
	/** Enthält alle Spielinformationen. */
	public SpielInfo spielinfo;
	
	/** Enthält alle bereitgestellten Spielerdaten. */
	public SpielerInfo spieler_info;
	
	/**
	 * Erzeugt ein Objekt der Klasse <code>Sellaza</code>.
	 * 
	 * @param rohdaten					Empfangene Rohdaten vom Server.
	 * @param blockadenPruefung			Objekt, das überprüft, ob der
	 * 									eigene Agent blockiert ist.
	 */
	public Sellaza(Rohdaten rohdaten, BlockadenPruefung blockadenPruefung) {
		// Positionen must exist first, because the blockade check needs the own position.
		this.positionen= new Positionen(rohdaten);
		this.spielinfo= new SpielInfo(rohdaten);
		boolean blockiert= blockadenPruefung.pruefeObBlockade(
			this.positionen.holeEigenePosition());
		// SpielerInfo is built last, because it receives the blockade flag computed just above.
		this.spieler_info= new SpielerInfo(rohdaten, blockiert);
	}
}
