package dalmeto;

import server_view.ServerViewController;

/**
 * Enthält alle Agenten-Parameter, die es zu Konfigurieren gilt.
 * 
 * Bereich von einem Konfigurationsparameter wird beschrieben durch:
 * - Nutzen zur Verbesserung des Verhaltens
 * - Nutzen zur Senkung der Rechenzeit
 * - Nutzen zur Konfiguration der Strategie
 * - Abhängigkeiten zu anderen Konfigurationsparametern
 * - Nutzen zur besseren Integration neuer Verhaltensänderungen
 * - Nutzen zur Einsparung von Nachrichten
 * - Nutzen zur besseren Robotersteuerung
 */
public class Steuerparameter {
	/**
	 * Enthält alle Parameter zur Feldgeometrie.
	 */
	public static class Abmessungen {
		/**
		 * In Yrad.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * 
		 * @see #PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL
		 */
		public static final float SPIELFELD_LAENGE = 80.6f;

		/**
		 * In Yrad.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * 
		 * @see #PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL
		 */
		public static final float SPIELFELD_BREITE = 46.0f;

		/**
		 * In YRad.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float TOR_BREITE_YARD = 15.0f;

		/**
		 * Yrad für beide Spielrichtungen
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float FLAECHEN_TOLERANZ = 10.0f;

		/**
		 * YRad
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float ROBOTER_BREITE = 3.0f;
	}

	/**
	 * Enthält alle Parameter zur Spielsteuerung.
	 */
	public static class Spielparameter {
		/**
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final boolean MIT_HALBZEITPAUSE = false;
		/**
		 * Spieldauer in ms (10 min).
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final long SPIELZEIT = 600000;
	}

	/**
	 * Enthält granulare Steuerungs-Parameter.
	 */
	public static class Grundparameter {
		/**
		 * In Radiant. Menge von 5 Grad. Erlaubter ungefährer Winkel wenn der
		 * Spieler geradeaus laufen soll.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 */
		public static final float WINKEL_GERADEAUS = (float) Math
				.toRadians(5.f);

		/**
		 * In Radiant. Menge von 30 Grad. Erlaubter ungefährer Winkel wenn der
		 * Spieler eine leichte Kurve laufen soll.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 */
		public static final float WINKEL_LEICHTE_KURVE = (float) Math
				.toRadians(30.f);

		/**
		 * In Radiant. Menge von 60 Grad. Erlaubter ungefährer Winkel wenn der
		 * Spieler eine starke Kurve laufen soll.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 */
		public static final float WINKEL_STARKE_KURVE = (float) Math
				.toRadians(60.f);

		/**
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float DRIBBEL_SCHUSSSTAERKE = 0.2f;

		/**
		 * In YRad. Schuss eines Spielers wird nach dieser Distanz als
		 * ungefährlich für ihn angesehen.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float MAX_SCHUSSWEITE = 18.f;

		/**
		 * In YRad. Maximale Entfernung zum Ball, aus der geschossen werden kann.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float MAX_BALL_ENTF_ZUM_SCHUSS = 3.4f;

		/**
		 * Erlaubte Toleranz für eine Bewegung um Position genau zu erreichen.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float POSITION_TOLERANZ = 1.5f;
	}

	/**
	 * Enthält alle komplexen Steuerungs-Parameter.
	 */
	public static class Verhalten {
		/**
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float ENTFERNUNG_WINKEL_VERKUERZUNG = 0.3f;

		/**
		 * In YRad. Entfernung, in der das Ausweichverhalten des Spielers
		 * aktiv wird.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float ENTFERNUNG_AUSWEICHEN = 15.f;
		
		/**
		 * Entfernung, bei der beim Kontern gestartet wird.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float ENTFERNUNG_KONTER_LAUFEN = 26.866667f;

		/**
		 * Die Summe des Eigenbalkenkollisionsbereiches
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float BLOCKADE_RADIUS = 3.f;
	}

	/**
	 * Enthält alle Parameter zur Positionsanalyse.
	 */
	public static class PositionsAnalyse {
		/**
		 * Ein weiterer erlaubter Versatz des Ziels in Y-Richtung, damit es wie
		 * ein Ziel mit gleicher Höhe behandelt wird.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * 
		 * @see #SPIELFELD_BREITE
		 */
		public static final float TOLERANZ_GLEICHE_HOEHE_VERTIKAL = 2.5f;

		/**
		 * Ein weiterer erlaubter Versatz des Ziels in X-Richtung, damit es wie
		 * ein Ziel mit gleicher Höhe behandelt wird.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * 
		 * @see #SPIELFELD_LAENGE
		 */
		public static final float TOLERANZ_GLEICHE_HOEHE_HORIZONTAL = 2.5f;

		/**
		 * In YRad. Breite des Passweges, von Lücken, bei denen ein Mitspieler auf jeden Fall Kollisionsfrei
		 * angespielt werden kann.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float PASSWEG_BREITE = 1.0f;

		/**
		 * In YRad. Breite des Laufweges, von Lücken, bei denen ein Mitspieler auf jeden Fall Kollisionsfrei
		 * erreicht werden kann.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float LAUFWEG_BREITE = 3.0f;
	}

	/**
	 * Enthält alle Parameter, die zum Server/Agent-Aufbau gehören.
	 */
	public static class ServerKommunikation {
		/**
		 * Receive buffer size in bytes. A datagram longer than this is cut off when it is read
		 * into a buffer of this size, so the value must cover the longest server message.
		 */
		public static final int MAX_DATAGRAMM_LAENGE = 4096;
		/**
		 * Timeout in milliseconds for a blocking datagram receive.
		 */
		public static final int DATAGRAMM_TIMEOUT_LAENGE = 2000;

		/**
		 * Address used when playing against the real server. SERVER_ADRESSE_SIM below is the one
		 * for the local simulator. The system property dalmeto.server_adresse overrides it.
		 */
		public static final String SERVER_ADRESSE = System.getProperty("dalmeto.server_adresse", "192.168.1.2");
		public static final String SERVER_ADRESSE_SIM = "localhost";

		/**
		 * Compared as a string, not as a number. Kooperationssystem.MAX_SCHUSS_ANZAHL checks it
		 * with equals("2007"), so any other value, "2008" included, gives the limit of 10 shots.
		 */
		public static final String SERVER_VERSION = "2008";

		/**
		 * Monitorport des Simulators (Version 2007).
		 */
		public static final int SERVER_PORT_NR_MONITOR_SIM_2007 = 3306;

		/**
		 * Port pairs per team and server version. With the values here, BLAU_2008 is 3310,
		 * GELB_2008 is 3311 (always one above blue), GELB_2007 is 3100 (always 100 below blue),
		 * and the simulator monitor port is 3306. Changing a blue port moves the derived yellow
		 * port with it.
		 */
		public static final int SERVER_PORT_NR_BLAU_2007 = 3200;
		public static final int SERVER_PORT_NR_BLAU_2008 = 3310;
		public static final int SERVER_PORT_NR_BLAU_SIM_2007 = 3106;
		/**
		 * Derived from the blue port, not set on its own. Keep this in mind when changing
		 * SERVER_PORT_NR_BLAU_2007.
		 */
		public static final int SERVER_PORT_NR_GELB_2007 = SERVER_PORT_NR_BLAU_2007 - 100;
		public static final int SERVER_PORT_NR_GELB_2008 = SERVER_PORT_NR_BLAU_2008 + 1;
		public static final int SERVER_PORT_NR_GELB_SIM_2007 = 3206;
	}

	/**
	 * Enthält Parameter, die für die Team-und IDzuordnung wichtig sind.
	 */
	public static class Agent {
		/**
		 * Gibt an, ob der Agent im gelben Team spielt.
		 */
		public static boolean team_gelb = true;

		/**
		 * Eigene Spieler-ID.
		 */
		public static int eigene_id = 0;
	}

	/**
	 * Enthält Parameter, die zur besseren Übersichtlichkeit hier zusammengefasst wurden und in keine andere
	 * Kategorie passten.
	 */
	public static class KI {
		/**
		 * Anzahl an Verteidigern.
		 */
		public static final int CALLETO_ANZAHL = 2;
	}

	/**
	 * Enthält Parameter, die zur Überwachung von Spieler situation verwendet
	 * werden. Alle diese Parameter beeinflussen das Verhalten.
	 */
	public static class ZustandsUeberwachung {
		/**
		 * Blockaden bei Bewegungen erkennen und versuchen, sie zu lösen
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 */
		public static final boolean BLOCKADEN_LOESEN_AKTIVIERT = false;

		/**
		 * Abstand der letzten drei + aktuellen Positionen zum Ziel, ab dem ein
		 * Spieler als verloren deklariert wird.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 * 
		 * @see #Grundparameter.WINKEL_GERADEAUS
		 * @see #LOST_SITUATION_RICHTUNGSWECHSEL
		 */
		public static final int LOST_SITUATION_AUSLOESER = 20;

		/**
		 * Maximale Richtungswechsel zwischen nicht verlorener Position und der
		 * aktuellen Position, bevor beide Positionen als gleich behandelt
		 * werden.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * 
		 * @see #Grundparameter.WINKEL_GERADEAUS
		 * @see #LOST_SITUATION_AUSLOESER
		 */
		public static final int LOST_SITUATION_RICHTUNGSWECHSEL = 15;

		/**
		 * Abstand der letzten drei + aktuellen Positionen, ab dem ein Spieler
		 * als blockiert deklariert wird.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 * 
		 * @see #Grundparameter.WINKEL_GERADEAUS
		 * @see #LOST_SITUATION_AUSLOESER
		 */
		public static final int BLOCKADE_SITUATION_AUSLOESER = 15;

		/**
		 * Anzahl der Schritte, über die sich versucht wird von einer Blockade
		 * zu lösen.
		 */
		public static final int BLOCKADE_AUFLOESEN_DAUER = 40;
	}

	/**
	 * Enthält die Einstellungen zur Informationsausgabe.
	 * 
	 * Alle Parameter wirken zur Laufzeit.
	 */
	public static class InfoAusgabe {
		/**
		 * Zeigt die aktuelle Positionsanalyse in der Konsole.
		 */
		public static final boolean POSITIONS_ANALYSE = false;

		/**
		 * Zeigt die verarbeiteten Kommandos in der Konsole.
		 */
		public static final boolean KOMMANDO = false;
	}

	/**
	 * Enthält alle Parameter zum Protokoll des eigenen Verhaltens.
	 */
	public static class Protokoll {
		/**
		 * Master switch for the protocol. The other Protokoll values only matter while this is
		 * true.
		 */
		public static final boolean AKTIVIERT = true;

		/**
		 * Das Protokoll wird in einer XML-Datei gespeichert.
		 */
		public static final boolean SPEICHERE_XML_DATEN = true;

		/**
		 * Maximale Anzahl an Datensätzen im Protokoll.
		 */
		public static final int MAX_DATENSAETZE = Integer.MAX_VALUE;

		/**
		 * Wenn TRUE, werden nur DatenSätze mit LostPosition gespeichert.
		 */
		public static final boolean FILTERE_LOST_SITUATIONEN = false;
	}

	/**
	 * Enthält alle Parameter, die sich direkt auf das Kooperationssystem beziehen und nur bei Offensivspielern
	 * Anwendung finden.
	 */
	public static class Kooperationssystem {
		/**
		 * Maximale Weite, in der das aktuelle Ziel liegen kann.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 */
		public static final float BEWEGUNGSRADIUS = 6.5f;

		/**
		 * Maximale Iterationstiefe bei Kontrollfluss-Durchlauf.
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 */
		public static final int PFAD_TIEFE = 3;

		/**
		 * Maximale Anzahl an Schüssen pro Spiel. (1 bei Serverversion 2007, sonst 10)
		 * 
		 * @nutzen Verbesserung des Verhaltens
		 * @nutzen Senkung der Rechenzeit
		 */
		public static final int MAX_SCHUSS_ANZAHL = ServerKommunikation.SERVER_VERSION.equals("2007") ? 1 : 10;

		/**
		 * Unterklasse enthält Parameter, die es zur Bewertung einer Spielsituation bedarf.
		 */
		public static class Bewertung {
			/**
			 * Enthält alle Kriterien und Bewertungsfunktionen, auf denen Aktionen/Positionen bewertet werden.
			 */
			public static class Kriterien {

				
				/**
				 * In Radiant. Bewertungsfunktion erwartet einen maximalen Winkel zwischen zwei
				 * Bedrohungen, damit der Pass zwischen den beiden Gegnern möglich gilt. In diesem Fall:
				 * Menge von 15 Graden. Ab dieser Menge herrscht ein positives Passverhältnis.
				 * ======================================================================
				 * Pass --> positiv      <--Pass--\Gegner-[Kreis um Spielerposition]-/Gegner
				 * Pass --> negativ   <--Pass---/Gegner---[Kreis um Spielerposition]\Gegner--> Pass 
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float MIN_PASSWINKEL = (float) Math.toRadians(15.f);
				
				/**
				 * In YRad. Parameter, der vorgibt, wie lang der Platz ist, der vom Gegner in der Eckfahne
				 * verdeckt wird, wenn eine Position an der Eckfahne. Also wie lang der Raum, der frei sein
				 * muss, um an der Eckfahne zu stehen.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float LAENGE_OFFENSIV_ECKE = 10;
			}

			/**
			 * Enthält Gewichtungen der einzelnen Bewertungskriterien. Eine Erhöhung bedeutet immer, dass das
			 * Kriterium wichtiger wird.
			 * 
			 * @nutzen Verbesserung des Verhaltens
			 */
			public static class Gewichte {
				/**
				 * 10 repräsentiert das Maximum. Es haben das gleiche Gewicht: alle restlichen
				 * Bewertungskriterien.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float MAX_GEWICHT = 10f;

				/**
				 * Bewertungskriterium: 
				 * Bei Position: Wie nah steht die Position an der Gegnergrundlinie.
				 * Bei Aktion: Gewinnt der Ball an Rohraum nach vorne.
				 * Bei Dribbeln: Raum direkt voraus.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float RAUMGEWINN_NACH_VORNE = MAX_GEWICHT * 0.8f;

				/**
				 * Bewertungskriterium:
				 * Bei Position: Entfernung zu Bedrohungen (Die entfernte Bedrohung bekommt mehr Gewicht)
				 * Bei Aktion: Entfernung zu Gegner am Ende des Spielzugs  
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float GEGNERNAEHE = MAX_GEWICHT * 0.3f;

				/**
				 * Bewertungskriterium:
				 * Bei Position: Verteilung der Spieler auf dem Plan.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float VERTEILUNG = MAX_GEWICHT * 0.6f;

				/**
				 * Bewertungskriterium: 
				 * Ein Torschuss während eines Spielzuges wird prinzipiell als positiv gesehen.
				 * Es wird Ehrgeiz unterstellt.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float TORGEFAEHRLICHKEIT_AKTION = MAX_GEWICHT * 1.5f;

				/**
				 * Bewertungskriterium: 
				 * Sobald Spieler vor dem gegnerischen Tor stehen oder Lücken besitzen.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float TORGEFAEHRLICHKEIT_POSITION = 2.9f;

				/**
				 * Bewertungskriterium: 
				 * Wie bequem kann eine Aktion vollzogen/ betreten werden.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float ANPASSBARKEIT = MAX_GEWICHT * 0.2f;

				/**
				 * Bewertungskriterium:
				 * (Eintreffen des Gegners in der Mitte des Passweges) / (Eintreffen des Balles in der Mitte des Passweges).
				 * Nur bei Pässen.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float PASSFAEHIGKEIT = MAX_GEWICHT * 0.2f;

				/**
				 * Bewertungskriterium:
				 * Wie viele sind auf dem vollen Passweg unterwegs.
				 * Nur bei Pässen.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float FREIER_PASSWEG = MAX_GEWICHT * 0.7f;

				/**
				 * Bewertungskriterium:
				 * Wie hoch ist die Wahrscheinlichkeit, dass man nach der Aktion den Ball sicher hat.
				 * Meist schlecht, wenn der Gegner in Ballnähe ist.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float SICHERER_BALLBESITZ = MAX_GEWICHT * 0.5f;

				/**
				 * Bewertungskriterium:
				 * Distanz des Ziels zu allen Bedrohungsspielern durch den Gegner.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float BALLABSTAND_BALLSPIELER = MAX_GEWICHT * 0.5f;

				/**
				 * Bewertungskriterium:
				 * Distanz des Ziels zu allen Bedrohungsspielern durch den Gegner (ohne den Ball).
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float BALLABSTAND_MITSPIELER = MAX_GEWICHT * 0.4f;

				/**
				 * Bewertungskriterium:
				 * Hat der Spieler schon beim letzten Mal diese Position angesteuert/ wäre er schon beim letzten Mal
				 * dort hingelaufen etc.
				 * ACHTUNG:
				 * Wert 1f --> neuer Agent besitzt keine Vergleichsmöglichkeit.
				 * Wert 0f --> Pfad ist so wie der alte.
				 * 
				 * @nutzen Verbesserung des Verhaltens
				 */
				public static final float ALTER_PFAD = 0.6f;
			}
		}

		/**
		 * Unterklasse enthält alle Precondition-Parameter zur Positionsbestimmung der Ziele.
		 */
		public static class Zielzustand {
			/**
			 * Differenz zwischen den beiden Positionsvektoren auf dem Feld. Die Differenz darf nicht kleiner als
			 * dieser Wert, damit die Position des Spielers als neu betrachtet werden kann.
			 * 
			 * @nutzen Verbesserung des Verhaltens
			 * @nutzen Senkung der Rechenzeit
			 */
			public static final float POSITIONSTOLERANZ_SPIELER = Steuerparameter.Grundparameter.POSITION_TOLERANZ * 2f;

			/**
			 * Siehe POSITIONSTOLERANZ_SPIELER
			 */
			public static final float POSITIONSTOLERANZ_BALL = 6.5f;
		}

		/**
		 * Unterklasse enthält alle Parameter zur Aktionsauswahl, also wann ein Schuss, Kurzpass etc. stattfinden
		 * soll.
		 */
		public static class Aktionsauswahl {
			/**
			 * Anzahl der Aktionen, die nach dem Spielerwechsel noch bewertet/ durchlaufen werden
			 * 
			 * @nutzen Verbesserung des Verhaltens
			 */
			public static final int AKTIONSANZAHL = 3;

			/**
			 * In Radiant. Menge von 40 Grad. Freier Raum zum Spielerwechsel um Pass wahrscheinlicher zu
			 * machen
			 * 
			 * @nutzen Verbesserung des Verhaltens
			 */
			public static final float FREIER_RAUM_MIN_WINKEL = (float) Math.toRadians(40.f);

			/**
			 * In Radiant. Menge von 15 Grad. Erlaubter maximaler Winkel zum Gegner um einen Torschuss zu
			 * machen. (Winkel zwischen Torbreite und Gegner)
			 * 
			 * @nutzen Verbesserung des Verhaltens
			 */
			public static final float TORSCHUSS_MIN_WINKEL = (float) Math.toRadians(15.0f);

			/**
			 * In YRad. Maximale Ballentfernung, in der Torschuss und Defensivaktionen durchgeführt werden. 
			 * 
			 * @nutzen Verbesserung des Verhaltens
			 */
			public static final float GEGNERRADIUS = 21.6f;
		}
	}

	/**
	 * Enthält die Parameter zur Gestaltung der Debug-Ausgabe.
	 */
	public static class DebugAusgaben {
		/**
		 * Der Agent versucht sich an einen laufenden Client-Monitor
		 * anzuhängen, um die Veränderungen an der Gegner zu verfolgen.
		 */
		public static final boolean CLIENT_MONITOR_AKTIVIERT = false;
		/**
		 * Mutable and null until Agent.main assigns a view (when CLIENT_MONITOR_AKTIVIERT is set).
		 * Every reader must check for null, since nothing in this class sets it.
		 */
		public static ServerViewController clientView = null;
		
		/**
		 * Zeigt die Details zur Bewertung der Kriterien an.
		 */
		public static final boolean ZEIGE_BEWERTUNGSDETAILS = false;
	}

	/**
	 * Gibt alle Parameter als String zurück.
	 */
	public static String wandleInString() {
		// Uses the platform line separator, so the output has CRLF on Windows and LF elsewhere.
		// Code that splits this text must allow for both.
		final String umbruch = System.getProperty("line.separator");
		// All sections are collected into one buffer.
		StringBuffer ausgabe = new StringBuffer();

		// Abmessungen
		ausgabe.append("Abmessungen").append(umbruch);
		// Field dimensions are printed in yards, exactly as stored.
		ausgabe.append("   SPIELFELD_LAENGE = ").append(Abmessungen.SPIELFELD_LAENGE).append(umbruch);
		ausgabe.append("   SPIELFELD_BREITE = ").append(Abmessungen.SPIELFELD_BREITE).append(umbruch);
		ausgabe.append("   TOR_BREITE_YARD = ").append(Abmessungen.TOR_BREITE_YARD).append(umbruch);

		// Spielparameter
		ausgabe.append("Spielparameter").append(umbruch);
		// The boolean is printed as the text true or false.
		ausgabe.append("   MIT_HALBZEITPAUSE = ").append(Spielparameter.MIT_HALBZEITPAUSE).append(umbruch);
		// Printed in milliseconds; the value 600000 is ten minutes.
		ausgabe.append("   SPIELZEIT = ").append(Spielparameter.SPIELZEIT).append(umbruch);

		// Grundparameter
		ausgabe.append("Grundparameter").append(umbruch);
		// Angles are stored in radians and converted back here. Because the float value is widened
		// to double, the output can read 4.999... instead of 5.0. The degree sign is added as a
		// Unicode escape.
		ausgabe.append("   WINKEL_GERADEAUS = ").append(Math.toDegrees(Grundparameter.WINKEL_GERADEAUS)).append("\u00b0").append(umbruch);
		// Same conversion back to degrees as for WINKEL_GERADEAUS.
		ausgabe.append("   WINKEL_LEICHTE_KURVE = ").append(Math.toDegrees(Grundparameter.WINKEL_LEICHTE_KURVE)).append("\u00b0").append(umbruch);
		// Same conversion back to degrees as for WINKEL_GERADEAUS.
		ausgabe.append("   WINKEL_STARKE_KURVE = ").append(Math.toDegrees(Grundparameter.WINKEL_STARKE_KURVE)).append("\u00b0").append(umbruch);
		// Unitless shot strength, printed as stored.
		ausgabe.append("   DRIBBEL_SCHUSSSTAERKE = ").append(Grundparameter.DRIBBEL_SCHUSSSTAERKE).append(umbruch);
		ausgabe.append("   MAX_SCHUSSWEITE = ").append(Grundparameter.MAX_SCHUSSWEITE).append(umbruch);
		ausgabe.append("   MAX_BALL_ENTF_ZUM_SCHUSS = ").append(Grundparameter.MAX_BALL_ENTF_ZUM_SCHUSS).append(umbruch);
		ausgabe.append("   POSITION_TOLERANZ = ").append(Grundparameter.POSITION_TOLERANZ).append(umbruch);

		// Verhalten
		ausgabe.append("Verhalten").append(umbruch);
		// Only the first two Verhalten values appear in this output.
		ausgabe.append("   ENTFERNUNG_WINKEL_VERKUERZUNG = ").append(Verhalten.ENTFERNUNG_WINKEL_VERKUERZUNG).append(umbruch);
		ausgabe.append("   ENTFERNUNG_AUSWEICHEN = ").append(Verhalten.ENTFERNUNG_AUSWEICHEN).append(umbruch);

		// PositionsAnalyse
		ausgabe.append("PositionsAnalyse").append(umbruch);
		ausgabe.append("   TOLERANZ_GLEICHE_HOEHE_VERTIKAL = ").append(PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_VERTIKAL).append(umbruch);
		ausgabe.append("   TOLERANZ_GLEICHE_HOEHE_HORIZONTAL = ").append(PositionsAnalyse.TOLERANZ_GLEICHE_HOEHE_HORIZONTAL).append(umbruch);
		ausgabe.append("   PASSWEG_BREITE = ").append(PositionsAnalyse.PASSWEG_BREITE).append(umbruch);
		ausgabe.append("   LAUFWEG_BREITE = ").append(PositionsAnalyse.LAUFWEG_BREITE).append(umbruch);

		// ServerKommunikation
		ausgabe.append("ServerKommunikation").append(umbruch);
		// The network section is printed in the same order as the constants are declared.
		ausgabe.append("   MAX_DATAGRAMM_LAENGE = ").append(ServerKommunikation.MAX_DATAGRAMM_LAENGE).append(umbruch);
		ausgabe.append("   DATAGRAMM_TIMEOUT_LAENGE = ").append(ServerKommunikation.DATAGRAMM_TIMEOUT_LAENGE).append(umbruch);
		ausgabe.append("   SERVER_ADRESSE = ").append(ServerKommunikation.SERVER_ADRESSE).append(umbruch);
		ausgabe.append("   SERVER_ADRESSE_SIM = ").append(ServerKommunikation.SERVER_ADRESSE_SIM).append(umbruch);
		ausgabe.append("   SERVER_VERSION = ").append(ServerKommunikation.SERVER_VERSION).append(umbruch);
		// Derived ports are printed with their computed value, for example 3311 here, not with the
		// expression that defines them.
		ausgabe.append("   SERVER_PORT_NR_MONITOR_SIM_2007 = ").append(ServerKommunikation.SERVER_PORT_NR_MONITOR_SIM_2007).append(umbruch);
		ausgabe.append("   SERVER_PORT_NR_BLAU_2007 = ").append(ServerKommunikation.SERVER_PORT_NR_BLAU_2007).append(umbruch);
		ausgabe.append("   SERVER_PORT_NR_BLAU_2008 = ").append(ServerKommunikation.SERVER_PORT_NR_BLAU_2008).append(umbruch);
		ausgabe.append("   SERVER_PORT_NR_BLAU_SIM_2007 = ").append(ServerKommunikation.SERVER_PORT_NR_BLAU_SIM_2007).append(umbruch);
		ausgabe.append("   SERVER_PORT_NR_GELB_2007 = ").append(ServerKommunikation.SERVER_PORT_NR_GELB_2007).append(umbruch);
		ausgabe.append("   SERVER_PORT_NR_GELB_2008 = ").append(ServerKommunikation.SERVER_PORT_NR_GELB_2008).append(umbruch);
		ausgabe.append("   SERVER_PORT_NR_GELB_SIM_2007 = ").append(ServerKommunikation.SERVER_PORT_NR_GELB_SIM_2007).append(umbruch);

		// Agent
		ausgabe.append("Agent").append(umbruch);
		// team_gelb and eigene_id are not final. The output shows their values at the moment of
		// the call, so calling this before the agent has been set up prints the defaults true and
		// 0.
		ausgabe.append("   team_gelb = ").append(Agent.team_gelb).append(umbruch);
		ausgabe.append("   eigene_id = ").append(Agent.eigene_id).append(umbruch);

		// KI
		ausgabe.append("KI").append(umbruch);
		ausgabe.append("   CALLETO_ANZAHL = ").append(KI.CALLETO_ANZAHL).append(umbruch);

		// Info
		ausgabe.append("InfoAusgabe").append(umbruch);
		ausgabe.append("   POSITIONS_ANALYSE = ").append(InfoAusgabe.POSITIONS_ANALYSE).append(umbruch);
		ausgabe.append("   KOMMANDO = ").append(InfoAusgabe.KOMMANDO).append(umbruch);

		// Protokoll
		ausgabe.append("Protokoll").append(umbruch);
		ausgabe.append("   AKTIVIERT = ").append(Protokoll.AKTIVIERT).append(umbruch);
		// Integer.MAX_VALUE is printed as 2147483647. It works as a practical "no limit".
		ausgabe.append("   MAX_DATENSAETZE = ").append(Protokoll.MAX_DATENSAETZE).append(umbruch);
		ausgabe.append("   FILTERE_LOST_SITUATIONEN = ").append(Protokoll.FILTERE_LOST_SITUATIONEN).append(umbruch);

		// The text ends with a line separator, because every appended line has one.
		return ausgabe.toString();
	}
}
