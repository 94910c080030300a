package torravan;

/**
 * Die Bedingung beschreibt die Rahmendaten, unter denen die zugehoerige Aktion durchgefuehrt
 * wird. Momentan beeinflusst die Bedingung die Aktion nicht, da keine Auswahl unter verschiedenen
 * Aktionen stattfindet. Spaetere Methoden koennen jedoch die abzuspeichernden Daten nutzen, um
 * sich effektiver entwickeln zu koennen.
 */
public class Bedingung {
	public Ballbesitz ballbesitz_klasse;
	public int ballbesitz_ID;
	public enum Ballbesitz { EIGENES_TEAM, GEGNERISCHES_TEAM, KEIN_TEAM }
	
	public Bedingung() {
		// -1 marks the ID as unset, together with KEIN_TEAM as the default team.
		ballbesitz_ID = -1; // kennzeichnet, dass diese Variable uninitialisiert ist
		ballbesitz_klasse = Ballbesitz.KEIN_TEAM;
	}
	
	/**
	 * Copies both fields; the enum value is shared, which is fine because enum values are
	 * immutable.
	 */
	public Bedingung(Bedingung bedingung) {
		this.ballbesitz_ID = bedingung.ballbesitz_ID;
		this.ballbesitz_klasse = bedingung.ballbesitz_klasse;
	}
	
	/**
	 * Erzeugt einen String, in dem alle Daten der Bedingung lesbar untereinander stehen
	 * @return String, den anzuzeigenden String
	 */
    @Override
    public String toString() {
    	// VARS:
    	StringBuffer strBuf = new StringBuffer();
    	// Uses the platform line separator so each field prints on its own line.
    	String umbruch = System.getProperty("line.separator");
    	
    	// ausgabedaten in strBuf speichern:
    	strBuf.append("Ballbesitz-Klasse: " + this.ballbesitz_klasse + umbruch);
    	strBuf.append("Ballbesitz-ID:     " + this.ballbesitz_ID + umbruch);
    	
    	return strBuf.toString();
    }
}
