package renlafen;

import javax.vecmath.Vector2f;

import dalmeto.Steuerparameter.Abmessungen;

import soltavik.Protokoll;

import sellaza.SituationsAnalyse;

/**
 * Diese Klasse ueberprueft in jedem Schritt, ob eine Standardsituation
 * vorliegt. Wenn ja, wird die selbige gespeichert, sonst liegt keine
 * Standardsituation vor.
 * 
 */
public class StandardSituationsAnalyse {
    /** Auf die Daten der Situationsanalyse wird ueber diesen Verweis zugegriffen */
    private SituationsAnalyse situationsAnalyse;

    /** Welcher Typ von Standardsituation liegt aktuell vor */
    public static int standardSituation = StandardSituationen.KEINE_STD_SITUATION;

    /**
     * Identifikator aller Standardsituationen. Er wird jedes mal erhoeht, wenn sich
     * die vorliegende Standardsituation gegenueber dem letzten Schritt aendert.
     */
    public static int standardSituationsID = 0;

    /**
     * Diese Konstruktor fuehrt die komplette Standardsituationsanalyse aus und
     * speichert alle Daten ab.
     * 
     * @param situationsAnalyse
     *            Die gesamte Situationsanalyse. Von hier kommen die
     *            Weltmodell-Daten
     * 
     */
    public StandardSituationsAnalyse(SituationsAnalyse situationsAnalyse) {
        this.situationsAnalyse = situationsAnalyse;
        Protokoll.starteAbschnitt("Standardsituationsanalyse");
        // The previous value is captured before it is overwritten so that a change of situation
        // can be detected and counted below.
        final int letzteStdSituation = standardSituation;

        int analyseErgebnis;
        if ((analyseErgebnis = pruefeObEckstoss()) == StandardSituationen.Eckstoss.EIGENER_ECKSTOSS) {
            standardSituation = StandardSituationen.Eckstoss.EIGENER_ECKSTOSS;
            Protokoll.simplerEintrag("Eigener Eckstoss");
        } else if (analyseErgebnis == StandardSituationen.Eckstoss.GEGNERISCHER_ECKSTOSS) {
            standardSituation = StandardSituationen.Eckstoss.GEGNERISCHER_ECKSTOSS;
            Protokoll.simplerEintrag("Gegnerischer Eckstoss");
        } else {
            standardSituation = StandardSituationen.KEINE_STD_SITUATION;
            Protokoll.simplerEintrag("Keine Standardsituation");
        }
        // The ID only increases when the situation type differs from the last step, so every step
        // inside the same corner kick sees the same ID.
        if (standardSituation != letzteStdSituation) standardSituationsID++;
        Protokoll.schliesseAbschnitt();
    }

    /**
     * Prueft, ob ein Eckstoss fuer die eigene oder eine gegnerische Mannschaft
     * vorliegt.
     * 
     * @return ob eine Eckstoss vorliegt: KEINE_STD_SITUATION,
     *         EIGENER_ECKSTOSS oder GEGNERISCHER_ECKSTOSS
     */
    private int pruefeObEckstoss() {
        // Stays KEINE_STD_SITUATION when the ball lies in none of the four corners.
        int eckstoss = StandardSituationen.KEINE_STD_SITUATION;

        final Vector2f ball_pos = situationsAnalyse.umweltdaten.positionen.holePositionBall();
        // Corners 0 and 1 lie at y = 0 and count as our own corner kick; corners 2 and 3 lie at y
        // = 80.6 and count as the opponent's.
        for (int i = 0; i < 4; i++) {
            Vector2f ecke;

            if (i == 0) {
                ecke = new Vector2f(0, 0);
            } else if (i == 1) {
                ecke = new Vector2f(Abmessungen.SPIELFELD_BREITE, 0);
            } else if (i == 2) {
                ecke = new Vector2f(Abmessungen.SPIELFELD_BREITE, Abmessungen.SPIELFELD_LAENGE);
            } else {
                ecke = new Vector2f(0, Abmessungen.SPIELFELD_LAENGE);
            }

            // After this subtraction ecke holds the vector from the ball to the corner, so its
            // length is the ball's distance to that corner.
            ecke.sub(ball_pos);

            // Liegt der Ball in einer Ecke vor?
            if (ecke.length() < 0.1f) { // float - Vergleich also besser mit einer Genauigkeit als mit einem ==      
                // eigener Eckstoss = 1 bei i = 0 oder 1
                // gegnerischer Eckstoss = 2 bei i = 2 oder 3
                eckstoss = 1 + i / 2;
                // The first matching corner wins; the corners are farther apart than 0.1, so at
                // most one can match.
                break;
            }

        }
        return eckstoss;
    }
}
