package client_view;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.vecmath.Vector2f;

/**
 * GrafikElement stellt ein zeichenbares Objekt dar, das in das Spielfeld als Vector gezeichnet wird.
 */
public abstract class GrafikElement {
	/**
	 * Shared counter for new elements. Copy constructors keep the old id instead of drawing a new
	 * one.
	 */
	public static int idZaehler = 1;
	
	/**
	 * id ist zur Unterscheidung zwischen mehreren GrafikElementen vorhanden
	 */
	public int id;
	
	/**
	 * Diese Methode sollte überschrieben werden und das GrafikElement zeichnen.
	 * @param graphik Graphics-Objekt, in das gezeichnet werden soll
	 * @param spielfeld Rectangle, das die x- und y-Position sowie die Ausmaße des Spielfeld angibt.
	 */
	public abstract void zeichneElement(Graphics graphik, Rectangle spielfeld);

	/**
	 * Hilfsfunktion, um Koordinaten zu transformieren: Vector2f - Koordinate -> Bildschirm-Koordinate (in PIXEL)
	 * @param koordinate Spielfeld-Koordinate
	 * @param spielfeld Position und Ausmaße des Spielfelds
	 * @return Bildschirm-Koordinate
	 */
	protected Point wandleKoordinate(Vector2f koordinate, Rectangle spielfeld) {
		Point p = new Point();
		// Koordinatentransformation in Bildschirm-Koordinaten
		p.x = spielfeld.x + (int) (spielfeld.height / 79.0F * koordinate.x);
		// Screen y grows downward, so y is measured up from the bottom edge of the field.
		p.y = spielfeld.y + spielfeld.height
				- (int) (spielfeld.height / 79.0F * koordinate.y);
		return p;
	}

	/**
	 * Hilfsfunktion, um Koordinaten zu transformieren: Bildschirm-Koordinate (in PIXEL) -> Vector2f - Koordinate
	 * @param bildschirmPunkt Bildschirm-Koordinate
	 * @param spielfeld Position und Ausmaße des Spielfelds
	 * @return Spielfeld-Koordinate
	 */
	protected Vector2f wandleBildKoordinate(Point bildschirmPunkt, Rectangle spielfeld) {

		float x = bildschirmPunkt.x - spielfeld.x;
		x = x / spielfeld.height * 79.0F;
		// Taking the absolute value means points below the field give the same y as points
		// mirrored above its bottom edge.
		float y = Math.abs(bildschirmPunkt.y - spielfeld.y - spielfeld.height);
		y = y / spielfeld.height * 79.0F;
		Vector2f v = new Vector2f(x, y);
		return v;
	}
}
