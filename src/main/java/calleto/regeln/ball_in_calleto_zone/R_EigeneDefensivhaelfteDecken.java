package calleto.regeln.ball_in_calleto_zone;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import sellaza.Positionen;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Die eigene Defensivhaelfte decken:
 * 
 * Welche Position ist die sinnvollste fuer uns zum decken?
 * 
 * Grundlegendes Faehigkeit/Know how: laufen und umsehen (implizit)
  */
public class R_EigeneDefensivhaelfteDecken extends Regel
{
    
    public R_EigeneDefensivhaelfteDecken(Verhalten verhalten)
    {
        super(null, verhalten, 0.5f);
    }

    public void bestimmeVerhalten()
    {
        Vector2f ball_pos = situations_analyse.umweltdaten.positionen.holePositionBall();
        // Wir wollen eine Position vor unserem Tor einnehmen, mindestens
        // auf Hoehe der Strafraumgrenze, um Torgefahr abzuwehren
        
        Vector2f spielfeldVektor = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_RECHTS);
        // The goal width is the distance between the two own goal posts.
        spielfeldVektor.sub(situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES, Positionen.TORPFOSTEN_LINKS));
        float torbreite = spielfeldVektor.length();
        // The width is scaled by 18/TOR_BREITE_YARD (15). For example, a width of 15 gives
        // strafraum_y = 18, and a width of 30 gives 36.
        final float strafraum_y = ((torbreite / Abmessungen.TOR_BREITE_YARD) * 18.0f );
        
        float ziel_y = 0f;
        // ziel_y is clamped between strafraum_y and 40.3. If strafraum_y reaches 40.3 or more, the
        // first branch always wins.
        if( ball_pos.y < strafraum_y )
        {
            ziel_y = strafraum_y;
        }
        else if( ball_pos.y < Abmessungen.SPIELFELD_LAENGE / 2 )
        {
            ziel_y = ball_pos.y;
        }
        else
        {
            ziel_y = Abmessungen.SPIELFELD_LAENGE / 2;
        }
        // TODO optimales x
        
        // Die zentrale Calleto-Position, wir wollen das Tor decken
        Vector2f ziel_pos = new Vector2f(11.5f, ziel_y);
        // A copy is taken because sub changes the vector in place, and ziel_pos must stay the run
        // target.
        Vector2f ziel_vektor = new Vector2f(ziel_pos.x, ziel_pos.y);
        ziel_vektor.sub(situations_analyse.umweltdaten.positionen.holeEigenePosition());
        
        // Within 5 of the target we only turn toward it, so the player does not keep running
        // around the point.
        if (ziel_vektor.length() < 5f)
        {
            verhalten.grundfunktionen.ausrichten(ziel_vektor);
        }
        else
        {
            verhalten.grundfunktionen.laufen(ziel_pos, false);
        }
    }
}
