/*
 * Turns movement goals into wheel-speed and kick commands sent through ServerAusgabe. laufen
 * chooses between a dribble kick, stopping, or a left/right wheel-speed pair graded by the angle
 * that ermittleRichtungsEigenschaften computes from the stored position and facing, and ausrichten
 * uses the same computation to turn. Position and facing are read from the environment data in the
 * constructor and again in setzeNeueSellaza, so every angle is based on the last snapshot handed
 * in. The flag zuletzt_geschossen is shared across the methods to stop laufen from kicking on two
 * consecutive calls, and stillStehen, schiessen and ausrichten reset the blockade check at the own
 * position.
 */
package verhalten;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import dalmeto.Steuerparameter.Grundparameter;

import soltavik.Protokoll;

import oblevo.ServerAusgabe;
import oblevo.ServerAusgabe.Geschwindigkeit;

import sellaza.BlockadenPruefung;
import sellaza.Sellaza;


public class Grundfunktionen {
    /**
     * Origin for every distance and angle computation; together with ausrichtung it is replaced
     * only by the constructor and setzeNeueSellaza.
     */
    private Vector2f position;
    private Vector2f ausrichtung;
    /**
     * Blocks a second dribble kick on the next laufen call; only laufen sets it, after a kick, and
     * walking, stopping, turning and a valid schiessen clear it.
     */
    private boolean zuletzt_geschossen;
    private BlockadenPruefung blockadenPruefung;
	private ServerAusgabe server_ausgabe;
    private Sellaza umweltdaten;

    /**
     * GERADEAUS marks a target on the facing line, ahead or exactly behind, where the cross
     * product is zero.
     */
    private enum LaufRichtung{LINKS, RECHTS, GERADEAUS};
    /**
     * Result of ermittleRichtungsEigenschaften: winkel in radians, folded to at most π/2 when
     * driving backwards is the shorter turn, vorwaerts for the drive direction and laufrichtung
     * for the turning side.
     */
    private class RichtungsEigenschaften {
        public double winkel;
        public boolean vorwaerts;
        public LaufRichtung laufrichtung;
    };   

    public Grundfunktionen(ServerAusgabe server_ausgabe,
                           Sellaza umweltdaten,
                           BlockadenPruefung blockadenPruefung){
        this.server_ausgabe = server_ausgabe;
        this.umweltdaten = umweltdaten;
        // Without environment data the player sits at the origin facing +y, but laufen,
        // stillStehen, schiessen and ausrichten read umweltdaten directly, so setzeNeueSellaza has
        // to supply data before they are called.
        if (umweltdaten != null) {
            position = umweltdaten.positionen.holeEigenePosition();
            ausrichtung = umweltdaten.positionen.holeEigeneBlickrichtung();
        } else {
            position = new Vector2f();
            ausrichtung = new Vector2f(0, 1);
        }

        zuletzt_geschossen = false;
        this.blockadenPruefung = blockadenPruefung;
    }
    
    public void setzeNeueSellaza(ServerAusgabe server_ausgabe, Sellaza neue_sellaza) {
        this.server_ausgabe = server_ausgabe;
        umweltdaten = neue_sellaza;
        // neue_sellaza must not be null here, unlike in the constructor.
        position = neue_sellaza.positionen.holeEigenePosition();
        ausrichtung = neue_sellaza.positionen.holeEigeneBlickrichtung();
    }

    
    /**
     * Returns true when a command to move or kick was issued, false when the target is already
     * within POSITION_TOLERANZ (1.5) and the player stops.
     */
    public boolean laufen(Vector2f zielposition, boolean mit_ball) {
        Protokoll.simplerEintrag("Grundfunktion: laufen zu Position " + zielposition +
            ((mit_ball) ? " mit Ball" : " ohne Ball") );
        boolean gelaufen;
		Vector2f ziel_richtung = new Vector2f(zielposition);
        ziel_richtung.sub(position);
        // Offset from the own position to the ball; its length is the ball distance tested for the
        // dribble kick.
        Vector2f ball_richtung = umweltdaten.positionen.holePositionBall();
        ball_richtung.sub(position);

		// A kick is taken only when the ball is within MAX_BALL_ENTF_ZUM_SCHUSS and not exactly on the own
		// position, and not twice in a row; the next call then walks, which clears
		// zuletzt_geschossen again.
		if (mit_ball && !zuletzt_geschossen &&
            ball_richtung.length() <= Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS &&
            ball_richtung.length() > 0) {
			// Kicks towards the target, not along the ball direction, with the fixed strength
			// DRIBBEL_SCHUSSSTAERKE.
			schiessen(ziel_richtung, Grundparameter.DRIBBEL_SCHUSSSTAERKE);
			// Set after schiessen returns, because schiessen clears the flag on a valid shot; in
			// the other order the next laufen call could kick again.
			zuletzt_geschossen = true;
            gelaufen = true;
		} else if (ziel_richtung.length() < Grundparameter.POSITION_TOLERANZ) {
            stillStehen();
            gelaufen = false;
		} else {
            zuletzt_geschossen = false;
            gelaufen = true;
            // Passes the absolute target because ermittleRichtungsEigenschaften subtracts position
            // itself; passing ziel_richtung would subtract it twice.
            RichtungsEigenschaften richtungs_eigenschaften = ermittleRichtungsEigenschaften(zielposition);
            // Winkelgrenzen 5, 30 und 60 Grad im Bogenmass
            if (richtungs_eigenschaften.winkel <= Grundparameter.WINKEL_GERADEAUS) {
                // Because winkel is folded for targets behind, a target a small angle off the rear
                // axis is classed like one a small angle off the front axis, and vorwaerts alone
                // picks forward or backward speeds.
                if (richtungs_eigenschaften.vorwaerts) {
                    // Backward cases use the RUECKWAERTS speeds and forward cases the VORWAERTS
                    // speeds, so the same angle class yields a different speed range depending on
                    // vorwaerts.
                    server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.SCHNELL_VORWAERTS,
                                                        Geschwindigkeit.SCHNELL_VORWAERTS);
                } else {
                    server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.SCHNELL_RUECKWAERTS,
                                                        Geschwindigkeit.SCHNELL_RUECKWAERTS);
                }
            } else if (richtungs_eigenschaften.winkel <= Grundparameter.WINKEL_LEICHTE_KURVE) {
                if (richtungs_eigenschaften.vorwaerts) {
                    // The wheel on the turning side runs slower: for LINKS the left wheel gets the
                    // smaller value, e.g. NORMAL vs SCHNELL below 30 degrees, LANGSAM vs SCHNELL
                    // below 60 degrees.
                    if (richtungs_eigenschaften.laufrichtung == LaufRichtung.LINKS) {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.NORMAL_VORWAERTS,
                                                            Geschwindigkeit.SCHNELL_VORWAERTS);
                    } else {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.SCHNELL_VORWAERTS,
                                                            Geschwindigkeit.NORMAL_VORWAERTS);
                    }
                } else {
                    if (richtungs_eigenschaften.laufrichtung == LaufRichtung.LINKS) {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.NORMAL_RUECKWAERTS,
                                                            Geschwindigkeit.SCHNELL_RUECKWAERTS);
                    } else {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.SCHNELL_RUECKWAERTS,
                                                            Geschwindigkeit.NORMAL_RUECKWAERTS);
                    }
                }
			} else if (richtungs_eigenschaften.winkel <= Grundparameter.WINKEL_STARKE_KURVE) {
				if (richtungs_eigenschaften.vorwaerts) {
                    if (richtungs_eigenschaften.laufrichtung == LaufRichtung.LINKS) {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.LANGSAM_VORWAERTS,
                                                            Geschwindigkeit.SCHNELL_VORWAERTS);
                    } else {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.SCHNELL_VORWAERTS,
                                                            Geschwindigkeit.LANGSAM_VORWAERTS);
                    }
                } else {
                    if (richtungs_eigenschaften.laufrichtung == LaufRichtung.LINKS) {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.LANGSAM_RUECKWAERTS,
                                                            Geschwindigkeit.SCHNELL_RUECKWAERTS);
                    } else {
                        server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.SCHNELL_RUECKWAERTS,
                                                            Geschwindigkeit.LANGSAM_RUECKWAERTS);
                    }
                }
			} else {
                // Above 60 degrees the player turns on the spot-ish with LANGSAM_RUECKWAERTS and
                // LANGSAM_VORWAERTS regardless of vorwaerts; the wheel order here is opposite to
                // the smaller-angle cases.
                if (richtungs_eigenschaften.laufrichtung == LaufRichtung.LINKS) {
                    // A GERADEAUS target reaching this branch takes the else branch below and
                    // turns with the RECHTS wheel order.
                    server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.LANGSAM_RUECKWAERTS,
                                                        Geschwindigkeit.LANGSAM_VORWAERTS);
                } else {
                    server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.LANGSAM_VORWAERTS,
                                                        Geschwindigkeit.LANGSAM_RUECKWAERTS);
                }
			}
		}
        return gelaufen;
    }    


	/**
	 * Stops both wheels through the null-guarded helper, clears the kick flag and resets the
	 * blockade check at the current position; schiessen also falls back to it.
	 */
	public void stillStehen() {
        Protokoll.simplerEintrag("Grundfunktion: still stehen");
        zuletzt_geschossen = false;
        setzeGeschwindigkeit(Geschwindigkeit.STILLSTAND,
                             Geschwindigkeit.STILLSTAND);
        blockadenPruefung.blockadeRuecksetzen(
			umweltdaten.positionen.holeEigenePosition());
    }


    /**
     * Does nothing without server_ausgabe. A NaN component or strength, or a zero-length
     * direction, turns into stillStehen instead of a shot; the blockade check is reset on both
     * paths, so on the fallback it is reset twice.
     */
    public void schiessen(Vector2f richtung, float staerke) {
        if (server_ausgabe != null) {
            Protokoll.simplerEintrag("Grundfunktion: schiessen in Richtung " + richtung +
                                     " mit Stärke " + staerke);
            if (!Float.isNaN(richtung.x) && !Float.isNaN(richtung.y) && !Float.isNaN(staerke) &&
                richtung.length() != 0) {
                server_ausgabe.schiessen(richtung, staerke);
                zuletzt_geschossen = false;
            } else {
                stillStehen();
            }
            blockadenPruefung.blockadeRuecksetzen(
                                  umweltdaten.positionen.holeEigenePosition());
        }
    }





	/**
	 * Turns on the spot towards position plus richtung with the same wheel pairs as the
	 * widest-angle case of laufen. vorwaerts is ignored, and a GERADEAUS result sends no command,
	 * so the previous wheel speeds stay in effect.
	 */
	public void ausrichten(Vector2f richtung) {
        Protokoll.simplerEintrag("Grundfunktion: ausrichten in Richtung " + richtung);
        Vector2f zielpos = new Vector2f(position);
        zielpos.add(richtung);
        RichtungsEigenschaften richtungseigenschaften = 
            ermittleRichtungsEigenschaften(zielpos);
        zuletzt_geschossen = false;

        if (richtungseigenschaften.laufrichtung == LaufRichtung.LINKS) {
            server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.LANGSAM_RUECKWAERTS,
                                                Geschwindigkeit.LANGSAM_VORWAERTS);
        } else if (richtungseigenschaften.laufrichtung == LaufRichtung.RECHTS) {
            server_ausgabe.setzeGeschwindigkeit(Geschwindigkeit.LANGSAM_VORWAERTS,
                                                Geschwindigkeit.LANGSAM_RUECKWAERTS);
        }
        blockadenPruefung.blockadeRuecksetzen(
			umweltdaten.positionen.holeEigenePosition());
	} 

 


    /**
     * Only stillStehen goes through this guard; the other methods call server_ausgabe directly.
     */
    private void setzeGeschwindigkeit(int links, int rechts) {
        if (server_ausgabe != null) {
            server_ausgabe.setzeGeschwindigkeit(links, rechts);
        }
    }


    // Vorzeichen des Kreuzprodukts bestimmt die Drehrichtung zum Ziel
    private RichtungsEigenschaften ermittleRichtungsEigenschaften(Vector2f zielposition) {
        RichtungsEigenschaften eigenschaften = new RichtungsEigenschaften();
        Vector2f richtung = new Vector2f(zielposition);
        richtung.sub(position);
        Vector3f ziel3d = new Vector3f(richtung.x, richtung.y, 0);
        Vector3f ausrichtungsAchse = new Vector3f(ausrichtung.x, ausrichtung.y, 0);
        Vector3f v1_3D = new Vector3f();

        // z equals ausrichtung.x*richtung.y minus ausrichtung.y*richtung.x; for facing (0,1) and
        // target offset (1,0) this gives 0*0 - 1*1 = -1, so the target is RECHTS.
        v1_3D.cross(ausrichtungsAchse, ziel3d);
        // Unsigned angle in [0, π]; the side comes only from the sign of z.
        eigenschaften.winkel = ausrichtungsAchse.angle(ziel3d);

		if (v1_3D.z < 0) {
			eigenschaften.laufrichtung = LaufRichtung.RECHTS;
            if (eigenschaften.winkel < Math.PI / 2) {
                eigenschaften.vorwaerts = true;
            } else {
                eigenschaften.vorwaerts = false;
                // A target 150° to the right becomes winkel 30° with vorwaerts false, since
                // reversing needs only a 30° correction.
                eigenschaften.winkel = Math.PI - eigenschaften.winkel;
            }
        } else if (v1_3D.z > 0) {
            eigenschaften.laufrichtung = LaufRichtung.LINKS;
            if (eigenschaften.winkel < Math.PI / 2) {
                eigenschaften.vorwaerts = true;
            } else {
                eigenschaften.vorwaerts = false;
                eigenschaften.winkel = Math.PI - eigenschaften.winkel;
            }
        } else if (eigenschaften.winkel < 0.3F) {
            eigenschaften.laufrichtung = LaufRichtung.GERADEAUS;
            eigenschaften.vorwaerts = true;
        } else {
            eigenschaften.laufrichtung = LaufRichtung.GERADEAUS;
            eigenschaften.vorwaerts = false;
        }

        return eigenschaften;
    }

}
