/*
 * Computes candidate run, shot and pass directions as 2D vectors from an origin, which is the ball
 * position when the reference ID is -1 and otherwise that player's position. Each public
 * *Richtungen method stores the ID and starts a new richtungsListe. For free space, shots and
 * indirect passes it first calls a private builder that fills winkelListe with Winkel entries and
 * sorts them; each entry holds an angle measured clockwise from +y, an extra value and the kind of
 * object. An angle becomes a direction by rotating (0, 1) about z by the negated angle, which
 * gives (sin a, cos a). Results stay in the public fields until the next call replaces them, while
 * ermittlePassWinkel returns its angles in an array.
 */
package torravan;

import dalmeto.Steuerparameter;
import dalmeto.Steuerparameter.Abmessungen;
import dalmeto.Steuerparameter.Grundparameter;
import dalmeto.Steuerparameter.Kooperationssystem;

import client_view.Linie;

import java.awt.Color;
import java.util.Vector;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import sellaza.Positionen;


public class RichtungsListe {
  
  /**
   * Starts with no lists and reference ID -1, so winkelListe and richtungsListe stay null until
   * one of the direction methods has run.
   */
  public RichtungsListe(Positionen spielfeldPositionen) {
    this.positionen = spielfeldPositionen;
    this.winkelListe = null;
    this.richtungsListe = null;
    this.bezugsID = -1;
    this.torschussTrefferflaeche = 0;
  }
  
  /**
   * Thins the corner, opponent and side-foot angles from freieRaumWinkel so that neighbours are at
   * least the minimum angle apart. It then produces one unit direction in the middle of each
   * remaining gap, including the gap that wraps from the last angle back to the first, so there
   * are as many directions as kept angles.
   */
  public void freieRaumRichtungen(Startzustand startzustand, int spielerID) {
    
    bezugsID = spielerID;
    richtungsListe = new Vector<Vector2f>();
    
    freieRaumWinkel(startzustand);
    // The list is never empty here because freieRaumWinkel always adds four corners; since it was
    // rotated to start at the first opponent, its angles are not monotonic, which is why each
    // comparison below lifts a smaller second angle by 2*PI.
    Winkel ersterWinkel = winkelListe.firstElement();
    Winkel zweiterWinkel = null;
    Winkel aktWinkel;
    
    int i = 1;
    
    // Winkel entfernen, die weniger als 40 Grad vom vorherigen entfernt liegen
    while (i < winkelListe.size()) {
      boolean winkelVeraendert = false;
      zweiterWinkel = winkelListe.get(i);
      if (zweiterWinkel.absolutWinkel < ersterWinkel.absolutWinkel) {
        // Temporarily lifted so the difference is the clockwise gap, e.g. first 6.0 and second 0.3
        // give 6.583 - 6.0 = 0.583 instead of a negative value.
        zweiterWinkel.absolutWinkel += 2 * Math.PI;
        winkelVeraendert = true;
      }
      
      // FREIER_RAUM_MIN_WINKEL is 40 degrees; a neighbour closer than that is merged away rather than kept
      // as a separate boundary of a free space.
      if (zweiterWinkel.absolutWinkel - ersterWinkel.absolutWinkel >= Kooperationssystem.Aktionsauswahl.FREIER_RAUM_MIN_WINKEL) {
        ersterWinkel = zweiterWinkel;
        i++;
      }
      else if (zweiterWinkel.bezugsobjekt == Winkel.Bezugsobjekt.GEGENSPIELER
          && ersterWinkel.bezugsobjekt != Winkel.Bezugsobjekt.GEGENSPIELER) {
        // An opponent wins over a nearby corner or side foot: the earlier non-opponent entry is
        // dropped, and the opponent, now at index i - 1, becomes the new first angle without
        // advancing i.
        winkelListe.remove(i - 1);
        ersterWinkel = winkelListe.get(i - 1);
      }
      else {
        // In every other close case the later entry is dropped, so the earlier one survives unless
        // only the later one is an opponent; i stays put to test the next entry.
        winkelListe.remove(i);
      }
      // Restores the unlifted angle, which matters when the entry was kept, so later gaps and the
      // midpoints below start from [0, 2*PI) values.
      if (winkelVeraendert) {
        zweiterWinkel.absolutWinkel -= 2 * Math.PI;
      }
    }
    
    // After the loop ersterWinkel is the last list entry; the wrap gap from it to the first entry
    // is tested the same way, and only the last entry is dropped, so the first entry always
    // survives.
    if (winkelListe.size() >= 2) {
      boolean winkelVeraendert = false;
      zweiterWinkel = winkelListe.firstElement();
      
      if (zweiterWinkel.absolutWinkel < ersterWinkel.absolutWinkel) {
        zweiterWinkel.absolutWinkel += 2 * Math.PI;
        winkelVeraendert = true;
      }
      
      if (zweiterWinkel.absolutWinkel - ersterWinkel.absolutWinkel < Kooperationssystem.Aktionsauswahl.FREIER_RAUM_MIN_WINKEL) {
        winkelListe.remove(winkelListe.size() - 1);
      }
      if (winkelVeraendert) {
        zweiterWinkel.absolutWinkel -= 2 * Math.PI;
      }
    }
    
    // Richtung jeweils in der Mitte zwischen zwei benachbarten Winkeln
    for (i = 0; i < winkelListe.size(); i++) {
      aktWinkel = winkelListe.get(i);
      
      if (i == 0) {
        ersterWinkel = aktWinkel;
      }
      else {
        zweiterWinkel = aktWinkel;
        boolean winkelVeraendert = false;
        
        if (zweiterWinkel.absolutWinkel < ersterWinkel.absolutWinkel) {
          zweiterWinkel.absolutWinkel += 2 * Math.PI;
          winkelVeraendert = true;
        }
        
        // Midpoint of the clockwise gap, e.g. angles 0.2 and 1.0 give 0.6 and the unit vector (sin
        // 0.6, cos 0.6) ≈ (0.565, 0.825); a lifted midpoint above 2*PI yields the same vector as
        // its reduced value.
        float richtungsWinkel = ((zweiterWinkel.absolutWinkel - ersterWinkel.absolutWinkel) / 2)
            + ersterWinkel.absolutWinkel;
        
        Vector3f rotVektor = new Vector3f(0, 1, 0);
        Matrix4f rotMatrix = new Matrix4f();
        rotMatrix.setIdentity();
        rotMatrix.rotZ(-richtungsWinkel);
        rotMatrix.transform(rotVektor);
        richtungsListe.add(new Vector2f(rotVektor.x, rotVektor.y));
        
        ersterWinkel = zweiterWinkel;
        if (winkelVeraendert) {
          zweiterWinkel.absolutWinkel -= 2 * Math.PI;
        }
      }
    }
    
    // Lücke zwischen letztem und erstem Winkel
    {
      
      // With a single remaining angle, first and last are the same entry, the gap is zero and the
      // one direction points along that angle.
      zweiterWinkel = winkelListe.firstElement();
      boolean winkelVeraendert = false;
      
      if (zweiterWinkel.absolutWinkel < ersterWinkel.absolutWinkel) {
        zweiterWinkel.absolutWinkel += 2 * Math.PI;
        winkelVeraendert = true;
      }
      float richtungsWinkel = ((zweiterWinkel.absolutWinkel - ersterWinkel.absolutWinkel) / 2)
          + ersterWinkel.absolutWinkel;
      
      Vector3f rotVektor = new Vector3f(0, 1, 0);
      Matrix4f rotMatrix = new Matrix4f();
      rotMatrix.setIdentity();
      rotMatrix.rotZ(-richtungsWinkel);
      rotMatrix.transform(rotVektor);
      if (winkelVeraendert) {
        zweiterWinkel.absolutWinkel -= 2 * Math.PI;
      }
      
      richtungsListe.add(new Vector2f(rotVektor.x, rotVektor.y));
    }
    
  }
  
  /**
   * Picks at most one shot direction: the middle of the widest gap between posts and opponent
   * shadows that is at least TORSCHUSS_MIN_WINKEL wide and whose path to the goal line is shorter
   * than MAX_SCHUSSWEITE. When no gap qualifies, torschussTrefferflaeche stays 0 and
   * richtungsListe stays empty.
   */
  public void torschussRichtungen(Startzustand startzustand, int spielerID) {
    
    bezugsID = spielerID;
    richtungsListe = new Vector<Vector2f>();
    
    Vector2f bezugsPos;
    if (spielerID == -1) {
      bezugsPos = startzustand.ball_position;
    }
    else {
      bezugsPos = startzustand.holePosVektor(spielerID, true);
    }
    
    torschussWinkel(startzustand);
    
    Vector2f schussRichtung = null;
    torschussTrefferflaeche = 0;
    Winkel ersterWinkel;
    
    ersterWinkel = winkelListe.firstElement();
    
    for (int i = 1; i < winkelListe.size(); i++) {
      Winkel zweiterWinkel = winkelListe.get(i);
      // Posts carry zusatzinfo 0 and opponents their shadow half-width, so the gap runs from the
      // right shadow edge of the previous entry to the left shadow edge of this one and is
      // negative when shadows overlap.
      float linkerWinkel = ersterWinkel.absolutWinkel + ersterWinkel.zusatzinfo;
      float rechterWinkel = zweiterWinkel.absolutWinkel - zweiterWinkel.zusatzinfo;
      
      float winkel = rechterWinkel - linkerWinkel;
      
      if (winkel >= Kooperationssystem.Aktionsauswahl.TORSCHUSS_MIN_WINKEL && winkel > torschussTrefferflaeche) {
        // The direction is the middle of the free gap, measured from the shadowed edge on the left.
        float richtungsWinkel = linkerWinkel + winkel / 2;
        // The lifted right post can push the midpoint past 2*PI; reducing it keeps the alpha test
        // below on a [0, 2*PI) value.
        if (richtungsWinkel >= 2 * (float) Math.PI) {
          richtungsWinkel = richtungsWinkel - 2 * (float) Math.PI;
        }
        
        float alpha;
        // alpha is the deviation from straight ahead along +y, e.g. 5.9 becomes 2*PI - 5.9 ≈
        // 0.383.
        if (richtungsWinkel > (float) Math.PI / 2) {
          alpha = 2 * (float) Math.PI - richtungsWinkel;
        }
        else {
          alpha = richtungsWinkel;
        }
        
        // Length along the direction up to the line y = SPIELFELD_LAENGE; with 20 units of depth
        // left and alpha 0.5 this is 20 / cos 0.5 ≈ 22.8.
        float schussweite = (Abmessungen.SPIELFELD_LAENGE - bezugsPos.y) / (float) Math.cos(alpha);
        if (schussweite < Grundparameter.MAX_SCHUSSWEITE) {
          // The width is stored only for reachable gaps, so a wider gap that is too far does not
          // block a narrower reachable one.
          torschussTrefferflaeche = winkel;
          
          Vector3f rotVektor = new Vector3f(0, 1, 0);
          Matrix4f rotMatrix = new Matrix4f();
          rotMatrix.setIdentity();
          rotMatrix.rotZ(-richtungsWinkel);
          rotMatrix.transform(rotVektor);
          
          schussRichtung = new Vector2f(rotVektor.x, rotVektor.y);
          
        }
      }
      
      ersterWinkel = zweiterWinkel;
    }
    
    if (schussRichtung != null) {
      richtungsListe.add(schussRichtung);
    }
  }
  
  /**
   * Collects one vector per teammate other than the passer, pointing from the origin to the
   * teammate with the distance as its length, and keeps those no longer than MAX_SCHUSSWEITE. With
   * bezugsID -1 the passer is the ball holder and the origin is the ball; no angles are used, so
   * winkelListe is cleared.
   */
  public void direktePassRichtungen(Startzustand startzustand, int bezugsID) {
    
    this.bezugsID = bezugsID;
    richtungsListe = new Vector<Vector2f>();
    winkelListe = null;
    
    int spielerID;
    Vector2f bezugsPos;
    
    if (bezugsID == -1) {
      spielerID = startzustand.ballbesitz_ID;
      bezugsPos = startzustand.ball_position;
    }
    else {
      spielerID = bezugsID;
      bezugsPos = startzustand.holePosVektor(bezugsID, true);
    }
    
    // eigenesTeam_IDs and eigenesTeam_pos are read with the same index, so they must stay
    // parallel.
    for (int i = 0; i < startzustand.eigenesTeam_IDs.size(); i++) {
      int mitspielerID = startzustand.eigenesTeam_IDs.get(i);
      if (mitspielerID != spielerID) {
        Vector2f mitspielerPos = startzustand.eigenesTeam_pos.get(i);
        
        Vector2f rv = new Vector2f(mitspielerPos);
        rv.sub(bezugsPos);
        
        if (rv.length() <= Grundparameter.MAX_SCHUSSWEITE) {
          richtungsListe.add(rv);
        }
      }
      
    }
    
  }
  
  /**
   * Turns each entry from indirektePassWinkel into a vector whose direction is the stored angle
   * and whose length is the stored pass distance, so unlike free space and shot directions these
   * vectors are not unit length.
   */
  public void indirektePassRichtungen(Startzustand startzustand, int spielerID) {
    
    bezugsID = spielerID;
    richtungsListe = new Vector<Vector2f>();
    indirektePassWinkel(startzustand);
    
    for (int i = 0; i < winkelListe.size(); i++) {
      Winkel aktWinkel = winkelListe.get(i);
      
      Matrix4f rotMatrix = new Matrix4f();
      rotMatrix.setIdentity();
      rotMatrix.rotZ(-aktWinkel.absolutWinkel);
      
      // Länge des Passvektors ist die Passweite
      Vector3f rotVektor = new Vector3f(0, aktWinkel.zusatzinfo, 0);
      
      rotMatrix.transform(rotVektor);
      
      Vector2f passRichtung = new Vector2f(rotVektor.x, rotVektor.y);
      
      richtungsListe.add(passRichtung);
      
    }
    
  }
  
  /**
   * Measures, from the ball, the angular cone covering a circle of radius BEWEGUNGSRADIUS around
   * player spielerID and the widest part of it not shadowed by opponents. The origin is the ball
   * whatever bezugsID was before, and winkelListe is left holding the tangents and the opponents
   * found in the cone.
   */
  public float[] ermittlePassWinkel(Startzustand startzustand, int spielerID) {
    
    winkelListe = new Vector<Winkel>();
    bezugsID = spielerID;
    
    Vector2f bezugsPos;
    Vector2f spielerPos = startzustand.holePosVektor(spielerID, true);
    
    Winkel aktWinkel;
    float winkel;
    float mitspielerWinkel, abstand;
    
    {
      Vector2f rv = new Vector2f(spielerPos);
      rv.sub(startzustand.ball_position);
      abstand = rv.length();
    }
    float radius = Kooperationssystem.BEWEGUNGSRADIUS;
    
    mitspielerWinkel = ermittleWinkel(startzustand.ball_position, spielerPos);
    // Half-angle of the tangents to the circle, e.g. radius 2 at distance 4 gives asin 0.5 ≈ 0.524
    // and a cone of about 1.047; a distance below the radius makes the argument exceed 1, and asin
    // then yields NaN.
    winkel = (float) Math.asin(radius / abstand);
    
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = mitspielerWinkel - winkel;
    aktWinkel.zusatzinfo = 0;
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.TANGENTE_LINKS;
    float linkerPassWinkel = aktWinkel.absolutWinkel;
    winkelListe.add(aktWinkel);
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = mitspielerWinkel + winkel;
    aktWinkel.zusatzinfo = 0;
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.TANGENTE_RECHTS;
    float rechterPassWinkel = aktWinkel.absolutWinkel;
    
    // Keeps the right tangent above the left one when the cone straddles angle 0, so the cone
    // width below is positive.
    if (rechterPassWinkel < linkerPassWinkel) {
      rechterPassWinkel += 2 * Math.PI;
      aktWinkel.absolutWinkel = rechterPassWinkel;
    }
    winkelListe.add(aktWinkel);
    
    for (int i = 0; i < startzustand.gegnerTeam_pos.size(); i++) {
      bezugsPos = startzustand.gegnerTeam_pos.get(i);
      
      aktWinkel = new Winkel();
      aktWinkel.absolutWinkel = ermittleWinkel(startzustand.ball_position, bezugsPos);
      // Shadow half-width: the angle at which a sideways offset of 1.5 appears at that distance,
      // e.g. atan 0.5 ≈ 0.464 at distance 3.
      aktWinkel.zusatzinfo = (float) Math.atan(1.5f / ermittleDistanz(startzustand.ball_position,
          bezugsPos));
      aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.GEGENSPIELER;
      
      // An opponent whose shadow ends before the left tangent is lifted by 2*PI and kept only if
      // that puts it into the cone; the test uses angles only, so opponents beyond the player
      // count too.
      if (aktWinkel.absolutWinkel + aktWinkel.zusatzinfo < linkerPassWinkel) {
        aktWinkel.absolutWinkel += 2 * (float) Math.PI;
      }
      
      if (aktWinkel.absolutWinkel - aktWinkel.zusatzinfo < rechterPassWinkel) {
        winkelListe.add(aktWinkel);
      }
      
    }
    
    sortiereWinkelListe();
    
    // [0]: gesamter Passwinkel, [1]: größte freie Lücke darin
    float[] ergebnisWinkel = new float[2];
    // For a cone from 1.0 to 1.6 with one opponent at 1.3 and half-width 0.1, the gaps are 1.2 -
    // 1.0 = 0.2 and 1.6 - 1.4 = 0.2, giving [0.6, 0.2]; a fully shadowed cone gives 0, because
    // negative gaps never replace the starting 0.
    ergebnisWinkel[0] = rechterPassWinkel - linkerPassWinkel;
    ergebnisWinkel[1] = 0;
    
    {
      Winkel ersterWinkel, zweiterWinkel;
      ersterWinkel = winkelListe.firstElement();
      // The left edge of a gap is the farthest edge covered so far, since the shadow of an earlier
      // opponent can reach past the next entry, e.g. past the left tangent.
      float linkerWinkel = ersterWinkel.absolutWinkel + ersterWinkel.zusatzinfo;
      
      for (int i = 1; i < winkelListe.size(); i++) {
        zweiterWinkel = winkelListe.get(i);
        
        float rechterWinkel = zweiterWinkel.absolutWinkel - zweiterWinkel.zusatzinfo;
        
        winkel = rechterWinkel - linkerWinkel;
        
        if (winkel > ergebnisWinkel[1]) {
          ergebnisWinkel[1] = winkel;
        }
        linkerWinkel = Math.max(linkerWinkel, zweiterWinkel.absolutWinkel + zweiterWinkel.zusatzinfo);
        ersterWinkel = zweiterWinkel;
        
      }
    }
    return ergebnisWinkel;
  }
  
  /**
   * Adds the angles from the origin to the four field corners and, for each opponent within
   * GEGNERRADIUS of the origin, the opponent plus two side feet: the point on the far side line at
   * the opponent's y and the point on the far end line at the opponent's x. The sorted list is
   * then rotated to start at the first opponent, or left as sorted when no opponent is near.
   */
  private void freieRaumWinkel(Startzustand startzustand) {
    
    Winkel aktWinkel;
    winkelListe = new Vector<Winkel>();
    
    Vector2f bezugsObjekt;
    Vector2f ursprungsPos;
    if (bezugsID == -1) {
      ursprungsPos = startzustand.ball_position;
    }
    else {
      ursprungsPos = startzustand.holePosVektor(bezugsID, true);
    }
    
    // Spielfeldecken
    bezugsObjekt = new Vector2f(0, 0);
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.ECKE;
    
    winkelListe.add(aktWinkel);
    
    bezugsObjekt = new Vector2f(0, Abmessungen.SPIELFELD_LAENGE);
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.ECKE;
    
    winkelListe.add(aktWinkel);
    
    bezugsObjekt = new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE);
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.ECKE;
    
    winkelListe.add(aktWinkel);
    
    bezugsObjekt = new Vector2f(Abmessungen.SPIELFELD_BREITE, 0);
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.ECKE;
    
    winkelListe.add(aktWinkel);
    
    for (int i = 0; i < startzustand.gegnerTeam_pos.size(); i++) {
      bezugsObjekt = new Vector2f(startzustand.gegnerTeam_pos.get(i));
      
      {
        Vector2f richtungsvektor = new Vector2f(bezugsObjekt);
        richtungsvektor.sub(ursprungsPos);
        if (richtungsvektor.length() <= Kooperationssystem.Aktionsauswahl.GEGNERRADIUS) {
          
          aktWinkel = new Winkel();
          aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
          aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.GEGENSPIELER;
          
          winkelListe.add(aktWinkel);
          
          // Lote vom Gegenspieler auf die abgewandten Spielfeldränder
          Vector2f gegnerPosition = bezugsObjekt;
          if (gegnerPosition.x < ursprungsPos.x) {
            bezugsObjekt = new Vector2f(Abmessungen.SPIELFELD_BREITE, gegnerPosition.y);
          }
          else {
            bezugsObjekt = new Vector2f(0, gegnerPosition.y);
          }
          aktWinkel = new Winkel();
          aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
          aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.LOT;
          
          winkelListe.add(aktWinkel);
          
          if (gegnerPosition.y < ursprungsPos.y) {
            bezugsObjekt = new Vector2f(gegnerPosition.x, Abmessungen.SPIELFELD_LAENGE);
          }
          else {
            bezugsObjekt = new Vector2f(gegnerPosition.x, 0);
          }
          aktWinkel = new Winkel();
          aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
          
          aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.LOT;
          
          winkelListe.add(aktWinkel);
          
        }
      }
    }
    
    sortiereWinkelListe();
    
    // Liste so rotieren, dass sie mit dem ersten Gegenspieler beginnt
    Vector<Winkel> teilListe = new Vector<Winkel>();
    int i = 0;
    // i is never advanced: entries ahead of the first opponent are taken from index 0 one by one
    // and appended afterwards, which stops at an opponent or empties the list and refills it in
    // its original order.
    while (i < winkelListe.size()) {
      aktWinkel = winkelListe.get(i);
      if (aktWinkel.bezugsobjekt == Winkel.Bezugsobjekt.GEGENSPIELER) {
        break;
      }
      {
        teilListe.add(aktWinkel);
        winkelListe.remove(0);
        
      }
    }
    winkelListe.addAll(teilListe);
    return;
  }
  
  /**
   * Adds the two posts of the opposing goal, seen from the origin with zusatzinfo 0, and each
   * opponent whose center angle lies between them, carrying its shadow half-width atan(1.5 /
   * distance). Opponents are filtered by center only, so a shadow may reach past a post.
   */
  private void torschussWinkel(Startzustand startzustand) {
    
    Winkel aktWinkel;
    winkelListe = new Vector<Winkel>();
    
    Vector2f bezugsObjekt;
    Vector2f ursprungsPos;
    if (bezugsID == -1) {
      ursprungsPos = startzustand.ball_position;
    }
    else {
      ursprungsPos = startzustand.holePosVektor(bezugsID, true);
    }
    
    bezugsObjekt = positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_LINKS);
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
    aktWinkel.zusatzinfo = 0;
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.TORPFOSTEN;
    
    winkelListe.add(aktWinkel);
    float linkerPfosten = aktWinkel.absolutWinkel;
    bezugsObjekt = positionen.holePositionSpielfeld(Positionen.TOR_GEGNER, Positionen.TORPFOSTEN_RECHTS);
    aktWinkel = new Winkel();
    aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
    aktWinkel.zusatzinfo = 0;
    aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.TORPFOSTEN;
    
    winkelListe.add(aktWinkel);
    float rechterPfosten = aktWinkel.absolutWinkel;
    
    // When the goal straddles angle 0 the right post is lifted by 2*PI; opponents below the left
    // post are lifted the same way, so all angles compare on one scale.
    if (rechterPfosten < linkerPfosten) {
      aktWinkel.absolutWinkel += 2 * (float) Math.PI;
      rechterPfosten = aktWinkel.absolutWinkel;
    }
    
    for (int i = 0; i < startzustand.gegnerTeam_pos.size(); i++) {
      bezugsObjekt = startzustand.gegnerTeam_pos.get(i);
      
      
      aktWinkel = new Winkel();
      aktWinkel.absolutWinkel = ermittleWinkel(ursprungsPos, bezugsObjekt);
      aktWinkel.zusatzinfo = (float) Math.atan(1.5f / ermittleDistanz(ursprungsPos, bezugsObjekt));
      aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.GEGENSPIELER;
      
      if (aktWinkel.absolutWinkel < linkerPfosten) {
        aktWinkel.absolutWinkel += 2 * (float) Math.PI;
      }
      
      if (aktWinkel.absolutWinkel < rechterPfosten) {
        winkelListe.add(aktWinkel);
      }
    }
    
    
    
    sortiereWinkelListe();
    return;
  }
  
  /**
   * Considers each teammate other than the passer at distance d with radius < d < MAX_SCHUSSWEITE
   * + radius. Within MAX_SCHUSSWEITE it adds both tangents to the circle with the tangent length
   * as pass distance, e.g. radius 3 and d = 5 give ±asin 0.6 ≈ 0.644 and distance 4. Farther away
   * it adds one entry straight at the teammate with distance d - radius, so every pass distance
   * stays below MAX_SCHUSSWEITE.
   */
  private void indirektePassWinkel(Startzustand startzustand) {
    
    winkelListe = new Vector<Winkel>();
    float abstand, winkel, mitspielerWinkel, passweite;
    Winkel aktWinkel;
    float radius = Kooperationssystem.BEWEGUNGSRADIUS;
    
    Vector2f bezugsPos;
    int spielerID;
    
    if (bezugsID == -1) {
      spielerID = startzustand.ballbesitz_ID;
      bezugsPos = startzustand.ball_position;
    }
    else {
      spielerID = bezugsID;
      bezugsPos = startzustand.holePosVektor(bezugsID, true);
    }
    
    for (int i = 0; i < startzustand.eigenesTeam_IDs.size(); i++) {
      int mitspielerID = startzustand.eigenesTeam_IDs.get(i);
      if (mitspielerID != spielerID) {
        Vector2f mitspielerPos = startzustand.eigenesTeam_pos.get(i);
        
        Vector2f rv = new Vector2f(mitspielerPos);
        rv.sub(bezugsPos);
        abstand = rv.length();
        
        if (abstand > radius && abstand < Grundparameter.MAX_SCHUSSWEITE + radius) {
          
          mitspielerWinkel = ermittleWinkel(bezugsPos, mitspielerPos);
          
          if (abstand <= Grundparameter.MAX_SCHUSSWEITE) {
            // Tangenten an den Kreis um den Mitspieler
            winkel = (float) Math.asin(radius / abstand);
            passweite = (float) Math.sqrt(abstand * abstand - radius * radius);
            
            aktWinkel = new Winkel();
            aktWinkel.absolutWinkel = mitspielerWinkel - winkel;
            aktWinkel.zusatzinfo = passweite;
            aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.TANGENTE_LINKS;
            winkelListe.add(aktWinkel);
            
            aktWinkel = new Winkel();
            aktWinkel.absolutWinkel = mitspielerWinkel + winkel;
            aktWinkel.zusatzinfo = passweite;
            aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.TANGENTE_RECHTS;
            winkelListe.add(aktWinkel);
          }
          else {
            passweite = abstand - radius;
            aktWinkel = new Winkel();
            aktWinkel.absolutWinkel = mitspielerWinkel;
            aktWinkel.zusatzinfo = passweite;
            aktWinkel.bezugsobjekt = Winkel.Bezugsobjekt.MITSPIELER;
            winkelListe.add(aktWinkel);
          }
          
        }
      }
    }
    
    {
      sortiereWinkelListe();
      
      // Liste so rotieren, dass sie mit der ersten linken Tangente beginnt
      Vector<Winkel> teilListe = new Vector<Winkel>();
      int i = 0;
      // Same rotation as in freieRaumWinkel, here up to the first left tangent; without any left
      // tangent the sorted order is kept.
      while (i < winkelListe.size()) {
        aktWinkel = winkelListe.get(i);
        if (aktWinkel.bezugsobjekt == Winkel.Bezugsobjekt.TANGENTE_LINKS) {
          break;
        }
        {
          teilListe.add(aktWinkel);
          winkelListe.remove(0);
          
        }
      }
      winkelListe.addAll(teilListe);
      
      // Überlappende Tangentenpaare zusammenfassen
      Winkel.Bezugsobjekt letztesBezugsobjekt = Winkel.Bezugsobjekt.TANGENTE_LINKS;
      // Starts at index 1 because index 0 holds the first left tangent whenever one exists;
      // letztesBezugsobjekt tracks the kind of the previous kept entry, and MITSPIELER entries
      // break a run.
      for (int i2 = 1; i2 < winkelListe.size(); i2++) {
        
        aktWinkel = winkelListe.get(i2);
        
        if (aktWinkel.bezugsobjekt == letztesBezugsobjekt) {
          
          if (letztesBezugsobjekt == Winkel.Bezugsobjekt.TANGENTE_LINKS) {
            // Two left tangents in a row mean overlapping cones: for L1 L2 R1 R2 the second left
            // tangent moves halfway towards R1 and takes the mean pass distance, and R1 is
            // removed, leaving L1, a middle entry and R2; the tracked kind stays left tangent.
            Winkel hilfsWinkel = winkelListe.get(i2 + 1);
            aktWinkel.absolutWinkel += (hilfsWinkel.absolutWinkel - aktWinkel.absolutWinkel) / 2f;
            aktWinkel.zusatzinfo = (aktWinkel.zusatzinfo + hilfsWinkel.zusatzinfo) / 2f;
            
            winkelListe.remove(i2 + 1);
          }
          else {
            // For two right tangents in a row, the earlier one moves halfway towards the later one
            // and takes the mean pass distance. The later one is removed and i2 steps back so the
            // new successor is checked. The tracked kind is reset to left tangent, so a left
            // tangent directly after is merged in turn.
            Winkel hilfsWinkel = winkelListe.get(i2 - 1);
            hilfsWinkel.absolutWinkel += (aktWinkel.absolutWinkel - hilfsWinkel.absolutWinkel) / 2f;
            hilfsWinkel.zusatzinfo = (aktWinkel.zusatzinfo + hilfsWinkel.zusatzinfo) / 2f;
            
            winkelListe.remove(i2);
            i2--;
            
            letztesBezugsobjekt = Winkel.Bezugsobjekt.TANGENTE_LINKS;
          }
        }
        else {
          letztesBezugsobjekt = aktWinkel.bezugsobjekt;
          
        }
      }
    }
  }
  
  // Winkel zur y-Achse im Uhrzeigersinn, im Bereich [0, 2*PI)
  private float ermittleWinkel(Vector2f spielerPos, Vector2f bezugsObjekt) {
    Vector2f richtung = new Vector2f(bezugsObjekt);
    richtung.sub(spielerPos);
    
    Vector2f yAchse = new Vector2f(0, 1);
    float winkel = yAchse.angle(richtung);
    // Vector2f.angle yields 0 to PI without telling the side, so directions with negative x are
    // mirrored, e.g. (-1, 0) gives PI/2 and becomes 3*PI/2.
    if (richtung.x < 0) {
      winkel = 2 * (float) Math.PI - winkel;
    }
    
    return winkel;
  }
  
  private float ermittleDistanz(Vector2f spielerPos, Vector2f bezugsObjekt) {
    Vector2f rv = new Vector2f(bezugsObjekt);
    rv.sub(spielerPos);
    return rv.length();
  }
  
  // Sortiert aufsteigend nach absolutWinkel (Einfügesortierung)
  private void sortiereWinkelListe() {
    Vector<Winkel> kopie = new Vector<Winkel>();
    Winkel aktWinkel;
    boolean eingefuegt;
    
    for (int i = 0; i < winkelListe.size(); i++) {
      aktWinkel = winkelListe.get(i);
      
      eingefuegt = false;
      for (int k = 0; k < kopie.size(); k++) {
        // The strict comparison inserts an entry after any equal angles, so ties keep their input
        // order.
        if (aktWinkel.absolutWinkel < kopie.get(k).absolutWinkel) {
          kopie.insertElementAt(aktWinkel, k);
          eingefuegt = true;
          break;
        }
      }
      if (eingefuegt == false) {
        kopie.add(aktWinkel);
      }
    }
    
    // winkelListe now refers to a new Vector, so a reference to the old list taken before sorting
    // keeps the unsorted order.
    winkelListe = kopie;
  }
  
  /**
   * Draws each angle in winkelListe as a 100-unit line from the own position given by positionen:
   * yellow for opponents, blue for BALL entries, red for the rest. It starts there even when the
   * angles were measured from the ball, and it needs winkelListe to be non-null.
   */
  private void zeigeWinkelListe() {
    
    Vector2f anfang = positionen.holeEigenePosition();
    
    for (int i = 0; i < winkelListe.size(); i++) {
      Winkel aktWinkel = winkelListe.get(i);
      
      Vector3f rotVektor = new Vector3f(0, 100, 0);
      Matrix4f rotMatrix = new Matrix4f();
      rotMatrix.setIdentity();
      rotMatrix.rotZ(-aktWinkel.absolutWinkel);
      rotMatrix.transform(rotVektor);
      Vector2f ende = new Vector2f(rotVektor.x, rotVektor.y);
      ende.add(anfang);
      
      Linie pfeil = new Linie(anfang, ende);
      
      if (aktWinkel.bezugsobjekt == Winkel.Bezugsobjekt.GEGENSPIELER) {
        pfeil.farbe = Color.yellow;
      }
      else {
        if (aktWinkel.bezugsobjekt == Winkel.Bezugsobjekt.BALL) {
          pfeil.farbe = Color.blue;
        }
        else {
          pfeil.farbe = Color.red;
        }
      }
      
      Steuerparameter.DebugAusgaben.clientView.clientView.setzeGrafikElement(pfeil);
    }
    
  }
  
  /**
   * Field geometry source: the opposing goal posts for shots and the own position for drawing.
   */
  public Positionen positionen;
  
  /**
   * Working list of the last builder, sorted by absolutWinkel except where freieRaumWinkel and
   * indirektePassWinkel rotated it, and null after direktePassRichtungen.
   */
  public Vector<Winkel> winkelListe;
  
  /**
   * Result of the last *Richtungen call; each call replaces it with a new Vector.
   */
  public Vector<Vector2f> richtungsListe;
  /**
   * Chooses the origin: -1 means the ball position, any other value a player ID.
   */
  public int bezugsID;
  
  /**
   * Angular width of the gap chosen by torschussRichtungen, 0 when none qualified.
   */
  public float torschussTrefferflaeche;
}
