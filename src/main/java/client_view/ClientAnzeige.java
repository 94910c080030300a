package client_view;

import java.util.Vector;

import server_view.Spielfeld;

/**
 * Diese Klasse kleidet das Spielfeld (von Client-Seite aus gesehen)
 * mit zusätzlichem Zeichnungszubehör aus, um z.B. Linien zu ziehen oder
 * Kreise anzuzeigen.
 *
 */
public class ClientAnzeige {
	private Spielfeld spielfeld;
	
	private Vector<GrafikElement> grafikElemente;
	/**
	 * Konstruktor
	 * @param spielfeld_steuerelement Das Spielfeld-Steuerelement, das zur Anzeige herangezogen werden soll.
	 */
	public ClientAnzeige(Spielfeld spielfeld_steuerelement) {
		spielfeld = spielfeld_steuerelement;
		// The list is shared with the Spielfeld, not copied, so every change made here shows up in
		// what the Spielfeld draws.
		grafikElemente = spielfeld.grafikElemente;
	}

	/**
	 * Diese Methode sollte aufgerufen werden, wenn die Anzeige aktualisiert werden soll.
	 */
	public void aktualisiereAnzeige() {
		spielfeld.repaint();
	}
	
	/**
	 * Fügt ein GrafikElement hinzu. Ist es schon vorhanden, wird es ersetzt.
	 * @param grafikElement
	 */
	public void setzeGrafikElement(GrafikElement grafikElement) {
	// Ersetzen, falls schon vorhanden
		for(int i=0;i<grafikElemente.size();i++) {
			// Ids are unique, so at most one element can match and the loop may stop after the
			// first removal.
			if(grafikElemente.get(i).id==grafikElement.id) {
				grafikElemente.remove(i);
				break;
			}
		}
		
	// Dann hinzufügen
		if(grafikElement instanceof Linie) {
			// A copy is stored, so later changes the caller makes to its own object only show
			// after another call here. A subclass not listed below is dropped without notice.
			grafikElemente.add(new Linie((Linie) grafikElement));
		} else if (grafikElement instanceof AktionsZeichnung) {
			grafikElemente.add(new AktionsZeichnung((AktionsZeichnung) grafikElement));
		} else if (grafikElement instanceof Kreis) {
			grafikElemente.add(new Kreis((Kreis) grafikElement));
		}
	}
	
	/**
	 * Entfernt das GrafikElement, das die id {@code id} hat.
	 * @param id ID-Nummer
	 */
	public void entferneElement(int id) {
		// An unknown id leaves the list unchanged.
		for(int i=0;i<grafikElemente.size();i++) {
			if(grafikElemente.get(i).id==id) {
				grafikElemente.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Entfernt alle Grafikelemente
	 */
	public void entferneAlleElemente() {
		grafikElemente.clear();
	}
}
