package client_view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

/**
 * Eine Linie zum Spielfeld hinzufuegen
 */
public class Linie extends GrafikElement {
	
	/**
	 * Linientyp, der verwendet werden soll.
	 */
	public static enum LinienTyp {
		GERADE, PFEIL, DOPPELPFEIL;
	}
	
	/**
	 * Linienende-Typ, der verwendet werden soll.
	 */
	public static enum Linienende {
		GERADE, PFEIL;
	}
	
	/**
	 * Muster der Linie (durchgezogen, gestrichelt, …)
	 */
	public static enum Linienmuster {
		SOLIDE, GESTRICHELT;
	}
	
	/**
	 * Gestrichelte Linien setzen sich aus Strichen zusammen. 
	 * Deren Breite wird hier festgelegt.
	 */
	private static final int STRICHELBREITE=5;
	
	/**
	 * Startpunkt der Linie
	 */
	public Vector2f startPunkt;
	
	/**
	 * Endpunkt der Linie
	 */
	public Vector2f endPunkt;
	
	/**
	 * Linienende am Startpunkt
	 */
	public Linienende startEndpunkt;
	/**
	 * Linienende am Endpunkt
	 */
	public Linienende endEndpunkt;
	/**
	 * Linienmuster (durchgezogen, gestrichelt, …)
	 */
	public Linienmuster linienMuster;
	
	/**
	 * Farbe der Linie
	 */
	public Color farbe;
	
	/**
	 * Kopier-Konstruktor, der die Daten von {@code linie} in das neue Objekt
	 * setzt.
	 * @param linie
	 */
	public Linie(Linie linie) {
		// The copy keeps the same id, so ClientAnzeige can replace the element by id.
		this.id=linie.id;
		this.startPunkt = new Vector2f(linie.startPunkt);
		this.endPunkt = new Vector2f(linie.endPunkt);
		this.startEndpunkt = linie.startEndpunkt;
		this.endEndpunkt = linie.endEndpunkt;
		this.linienMuster = linie.linienMuster;
		this.farbe = linie.farbe;
	}
	
	/**
	 * Konstruktur, der eine schwarze, durchgezogene Linie zeichnet mit Pfeil
	 * am Ende.
	 * @param startpunkt {@link startPunkt}
	 * @param endpunkt {@link endPunkt}
	 */
	public Linie(Vector2f startpunkt, Vector2f endpunkt) {
		this(LinienTyp.PFEIL, startpunkt, endpunkt, Color.black, Linienmuster.SOLIDE);
	}

	/**
	 * Konstruktur, der eine schwarze, durchgezogene Linie zeichnet.
	 * @param linienTyp {@link LinienTyp}
	 * @param startpunkt {@link startPunkt}
	 * @param endpunkt {@link endPunkt}
	 */
	public Linie(LinienTyp linienTyp, Vector2f startpunkt, Vector2f endpunkt) {
		this(linienTyp, startpunkt, endpunkt, Color.black, Linienmuster.SOLIDE);
	}

	/**
	 * Konstruktur, der eine durchgezogene Linie zeichnet.
	 * @param linienTyp {@link LinienTyp}
	 * @param startpunkt {@link startPunkt}
	 * @param endpunkt {@link endPunkt}
	 * @param farbe {@link farbe}
	 */
	public Linie(LinienTyp linienTyp, Vector2f startpunkt, Vector2f endpunkt,
			Color farbe) {
		this(linienTyp, startpunkt, endpunkt, farbe, Linienmuster.SOLIDE);
	}

	/**
	 * Konstruktur
	 * @param linienTyp {@link LinienTyp}
	 * @param startpunkt {@link startPunkt}
	 * @param endpunkt {@link endPunkt}
	 * @param farbe {@link farbe}
	 */
	public Linie(LinienTyp linienTyp, Vector2f startpunkt, Vector2f endpunkt,
			Color farbe, Linienmuster linienMuster) {
		this.id=GrafikElement.idZaehler++;
		// Unlike the copy constructor, the given vectors are stored without copying, so later
		// changes to them move the line.
		this.startPunkt = startpunkt;
		this.endPunkt = endpunkt;
		
		if (linienTyp == LinienTyp.GERADE) {
			this.startEndpunkt=Linienende.GERADE;
			this.endEndpunkt=Linienende.GERADE;
		} else if (linienTyp == LinienTyp.PFEIL) {
			this.startEndpunkt=Linienende.GERADE;
			this.endEndpunkt=Linienende.PFEIL;
		} else   {
			this.startEndpunkt=Linienende.PFEIL;
			this.endEndpunkt=Linienende.PFEIL;
		}
		
		this.farbe = farbe;
		this.linienMuster=linienMuster;
	}

	@Override
	public void zeichneElement(Graphics graphik, Rectangle spielfeld) {
		graphik.setColor(farbe);	// Linienfarbe

		Point anfang;
		Point ende;

		// Startpunkt Umwandlung
		anfang=wandleKoordinate(startPunkt, spielfeld);
		ende=wandleKoordinate(endPunkt, spielfeld);

		// Eigentliche Linie zeichnen; eine Linie, deren Enden auf einen Bildpunkt fallen, ist ein Punkt
		if(linienMuster==Linienmuster.SOLIDE || anfang.equals(ende)) graphik.drawLine(anfang.x, anfang.y, ende.x, ende.y);
		else {
			// Dashing works in screen pixels, so dash and gap are always STRICHELBREITE pixels
			// wide whatever the scale.
			Vector2f anfang2D = new Vector2f(anfang.x, anfang.y);
			Vector2f rv = new Vector2f(ende.x, ende.y);	// Richtungsvektor: Anfang -> Ende
			rv.sub(anfang2D);
			float sollLaenge=rv.length();
			rv.normalize();
			rv.scale(STRICHELBREITE);	// Strich 1x

			Vector2f tempAnfang2D=new Vector2f(anfang2D); // Startpunkt für temporäre Linie
			
			// Strich 2x
			Vector2f ende2D=new Vector2f(anfang2D);
			ende2D.add(rv);
			
			// Gestrichelt zeichnen
			Vector2f diff2D;
			do {
				// Ist Sollende erreicht?
				diff2D=new Vector2f(ende2D);
				diff2D.sub(anfang2D);
				// The last dash is cut at the true end point so it does not go past the line.
				if(diff2D.length()>sollLaenge) ende2D=new Vector2f(ende.x, ende.y);

				// Strich zeichnen
				graphik.drawLine((int) tempAnfang2D.x, (int) tempAnfang2D.y, (int) ende2D.x, (int) ende2D.y);
				
				// Die nächsten Punkte wählen [Strich 1x + Strich 1x berechnen]
				tempAnfang2D.add(rv);
				// Adding the direction twice moves on by one dash plus one gap of equal width.
				tempAnfang2D.add(rv);
				ende2D.add(rv);
				ende2D.add(rv);
				
				// Ist Sollende erreicht?
				diff2D=new Vector2f(tempAnfang2D);
				diff2D.sub(anfang2D);
			} while (diff2D.length()<sollLaenge);
		}

		/*
		 * In Abhängigkeit von der Pixelbreite des Spielfeldes soll die
		 * Pfeillänge festgelegt werden. Hier eine lineare Funktion, die 20
		 * Pixel Pfeillänge bei 640 Pixel Spielfeldbreite liefert.
		 */
		int spitzenLaenge = spielfeld.width / 32;

		float rotWinkel = 0.5235987755983f; // 30° im Bogenmaß

		Vector2f rv = null;
		Point tempAnfang = null;

		// 2 mögliche Pfeilspitzen (bei Anfangs- und Endpunkt)
		for (int i = 1; i <= 4; i++) {

			/*
			 * Berechnung des Richtungsvektors und des Anfangspunktes zum
			 * Zeichnen der Pfeilspitze, in Abhängigkeit vom Pfeilspitzentyp.
			 */
			if (i == 1) {
				tempAnfang = anfang;
				// The start arrow points along the line from the start toward the end, so its
				// strokes lie over the line.
				rv = new Vector2f(ende.x, ende.y);
				rv.sub(new Vector2f(anfang.x, anfang.y));
				rv.normalize();
				rv.scale(spitzenLaenge);
			} else if (i == 3) {
				tempAnfang = ende;
				rv = new Vector2f(anfang.x, anfang.y);
				rv.sub(new Vector2f(ende.x, ende.y));
				rv.normalize();
				rv.scale(spitzenLaenge);
			}

			if ((i <= 2 && startEndpunkt == Linienende.PFEIL)
					|| (i >= 3 && endEndpunkt == Linienende.PFEIL)) {
				// 1. Ende entspricht momentan dem Anfangspunkt und
				// 2. Ende entspricht dem Startpunkt
				// Realisiere klassischen Pfeil.

				/*
				 * Variante Vektor-Rotation
				 */
				Vector3f rotVektor = new Vector3f(rv.x, rv.y, 0);

				// Transformationsmatrix für Rotation um die Z-Achse
				Matrix4f rotMatrix = new Matrix4f();
				rotMatrix.setIdentity();
				// Even passes turn by +30° and odd passes by -30°, which gives the two sides of
				// the arrowhead.
				if (i % 2 == 0) {
					rotMatrix.rotZ(rotWinkel);
				} else {
					rotMatrix.rotZ(-rotWinkel);
				}

				// Rotationsvektor mit Rotationsmatrix transformieren
				rotMatrix.transform(rotVektor);

				// Variante Punkte
				Point pfeilAnfang = new Point(tempAnfang);
				// The rotated vector is truncated to whole pixels and then moved to the arrow's
				// base point.
				Point pfeilEnde = new Point((int) rotVektor.x, (int) rotVektor.y);
				pfeilEnde.translate(tempAnfang.x, tempAnfang.y);

				// Spitze mit Linien zeichnen
				graphik.drawLine(pfeilAnfang.x, pfeilAnfang.y, pfeilEnde.x, pfeilEnde.y);
			} // else Strich ist schon gezeichnet
		}
	}
}
