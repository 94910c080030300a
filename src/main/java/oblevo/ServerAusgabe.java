/*
 * Turns driving and kicking requests into command strings for the game server and collects them in
 * a concurrent FIFO queue drained through holeKommando. SERVER_VERSION picks the format: 2008,
 * Test2008 and Sim2008 get XML from XMLWriter, and all others a short text form. Kick directions
 * come in the program's own frame and are mapped back to server coordinates with the shared
 * transformation and current Rohdaten.
 */
package oblevo;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import bratalio.XMLWriter;

import dalmeto.Steuerparameter;

public class ServerAusgabe
{
	
	
	
	/**
	 * Speed levels; each value indexes both arrays below, e.g. NORMAL_VORWAERTS = 2 selects "FM"
	 * or "70".
	 */
	public class Geschwindigkeit
	{
		public static final int STILLSTAND = 0;
		
		
		public static final int LANGSAM_VORWAERTS = 1;
		public static final int NORMAL_VORWAERTS = 2;
		public static final int SCHNELL_VORWAERTS = 3;
		public static final int SUPERSCHNELL_VORWAERTS = 4;
		public static final int LANGSAM_RUECKWAERTS = 5;
		public static final int NORMAL_RUECKWAERTS = 6;
		public static final int SCHNELL_RUECKWAERTS = 7;
		public static final int SUPERSCHNELL_RUECKWAERTS = 8;
	}
	
	private static final String[] befehleGeschwindigkeit = {"ST", "FS", "FM", "FF", "FN", "BS", "BM", "BF", "BN"};
	private static final String[] werteGeschwindigkeit = {"0", "30", "70", "90", "100", "-30", "-70", "-90", "-100"};
	
	private ConcurrentLinkedQueue<String> kommandos 
												= new ConcurrentLinkedQueue<>();
	
	private KoordinatenTransformation transformation;	
	
	private Rohdaten rohdaten;
	
	public ServerAusgabe(Rohdaten rohdaten, KoordinatenTransformation transformation) 
	{
		this.transformation = transformation;
		this.rohdaten = rohdaten;
	}
	
	public void neueKommandoSequenz() {
		kommandos.clear();
	}
	
	public String holeKommando() {
		return kommandos.poll();
	}
		
	/**
	 * Arguments are Geschwindigkeit levels per wheel. The text form joins both codes, e.g. (2, 5)
	 * gives "FMBS", and drops out-of-range levels; the XML form indexes without a check, so levels
	 * must be valid there. An IOException only means nothing is queued.
	 */
	public void setzeGeschwindigkeit(int links, int rechts) {
		
		try {
			final String version = Steuerparameter.ServerKommunikation.SERVER_VERSION;
			// Die 2008er Versionen erwarten Kommandos im XML-Format
			if (!version.equals("2008") && !version.equals("Test2008") && !version.equals("Sim2008"))
			{
				if (links >= 0 && links < befehleGeschwindigkeit.length && rechts >= 0
						&& rechts < befehleGeschwindigkeit.length) {
					String akt_kommando = befehleGeschwindigkeit[links] + befehleGeschwindigkeit[rechts];
					kommandos.add(akt_kommando);
				}
			}
			else {
				XMLWriter xml_writer = new XMLWriter();
				
				xml_writer.oeffneTagListe("command");
				xml_writer.oeffneTagListe("wheel_velocities");
				xml_writer.schreibeWerteTag("right", werteGeschwindigkeit[rechts]);
				xml_writer.schreibeWerteTag("left", werteGeschwindigkeit[links]);
				
				xml_writer.schliesseXMLDatei();
				String akt_kommando = xml_writer.holeStringBuffer().toString();
				kommandos.add(akt_kommando);
			}
		} catch (IOException exc) {}		
	}
	
	/**
	 * Takes raw wheel values instead of levels: the text form gives e.g. "50,-20" and drops pairs
	 * that fail the ±130 range check, while the XML form passes any value through.
	 */
	public void setzeGeschwindigkeitManuell(int links, int rechts) {
		
		try {
			final String version = Steuerparameter.ServerKommunikation.SERVER_VERSION;
			if (!version.equals("2008") && !version.equals("Test2008") && !version.equals("Sim2008"))
			{
				if (links >= -130 && links <= 130 && rechts >= -130 && rechts < 130) {
					String akt_kommando = Integer.toString(links) + "," + Integer.toString(rechts);
					kommandos.add(akt_kommando);
				}
			}
			else {				
				XMLWriter xml_writer = new XMLWriter();
				
				xml_writer.oeffneTagListe("command");
				xml_writer.oeffneTagListe("wheel_velocities");
				xml_writer.schreibeWerteTag("right", String.format("%d", rechts));
				xml_writer.schreibeWerteTag("left", String.format("%d", links));
				
				xml_writer.schliesseXMLDatei();
				String akt_kommando = xml_writer.holeStringBuffer().toString();
				kommandos.add(akt_kommando);
			}
		} catch (IOException exc) {}
	}
	
	/**
	 * richtung is relative to the own robot in the program's frame, and the own heading must be
	 * non-null. Heading and target are turned into points, transformed back and compared as
	 * directions in server coordinates, because the transformation can rotate and scale unevenly.
	 */
	public void schiessen(Vector2f richtung, float staerke) {

		Vector2f agenten_pos = new Vector2f(rohdaten.dieser_agent.position);
		Vector2f blick_pos = new Vector2f(rohdaten.dieser_agent.blickrichtung);
		blick_pos.add(agenten_pos);
		Vector2f ziel_pos = new Vector2f(richtung);
		ziel_pos.add(agenten_pos);
		float original_winkel = rohdaten.dieser_agent.blickrichtung.angle(richtung);
		agenten_pos = transformation.rueckTransformation(agenten_pos);
		blick_pos = transformation.rueckTransformation(blick_pos);
		ziel_pos = transformation.rueckTransformation(ziel_pos);
		
		Vector2f blick_richtung = new Vector2f(blick_pos);
		blick_richtung.sub(agenten_pos);
		Vector2f ziel_richtung = new Vector2f(ziel_pos);
		ziel_richtung.sub(agenten_pos);
		
		// angle() gives only 0..pi; a positive cross-product z means the target lies
		// counterclockwise of the heading, and the angle becomes 2pi minus it, so the result runs
		// clockwise over 0..2pi. Example: a quarter turn counterclockwise gives 3pi/2.
		float schuss_winkel = blick_richtung.angle(ziel_richtung);		
		// Drehsinn ueber das Vorzeichen des Kreuzprodukts bestimmen
		Vector3f v1_3D = new Vector3f(blick_richtung.x,
				blick_richtung.y, 0.0f);
		Vector3f v2_3D = new Vector3f(ziel_richtung.x,
				ziel_richtung.y, 0.0f);
		Vector3f v3_3D = new Vector3f();
		v3_3D.cross(v1_3D, v2_3D);
		if(v3_3D.z > 0) {
			schuss_winkel = (float) (2 * Math.PI - schuss_winkel);
		}  
		
		// angle() yields NaN when either vector has zero length; then the unsigned angle from the
		// program's own frame is used.
		if (Float.isNaN(schuss_winkel)) {
			schuss_winkel = original_winkel;
		}
		
		try {
			final String version = Steuerparameter.ServerKommunikation.SERVER_VERSION;
			String akt_kommando;
			if (!version.equals("2008") && !version.equals("Test2008") && !version.equals("Sim2008"))
			{
				// The text form sends radians; the replace keeps a dot as the decimal mark in
				// locales that format with a comma.
				akt_kommando = String.format("KICK %3.3f %3.3f",schuss_winkel ,staerke);
				akt_kommando = akt_kommando.replace(',', '.');
			}
			else {
				XMLWriter xml_writer = new XMLWriter();
				
				xml_writer.oeffneTagListe("command");
				xml_writer.oeffneTagListe("kick");
				xml_writer.schreibeWerteTag("angle", wandleWinkel(schuss_winkel, true));
				xml_writer.schreibeWerteTag("force", 
						String.format("%.1f",staerke).replace(',', '.'));
				
				xml_writer.schliesseXMLDatei();
				akt_kommando = xml_writer.holeStringBuffer().toString();
			}
			kommandos.add(akt_kommando);
		} catch (IOException exc) {}
	}
	
	
	public void setzeKommandoManuell(String kommando) {
		kommandos.add(kommando);
	}
	
	
	/**
	 * Maps angles above pi to their negative equivalent, giving -pi..pi, optionally in degrees.
	 * Example: 3pi/2 becomes -pi/2, i.e. "-90.000000".
	 */
	private String wandleWinkel(float winkel, boolean grad) {				
		float w;
		if (winkel > (float)Math.PI) {
			w = -(2 * (float)Math.PI - winkel);
		} else {
			w = winkel;
		}
		
		if (grad == true) {
			w *= (float)(180.0 / Math.PI);
		}		
		return String.format("%f",w).replace(',', '.');		
	}
}
