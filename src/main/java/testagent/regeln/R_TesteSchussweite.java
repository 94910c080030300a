package testagent.regeln;

import java.util.Date;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Testregel, mit der die Schussweite der RoboCup - Spieler getestet wird.
 * 
 * 
 */
public class R_TesteSchussweite extends Regel {


	/**
	 * Faktoren, die bestimmen, wie oft hintereinander geschossen wird
	 *
	 */
	enum SchussFaktor { EINS, ZWEI, DREI, VIER, FUENF, SECHS; }

	/** wann wurde der letzte schuss darueber gegeben */
    private Date letzteSchussZeit = new Date();

    /** wie viel Zeit muss zwischen zwei Schussfolgen liegen */
    public static long WARTE_ZEIT = 5000;

	/** wie lange darf zu einer Zeit geschossen werden */
    public static long SCHUSS_ZEIT = 2000;

    /** wieviele male muss der Spieler noch schiessen */
    private double verbleibendeSchuesse = 0;

    /** welcher faktor soll genutzt werden */
    private SchussFaktor faktor = null;

    /** aus welche Richtung schiessen wir */
    private Vector2f schussRichtung = null;

	/**
	 * Konstruktor. Stellt das aktuelle Verhalten fuer externe Zwecke zur Verfuegung.
	 */
    public R_TesteSchussweite(Verhalten verhalten) {
        super(null, verhalten, 1.0f);
    }

	/**
	 * Regel, wie sich die Roboter verhalten. (Roboter schiessen je nach Position
	 * mehrmals in eine feste Richtung)
	 */
    @Override
    public void bestimmeVerhalten() {
    	// wie lange wurde nicht mehr geschossen
    	final Date now = new Date();

        // A new shot series starts at most once every WARTE_ZEIT ms; SCHUSS_ZEIT is not used here.
        if (now.getTime() - letzteSchussZeit.getTime() > WARTE_ZEIT) {
        	
        	// setze denn neuen Zeitpunkt wann geschossen wurde
        	letzteSchussZeit = now;

        	// hole dir eigene position
        	final Vector2f meine_position = situations_analyse.umweltdaten.positionen.holeEigenePosition();

        	// bestimme den Schussfaktor aus der Position
        	this.faktor = bestimmeSchussFaktor(meine_position);
        	
        	// wie viel mal muss geschossen werden
        	this.verbleibendeSchuesse = bestimmeSchussZahl(this.faktor);
        	
        	// wie wird  geschossen werden
        	this.schussRichtung = bestimmeSchussWinkel(this.faktor);
        	
        	System.out.println("TestAgent: neuer Schuss " + this.faktor + " mit " + this.verbleibendeSchuesse
        			+ " Sch\u00fcssen in Richtung " + this.schussRichtung);
        	
        	System.out.println( "aktuelle Ballposition: " +  this.situations_analyse.umweltdaten.positionen.holePositionBall() );
        }

    	// One shot per call of bestimmeVerhalten, so a series of n shots takes n calls in a row.
    	if (this.verbleibendeSchuesse > 0) {
    		this.verbleibendeSchuesse = this.verbleibendeSchuesse - 1;
    		verhalten.grundfunktionen.schiessen(schussRichtung, 1.0f);
    	}
    	else {
    		// verhalte dich ruhig
    		verhalten.grundfunktionen.stillStehen();
    	}

    }
    
    private SchussFaktor bestimmeSchussFaktor(Vector2f position) {
    	SchussFaktor faktor;
    	// y above 23 counts as attacker, otherwise defender; the x limits split the width into
    	// three bands, each about 26.87 wide.
    	if (position.y > 23.0f) {
    		// angreifer
    		if (position.x < 26.866667f) {
    			// linke richtung
    			faktor = SchussFaktor.EINS;
    		}
    		else if (position.x < 53.733334f) {
    			// mitte
    			faktor = SchussFaktor.ZWEI;
    		}
    		else {
    			// rechte seite
    			faktor = SchussFaktor.DREI;
    		}
    	}
    	else {
    		// calleto
    		if (position.x < 26.866667f) {
    			// linke richtung
    			faktor = SchussFaktor.VIER;
    		}
    		else if (position.x < 53.733334f) {
    			// mitte
    			faktor = SchussFaktor.FUENF;
    		}
    		else {
    			// rechte seite
    			faktor = SchussFaktor.SECHS;
    		}
    	}
    	
    	return faktor;
    }
    
    private Vector2f bestimmeSchussWinkel(SchussFaktor faktor) {
    	// This start value is always replaced, since every enum case is covered by the switch.
    	Vector2f winkel = new Vector2f(-1, -1); 
    	switch (faktor) {
    	case EINS:
    	case ZWEI:
    	case VIER:
    	case FUENF:
    		// Only DREI and SECHS, the right-hand positions, shoot along -y; all others shoot
    		// along +y.
    		winkel = new Vector2f(0, 1);
    		break;
    	default:
    		winkel = new Vector2f(0, -1);
    	}
    	
    	return winkel;
    }

    private double bestimmeSchussZahl(SchussFaktor faktor) {
    	// The count doubles with each factor: EINS = 1, ZWEI = 2, DREI = 4, up to SECHS = 2^5 = 32
    	// shots.
    	double zahl = 1;
    	switch (faktor) {
    	case EINS:
    		zahl = zahl * Math.pow(2, 0);
    		break;
    	case ZWEI:
    		zahl = zahl * Math.pow(2, 1);
    		break;
    	case DREI:
    		zahl = zahl * Math.pow(2, 2);
    		break;
    	case VIER:
    		zahl = zahl * Math.pow(2, 3);
    		break;
    	case FUENF:
    		zahl = zahl * Math.pow(2, 4);
    		break;
    	case SECHS:
    		zahl = zahl * Math.pow(2, 5);
    		break;
    	default:
    		break;
    	}
    	
    	return zahl;
    }
}
