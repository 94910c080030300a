package oblevo;

import java.io.IOException;
import java.util.Locale;

import sellaza.BlockadenPruefung;
import sellaza.Sellaza;

/**
 * Testhilfe: baut eine 2008-Weltnachricht, wie der Server sie sendet. Welt: x nach rechts,
 * y nach oben, gelb verteidigt links; alle Orte als Entfernung und Winkel (Grad, im
 * Uhrzeigersinn von der Blickrichtung) relativ zum eigenen Roboter.
 */
public class Weltdaten {

	public float laenge = 80.6f, breite = 46f, tor = 15f;
	public float roboterX, roboterY, blickGrad;
	public float ballX, ballY;
	public String status = "found", playMode = "play on", mitspieler = "";
	public double zeit = 100;

	/** Ein Feldpunkt (gelb) als Weltpunkt: Feld x = breite/2 - y, Feld y = x + laenge/2. */
	public static float[] ausFeld(float x, float y) {
		// Fixed to the standard 80.6 x 46 field; it does not follow laenge or breite. For example,
		// ausFeld(20, 30) = (-10.3, 3).
		return new float[] {y - 40.3f, 23f - x};
	}

	/** Setzt den eigenen Roboter und den Ball an Feldpunkte. */
	public void imFeld(float roboter_x, float roboter_y, float ball_x, float ball_y) {
		float[] roboter = ausFeld(roboter_x, roboter_y), ball = ausFeld(ball_x, ball_y);
		roboterX = roboter[0];
		roboterY = roboter[1];
		ballX = ball[0];
		ballY = ball[1];
	}

	/** Das Weltmodell, das der Agent aus dieser Nachricht baut. */
	public Sellaza umweltdaten() throws IOException {
		ServerEingabe eingabe = new ServerEingabe();
		eingabe.wandleUDPEingabeVonServer2008(text());
		return new Sellaza(eingabe.rohdaten, new BlockadenPruefung());
	}

	public String ort(float x, float y) {
		double dx = x - roboterX, dy = y - roboterY;
		// Locale.ROOT keeps a decimal point instead of a comma. The angle is blickGrad minus the
		// mathematical angle; with blickGrad 0, a point straight above gives -90.
		return String.format(Locale.ROOT, "<dist>%f</dist><angle>%f</angle>", Math.hypot(dx, dy),
				blickGrad - Math.toDegrees(Math.atan2(dy, dx)));
	}

	private String flagge(String id, float x, float y) {
		return "<flag><id>" + id + "</id>" + ort(x, y) + "</flag>";
	}

	public String text() {
		// Flags and poles lie at half length, half width and half goal width from the centre.
		float l = laenge / 2, b = breite / 2, t = tor / 2;
		return "<WorldData><agent_id>1</agent_id><nickname>Lorrorex</nickname><status>" + status + "</status>"
				+ "<time>" + zeit + "</time><score><yellow>0</yellow><blue>0</blue></score>"
				+ "<playMode>" + playMode + "</playMode><ball>" + ort(ballX, ballY) + "</ball>"
				+ flagge("top_left_corner", -l, b) + flagge("bottom_left_corner", -l, -b)
				+ flagge("top_right_corner", l, b) + flagge("bottom_right_corner", l, -b)
				+ flagge("top_left_pole", -l, t) + flagge("bottom_left_pole", -l, -t)
				+ flagge("top_right_pole", l, t) + flagge("bottom_right_pole", l, -t)
				+ mitspieler + "</WorldData>";
	}
}
