package torravan;

/**
 * Ein PfadElement beschreibt alle benoetigten Daten, um eine Aktion in der Simulationsumgebung
 * im Zielzustand erstellen zu koennen. Eine Aktion wird komplett mit ihren Daten abgespeichert,
 * um schon moeglichst viele Berechnungen in der Planungsphase durchfuehren zu koennen.
 */
public class PfadElement {
	public int spielerID;
	public Bedingung bedingung;
	public Aktion aktion;
	public Zielzustand zielzustand;
	
	/**
	 * Stores the condition, a copy of the action and the target state that the action reaches. The
	 * target is computed on a copy of the start state, so startzustand itself is not changed.
	 */
	public PfadElement(Startzustand startzustand, Aktion aktion, int spielerID,
			           PfadElement vorgaengerAktion)
    {
		this.spielerID = spielerID;
		
		// bedingung mit Daten fuellen:
		bedingung = new Bedingung();
		bedingung.ballbesitz_ID = startzustand.ballbesitz_ID;
		bedingung.ballbesitz_klasse = startzustand.ballbesitz_klasse;
		
		// aktionsdaten abspeichern:
		this.aktion = new Aktion(aktion);
		
		// folgezustand der Aktion berechnen:
		Startzustand folgezustand = new Startzustand(startzustand);
		// The simulation uses the caller's action object, not the stored copy.
		folgezustand.aktualisiereZustand(spielerID, aktion);
		
		// zielzustand mit Daten fuellen:
		zielzustand = new Zielzustand();
		if ((aktion.typ == Aktion.AktionsTyp.LAUFEN) || (aktion.typ == Aktion.AktionsTyp.DRIBBELN)) {
			zielzustand.position_ID = spielerID;
			zielzustand.position_klasse = Zielzustand.Position.SPIELER;
			zielzustand.position_koordinate = folgezustand.holePosVektor(spielerID, true);
		}
		else if (aktion.typ == Aktion.AktionsTyp.STILLSTEHEN) {
			// Standing still keeps the predecessor's target, so a stand after a pass still points
			// at the ball. Without a predecessor the target is the player's current position.
			if (vorgaengerAktion != null) zielzustand = new Zielzustand(vorgaengerAktion.zielzustand);
			else {
				zielzustand.position_ID = spielerID;
				zielzustand.position_klasse = Zielzustand.Position.SPIELER;
				zielzustand.position_koordinate = folgezustand.holePosVektor(spielerID, true);
			}
		}
		else {
			// Schuss/Pass: Ziel ist die Ballposition
			zielzustand.position_ID = -1;
			zielzustand.position_klasse = Zielzustand.Position.BALL;
			zielzustand.position_koordinate = folgezustand.ball_position;
		}
    }

    /**
     * Deep copy of condition, action and target state, so editing the copy leaves the original
     * unchanged.
     */
    public PfadElement(PfadElement pfadElement)
    {
        this.spielerID = pfadElement.spielerID;

        // bedingung mit Daten fuellen:
        bedingung = new Bedingung(pfadElement.bedingung);

        // aktionsdaten abspeichern:
        aktion = new Aktion(pfadElement.aktion);

        // zielzustand mit Daten fuellen:
        zielzustand = new Zielzustand(pfadElement.zielzustand);
    }
	
	/**
	 * Erzeugt einen String, in dem alle Daten des PfadElements lesbar untereinander stehen
	 * @return String, den anzuzeigenden String
	 */
    @Override
    public String toString() {
    	// VARS:
    	StringBuffer strBuf = new StringBuffer();
    	String umbruch = System.getProperty("line.separator");
    	
    	// ausgabedaten in strBuf speichern:
    	strBuf.append("Spieler-ID: " + spielerID + umbruch);
    	// The nested toString outputs already end with line breaks, so none is added after them.
    	strBuf.append("Bedingung:" + umbruch + bedingung);
    	strBuf.append("Aktion:" + umbruch + aktion);
    	strBuf.append("Zielzustand:" + umbruch + zielzustand);
    	
    	return strBuf.toString();
    }
}
