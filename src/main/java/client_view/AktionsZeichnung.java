package client_view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import torravan.Aktion;
import torravan.PfadElement;

/**
 * Draws one planned path element on the field view: a line for running, a zigzag for dribbling, a
 * filled dot for standing still, a double arrow for a shot, and a dashed line for a pass. It can
 * also print the element's rating next to its end point.
 */
public class AktionsZeichnung extends GrafikElement {
	/**
	 * Pixel radius of the dot for standing still. zeichneDribbeln also uses it as the length of
	 * the arrow tip.
	 */
	private static final int STILLSTEHEN_RADIUS = 4;

	/**
	 * Half the drawn width of an action in pixels, 8. Half of it, 4, is the distance of each shot
	 * line from the centre.
	 */
	private static final int HALBE_AKTIONSBREITE = 8;

	// /////////////////////////////////////////////////////////////////////
	// @param Position des Spielers
	// /////////////////////////////////////////////////////////////////////
	public Vector2f spielerPosition;

	// /////////////////////////////////////////////////////////////////////
	// @param Position des Balles
	// /////////////////////////////////////////////////////////////////////
	public Vector2f ballPosition;

	// /////////////////////////////////////////////////////////////////////
	// @param Aktion
	// /////////////////////////////////////////////////////////////////////
	public PfadElement aktion;

	// /////////////////////////////////////////////////////////////////////
	// @param farbe
	// /////////////////////////////////////////////////////////////////////
	public Color farbe;

	// /////////////////////////////////////////////////////////////////////
	// @param zeigeBewertung
	// /////////////////////////////////////////////////////////////////////
	public boolean zeigeBewertung;

	// /////////////////////////////////////////////////////////////////////
	// @param spielerPosition
	// @param aktion
	// /////////////////////////////////////////////////////////////////////
	public AktionsZeichnung(Vector2f spielerPosition, PfadElement aktion) {
		// Without a separate ball position, the player position is used as the ball position too.
		// Shots and passes then start at the player.
		this(spielerPosition, spielerPosition, aktion, Color.black, false);
	}

	// /////////////////////////////////////////////////////////////////////
	// @param aktionsZeichnung
	// /////////////////////////////////////////////////////////////////////
	public AktionsZeichnung(AktionsZeichnung aktionsZeichnung) {
		// Copies the fields and then takes over the source's id. The delegated constructor has
		// already drawn a new id from idZaehler, so the counter still moves forward even though
		// the copy keeps the old id.
		this(
			aktionsZeichnung.spielerPosition,
			aktionsZeichnung.ballPosition,
			aktionsZeichnung.aktion,
			aktionsZeichnung.farbe,
			aktionsZeichnung.zeigeBewertung);

		this.id = aktionsZeichnung.id;
	}

	// /////////////////////////////////////////////////////////////////////
	// Hauptkonstruktor.
	//
	// @param spielerPosition
	// @param ballPosition
	// @param aktion
	// @param farbe
	// @param zeigeBewertung
	// /////////////////////////////////////////////////////////////////////
	public AktionsZeichnung(
		Vector2f spielerPosition,
		Vector2f ballPosition,
		PfadElement aktion,
		Color farbe,
		boolean zeigeBewertung) {
		// Each new drawing gets the next id from the shared counter.
		super();
		this.id = GrafikElement.idZaehler++;

		// Eigene Kopien der übergebenen Objekte
		this.spielerPosition = new Vector2f(spielerPosition);
		this.ballPosition = new Vector2f(ballPosition);
		// Positions and the path element are copied, so later changes to the caller's objects do
		// not affect the drawing. The Color is shared, but Color objects are immutable.
		this.aktion = new PfadElement(aktion);
		this.farbe = farbe;
		this.zeigeBewertung = zeigeBewertung;
	}

	@Override
	public void zeichneElement(Graphics graphik, Rectangle spielfeld) {
		Vector2f anfang;
		// Target position in field coordinates, in yards. Standing still and clipped shots replace
		// it with another point before it is used.
		Vector2f ende = aktion.zielzustand.position_koordinate;

		// Verschiedene Linien für Aktionen
		{
			// Moves start at the player and ball actions start at the ball. Any type not listed
			// here is drawn like a shot.
			if (this.aktion.aktion.typ == Aktion.AktionsTyp.LAUFEN) {
				anfang = spielerPosition;

				zeichneLaufen(graphik, spielfeld, anfang, ende);
			}
			else if (this.aktion.aktion.typ == Aktion.AktionsTyp.DRIBBELN) {
				anfang = spielerPosition;

				zeichneDribbeln(graphik, spielfeld, anfang, ende);
			}
			else if (this.aktion.aktion.typ == Aktion.AktionsTyp.STILLSTEHEN) {
				anfang = spielerPosition;
				// For standing still, the rating label is placed at the player.
				ende = anfang;

				zeichneStillstehen(graphik, spielfeld, anfang);
			}
			else if (this.aktion.aktion.typ == Aktion.AktionsTyp.TORSCHUSS) {
				anfang = ballPosition;

				// Schüsse über die Grundlinie hinaus werden auf der Grundlinie abgeschnitten
				final float grundLinie = 79.0f;
				// Only the y axis is clipped. Shots that leave the field sideways, or towards low
				// y, are drawn at full length.
				if (ende.y > grundLinie) {
					final float schussrichtungY = ende.y - anfang.y;
					final float schussrichtungX = ende.x - anfang.x;
					final float soll_y = grundLinie - anfang.y;
					final float soll_x = soll_y / schussrichtungY * schussrichtungX;
					ende = new Vector2f(anfang.x + soll_x, anfang.y + soll_y);
				}

				zeichneSchuss(graphik, spielfeld, anfang, ende);
			}
			else if (this.aktion.aktion.typ == Aktion.AktionsTyp.DIREKTER_PASS) {
				anfang = ballPosition;

				zeichnePass(graphik, spielfeld, anfang, ende);
			}
			else if (this.aktion.aktion.typ == Aktion.AktionsTyp.INDIREKTER_PASS) {
				anfang = ballPosition;

				zeichnePass(graphik, spielfeld, anfang, ende);
			}
			else {
				// Any other action type is drawn as a double-line shot starting at the ball.
				anfang = ballPosition;

				zeichneSchuss(graphik, spielfeld, anfang, ende);
			}
		}

		// The rating is drawn at ende, which may be the clipped or replaced end point rather than
		// the original target.
		if (zeigeBewertung) {
			zeichneBewertung(graphik, spielfeld, ende, aktion.aktion.bewertung);
		}
	}

	private void zeichneLaufen(
		Graphics graphik,
		Rectangle spielfeld,
		Vector2f anfang,
		Vector2f ende) {
		final Linie linie = new Linie(anfang, ende);
		linie.farbe = farbe;
		linie.zeichneElement(graphik, spielfeld);
	}

	private void zeichneDribbeln(
		Graphics graphik,
		Rectangle spielfeld,
		Vector2f anfang,
		Vector2f ende) {
		// The zigzag is computed in pixels rather than yards, so its width stays constant at any
		// zoom level.
		Point punkt = wandleKoordinate(anfang, spielfeld);
		//Punkte in Vector umwandeln, damit sie mit der Vektormathematik gerechnet werden können
		Vector2f startpunkt = new Vector2f(punkt.x, punkt.y);

		punkt = wandleKoordinate(ende, spielfeld);
		Vector2f endpunkt = new Vector2f(punkt.x, punkt.y);

		Vector2f differenz = new Vector2f(endpunkt);
		//Differenz des Vektor endpunkt und des Vektors startpunkt
		differenz.sub(startpunkt);
		//Länge der Zickzack-Linie: Dribbellänge abzüglich zweier halber Aktionsbreiten
		float sollLaenge = differenz.length() - 2 * HALBE_AKTIONSBREITE;    
		
		//Richtungsvektor
		Vector2f rv = new Vector2f(endpunkt);
		//Differenz des Vektor endpunkt und des Vektors startpunkt
		rv.sub(startpunkt);
		//3D-Vektoren für das Kreuzprodukt
		Vector3f rv3D = new Vector3f(rv.x, rv.y, 0);
		// Crossing with the z axis turns the direction vector by 90 degrees in the drawing plane,
		// which gives the sideways offset for both edges.
		Vector3f zAchse3D = new Vector3f(0.0f, 0.0f, 1.0f);
		Vector3f lot3D = new Vector3f();
		//lotVektor besteht aus endVektor-startVektor kreuz z-Achse
		lot3D.cross(rv3D, zAchse3D);
		// steht dann senkrecht zum Richtungsvektor und der z-Achse des 3-Dimensionalen Raums
		lot3D.normalize();
		//Lot auf halbe Aktionsbreite bringen
		lot3D.scale(HALBE_AKTIONSBREITE);
		//Lot zum rechten Rand
		Vector2f lotRechts = new Vector2f(lot3D.x, lot3D.y);
		//Lot zum linken Rand
		Vector2f lotLinks = new Vector2f(-lot3D.x, -lot3D.y);
		//Value um die Startwerte der Zick-Zack-Linie eine korrekte Distanz zueinander zu geben.
		Vector2f lotVersatz = new Vector2f(rv);
		// Step along the direction, one half width (8 px). Each edge then moves two steps per
		// turn, so left and right start points stay 8 px apart.
		lotVersatz.normalize();
		lotVersatz.scale(HALBE_AKTIONSBREITE);

		//Startwert linker Rand
		Vector2f lotLinksStart = new Vector2f(startpunkt);
		//Startwert rechter Rand
		Vector2f lotRechtsStart = new Vector2f(startpunkt);
		//Initialen Versatz zum rechten Rand 
		lotRechtsStart.add(lotVersatz);
		// Starting the right edge one step ahead makes the strokes alternate in slant instead of
		// lying parallel.
		graphik.setColor(farbe);

		//Boolean um zwischen rechts und links auszuwahlen
		boolean rechtsIstEnde = true;
		// Tracks the start point that was advanced most recently. The loop measures progress with
		// this point, not with the full segment.
		Vector2f aktuellesEnde = lotRechtsStart;

		differenz = new Vector2f(aktuellesEnde);
		differenz.sub(startpunkt);

		Vector2f lotLinksEnde = new Vector2f(startpunkt);
		Vector2f lotRechtsEnde = new Vector2f(startpunkt);
		// Example for 84 px: the measured point is at 8, 16, 24 and so on, and the loop ends once
		// it reaches 88. If sollLaenge is 8 or less, no stroke is drawn and both ends stay at
		// startpunkt.
		while (differenz.length() < sollLaenge) {
			//Verschiebe den linken Rand um halbe Breite nach links
			lotLinksEnde = new Vector2f(lotLinksStart);
			lotLinksEnde.add(lotLinks);
			
			//Verschiebe den rechten Rand um halbe Breite nach rechts
			lotRechtsEnde = new Vector2f(lotRechtsStart);
			lotRechtsEnde.add(lotRechts);
			
			//Zeichne ein Segment der Zickzack-Linie
			graphik.drawLine(
				(int) lotLinksEnde.x,
				(int) lotLinksEnde.y,
				(int) lotRechtsEnde.x,
				(int) lotRechtsEnde.y);

			//Verschiebe den linken/rechten Anfang entlang des Richtungsvektors
			if (rechtsIstEnde) {
				// The left start jumps 16 px forward, past the right start. The next stroke then
				// slants the other way.
				lotLinksStart.add(lotVersatz);
				lotLinksStart.add(lotVersatz);
				aktuellesEnde = lotLinksStart;

				rechtsIstEnde = false;
			}
			else {
				lotRechtsStart.add(lotVersatz);
				lotRechtsStart.add(lotVersatz);
				aktuellesEnde = lotRechtsStart;

				rechtsIstEnde = true;
			}

			differenz = new Vector2f(aktuellesEnde);
			differenz.sub(startpunkt);
		}

		
		//Pfeilspitze
		Vector2f spitzenLaenge = new Vector2f(rv);
		spitzenLaenge.normalize();
		spitzenLaenge.scale(STILLSTEHEN_RADIUS);
		Vector2f spitzenStart;
		// The tip starts from the side that was advanced last, continues 4 px further along the
		// direction, and joins the last stroke's end on that side.
		if (rechtsIstEnde) {
			spitzenStart = new Vector2f(lotLinksStart);
			spitzenStart.add(spitzenLaenge);
			graphik.drawLine(
				(int) lotLinksEnde.x,
				(int) lotLinksEnde.y,
				(int) spitzenStart.x,
				(int) (spitzenStart.y));
		}
		else {
			spitzenStart = new Vector2f(lotRechtsStart);
			spitzenStart.add(spitzenLaenge);
			graphik.drawLine(
				(int) lotRechtsEnde.x,
				(int) lotRechtsEnde.y,
				(int) spitzenStart.x,
				(int) (spitzenStart.y));
		}

		// Converts the pixel position back to field coordinates, because Linie takes field
		// positions. The final straight part runs from the tip to the real target.
		punkt = new Point((int) spitzenStart.x, (int) spitzenStart.y);
		final Linie linie = new Linie(wandleBildKoordinate(punkt, spielfeld), ende);
		linie.farbe = farbe;
		linie.zeichneElement(graphik, spielfeld);
	}

	private void zeichneStillstehen(
		Graphics graphik,
		Rectangle spielfeld,
		Vector2f position) {
		// Always uses spielerPosition and ignores the position parameter. The only caller passes
		// the same vector.
		Point mittelPunkt = wandleKoordinate(spielerPosition, spielfeld);
		graphik.setColor(farbe);
		graphik.fillOval(
			mittelPunkt.x - STILLSTEHEN_RADIUS,
			mittelPunkt.y - STILLSTEHEN_RADIUS,
			2 * STILLSTEHEN_RADIUS,
			2 * STILLSTEHEN_RADIUS);
	}

	private void zeichneSchuss(
		Graphics graphik,
		Rectangle spielfeld,
		Vector2f anfang,
		Vector2f ende) {
		Point punkt = wandleKoordinate(anfang, spielfeld);
		//Punkte in Vector umwandeln, damit sie mit der Vektormathematik gerechnet werden können
		Vector2f startpunkt = new Vector2f(punkt.x, punkt.y);

		punkt = wandleKoordinate(ende, spielfeld);
		Vector2f endpunkt = new Vector2f(punkt.x, punkt.y);
		
		Vector2f rv = new Vector2f(endpunkt);

		//Differenz des Vektor endpunkt und des Vektors startpunkt
		rv.sub(startpunkt);
		//Doppellinie endet eine halbe Aktionsbreite vor dem Endpunkt
		Vector2f rvDoppelLinie = new Vector2f(rv);
		rvDoppelLinie.normalize();
		// Both lines stop 8 px short of the target, leaving room for the converging arrow tip.
		rvDoppelLinie.scale(rv.length() - HALBE_AKTIONSBREITE);

		Vector3f rv3D = new Vector3f(rv.x, rv.y, 0);
		Vector3f zAchse3D = new Vector3f(0.0f, 0.0f, 1.0f);
		Vector3f lot3D = new Vector3f();

		//lotVektor besteht aus endVektor-startVektor kreuz z-Achse
		lot3D.cross(rv3D, zAchse3D);


		// steht dann senkrecht zum Richtungsvektor und der z-Achse des 3-Dimensionalen Raums
		lot3D.normalize();
		//Lot auf den halben Linienabstand bringen
		lot3D.scale(HALBE_AKTIONSBREITE / 2);
		//Lot zum rechten Rand
		Vector2f lotRechts = new Vector2f(lot3D.x, lot3D.y);
		//Lot zum linken Rand
		Vector2f lotLinks = new Vector2f(-lot3D.x, -lot3D.y);
		
		graphik.setColor(farbe);
		Vector2f startEinfachLinie = new Vector2f(startpunkt);
		startEinfachLinie.add(lotLinks);	
		Vector2f endeEinfachLinie = new Vector2f(startEinfachLinie);
		endeEinfachLinie.add(rvDoppelLinie);
		graphik.drawLine(
				(int) startEinfachLinie.x,
				(int) startEinfachLinie.y,
				(int) endeEinfachLinie.x,
				(int) endeEinfachLinie.y);
		//Schenkel der Pfeilspitze vom verlängerten Linienende zum Endpunkt
		Vector2f spitze = new Vector2f(endeEinfachLinie);
		// Reflects the line end away from the target and doubles the distance. Each point lands 8
		// px to the side and 16 px back from the target, so both barbs meet at endpunkt and form
		// the arrow head.
		spitze.sub(endpunkt);
		spitze.scale(2);
		spitze.add(endpunkt);
		graphik.drawLine(
				(int) spitze.x,
				(int) spitze.y,
				(int) endpunkt.x,
				(int) endpunkt.y);
		
		startEinfachLinie = new Vector2f(startpunkt);
		startEinfachLinie.add(lotRechts);
		
		endeEinfachLinie = new Vector2f(startEinfachLinie);
		endeEinfachLinie.add(rvDoppelLinie);
		graphik.drawLine(
			(int) startEinfachLinie.x,
			(int) startEinfachLinie.y,
			(int) endeEinfachLinie.x,
			(int) endeEinfachLinie.y);
		//Schenkel der Pfeilspitze vom verlängerten Linienende zum Endpunkt
		spitze = new Vector2f(endeEinfachLinie);
		spitze.sub(endpunkt);
		spitze.scale(2);
		spitze.add(endpunkt);
		graphik.drawLine(
				(int) spitze.x,
				(int) spitze.y,
				(int) endpunkt.x,
				(int) endpunkt.y);

	}

	private void zeichnePass(
		Graphics graphik,
		Rectangle spielfeld,
		Vector2f anfang,
		Vector2f ende) {
		final Linie linie = new Linie(anfang, ende);
		linie.farbe = farbe;
		linie.linienMuster = Linie.Linienmuster.GESTRICHELT;
		linie.zeichneElement(graphik, spielfeld);
	}

	private void zeichneBewertung(
		Graphics graphik,
		Rectangle spielfeld,
		Vector2f aktionsEnde,
		float bewertung) {
		// The font is set on the shared Graphics and stays in effect for whatever is drawn after
		// this.
		graphik.setFont(new Font("SansSerif", Font.PLAIN, 10));
		graphik.setColor(farbe);

		final int hoehe = graphik.getFontMetrics().getHeight();

		Point punkt = wandleKoordinate(aktionsEnde, spielfeld);
		// Moves the text half a line height down and one half width to the right, so it sits
		// beside the end point instead of on top of it.
		punkt.y += (hoehe / 2);
		punkt.x += HALBE_AKTIONSBREITE;

		// Uses the default locale, so the decimal separator can be a comma, for example 0,75.
		final String bewertungsText = String.format("%.2f", bewertung);

		graphik.drawString(bewertungsText, punkt.x, punkt.y);
	}
}
