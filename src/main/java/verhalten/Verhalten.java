/*
 * Turns tactical decisions for one player into movement and shot commands. Each method reads
 * positions and player data from the current SituationsAnalyse, builds a target point or shot
 * direction with vecmath vectors, and passes it to Grundfunktionen.laufen or schiessen. passen and
 * konterLaufen fall back on ausweichen for some targets. State kept between calls (the lost
 * direction, the blockade direction and its frame counter) and the shared positionsLog let
 * lostSituationLoesen and blockadeLoesen act across consecutive frames. passen, winkelVerkuerzen
 * and torSchiessen do nothing while no SituationsAnalyse is set, but the remaining methods read it
 * without a check.
 */
package verhalten;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import dalmeto.Steuerparameter;

import soltavik.Protokoll;

import sellaza.PositionsAnalyse;
import sellaza.SituationsAnalyse;
import sellaza.SpielerSelektion;
import sellaza.Positionen;

public class Verhalten {
	public Grundfunktionen grundfunktionen;
	private SituationsAnalyse situations_analyse;
	/**
	 * Direction used by lostSituationLoesen when no change of direction is requested; the
	 * constructor starts it at 10 units toward negative x.
	 */
	private Vector2f lostBewegungsRichtung;
	/**
	 * Non-null only while a blockade escape is running; blockadeLoesen sets it and clears it
	 * again.
	 */
	private Vector2f blockadeBewegungsRichtung;
	private int blockadenFrameZaehler;
	/**
	 * Held by reference, so entries added by the owner of the list are visible here; only its
	 * head, read with peek, is used as the point to move back toward.
	 */
	private LinkedList<Vector2f> positionsLog;

	public Verhalten(Grundfunktionen grundfunktionen, SituationsAnalyse situations_analyse, LinkedList<Vector2f> positionsLog) {
		this.grundfunktionen = grundfunktionen;
		this.situations_analyse = situations_analyse;
		lostBewegungsRichtung = new Vector2f(-10.0f, 0);
		blockadeBewegungsRichtung = null;
		blockadenFrameZaehler = 0;
		this.positionsLog = positionsLog;
	}

	/**
	 * Replaces the analysis used by every later call; the persistent lost and blockade state is
	 * kept.
	 */
	public void setzeNeueSellaza(SituationsAnalyse situations_analyse) {
		this.situations_analyse = situations_analyse;
	}

	/**
	 * Shoots directly at ziel_pos when it is at most 21.4 units away, with strength proportional
	 * to the distance; with MAX_SCHUSSWEITE at 18, a target 9 units away gets strength 0.5.
	 * Farther targets are approached by dribbling via ausweichen with the ball.
	 */
	public void passen(Vector2f ziel_pos) {
		if (situations_analyse != null) {
			Protokoll.simplerEintrag("Verhalten: passen zu Position " + ziel_pos);
			Vector2f richtung = new Vector2f(ziel_pos);
			richtung.sub(situations_analyse.umweltdaten.positionen.holeEigenePosition());
			float abstand = richtung.length();
			if (abstand <= 21.4f) {
				float staerke = abstand/Steuerparameter.Grundparameter.MAX_SCHUSSWEITE;
				grundfunktionen.schiessen(richtung, staerke);
			}
			else {
				ausweichen(true, ziel_pos);
			}
		}
	}
	
	public void winkelVerkuerzen(Vector2f position) {
		if (situations_analyse != null) {
			Protokoll.simplerEintrag("Verhalten: Winkel verkuerzen zu Position " + position);
			// The goal centre is the midpoint of the own goal posts; the player stands
			// ENTFERNUNG_WINKEL_VERKUERZUNG (30%) of the way from that centre toward the given position, narrowing the shooting
			// angle.
			Vector2f rv = new Vector2f(situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_RECHTS));
			rv.sub(situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS));
			rv.scale(0.5f);
			Vector2f tormitte = new Vector2f(situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS));
			tormitte.add(rv);
			rv = new Vector2f(position);
			rv.sub(tormitte);
			// Example: posts at (20,0) and (26,0) give a centre of (23,0); for position (23,20),
			// rv becomes (0,20) scaled to (0,6), so the player runs to (23,6).
			rv.scale(Steuerparameter.Verhalten.ENTFERNUNG_WINKEL_VERKUERZUNG);
			Vector2f ziel_pos = new Vector2f(tormitte);
			ziel_pos.add(rv);
			// Runs without the ball (false), since this is a defensive positioning move.
			grundfunktionen.laufen(ziel_pos, false);
		}
	}

	/**
	 * Shoots at full strength through the widest free gap of the opponent goal as seen from the
	 * player. Blocking opponents are those inside the triangle formed by the two posts and the own
	 * position.
	 */
	public void torSchiessen() {
		if (situations_analyse != null) {
			Protokoll.simplerEintrag("Verhalten: Tor schiessen");
			Vector2f linker_pfosten = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
			Vector2f rechter_pfosten = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
			Vector2f ich_pos = situations_analyse.umweltdaten.positionen.holeEigenePosition();
			
			// Gegner im Dreieck zwischen den Pfosten und der eigenen Position sammeln
			Vector<Vector2f> polygon = new Vector<Vector2f>();
			polygon.add(linker_pfosten);
			polygon.add(rechter_pfosten);
			polygon.add(ich_pos);
			Vector<Integer> gegner_liste = new Vector<Integer>();
			int ich_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
			int next_id = ich_id;
			int akt_id;
			Vector2f gegner_pos;
			// Walks the chain of opponents ahead of the player, each step asking for the next one
			// after the previous ID, until -1 ends the chain.
			do {
				akt_id = next_id;
				next_id = situations_analyse.spieler_auswahl.holeNaechstenSpieler(SpielerSelektion.Richtung.VERTIKAL_VOR, SpielerSelektion.Auswahl.GEGNER, akt_id);					
				if (next_id != -1) {
					gegner_pos = situations_analyse.umweltdaten.positionen.holePositionGegner(next_id);
					if (PositionsAnalyse.inFlaeche(gegner_pos, polygon))
						gegner_liste.add(new Integer(next_id));
				}
			}
			while (next_id != -1);
			// groesste Luecke zwischen den Gegnern bzw. Pfosten suchen
			int nr = 1;
			Vector2f akt_pos = linker_pfosten;
			float max_winkel = Float.NEGATIVE_INFINITY;
			Vector2f beste_richtung = null;
			// Visits opponents in the order holeSpielerHorizontalVerteilt ranks them, starting
			// from the left post. Only those that block the triangle become gap borders, and the
			// final -1 closes the last gap at the right post.
			do {
				next_id = situations_analyse.spieler_auswahl.holeSpielerHorizontalVerteilt(nr++, SpielerSelektion.Auswahl.GEGNER, true);				 
				if (next_id == -1 || gegner_liste.contains(new Integer(next_id))) {
					Vector2f next_pos;
					if (next_id == -1)
						next_pos = rechter_pfosten;
					else
						next_pos = situations_analyse.umweltdaten.positionen.holePositionGegner(next_id);
					Vector2f rv1 = new Vector2f(akt_pos);
					rv1.sub(ich_pos);
					Vector2f rv2 = new Vector2f(next_pos);					
					rv2.sub(ich_pos);
					// The gap angle is measured between the rays from the player to its two
					// borders.
					float winkel = rv1.angle(rv2);
					if (winkel > max_winkel) {
						max_winkel = winkel;
						// Adding the two unit vectors gives the angle bisector of the gap; for
						// rays (1,0) and (0,1) the shot direction is (1,1), halfway between.
						rv1.normalize();
						rv2.normalize();
						beste_richtung = new Vector2f(rv1);
						beste_richtung.add(rv2);
					}
					// The current border becomes the left edge of the next gap only when it was
					// used, so opponents outside the triangle are skipped without splitting a gap.
					akt_pos = next_pos;
				}
			}
			while (next_id != -1);
			// Because max_winkel starts at negative infinity, the first computed angle normally
			// sets beste_richtung; the goal-centre fallback is used only if no angle comparison
			// succeeded.
			if (beste_richtung != null) {
				grundfunktionen.schiessen(beste_richtung, 1f);		
			}
			else {
				// Computes the goal centre as left post plus half the post-to-post vector, then
				// makes it relative to the player.
				Vector2f richtung_tormitte = new Vector2f(rechter_pfosten);
				richtung_tormitte.sub(linker_pfosten);
				richtung_tormitte.scale(0.5f);
				richtung_tormitte.add(linker_pfosten);
				richtung_tormitte.sub(ich_pos);
				grundfunktionen.schiessen(richtung_tormitte, 1f);
			}			
		}
	}

	/**
	 * Moves toward zielposition unless the nearest opponent in the vertical direction of the
	 * target is closer than ENTFERNUNG_AUSWEICHEN. In that case the player steps 20 units sideways
	 * instead. mit_ball is passed through to laufen.
	 */
	public void ausweichen(boolean mit_ball, Vector2f zielposition) {
		Protokoll.simplerEintrag("Verhalten: ausweichen " + (mit_ball ? "mit Ball" : "ohne Ball") + " zu Position " + zielposition);
		int ich_id = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
		Vector2f ich_pos = situations_analyse.umweltdaten.positionen.holeEigenePosition();
		SpielerSelektion.Richtung zielRichtung;
		// A target at the same y as the player counts as forward.
		if(zielposition.y >= ich_pos.y){
			zielRichtung = SpielerSelektion.Richtung.VERTIKAL_VOR;
		}
		else{
			zielRichtung = SpielerSelektion.Richtung.VERTIKAL_HINTER;
		}
		int gegner_id = situations_analyse.spieler_auswahl.holeDichtestenSpieler(
		        zielRichtung, SpielerSelektion.Auswahl.GEGNER, ich_id);
		
		if (gegner_id == -1) {
			grundfunktionen.laufen(zielposition, mit_ball);
		} else {
			Vector2f gegner_pos = situations_analyse.umweltdaten.positionen
					.holePositionGegner(gegner_id);
			Vector2f rv_gegner = new Vector2f(gegner_pos);
			rv_gegner.sub(ich_pos);
			float entfernung_gegner = rv_gegner.length();

			System.out.println("Gegner pos: " + gegner_pos);
			System.out.println("ich pos: " + ich_pos);
			System.out.println("Entf.Gegner: " + entfernung_gegner);
			// Only opponents closer than ENTFERNUNG_AUSWEICHEN trigger a sidestep; a distance of 0 is excluded
			// because normalizing a zero vector would give no usable direction.
			if (entfernung_gegner < Steuerparameter.Verhalten.ENTFERNUNG_AUSWEICHEN && entfernung_gegner > 0) {
				// Senkrechte zur Richtung des Gegners ueber das Kreuzprodukt bestimmen
				Vector3f v1_3D = new Vector3f(rv_gegner.x, rv_gegner.y, 0);

				Vector3f v2_3D = new Vector3f(0, 0, 1);
				// Vector3f.cross with (0,0,1) yields (y,-x), the direction to the opponent turned
				// to the right; the cross product with (0,0,-1) below yields (-y,x), turned to the
				// left.
				v2_3D.cross(v1_3D, v2_3D);
				Vector2f rv_rechts = new Vector2f(v2_3D.x, v2_3D.y);
				rv_rechts.normalize();
				rv_rechts.scale(20);
				System.out.println("RV-rechts: " + rv_rechts);
				v2_3D = new Vector3f(0, 0, -1);
				v2_3D.cross(v1_3D, v2_3D);
				Vector2f rv_links = new Vector2f(v2_3D.x, v2_3D.y);
				rv_links.normalize();
				rv_links.scale(20);
				System.out.println("RV-links: " + rv_links);
				Vector2f v1;
				if(zielRichtung == SpielerSelektion.Richtung.VERTIKAL_VOR){
					v1 = new Vector2f(0,1);
				}
				else{
					v1 = new Vector2f(0,-1);
				}
				Vector2f ausweichen_pos;
				// Picks the side closer to the vertical target direction. Opponent at (3,4)
				// relative, moving forward: right is (4,-3), pointing backward, left is (-4,3), so
				// the step is (-16,12). An opponent straight ahead gives equal angles, and the tie
				// goes to the right.
				if (v1.angle(rv_links) < v1.angle(rv_rechts)) {
					ausweichen_pos = new Vector2f(ich_pos);
					ausweichen_pos.add(rv_links);
				} else {
					ausweichen_pos = new Vector2f(ich_pos);
					ausweichen_pos.add(rv_rechts);
				}

				grundfunktionen.laufen(ausweichen_pos, mit_ball);
			} else {
				grundfunktionen.laufen(zielposition, mit_ball);
			}
		}
	}

    /**
     * With richtungswechsel, the stored direction is recomputed as 10 units from the player toward
     * the head of positionsLog; otherwise the previous direction, initially (-10,0), is reused so
     * the movement continues over several frames.
     */
    public void lostSituationLoesen(boolean richtungswechsel) {
        Protokoll.simplerEintrag("Verhalten: Lost-Situation loesen");

        Vector2f eigenePos = situations_analyse.umweltdaten.positionen.holeEigenePosition();

        if (richtungswechsel) {
            lostBewegungsRichtung = new Vector2f(positionsLog.peek());
            lostBewegungsRichtung.sub(eigenePos);
            lostBewegungsRichtung.normalize();
            lostBewegungsRichtung.scale(10.0f);
        }
        Protokoll.simplerEintrag("Verhalten: Lost-Situation aufloesen. Bewegung in Richtung " + lostBewegungsRichtung + ".");
        Vector2f zielposition = eigenePos;
        zielposition.add(lostBewegungsRichtung);

        grundfunktionen.laufen(zielposition, false);
    }

    /**
     * Returns true when this call already issued a movement, so the caller can skip other
     * behaviours for this frame. A blockage is only checked while no escape is running.
     */
    public boolean blockadeLoesen() {
        boolean verhaltenAusgewaehlt = false;
        if(blockadeBewegungsRichtung == null){
            if(situations_analyse.umweltdaten.spieler_info.pruefeObBlockiert()) {
                // Escapes by moving 10 units per step toward the position at the head of
                // positionsLog, and the frame counter restarts for each new escape.
                blockadeBewegungsRichtung = new Vector2f(positionsLog.peek());
                blockadeBewegungsRichtung.sub(situations_analyse.umweltdaten.positionen.holeEigenePosition());
                blockadeBewegungsRichtung.normalize();
                blockadeBewegungsRichtung.scale(10.0f);
                blockadenFrameZaehler = 0;
            }
        }
        if(blockadeBewegungsRichtung != null){
            // The post-increment lets the escape run for BLOCKADE_AUFLOESEN_DAUER (40) frames (counter 0 to 39); on the 41st
            // call the direction is cleared and false is returned, so a new blockage check happens
            // on the following call.
            if(blockadenFrameZaehler++ < Steuerparameter.ZustandsUeberwachung.BLOCKADE_AUFLOESEN_DAUER) {
                Vector2f zielposition = situations_analyse.umweltdaten.positionen.holeEigenePosition();
                zielposition.add(blockadeBewegungsRichtung);

                grundfunktionen.laufen(zielposition, false);
                verhaltenAusgewaehlt = true;
                Protokoll.simplerEintrag("Verhalten: Blockade loesen");
            }
            else
                blockadeBewegungsRichtung = null;
        }
        return verhaltenAusgewaehlt;
    }
    
    public void konterAnbieten(int bezugsAgent) {
    	
    }
    
    /**
     * Handles a counterattack toward zielposition. For a target far away vertically, the ball
     * carrier shoots into the widest gap among players ahead, and a player without the ball runs
     * to the ball. For near targets, the player runs to zielposition, dodging if ausweichen is set
     * and dribbling if it has the ball.
     */
    public void konterLaufen(Vector2f zielposition, boolean ausweichen) {
        Protokoll.simplerEintrag("Verhalten: Konter laufen");

        Vector2f ichPos = situations_analyse.umweltdaten.positionen.holeEigenePosition();
        int ichID = situations_analyse.umweltdaten.spieler_info.holeEigeneID();
 
        boolean ballbesitz = situations_analyse.positions_analyse.pruefeSpielerEigenschaft(PositionsAnalyse.S_AM_BALL, 
                ichID);
        // Only targets at least ENTFERNUNG_KONTER_LAUFEN units away vertically trigger the counter
        // logic; closer targets are simply run to, with or without dodging.
        if(Math.abs(zielposition.y - ichPos.y) >= Steuerparameter.Verhalten.ENTFERNUNG_KONTER_LAUFEN) {
            if (ballbesitz) {
                Vector2f rvZiel = new Vector2f(zielposition);
                rvZiel.sub(ichPos);

                boolean vorwaertsRichtung;
                if(rvZiel.y >= 0)
                    vorwaertsRichtung = true;
                else
                    vorwaertsRichtung = false;


                Vector<Vector2f> richtungsVektoren = new Vector<Vector2f>();
                // The edge vectors (-1,±0.4) and the final (1,0) bound the fan of directions on
                // the left and right; the y part tilts the left one into the running direction.
                float ySeitenVektoren = (vorwaertsRichtung ? 1f : -1f) * 0.4f;
                richtungsVektoren.add(new Vector2f(-1, ySeitenVektoren));

                int spielerNummer = 1;
                Vector2f ersterSpieler = null;
                Vector2f letzterSpieler = null;

                int spielerID;
                do {

                    // EGAL includes teammates and opponents alike, ranked in the order
                    // holeSpielerHorizontalVerteilt returns them; the own ID is skipped below.
                    spielerID = situations_analyse.spieler_auswahl.
                            holeSpielerHorizontalVerteilt(spielerNummer, SpielerSelektion.Auswahl.EGAL, true);


                    if (spielerID != -1 && spielerID != ichID) {
                        Vector2f rvSpieler;
                        if (situations_analyse.umweltdaten.spieler_info.pruefeTeamZugehoerigkeit(spielerID))
                            rvSpieler = situations_analyse.umweltdaten.positionen.holePositionMitspieler(spielerID);
                        else
                            rvSpieler = situations_analyse.umweltdaten.positionen.holePositionGegner(spielerID);

                        // kopie keeps the absolute position before rvSpieler is turned into a
                        // relative unit vector, because the sideline perpendiculars need the
                        // absolute y.
                        Vector2f kopie = new Vector2f(rvSpieler);

                        rvSpieler.sub(ichPos);
                        float entfernung = rvSpieler.length();
                        rvSpieler.normalize();

                        // Only players in the running direction and within MAX_SCHUSSWEITE (18) count.
                        if ((rvSpieler.y > 0 && vorwaertsRichtung || rvSpieler.y < 0 && !vorwaertsRichtung) &&
                                entfernung <= Steuerparameter.Grundparameter.MAX_SCHUSSWEITE) {
                            if (ersterSpieler == null)
                                ersterSpieler = new Vector2f(kopie);
                            // The first and last accepted players mark the outer ends of the fan,
                            // in ranking order.
                            letzterSpieler = new Vector2f(kopie);
                            richtungsVektoren.add(rvSpieler);
                        }
                    }
                    spielerNummer++;
                } while (spielerID != -1);


                // Lote auf die beiden Seitenlinien als Randvektoren ergaenzen
                if (ersterSpieler != null) {
                    // Perpendiculars onto the side lines x = 0 and x = 46 at the y of the first
                    // and last collected players add edge directions next to the outer players;
                    // the left one goes right after the left edge vector.
                    Vector2f rvLot = new Vector2f(ersterSpieler);
                    rvLot.x = 0f;
                    rvLot.sub(ichPos);
                    rvLot.normalize();
                    richtungsVektoren.add(1, rvLot);

                    rvLot = new Vector2f(letzterSpieler);
                    rvLot.x = Steuerparameter.Abmessungen.SPIELFELD_BREITE;
                    rvLot.sub(ichPos);
                    rvLot.normalize();
                    richtungsVektoren.add(rvLot);
                }

                // Directions are compared pairwise in list order, so the vector list must stay
                // ordered from left edge to right edge.
                richtungsVektoren.add(new Vector2f(1, 0));

                // Schuss in die Winkelhalbierende der groessten Luecke
                Enumeration<Vector2f> enumRichtungsVektoren = richtungsVektoren.elements();
                Vector2f letzterRV = enumRichtungsVektoren.nextElement();
                Vector2f aktuellerRV;
                Vector2f schussRichtung = new Vector2f(0, 1);
                // Example with nobody ahead: only (-1,0.4) and (1,0) remain, their angle is about
                // 158 degrees, and the sum (0,0.4) normalizes to (0,1), a straight forward shot.
                float maxWinkel = 0;
                while (enumRichtungsVektoren.hasMoreElements()) {
                    aktuellerRV = enumRichtungsVektoren.nextElement();
                    float aktWinkel = letzterRV.angle(aktuellerRV);
                    if (aktWinkel > maxWinkel) {
                        maxWinkel = aktWinkel;
                        schussRichtung = new Vector2f(letzterRV);
                        schussRichtung.add(aktuellerRV);
                        // Two opposite unit vectors sum to zero, which cannot be normalized, so
                        // the shot falls back to pure forward or backward.
                        if (schussRichtung.equals(new Vector2f())) {
                            schussRichtung = new Vector2f(0, vorwaertsRichtung ? 1 : -1);
                        }
                        schussRichtung.normalize();
                    }
                    letzterRV = aktuellerRV;
                }

                grundfunktionen.schiessen(schussRichtung, 1f);
            } else {
                Vector2f ballPos = situations_analyse.umweltdaten.positionen.holePositionBall();
                grundfunktionen.laufen(ballPos, false);
            }
        }
        else{
            if(ausweichen){
                // ballbesitz decides whether the dodge or run is done while dribbling.
                ausweichen(ballbesitz, zielposition);
            }
            else{
                grundfunktionen.laufen(zielposition, ballbesitz);
            }
        }
    }
}
