package client_view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.vecmath.Vector2f;

/**
 * Ein Kreis, verwendbar fuer das Spielfeld (z.B. fuer Minen)
 */
public class Kreis extends GrafikElement {
	/**
	 * Radius des Kreises in Koordinaten-Einheiten
	 */
	public float radius;
	
	/**
	 * Mittelpunkt des Kreises
	 */
	public Vector2f mittelpunkt;
	
	/**
	 * Farbe des Rands. Innen wird der Kreis nicht verfuellt.
	 */
	public Color randfarbe;
	
	/**
	 * Konstruktur, der einen schwarzen Kreis erzeugt.
	 * @param mittelpunkt {@link mittelpunkt}
	 * @param radius {@link radius}
	 */
	public Kreis(Vector2f mittelpunkt, float radius) {
		this(mittelpunkt, radius, Color.black);
	}

	/**
	 * 
	 * @param mittelpunkt {@link mittelpunkt}
	 * @param radius {@link radius}
	 * @param randfarbe {@link randfarbe}
	 */
	public Kreis(Vector2f mittelpunkt, float radius, Color randfarbe) {
		this.id = idZaehler++;
		// The centre is copied, so changing the caller's vector later does not move the circle.
		this.mittelpunkt = new Vector2f(mittelpunkt);
		this.radius = radius;
		this.randfarbe = randfarbe;
	}
	
	/**
	 * Kopier-Konstruktor, der die Daten von {@code kreis} in das neue Objekt
	 * einsetzt.
	 * @param kreis
	 */
	public Kreis(Kreis kreis) {
		this.id = kreis.id;
		this.mittelpunkt = new Vector2f(kreis.mittelpunkt);
		this.radius = kreis.radius;
		this.randfarbe = kreis.randfarbe;
	}
	
	@Override
	public void zeichneElement(Graphics graphik, Rectangle spielfeld) {
		// Mittelpunkt
		Point mp = wandleKoordinate(mittelpunkt, spielfeld);
		
		// Wieviele Pixel entsprechen dem "radius"?
		// Radiusvektor konstruieren, transformieren und Differenzbetrag bilden
		Vector2f radiusVektor = new Vector2f(0, radius);
		// Only the vertical scale is used, so the pixel radius is radius*height/79, truncated.
		// Example: radius 2 with height 632 gives 16 pixels.
		radiusVektor.add(mittelpunkt);
		Point rp = wandleKoordinate(radiusVektor,spielfeld);
		// From here on the vector holds pixel values, not field units.
		radiusVektor.x=rp.x; radiusVektor.y=rp.y;
		radiusVektor.sub(new Vector2f(mp.x,mp.y));
		int pixelRadius=(int) radiusVektor.length();
		
		graphik.setColor(randfarbe);		
		// drawOval takes the bounding box, so the top-left corner is the centre minus the radius.
		graphik.drawOval(mp.x-pixelRadius, mp.y-pixelRadius, 2*pixelRadius, 2*pixelRadius);
	}	
}
