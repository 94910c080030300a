package server_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fenster.StdRahmenFenster;

import oblevo.Rohdaten;
import oblevo.ServerEingabe;

/**
 * Das Programm der Server-Ansicht gegen einen Simulator, den der Test auf 127.0.0.1:3306 spielt.
 * Welt in Zehntel-Yard, x gespiegelt gesendet; gelb ("left") verteidigt x = -403.
 */
public class ServerViewControllerTest {

	/**
	 * One complete frame: one robot per team, the ball, and the goal and corner posts of both
	 * sides.
	 */
	private static final String MONITOR = "time 12.5\ngame on\ngoals 0 0\n"
			+ "left 1 200 100 1.5708\nright 11 -350 0 -1.5708\nball -50 30\n"
			+ "goalleft 403 75 403 -75\ngoalright -403 75 -403 -75\n"
			+ "cornersleft 403 230 403 -230\ncornersright -403 230 -403 -230\n";

	private DatagramSocket simulator;
	private SocketAddress ansicht;
	private Thread programm;
	private StdRahmenFenster fenster;

	@Before
	public void starteAnsicht() throws Exception {
		simulator = new DatagramSocket(new InetSocketAddress("127.0.0.1", 3306));
		simulator.setSoTimeout(10000);
		programm = new Thread(() -> {
			try {
				ServerViewController.main(new String[0]);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		});
		programm.start();
		// The view logs in before anything else; trim removes the line break that ends the login
		// message.
		assertEquals("monitor", empfange());
		byte[] daten = MONITOR.getBytes();
		simulator.send(new DatagramPacket(daten, daten.length, ansicht));
		// Polls up to 100 times 50 ms, 5 seconds in all, until the window exists and the frame has
		// been read.
		for (int i = 0; i < 100 && (spielfeld() == null || eingabe().rohdaten.mitspieler.isEmpty()); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(500);     // das Spielfeld ist einmal gezeichnet
	}

	@After
	public void schliesseAnsicht() throws Exception {
		// Closing goes through the event thread as a WINDOW_CLOSING event, after which main stops
		// its receive thread and must return within the 5 second join.
		EventQueue.invokeAndWait(() -> fenster.dispatchEvent(new WindowEvent(fenster, WindowEvent.WINDOW_CLOSING)));
		programm.join(5000);
		simulator.close();
		assertTrue("Programm endet nicht mit dem Fenster", !programm.isAlive());
	}

	private String empfange() throws Exception {
		DatagramPacket paket = new DatagramPacket(new byte[4096], 4096);
		simulator.receive(paket);
		ansicht = paket.getSocketAddress();
		return new String(paket.getData(), 0, paket.getLength()).trim();
	}

	private Spielfeld spielfeld() {
		// Keeps the last visible StdRahmenFenster, which teardown also uses; its first content
		// component is the Spielfeld the controller added.
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible() && f instanceof StdRahmenFenster) {
				fenster = (StdRahmenFenster) f;
			}
		}
		return fenster == null ? null : (Spielfeld) fenster.getContentPane().getComponent(0);
	}

	private ServerEingabe eingabe() {
		return spielfeld().server_eingabe;
	}

	@Test
	public void zeigtRoboterUndBallAnIhrenFeldpunkten() {
		Rohdaten r = eingabe().rohdaten;
		// Feld x = 23 - y/10, Feld y = 40.3 + x/10 (x ungespiegelt)
		assertEquals(13f, r.mitspieler.get(0).position.x, 0.01f);
		assertEquals(20.3f, r.mitspieler.get(0).position.y, 0.01f);
		assertEquals(23f, r.gegenspieler.get(0).position.x, 0.01f);
		assertEquals(75.3f, r.gegenspieler.get(0).position.y, 0.01f);
		assertEquals(20f, r.ballposition.x, 0.01f);
		assertEquals(45.3f, r.ballposition.y, 0.01f);
	}

	/** Wird nur ein Teil nicht an der Ecke neu gezeichnet, etwa nach dem Aufdecken, so wird dieser Teil gefuellt. */
	@Test
	public void teilweisesNeuzeichnenFuelltDenClipBereich() throws Exception {
		Spielfeld feld = spielfeld();
		int breite = feld.getWidth(), hoehe = feld.getHeight();
		BufferedImage bild = new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_RGB);
		Graphics graphik = bild.getGraphics();
		graphik.setColor(Color.MAGENTA);
		graphik.fillRect(0, 0, breite, hoehe);
		// Only the lower right quarter is clipped for painting; its centre must no longer show the
		// magenta background.
		graphik.setClip(breite / 2, hoehe / 2, breite / 2, hoehe / 2);
		EventQueue.invokeAndWait(() -> feld.paint(graphik));
		assertTrue(bild.getRGB(breite * 3 / 4, hoehe * 3 / 4) != Color.MAGENTA.getRGB());
	}

	@Test
	public void leertasteSchaltetDenSimulator() throws Exception {
		Spielfeld feld = spielfeld();
		Runnable leertaste = () -> feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_SPACE, ' '));
		// TastaturTreiber nimmt an, dass der Simulator nach dem Start pausiert
		EventQueue.invokeAndWait(leertaste);
		assertEquals("continue", empfange());
		EventQueue.invokeAndWait(leertaste);
		assertEquals("pause", empfange());
	}

	@Test
	public void ziehenVersetztDenRoboterImSimulator() throws Exception {
		Spielfeld feld = spielfeld();
		// Feldrechteck wie in Spielfeld.zeichneSteuerelement
		int rand = (int) (feld.getHeight() / 79.0f);
		int hoehe = feld.getHeight() - 2 * rand;
		if ((int) ((feld.getHeight() - 2f * rand) / 79.0f * 48.0f) + 2 * rand > feld.getWidth()) {
			hoehe = (int) ((feld.getWidth() - 2f * rand) / 48.0f * 79.0f);
		}
		float pixel = hoehe / 79.0f;
		// Press on the robot at field (13, 20.3) and release at field (30, 60); screen y runs
		// downward, so field y is measured up from the bottom edge at rand + hoehe.
		int startX = rand + (int) (pixel * 13), startY = rand + hoehe - (int) (pixel * 20.3f);
		int zielX = rand + (int) (pixel * 30), zielY = rand + hoehe - (int) (pixel * 60);
		EventQueue.invokeAndWait(() -> {
			feld.dispatchEvent(new MouseEvent(feld, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					MouseEvent.BUTTON1_DOWN_MASK, startX, startY, 1, false, MouseEvent.BUTTON1));
			feld.dispatchEvent(new MouseEvent(feld, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
					0, zielX, zielY, 1, false, MouseEvent.BUTTON1));
		});
		// Feld (30, 60) ist in der Welt (19.7, -7), gesendet x gespiegelt in Zehntel-Yard
		String[] befehl = empfange().split(" ");
		assertEquals("move left 1", befehl[0] + " " + befehl[1] + " " + befehl[2]);
		// A tolerance of 2 allows for the integer pixel positions.
		assertEquals(-197, Integer.parseInt(befehl[3]), 2);
		assertEquals(-70, Integer.parseInt(befehl[4]), 2);
	}
}
