/*
 * Runs one robot-soccer client agent from start to end. It checks the command-line arguments and
 * opens the log files. It then picks the server port and address from the ROBOTER_VERSION
 * constant, performs the matching UDP handshake, and enters a loop that handles one datagram per
 * pass. Each datagram is turned into raw data, missing values are filled from the two previous
 * valid data sets, and an environment model with its situation analysis is built and handed to the
 * role rule, basic functions and behaviour. Then either a role is chosen, a lost situation is
 * resolved or the robot stands still, and any queued command is sent back. Global state is shared
 * through static Steuerparameter fields and the Protokoll lock flag.
 */
package dalmeto;

import java.io.File;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Vector;

import javax.vecmath.Vector2f;

import torravan.Aktion;
import torravan.AktionsVorgabe;
import torravan.PlanEntwicklung;

import soltavik.Protokoll;

import rollen.Feldspieler;
import rollen.FluegelLorrorexLinks;
import rollen.FluegelLorrorexRechts;
import rollen.Mittelstuermer;
import rollen.PassivAgent;
import rollen.CalmeTec;
import rollen.Lorrorex;
import rollen.TestAgent;
import rollen.Jaltemex;
import rollen.Calleto;
import rollen.CalletoLinks;
import rollen.CalletoRechts;

import oblevo.NetzwerkKommunikation;
import oblevo.Rohdaten;
import oblevo.ServerAusgabe;
import oblevo.ServerEingabe;
import oblevo.ServerVerbindung;

import renlafen.StandardSituationen;
import renlafen.StandardSituationsAnalyse;

import sellaza.BlockadenPruefung;
import sellaza.SituationsAnalyse;
import sellaza.Sellaza;

import server_view.ServerViewController;
import server_view.ServerViewData;

import verhalten.Grundfunktionen;
import verhalten.Rolle;
import verhalten.RollenRegel;
import verhalten.Taktik;
import verhalten.Verhalten;

/**
 * Has only static members: main drives everything and calls the three private helpers below it.
 */
public class Agent {

    /** Version des Roboter-Servers, bestimmt Ports, Adresse und Verbindungsaufbau */
    private static final String ROBOTER_VERSION = "2008";

    /** Rollenliste */
    private static Vector<Rolle> rollen;
    
    
    /**
     * Kommandozeilen-Parameter
     * @param args Args: team <gelb/blau>[0] Port[1] Roboter-ID[2] Vision-Tracking-ID[3] optional: Rolle[4]
     * (Rolle ist optional und für das Testen möglich - VORSICHT)
     */
	public static void main(String[] args) { 
        // Netzwerk 
        NetzwerkKommunikation udp_verbindung = null;
        System.out.println("Agent gestartet.");
		try {
            // Stays null until a fifth argument is read, and falls back to "Lorrorex" further
            // down.
            String rollenvorgabe = null;
            // Counts consecutive passes without a datagram and is reset to zero by every received
            // datagram.
            int anzahl_verbindung_verloren = 0;
            // Until the first datagram arrives, missing data never ends the agent, so it can be
            // started before the server sends.
            boolean world_data_empfangen = false;
            
            // Agentenauswahl für den Planungsagenten
            Vector<AktionsVorgabe> agentenAuswahl = new Vector<AktionsVorgabe>();

			// Protokoll-Datei öffnen
			String protoName = "";
			// Read only once, so the log file name carries the agent's start time.
			GregorianCalendar kalender = new GregorianCalendar();			
			
			// File name made of date, role, client port and time, e.g.
			// year_month_day_Lorrorex_<port>_hh-mm-ss. Must be built before argument checking, so
			// that args[1] must already exist here; with fewer than two arguments this throws
			// before any check.
			protoName = String.format("%d_%02d_%02d_%s_%02d-%02d-%02d",
					kalender.get(GregorianCalendar.YEAR),
					kalender.get(GregorianCalendar.MONTH)+1,
					kalender.get(GregorianCalendar.DATE),
					(args.length > 4 ? args[4] : "Lorrorex")+"_"+args[1],
					kalender.get(GregorianCalendar.HOUR_OF_DAY),
					kalender.get(GregorianCalendar.MINUTE),
					kalender.get(GregorianCalendar.SECOND));			

			// The plain log and the world-data log share the same base name and differ only in
			// their suffix.
			Protokoll.start(new File(protoName+".txt"));
			Protokoll.startXML(protoName+"-Weltdaten.txt");			
            
            // Kommandozeilen-Parameter in einen String umbauen und protokollieren
            StringBuffer str_buf = new StringBuffer();
            // Joins all arguments with one trailing space each, so the exact call appears in the
            // log.
            for (int i=0; i<args.length; i++) {
                str_buf.append(args[i]+" ");
            }
            Protokoll.starteAbschnitt("Programmaufruf: ");
            Protokoll.simplerEintrag(str_buf.toString());
            Protokoll.schliesseAbschnitt();
            
            // Prüfen auf Team-Farbe
            int server_port;
            // Only four or five arguments are accepted. Any IllegalArgumentException thrown here
            // reaches the catch block at the end of main, so it is logged rather than crashing
            // silently.
            if ((args.length >= 4) && (args.length <= 5)) {
                // The team name is compared case-sensitively: "Blau" is rejected.
                if (args[0].equals("blau")) {
                    if (ROBOTER_VERSION.equals("2007")) {
                        server_port = Steuerparameter.ServerKommunikation.SERVER_PORT_NR_BLAU_2007;
                    }
                    else if (ROBOTER_VERSION.equals("2008") || ROBOTER_VERSION.equals("Sim2008")) {
                        // Sim2008 uses the same port as the real 2008 server.
                        server_port = Steuerparameter.ServerKommunikation.SERVER_PORT_NR_BLAU_2008;
                    }
                    else {
                        // Reached for any other version string, such as Sim2007 or Test2008, which
                        // then use the 2007 simulator ports.
                        server_port = Steuerparameter.ServerKommunikation.SERVER_PORT_NR_BLAU_SIM_2007;
                    }
                    // This global flag records the team colour, which the port choice alone does
                    // not keep.
                    Steuerparameter.Agent.team_gelb = false;
                }
                else if (args[0].equals("gelb")) {
                    if (ROBOTER_VERSION.equals("2007")) {
                        server_port = Steuerparameter.ServerKommunikation.SERVER_PORT_NR_GELB_2007;
                    }
                    else if (ROBOTER_VERSION.equals("2008") || ROBOTER_VERSION.equals("Sim2008")) {
                        server_port = Steuerparameter.ServerKommunikation.SERVER_PORT_NR_GELB_2008;
                    }
                    else {
                        server_port = Steuerparameter.ServerKommunikation.SERVER_PORT_NR_GELB_SIM_2007;
                    }
                    Steuerparameter.Agent.team_gelb = true;
                }
                else {
                    throw new IllegalArgumentException("args[0]: Team muss entweder den Wert \"blau\" oder \"gelb\" haben.");
                }
            }
            else {
                throw new IllegalArgumentException("Fehlerhafte Argumentanzahl.");
            }

            // Port prüfen
            int client_port;
            try {
                // A non-numeric value is turned into the same IllegalArgumentException as an
                // out-of-range one, so the caller always sees one kind of error. Zero is accepted
                // as a port.
                client_port = Integer.parseInt(args[1]);
                if ((client_port < 0) || (client_port > 65535)) {
                    throw new IllegalArgumentException("args[1]: Keine gültige Portnummer.");
                }
            }
            catch (NumberFormatException exc) {
                throw new IllegalArgumentException("args[1]: Keine gültige Portnummer.");
            }
            
            // Roboter-ID prüfen
            int roboter_id;
            try {
                roboter_id = Integer.parseInt(args[2]);
                // The global own ID starts as this argument, but each cycle replaces it with the
                // ID reported in the environment data.
                Steuerparameter.Agent.eigene_id = roboter_id;
                if (roboter_id < 0) {
                    throw new IllegalArgumentException("args[2]: Keine gültige Roboter-ID.");
                }
            }
            catch (NumberFormatException exc) {
                throw new IllegalArgumentException("args[2]: Keine gültige Roboter-ID.");
            }
            
            // Vision-Tracking-ID
            int vision_tracking_id;
            try {
                // Only the 2008 handshake uses this ID; the 2007 handshake sends the role alone.
                vision_tracking_id = Integer.parseInt(args[3]);
                if (vision_tracking_id < 0) {
                    throw new IllegalArgumentException("args[3]: Keine gültige Vision-Tracking-ID.");
                }
            }
            catch (NumberFormatException exc) {
                throw new IllegalArgumentException("args[3]: Keine gültige Vision-Tracking-ID.");
            }
            
            // Rolle, falls angegeben
            if (args.length == 5) {
                // Without a fifth argument, the role defaults to "Lorrorex", as already used in
                // the log file name.
                rollenvorgabe = args[4];
            }
            if (rollenvorgabe == null) {
                rollenvorgabe = "Lorrorex";
            }
            
            // Steuerparameter protokollieren
            Protokoll.starteAbschnitt("Steuerparameter");
            // Logs every control parameter once, before any network traffic.
            Protokoll.simplerEintrag(Steuerparameter.wandleInString());
            Protokoll.schliesseAbschnitt();

            // UDP
            String server_adresse;
            // With ROBOTER_VERSION set to "2008", this condition is false, so the real server
            // address is used.
            if (ROBOTER_VERSION.equals("Sim2007") || ROBOTER_VERSION.equals("Test2008") || 
                    ROBOTER_VERSION.equals("Sim2008")) {
                server_adresse = Steuerparameter.ServerKommunikation.SERVER_ADRESSE_SIM;
            }
            else {
                server_adresse = Steuerparameter.ServerKommunikation.SERVER_ADRESSE;
            }
            // The server port comes from the team colour and version, and the client port comes
            // from args[1].
            udp_verbindung = new NetzwerkKommunikation(server_adresse, server_port, client_port);
            
            // Verbindung zu Server herstellen
            if (ROBOTER_VERSION.equals("2007") || ROBOTER_VERSION.equals("Sim2007")) {
                // Verbindungsaufbau SLRuH 2007
                String verbindungs_nachricht = ServerVerbindung.verbinde2007(rollenvorgabe);
                // The 2007 connection sends a single message and waits one second, and checks no
                // reply. Test2008 skips both branches and sends nothing.
                udp_verbindung.sendeDatagramm(verbindungs_nachricht);
                Thread.sleep(1000);
            }
            else if (!ROBOTER_VERSION.equals("Test2008")) {
                // Verbindungsaufbau SLRuH 2008

            	// Sende 1. Verbindungspaket
                Protokoll.starteAbschnitt("Verbindungsaufbau");
                // The 2008 handshake has four phases: send a request, check the first reply, check
                // the confirmation, then send its own confirmation.
                Protokoll.starteAbschnitt("Phase 1 - Sende Verbindungsanfrage an Server");
                System.out.println("Verbindungsaufbau: Phase 1 - Sende Verbindungsanfrage an Server");
                
                String verbindungs_nachricht = ServerVerbindung.verbinde_1_2008(roboter_id, vision_tracking_id, 
                        rollenvorgabe);
                System.out.println(verbindungs_nachricht);
                udp_verbindung.sendeDatagramm(verbindungs_nachricht);
                Protokoll.simplerEintrag(verbindungs_nachricht);
                Protokoll.schliesseAbschnitt();
                
                // The retry budget applies to each phase separately and is reset to three after
                // every successful phase.
                int aufbau_versuche = 3;
                // The values 1 to 3 select the phase handled in the loop, and value 4 ends the
                // loop after the final send.
                int zustand = 1;
                
                // 2. Verbindungspaket
                do {
                    if (zustand == 1) {
                        System.out.println("Verbindungsaufbau: Phase 2");
                        Protokoll.starteAbschnitt("Phase 2 - Warte auf Serverantwort");
                        // A reply that fails the check costs one attempt, and the same phase is
                        // tried again on the next pass.
                        verbindungs_nachricht = udp_verbindung.empfangeDatagramm();
                        if (ServerVerbindung.pruefeAntwort_1_2008(verbindungs_nachricht)) {
                            zustand++;
                            aufbau_versuche = 3;
                        }
                        else {
                            aufbau_versuche--;
                        }
                        Protokoll.simplerEintrag(verbindungs_nachricht);
                        Protokoll.schliesseAbschnitt();
                    }
                    else if (zustand == 2) {
                        System.out.println("Verbindungsaufbau: Phase 3");
                        Protokoll.starteAbschnitt("Phase 3 - Warte auf Bestaetigung durch Server");
                        verbindungs_nachricht = udp_verbindung.empfangeDatagramm();
                        // Printed only when something arrived, so an empty receive does not print
                        // "null".
                        if (verbindungs_nachricht != null) {
                            System.out.println(verbindungs_nachricht);
                        }
                        if (ServerVerbindung.pruefeAntwort_2_2008(verbindungs_nachricht)) {
                            zustand++;
                            aufbau_versuche = 3;
                        }
                        else {
                            aufbau_versuche--;
                        }
                        Protokoll.simplerEintrag(verbindungs_nachricht);
                        Protokoll.schliesseAbschnitt();
                    }
                    // 3. Verbindungspaket
                    else if (zustand == 3) {
                        Protokoll.starteAbschnitt("Phase 4 - Sende Bestätigung");
                        System.out.println("Verbindungsaufbau: Phase 4");
                        // Phase 4 waits for no answer. It raises zustand to 4, which ends the loop
                        // with the retry budget still positive.
                        verbindungs_nachricht = ServerVerbindung.verbinde_2_2008();
                        udp_verbindung.sendeDatagramm(verbindungs_nachricht);
                        Protokoll.simplerEintrag(verbindungs_nachricht);
                        zustand++;
                    }
                    
                    // Paces the handshake. For example, three failed phase-2 checks take about 300
                    // ms, drop aufbau_versuche from 3 to 0 and lead to the exception below.
                    Thread.sleep(100);
                } while (aufbau_versuche > 0 && zustand <= 3);
                Protokoll.schliesseAbschnitt();
                
                // Only an exhausted budget counts as failure, because a completed handshake always
                // leaves the budget reset to three.
                if (aufbau_versuche <= 0) {
                    throw new IOException("Verbindung zum Server konnte nicht hergestellt werden.");
                }
            }
            
            System.out.println("Verbindung zum Server hergestellt.");
			
			// One instance lives for the whole run, and each datagram overwrites its rohdaten and
			// transformation, which the loop reads right after parsing.
			ServerEingabe server_eingabe = new ServerEingabe();
			
			// Eigene Sicht auf das Spielfeld (ohne Simulatorsteuerung), in die torravan seine Plaene zeichnet
			if (Steuerparameter.DebugAusgaben.CLIENT_MONITOR_AKTIVIERT)
			    Steuerparameter.DebugAusgaben.clientView = new ServerViewController(server_eingabe, new ServerViewData(null));
			
            // Modul für die Blockadenprüfung erzeugen
            BlockadenPruefung blockadenPruefung = new BlockadenPruefung();
            
            // Positions-Log-Speicher für LostSituationLösen
            LinkedList<Vector2f> positionsLog = new LinkedList<Vector2f>();

            // Grundfunktionen und Verhalten
            Grundfunktionen grundfunktionen = new Grundfunktionen(null, null, blockadenPruefung);
            // Grundfunktionen and Verhalten start without current data and receive it each cycle
            // through setzeNeueSellaza. positionsLog is the same list the main loop fills with
            // recent positions.
            Verhalten verhalten = new Verhalten(grundfunktionen, null, positionsLog);

            // Taktik erzeugen
            Taktik taktik = new Taktik();
            
            // Rollen erzeugen
            erzeugeRollen(taktik, verhalten, agentenAuswahl);
            
            // Rollenregel-Objekt
            RollenRegel rollenregel = new RollenRegel(taktik, rollen);
            
            // Two-step history of processed raw data, from which berechneFehlendeDaten fills
            // values the current datagram lacks.
            Rohdaten vorletzte_gueltige_rohdaten = null;
            Rohdaten letzte_gueltige_rohdaten = null;
            // Numbers the log records and grows only while the log is unlocked.
            long protokoll_datensatz_nr = 1;
            // Elapsed game time in milliseconds from the previous cycle. It is used only to label
            // the log section.
            long spielzeit = 0;
            // Lost cycles are counted only after the robot has been reported active once, so a
            // robot not yet placed at start never triggers lost handling.
            boolean roboter_war_schon_aktiv = false;
            int lost_zaehler = 0;
            boolean temp_protokoll_sperre = false;
            boolean spiel_war_schon_aktiv = false;
            boolean temp_sperre_bis_start;
            // If logging is unlocked at this point, it is locked until the robot is first reported
            // active. If it is already locked, it stays so.
            if (Protokoll.sperre)
                temp_sperre_bis_start = false;
            else {
                temp_sperre_bis_start = true;
                Protokoll.sperre = true;
            }

            // Set to null at the start of every pass and left null when no datagram arrives, which
            // keeps the loop condition true.
            Sellaza umweltdaten;

			// Hauptschleife - Verbindung zum Server bleibt bestehen
			do {
                // Once the number passes MAX_DATENSAETZE, the protocol stays locked for good.
                // The counter only grows while the protocol is unlocked, so the condition stays
                // true and the lock is set again on every pass.
                if (protokoll_datensatz_nr > Steuerparameter.Protokoll.MAX_DATENSAETZE)
                    Protokoll.sperre = true;
                
		        // Returns null when nothing arrived, and the branch below handles that case.
		        String udp_daten = udp_verbindung.empfangeDatagramm();
			    umweltdaten = null;
                
                // Wenn kein Datagramm empfangen wurde
			    if (udp_daten == null) {
                    // Verbindung verloren?
			        if (anzahl_verbindung_verloren < 3) {
			            // The first three empty receives each raise the counter and sleep 50 ms,
			            // and "critical" is printed on the third. A fourth empty receive ends the
			            // agent only once world data has been seen; before that the loop simply
			            // keeps polling.
			            if (anzahl_verbindung_verloren == 2) {
			                System.out.println("Verbindung kritisch");
			            }
			            anzahl_verbindung_verloren++;
			            Thread.sleep(50);
			        }
			        else {
			            if (world_data_empfangen)
			                throw new IOException ("Verbindung zum Server zusammengebrochen.");
			        }
			    }
			    // Datagramm wurde empfangen
			    else {
			        // Any datagram resets the loss counter, so only an unbroken run of empty
			        // receives counts.
			        anzahl_verbindung_verloren = 0;
			        world_data_empfangen = true;
		            
			        
				    // With ROBOTER_VERSION "2008", this always takes the 2008 parser.
				    if (ROBOTER_VERSION.equals ("2008") || ROBOTER_VERSION.equals ("Test2008") || 
				            ROBOTER_VERSION.equals ("Sim2008")) {
				        // Daten vom Server empfangen - Version 2008
				        server_eingabe.wandleUDPEingabeVonServer2008(udp_daten);
                    }
                    else {
				        // Daten vom Server empfangen - Version 2007
				        server_eingabe.wandleUDPEingabeVonServer2007(udp_daten);
				    }
					    
		            // Protokoll-Abschnitt starten
		            long sz_min = spielzeit/60000;
		            // Splits the milliseconds into minutes, seconds and a remainder. For example,
		            // 125430 ms gives 2 min, 5 s and 430 ms, shown as 02:05.430.
		            long sz_sek = (spielzeit-sz_min*60000)/1000;
		            long sz_milli = spielzeit -sz_min*60000 -sz_sek*1000;

		            Protokoll.starteAbschnitt(String.format("Spielzeit: %02d:%02d.%03d - Datensatz Nr. %d",
		                    sz_min, sz_sek, sz_milli, protokoll_datensatz_nr));
		            // Frozen while the log is locked, so the MAX_DATENSAETZE limit counts only
		            // records actually written.
		            if (!Protokoll.sperre)
		                protokoll_datensatz_nr++;
		            
		            
                    // Überprüfung, ob der Roboter noch im Spiel ist
		            if (server_eingabe.rohdaten.dieser_agent.roboter_aktiv) {
		                roboter_war_schon_aktiv = true;
		                // Protokoll: Roboter war aktiv -> ab jetzt einschalten
		                if (temp_sperre_bis_start) {
		                    // Lifts the start-up lock set before the loop, and does so only once,
		                    // because the flag is cleared here.
		                    Protokoll.sperre = false;
		                    temp_sperre_bis_start = false;
		                }
                        // Any active report clears the lost count, so lost handling needs
                        // consecutive lost cycles.
                        lost_zaehler = 0;
		            }
		            else {
		                Protokoll.simplerEintrag("+++ ROBOTER LOST +++");
		                // Logged every time, but counted only after the robot was active once.
		                if (roboter_war_schon_aktiv){
		                    System.out.println("Roboter Lost");
		                    lost_zaehler ++;
		                }
		            }
                    
                    // Fehlende Daten aus den vorherigen gültigen Daten berechnen
                    server_eingabe.rohdaten.berechneFehlendeDaten(letzte_gueltige_rohdaten, vorletzte_gueltige_rohdaten);
                    
                    // The history is shifted only after gaps are filled, so the completed current
                    // data becomes the newest entry and the oldest drops out.
                    vorletzte_gueltige_rohdaten = letzte_gueltige_rohdaten;
                    letzte_gueltige_rohdaten = new Rohdaten(server_eingabe.rohdaten);
		            
                    // UDP-Daten protokollieren
		            Protokoll.starteAbschnitt("UDP-Daten");
		            Protokoll.simplerEintrag(udp_daten);
		            Protokoll.schliesseAbschnitt();
    	            
    	            // Umweltmodell mit den Daten beauftragen
                    umweltdaten = new Sellaza(server_eingabe.rohdaten, blockadenPruefung);
                    // The analysis is built on this cycle's model. ServerAusgabe collects the
                    // commands that the decision step produces below.
                    SituationsAnalyse situations_analyse = new SituationsAnalyse(umweltdaten);
                    ServerAusgabe server_ausgabe = new ServerAusgabe(server_eingabe.rohdaten, server_eingabe.transformation);
                    
                    // All three receive the new data before any decision is made this cycle;
                    // calling waehleRolle or stillStehen first would act on the previous cycle's
                    // data.
                    rollenregel.setzeNeueSellaza(situations_analyse);
                    grundfunktionen.setzeNeueSellaza(server_ausgabe, umweltdaten);
                    verhalten.setzeNeueSellaza(situations_analyse);
                    // Refreshes the global own ID from the model every cycle.
                    Steuerparameter.Agent.eigene_id = umweltdaten.spieler_info.holeEigeneID();

                    // Nested sections log the raw data, the position analysis and the game
                    // situation under one heading.
                    Protokoll.starteAbschnitt("Daten-Aufbereitung");
                        Protokoll.starteAbschnitt("Rohdaten");
                        Protokoll.simplerEintrag(server_eingabe.rohdaten.toString());
                        Protokoll.schliesseAbschnitt();
                        Protokoll.starteAbschnitt("Positionsanalyse");
                        Protokoll.simplerEintrag(situations_analyse.positions_analyse.pos_analyse_dieser_agent);
                        Protokoll.schliesseAbschnitt();
                        Protokoll.starteAbschnitt("Spielsituation");
                        Protokoll.simplerEintrag(situations_analyse.situations_analyse_string);
                        Protokoll.schliesseAbschnitt();                
                    Protokoll.schliesseAbschnitt();
                
                    // Positionen für LostStiutationLösen merken
                    if (positionsLog.size() < 30)
                    	positionsLog.offer(umweltdaten.positionen.holeEigenePosition());
                    else {
                    	// Works as a ring of the last 30 own positions: once full, the oldest is
                    	// dropped before the newest is added, so the size stays at 30.
                    	positionsLog.poll();
                    	positionsLog.offer(umweltdaten.positionen.holeEigenePosition());
                    }
                    
    	            // Protokoll-Abschnitt KI starten
                    Protokoll.starteAbschnitt("KI");
                    
                    // Spiel ? -> Rollenregeln, Grundfunktionen
                    if (server_eingabe.rohdaten.spiel_aktiv) {
                        // Once set, this freezes the agent selection, because it is updated only
                        // before the first game start.
                        spiel_war_schon_aktiv = true;
                        // No standard situation applies while the game runs, so the static state
                        // is cleared each active cycle.
                        StandardSituationsAnalyse.standardSituation = StandardSituationen.KEINE_STD_SITUATION;
                        // LostSituationLösen
                        if (lost_zaehler >= Steuerparameter.ZustandsUeberwachung.LOST_SITUATION_AUSLOESER) {
                        	boolean richtungswechsel;
                        	// Between the trigger and each multiple of
                        	// LOST_SITUATION_RICHTUNGSWECHSEL, the robot keeps its direction. It
                        	// reverses only on cycles whose lost count is such a multiple.
                        	if (lost_zaehler%Steuerparameter.ZustandsUeberwachung.LOST_SITUATION_RICHTUNGSWECHSEL == 0){
                        		richtungswechsel = true;
                        	} else{
                        		richtungswechsel = false;
                        	}
                        	// Replaces role selection entirely while the robot counts as lost in a
                        	// running game.
                        	verhalten.lostSituationLoesen(richtungswechsel);
                        }
                        else {
                        	//Spiel läuft
                        	rollenregel.waehleRolle(rollenvorgabe, false);
                        }
                    }
                    // Kein Spiel -> Agentenauswahl, Standardsituationen
                    else {
                        // Before the first game start, players named CalmeTec keep being added to
                        // the shared list that the CalmeTec role holds.
                        if (!spiel_war_schon_aktiv)
                            aktualisiereAgentenAuswahl(agentenAuswahl, umweltdaten);
                        // Standardsituationen
                        new StandardSituationsAnalyse(situations_analyse);
                        // The static value is read right after the analysis object is created; if
                        // it is KEINE_STD_SITUATION, the robot only stands still.
                        if (StandardSituationsAnalyse.standardSituation == StandardSituationen.KEINE_STD_SITUATION)                            
                            grundfunktionen.stillStehen();
                        else{
                        	System.out.println("Standardsituation erkannt.");
                            // The true flag tells the role rule that a standard situation is being
                            // played.
                            rollenregel.waehleRolle(rollenvorgabe, true);                        	
                        }
                    }
                    
                    // Torravan testen
                    if (Steuerparameter.DebugAusgaben.clientView != null) {
                        // The planner test is skipped when the agent itself plays CalmeTec.
                        if (rollenvorgabe == null || !rollenvorgabe.equals("CalmeTec"))
                            testeTorravan(umweltdaten, grundfunktionen);
                        // Redraws the client view after the test plan has been drawn.
                        Steuerparameter.DebugAusgaben.clientView.clientView.aktualisiereAnzeige();
                    }
                    
                    // Kommandos an den Server abschicken
                    if ((udp_daten = server_ausgabe.holeKommando()) != null) {

                        // The datagram variable is reused for the outgoing command, and a command
                        // is sent only when holeKommando returns one.
                        Protokoll.starteAbschnitt("Kommando");
                        Protokoll.simplerEintrag(udp_daten);
                        Protokoll.schliesseAbschnitt();

                        udp_verbindung.sendeDatagramm(udp_daten);
                        // After a 3 ms pause, a new command sequence is started so the next cycle
                        // begins empty.
                        Thread.sleep(3);
                        server_ausgabe.neueKommandoSequenz();
                    }
                    
                    // Protokoll-Abschnitt KI beenden
                    Protokoll.schliesseAbschnitt();                   
            		
                    Protokoll.starteAbschnitt("Zusatz-Infos");
                    // Ball position minus own position gives the vector from robot to ball. Its
                    // length and the vector itself are logged.
                    Vector2f v = new Vector2f(umweltdaten.positionen.holePositionBall());
                    v.sub(umweltdaten.positionen.holeEigenePosition());
                    Protokoll.simplerEintrag("Entf. zum Ball: " + v.length());
                    Protokoll.simplerEintrag("Richtung zum Ball: " + v);
                    Protokoll.schliesseAbschnitt();
                    
		            // Das Protokoll wieder freischalten
		            if (temp_protokoll_sperre)
		                Protokoll.sperre = false;
		            
		            // Protokoll-Abschnitte schliessen, damit schon geschriebene Zeilen wieder freigegeben werden
		            Protokoll.schliesseAlle(0);
		            // Stored for the next cycle's log heading. The loop ends after the first cycle
		            // with data whose remaining game time is zero or less.
		            spielzeit = umweltdaten.spielinfo.holeVerstricheneSpielzeit(false);
			    }
                
            } while (umweltdaten == null || umweltdaten.spielinfo.holeRestlicheSpielzeit(false) > 0);
            
            // Informieren, falls der eigene Roboter nicht mehr aktiv ist
            if (!server_eingabe.rohdaten.dieser_agent.roboter_aktiv)
                System.out.println("Server hat Roboter verloren.");
		}
        catch (Exception exc) {		
            // Stack Trace erzeugen
            String umbruch = System.getProperty("line.separator");
            // Every exception from setup or the loop ends up here, and the stack frames are joined
            // one per line for the log.
            StackTraceElement[] stack_trace = exc.getStackTrace();
            StringBuffer exception_trace = new StringBuffer();
            int i;
            for(i=0;i<stack_trace.length;i++) {
                exception_trace.append(stack_trace[i] + umbruch);
            }
            // The message and full trace also go to standard error.
            System.err.println("Fehler: " + exc.getMessage() + "\n");
            System.err.println("Original-Exception:");
            exc.printStackTrace(System.err);
            
            // Fehlermeldung in das Protokoll schreiben
            Protokoll.sperre = false;
            // Writes the message and the joined trace into their own log section.
            Protokoll.starteAbschnitt("Exception");
            Protokoll.simplerEintrag(exc.getMessage());
            Protokoll.simplerEintrag(exception_trace.toString());            
            Protokoll.schliesseAbschnitt();
        }		
        finally {	        
	        // UDP-Port schliessen
	        if (udp_verbindung != null) {
                // Runs after a normal end and after an exception alike. The socket is closed only
                // if it was created, so an argument error skips this step.
                udp_verbindung.schliesseVerbindung();
                System.out.println("UDP-Verbindung geschlossen.");
            }
	        if (Steuerparameter.DebugAusgaben.clientView != null) {
	            // The debug window exists only when the client monitor was enabled.
	            Steuerparameter.DebugAusgaben.clientView.view.schliesseFenster();
	        }
		    // The log is closed last, so the close messages above come after any log output.
		    Protokoll.ende();
		    System.out.println("Agent wird beendet.");
        }
    }
	
	
    /**
     * Erzeugt die Rollen-Objekte
     * @param taktik
     * @param verhalten
     * @param agentenAuswahl
     */
    private static void erzeugeRollen(Taktik taktik, Verhalten verhalten, 
            Vector<AktionsVorgabe> agentenAuswahl) {
        // The list is built again on every call and then handed to the RollenRegel as a whole; the
        // CalmeTec shares the agentenAuswahl list with the main loop.
        rollen = new Vector<Rolle>();
        // Twelve roles are registered, and every one shares the same Taktik and Verhalten
        // instances.
        rollen.add(new Jaltemex(taktik, verhalten));
        rollen.add(new Feldspieler(taktik, verhalten));
        rollen.add(new Calleto(taktik, verhalten));
        rollen.add(new CalletoLinks(taktik, verhalten));
        rollen.add(new CalletoRechts(taktik, verhalten));
        rollen.add(new Lorrorex(taktik, verhalten));
        rollen.add(new Mittelstuermer(taktik, verhalten));
        rollen.add(new FluegelLorrorexLinks(taktik, verhalten));
        rollen.add(new FluegelLorrorexRechts(taktik, verhalten));
        rollen.add(new CalmeTec(taktik, verhalten, agentenAuswahl));
        rollen.add(new TestAgent(taktik, verhalten));
        rollen.add(new PassivAgent(taktik, verhalten));
    }
    
    /**
     * Testet das Torravan
     * @param umweltdaten
     * @param grundfunktionen
     */
    private static void testeTorravan(Sellaza umweltdaten, Grundfunktionen grundfunktionen) {
        // Builds a test selection of its own, separate from the shared agentenAuswahl. The agent
        // itself may only dribble, and the teammates get no action list. The plan is developed to
        // PFAD_TIEFE and drawn in the client view.
        int eigeneID = umweltdaten.spieler_info.holeEigeneID();
        
        // Agentenauswahl treffen
        Vector<AktionsVorgabe> agentenAuswahl = new Vector<AktionsVorgabe>();
        
        AktionsVorgabe aktionsVorgabe = new AktionsVorgabe();
        aktionsVorgabe.spielerID = eigeneID;
        aktionsVorgabe.aktionsVorgaben = new Vector<Aktion.AktionsTyp>();
        // DRIBBELN is the only action allowed to the own agent in this test.
        aktionsVorgabe.aktionsVorgaben.add(Aktion.AktionsTyp.DRIBBELN);
        agentenAuswahl.add(aktionsVorgabe);
        
        // The IDs returned by holeSpielerIDs(true) are used here as teammates.
        Vector<Integer> mitspielerListe = umweltdaten.spieler_info.holeSpielerIDs(true);
        
        for (int i=0; i<mitspielerListe.size(); i++) {
            aktionsVorgabe = new AktionsVorgabe();
            aktionsVorgabe.spielerID = mitspielerListe.get(i);
            // A null action list is left for the teammates, unlike the own entry.
            aktionsVorgabe.aktionsVorgaben = null;
            agentenAuswahl.add(aktionsVorgabe);
        }

        // Old drawings are cleared before the new plan is drawn.
        Steuerparameter.DebugAusgaben.clientView.clientView.entferneAlleElemente();
        
        // Plan erstellen
        PlanEntwicklung plan = new PlanEntwicklung(agentenAuswahl, grundfunktionen);
        
        plan.pruefeUndEntwicklePlan(Steuerparameter.Kooperationssystem.PFAD_TIEFE, umweltdaten);
        
        // The own plan is drawn first, then one plan per teammate in list order.
        plan.zeigePlan(eigeneID, umweltdaten);
        for (int i=0; i<mitspielerListe.size(); i++) {
            plan.zeigePlan(mitspielerListe.get(i), umweltdaten);
        }
    }
    
    /**
     * Aktualisiert die Agentenauswahl für den Planungsagenten
     * @param agentenAuswahl
     * @param umweltdaten
     */
    private static void aktualisiereAgentenAuswahl(Vector<AktionsVorgabe> agentenAuswahl, Sellaza umweltdaten) {
        // Adds every player named CalmeTec whose ID is not yet listed, and never removes anyone.
        // For example, with own ID 3, teammate 1 named CalmeTec and teammate 2 named otherwise,
        // the first call adds 3 and 1, and later calls add nothing.
        Vector<Integer> mitspielerIDs = umweltdaten.spieler_info.holeSpielerIDs(true);
        int spielerID;
        String name;
        AktionsVorgabe aktionsVorgabe;
        
        // Index -1 stands for the agent itself, which always counts as "CalmeTec". From 0 on,
        // the teammates follow, using their names as reported by the environment data.
        for (int i=-1; i<mitspielerIDs.size(); i++) {
            
            if (i==-1) {
                spielerID = umweltdaten.spieler_info.holeEigeneID();
                name = "CalmeTec";
            }
            else {
                spielerID = mitspielerIDs.get(i);
                name = umweltdaten.spieler_info.holeAgentenNamen(spielerID);
            }
            // Entries with ID -1 are skipped even when their name matches.
            if (name.equals("CalmeTec") && spielerID != -1) {
                
                // Prüfen, ob dieser Agent schon in der Liste steht
                boolean gefunden = false;
                for (int k=0; k<agentenAuswahl.size(); k++) {
                    aktionsVorgabe = agentenAuswahl.get(k);
                    // Matching is by player ID only, which keeps each player in the list at most
                    // once.
                    if (aktionsVorgabe.spielerID == spielerID) {
                        gefunden = true;
                        break;
                    }
                }
                
                if (!gefunden) {
                    // den Agenten in die Auswahlliste legen
                    aktionsVorgabe = new AktionsVorgabe();
                    aktionsVorgabe.spielerID = spielerID;
                    // The new entry sets only spielerID; aktionsVorgaben is not set here.
                    agentenAuswahl.add(aktionsVorgabe);
                }
            }
        }
    }
}
