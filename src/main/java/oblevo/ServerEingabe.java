package oblevo;

import dalmeto.Steuerparameter;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

import bratalio.XMLReader;

public class ServerEingabe {
    
    public Rohdaten rohdaten = new Rohdaten();
    
	public KoordinatenTransformation transformation = null;

    public void wandleUDPEingabeVonServer2007(String udp_daten) throws IOException {
        
        // Player lists and this agent's pose are reset each frame. Ball, posts, flags and score
        // are not reset, so values missing from this message carry over from earlier frames.
        stelleRohwerteWiederHer();
        rohdaten.mitspieler.clear();
        rohdaten.gegenspieler.clear();
        rohdaten.dieser_agent.position = new Vector2f();
        rohdaten.dieser_agent.roboter_aktiv = true; // Wenn beim Parsen der Eingabe das Schlüsselwort "lost" gefunden wird, dann
                                                    // wird der Agent als inaktiv markiert.
        rohdaten.dieser_agent.blickrichtung = new Vector2f(0, 1);
        // -1 remains the ID when no valid "myid" line arrives.
        rohdaten.dieser_agent.agenten_id = -1;
        // Each line holds one parameter: the keyword first, then whitespace-separated values.
        // Empty lines and unknown keywords are ignored.
        StringTokenizer param_tokenizer = new StringTokenizer(udp_daten, "\n");
        while(param_tokenizer.hasMoreTokens()) {
            String akt_param = param_tokenizer.nextToken();
            StringTokenizer werte_tokenizer = new StringTokenizer(akt_param);
            if(werte_tokenizer.hasMoreTokens()) {
                String akt_name = werte_tokenizer.nextToken();
                if(akt_name.equals("myid")) {
                    leseParameterMyID(werte_tokenizer);
                }
                else if(akt_name.equals("nickname")) {
                    leseParameterName(werte_tokenizer);
                }
                else if(akt_name.equals("time")) {
                    leseParameterTime(werte_tokenizer);
                }
                else if(akt_name.equals("game")) {
                    leseParameterGame(werte_tokenizer);
                }
                else if(akt_name.equals("goals")) {
                    leseParameterGoals(werte_tokenizer);
                }
                else if(akt_name.equals("tm")) {
                    leseParameterTeammatesOderOpponents(werte_tokenizer, true);
                }
                else if(akt_name.equals("op")) {
                    leseParameterTeammatesOderOpponents(werte_tokenizer, false);
                }
                else if(akt_name.equals("ball")) {
                    leseParameterBall(werte_tokenizer);
                }
                else if(akt_name.equals("mygoal")) {
                    leseParameterMyGoal(werte_tokenizer);
                }
                else if(akt_name.equals("opgoal")) {
                    leseParameterOpponentGoal(werte_tokenizer);
                }
                else if(akt_name.equals("mycorners")) {
                    leseParameterMyCorners(werte_tokenizer);
                }
                else if(akt_name.equals("opcorners")) {
                    leseParameterOpponentCorners(werte_tokenizer);
                }
                else if(akt_name.equals("lost")) {
                    rohdaten.dieser_agent.roboter_aktiv = false;
                }
            }
        } // while
		
		// Runs after all lines are parsed, because the transformation needs the corner flags from
		// this same message.
		wandlePositionsVektoren();

    }
    
    /**
     * Wandelt die zeilenweise Eingabe des Monitors, welche ueber
     * den UDP-Eingabekanal empfangen wird, in Rohdaten um.
     */
    public void wandleUDPEingabeVonServer2007Monitor(String udp_daten) throws IOException {
        
        rohdaten.mitspieler.clear();
        rohdaten.gegenspieler.clear();
        rohdaten.dieser_agent.position = new Vector2f();
        rohdaten.dieser_agent.roboter_aktiv = true;
		// Only the monitor path resets spiel_aktiv. The agent path keeps the last value unless a
		// "game" line arrives.
		rohdaten.spiel_aktiv = true;                // Standardwert, kann durch das "game"-Token ueberschrieben werden.
		rohdaten.dieser_agent.blickrichtung = new Vector2f(0, 1);
        StringTokenizer param_tokenizer = new StringTokenizer(udp_daten, "\n");
        while(param_tokenizer.hasMoreTokens()) {
            String akt_param = param_tokenizer.nextToken();
            StringTokenizer werte_tokenizer = new StringTokenizer(akt_param);
            if(werte_tokenizer.hasMoreTokens()) {
                String akt_name = werte_tokenizer.nextToken();
                if(akt_name.equals("time")) {
                    leseParameterTime(werte_tokenizer);
                }
                else if(akt_name.equals("game")) {
                    leseParameterGame(werte_tokenizer);
                }
                else if(akt_name.equals("goals")) {
                    leseParameterGoals(werte_tokenizer);
                }
                else if(akt_name.equals("left")) {
                    leseMonitorSpieler(werte_tokenizer, true);
                }
                else if(akt_name.equals("right")) {
                    leseMonitorSpieler(werte_tokenizer, false);
                }
                else if(akt_name.equals("ball")) {
                    leseMonitorBall(werte_tokenizer);
                }
                else if(akt_name.equals("goalleft")) {
                    leseMonitorMyGoal(werte_tokenizer);
                }
                else if(akt_name.equals("goalright")) {
                    leseMonitorOpponentGoal(werte_tokenizer);
                }
                else if(akt_name.equals("cornersleft")) {
                    leseMonitorMyCorners(werte_tokenizer);
                }
                else if(akt_name.equals("cornersright")) {
                    leseMonitorOpponentCorners(werte_tokenizer);
                }
            }
        } // while
		
		// The same final transformation is applied as for the agent data, using the flags read
		// from the monitor lines.
		wandlePositionsVektoren();

    }

	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um die ID aus den aktuellen UDP-Daten des Agenten auszulesen.
	 */
	private void leseParameterMyID(StringTokenizer tokenizer) {
		if(tokenizer.hasMoreTokens()) {
			String id = tokenizer.nextToken();
			try {
				rohdaten.dieser_agent.agenten_id = Integer.parseInt(id);
			} catch (NumberFormatException e) {}
		}
	} // leseParameterMyID


	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um den Namen des Agenten aus den aktuellen UDP-Daten des Agenten auszulesen.
	 */
	private void leseParameterName(StringTokenizer tokenizer) {
		if(tokenizer.hasMoreTokens()) {
			rohdaten.dieser_agent.name = tokenizer.nextToken();
		}
	} // leseParameterName


	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um die ID aus den aktuellen XML-Monitor-Daten des Agenten auszulesen.
	 */
	private void leseParameterAgentID(XMLReader xml_reader) {
		StringBuffer id = new StringBuffer();
		if(xml_reader.validiereWert("WorldData.agent_id", id)) {
			try {
				rohdaten.dieser_agent.agenten_id = Integer.parseInt(id.toString());
			} catch (NumberFormatException exc) { exc.printStackTrace(); }
		}
	} // leseParameterAgentID ( XMLReader xml_reader )
	
	
	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um den Namen des Agenten aus den aktuellen XML-Monitor-Daten
	 * des Agenten auszulesen.
	 */
	private void leseParameterAgentenName(XMLReader xml_reader) {
		StringBuffer name = new StringBuffer();
		if(xml_reader.validiereWert("WorldData.nickname", name)) {
				rohdaten.dieser_agent.name = name.toString();
		}
	} // leseParameterAgentenName


	/** 
	 * Diese Funktion wird innerhalb der Funktion leseParameterTeammateOderOpponent
	 * aufgerufen, um den Namen eines Agenten aus den aktuellen XML-Monitor-Daten
	 * des Agenten auszulesen.
	 */
	private String leseAgentenName(XMLReader xml_reader, String basisPfad) {
		StringBuffer wert = new StringBuffer();
		String name;
		if(xml_reader.validiereWert(basisPfad + ".nickname", wert)) {
			name = wert.toString();
		}
		else {
			name = "";
		}
		return name;
	} // leseAgentenName

	
	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um den Status des Agenten aus den aktuellen XML-Monitor-Daten
	 * des Agenten auszulesen.
	 */
	private void leseParameterStatus(XMLReader xml_reader) {
		StringBuffer gefunden = new StringBuffer();
		if(xml_reader.validiereWert("WorldData.status", gefunden)) {
			// Only the exact value "found" marks the agent as active. If the field is missing, the
			// default set by the caller stays in place.
			rohdaten.dieser_agent.roboter_aktiv = gefunden.toString().equals("found");
		}
	} // leseParameterStatus
	
	
	/** 
	 * Diese Funktion wird innerhalb der Funktionen wandleUDPEingabeVonServer2007
	 * und wandleUDPEingabeVonServer2007Monitor aufgerufen, um die aktuelle Zeit
	 * in Millisekunden aus den aktuellen UDP-Daten des Agenten auszulesen.
	 */
	private void leseParameterTime(StringTokenizer tokenizer) {
		if(tokenizer.hasMoreTokens()) {
			String sekunden = tokenizer.nextToken();
			try {
				// Seconds are converted to milliseconds and truncated. Example: "12.3456" gives
				// 12345.
				rohdaten.spielzeit = (long) (1000.0 * Double.parseDouble(sekunden));
			} catch (NumberFormatException e) {}
		}
	} // leseParameterTime ( StringTokenizer tokenizer )
	
	
	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um die aktuelle Zeit in Millisekunden aus den aktuellen XML-
	 * Monitor-Daten des Agenten auszulesen.
	 */
	private void leseParameterTime(XMLReader xml_reader) {
		StringBuffer sekunden = new StringBuffer();
		if(xml_reader.validiereWert("WorldData.time", sekunden)) {
			try {
				rohdaten.spielzeit = (long) (1000.0 * Double.parseDouble(sekunden.toString()));
			} catch (NumberFormatException e) {}		
		}
	} // leseParameterTime ( XMLReader xml_reader )
	
	
	/** 
	 * Diese Funktion wird innerhalb der Funktionen wandleUDPEingabeVonServer2007
	 * und wandleUDPEingabeVonServer2007Monitor aufgerufen, um den Schalter, der
	 * angibt, ob in der aktuellen Simulation ein Spiel stattfindet, aus den
	 * aktuellen UDP-Daten des Agenten auszulesen.
	 */
	private void leseParameterGame(StringTokenizer tokenizer) {
		if(tokenizer.hasMoreTokens()) {
			String schalter = tokenizer.nextToken();
			rohdaten.spiel_aktiv = schalter.equals("on");
		}
	} // leseParameterGame 
	
	
	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um den Schalter, der angibt, ob in der aktuellen Simulation ein 
	 * Spiel stattfindet, aus den aktuellen XML-Monitor-Daten des Agenten auszulesen.
	 */
	private void leseParameterPlayMode(XMLReader xml_reader) {
		StringBuffer spielStatusBuffer = new StringBuffer();
		
		if(xml_reader.validiereWert("WorldData.playMode", spielStatusBuffer)) {
			String spielStatus = spielStatusBuffer.toString();
			
			if(spielStatus.equals("kick off")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("play on")) {
				rohdaten.spiel_aktiv = true;
			}
			else if(spielStatus.equals("corner kick blue")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("corner kick yellow")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("goal kick blue")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("goal kick yellow")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("time out blue")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("time out yellow")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("frozen operator")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("frozen match")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("penalty")) {
				rohdaten.spiel_aktiv = false;
			}
			else if(spielStatus.equals("warn ending")) {
				rohdaten.spiel_aktiv = true;
			}
			else if(spielStatus.equals("warming up")) {
				rohdaten.spiel_aktiv = true;
			}
			else if(spielStatus.equals("time over")) {
				rohdaten.spiel_aktiv = false;
			}
			else {
				// Any play mode not listed counts as active play.
				rohdaten.spiel_aktiv = true;
			}
		}
	} // leseParameterPlayMode


	/** 
	 * Diese Funktion wird innerhalb der Funktionen wandleUDPEingabeVonServer2007
	 * und wandleUDPEingabeVonServer2007Monitor aufgerufen, um die Tore, welche die
	 * Teams bis jetzt geschossen haben, aus den aktuellen UDP-Daten des Agenten auszulesen.
	 */
	private void leseParameterGoals(StringTokenizer tokenizer) {
		int i = 0;
		// Reads at most two scores. The first unparsable token ends the loop, and any entry not
		// reached keeps its old value.
		while(tokenizer.hasMoreTokens() && i < 2) {
			String tor_anzahl = tokenizer.nextToken(); 
			try {
				rohdaten.spielstand[i] = Integer.parseInt(tor_anzahl);
				++i;
			} catch (NumberFormatException exc) { break; }
		}
	} // leseParameterGoals
	
	
	/** 
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um die Tore, welche die Teams bis jetzt geschossen haben, aus
	 * den aktuellen XML-Monitor-Daten des Agenten auszulesen.
	 */
	private void leseParameterScore(XMLReader xml_reader) {
		StringBuffer tor_anzahl = new StringBuffer();
		
		// Score fields are mapped by team colour. Index 0 always holds this agent's team and index
		// 1 the other team. A non-numeric value throws NumberFormatException out of this method,
		// because it is not caught here.
		if(xml_reader.validiereTagListe("WorldData.score")) {
			if(xml_reader.validiereWert("WorldData.score.yellow", tor_anzahl)) {
				if(Steuerparameter.Agent.team_gelb) {
					rohdaten.spielstand[0] = Integer.parseInt(tor_anzahl.toString());
				}
				else {
					rohdaten.spielstand[1] = Integer.parseInt(tor_anzahl.toString());
				}
			}
			if(xml_reader.validiereWert("WorldData.score.blue", tor_anzahl)) {
				if(Steuerparameter.Agent.team_gelb) {
					rohdaten.spielstand[1] = Integer.parseInt(tor_anzahl.toString());
				}
				else {
					rohdaten.spielstand[0] = Integer.parseInt(tor_anzahl.toString());
				}
			}
		}
	} // leseParameterScore ( XMLReader xml_reader )


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um alle Mitspieler und alle Gegenspieler des Agenten zu 
	 * identifizieren. Außerdem werden Informationen wie die Entfernung oder der
	 * Winkel dieser Agenten geparst.
	 *
	 * @param tokenizer Es wird vom Anfang der Agentenbeschreibung gestartet.
	 * @param teammates Es werden Mitspieler gelesen.
	 */
	private void leseParameterTeammatesOderOpponents(StringTokenizer tokenizer, boolean teammates) {
		try {
			if(tokenizer.hasMoreTokens()) {
				Rohdaten.RoboterAgent neuer_agent = rohdaten.new RoboterAgent();
				
				String id = tokenizer.nextToken(); 
				neuer_agent.agenten_id = Integer.parseInt(id);
				neuer_agent.position = lesePositionsVektor(tokenizer);

				if(neuer_agent.position != null) { // d.h. vollständige Daten lesen konnte
					// The name must follow the two position values. If it is missing,
					// NoSuchElementException is thrown, and it is not caught here.
					neuer_agent.name = tokenizer.nextToken(); // danach muss ein Agentenname kommen
					if(teammates) {
						rohdaten.mitspieler.add(neuer_agent);
					}
					else {
						rohdaten.gegenspieler.add(neuer_agent);
					}
				}
			}
		} catch(NumberFormatException exc) {}
	} // leseParameterTeammatesOderOpponents

	
	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007Monitor
	 * aufgerufen, um alle Mitspieler und alle Gegenspieler des Agenten zu 
	 * identifizieren. Dabei werden Position und Blickrichtung dieser Agenten geparst.
	 *
	 * @param tokenizer Es wird vom Anfang der Agentenbeschreibung gestartet.
	 * @param teammates Es werden Mitspieler gelesen.
	 */
	private void leseMonitorSpieler(StringTokenizer tokenizer, boolean teammates) {
		try {
			if(tokenizer.hasMoreTokens()) {
				Rohdaten.RoboterAgent neuer_agent = rohdaten.new RoboterAgent();
				
				String id = tokenizer.nextToken(); 
				neuer_agent.agenten_id = Integer.parseInt(id);
				neuer_agent.position = new Vector2f();
				String str = tokenizer.nextToken();
				// Monitor x values are negated so that the left/right orientation matches the
				// parsed agent view. Every monitor reader below applies the same sign flip to x
				// only.
				neuer_agent.position.x = - Integer.parseInt(str);  // x-Koordinate wird gespiegelt
				str = tokenizer.nextToken();
				neuer_agent.position.y = Integer.parseInt(str);
				str = tokenizer.nextToken();
				Vector3f vec = new Vector3f(0,1,0);
				Matrix4f rotMatrix = new Matrix4f();
				rotMatrix.setIdentity();
				// The heading angle is negated and used directly, with no degree conversion. Here
				// the value is read as a float, while the positions on this line are integers.
				rotMatrix.rotZ(-Float.parseFloat(str)); // Drehrichtung des Winkels umkehren
				rotMatrix.transform(vec);
				neuer_agent.blickrichtung = new Vector2f(vec.x,vec.y);
System.out.println(str);


				if(teammates) {
					rohdaten.mitspieler.add(neuer_agent);
				}
				else {
					rohdaten.gegenspieler.add(neuer_agent);
				}
			}
		} catch(NumberFormatException exc) {}
	} // leseMonitorSpieler


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um alle Mitspieler und alle Gegenspieler des Agenten zu identifizieren.
	 * Außerdem werden Informationen wie die Entfernung oder der Winkel dieser Agenten
	 * aus den aktuellen XML-Monitor-Daten geparst.
	 *
	 * @param teammates Es werden Mitspieler gelesen.
	 * @param datensatz_nr Der aktuelle Datensatz des Mitspielers / Gegenspielers wird gelesen.
	 * @return Falls der Datensatz gelesen wurde bzw. existiert, wird true zurückgegeben, sonst false.
	 */
	private boolean leseParameterTeammateOderOpponent(XMLReader xml_reader, boolean teammates, int datensatz_nr) {
		StringBuffer sb = new StringBuffer();
		boolean gueltig;
		// Builds an indexed path such as "WorldData.teamMate[0]". The caller keeps incrementing
		// the index while this method returns true.
		String basis_pfad = String.format("WorldData.%s[%d]", (teammates ? "teamMate" : "opponent"), datensatz_nr);
		try {
			if(xml_reader.validiereTagListe(basis_pfad)) {
				gueltig = true;
				Rohdaten.RoboterAgent neuer_agent = rohdaten.new RoboterAgent();
				// Null marks the record as unusable. An agent is stored only if its position could
				// be read, even when the record itself exists and the method returns true.
				neuer_agent.position = null;
				if(xml_reader.validiereWert(basis_pfad + ".id", sb)) {
					neuer_agent.agenten_id = Integer.parseInt(sb.toString());

					neuer_agent.name = leseAgentenName(xml_reader, basis_pfad);

					neuer_agent.position = lesePositionsVektor(xml_reader, basis_pfad);
					neuer_agent.blickrichtung = leseRichtungsVektor(xml_reader, basis_pfad);
					
					if(xml_reader.validiereWert(basis_pfad + ".status", sb)) {
						if(sb.toString().equals("found")) {
							neuer_agent.roboter_aktiv = true;
						}
						else {
							neuer_agent.roboter_aktiv = false;
						}
					}		
				}
				if (neuer_agent.position != null) {
					if(teammates) {
						rohdaten.mitspieler.add(neuer_agent);
					}
					else {
						rohdaten.gegenspieler.add(neuer_agent);
					}
				}
			}
			else {
				gueltig = false;
			}
		} catch(NumberFormatException exc) { gueltig = false; exc.printStackTrace(); }
		return gueltig;
	} // leseParameterTeammateOderOpponent


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um die Position des Balls zu lesen.
	 */
	private void leseParameterBall(StringTokenizer tokenizer) {
		Vector2f vektor = lesePositionsVektor(tokenizer);
		if(vektor != null) {
			rohdaten.ballposition.x = vektor.x;
			rohdaten.ballposition.y = vektor.y;
		}
	} // leseParameterBall


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007Monitor
	 * aufgerufen, um die Position des Balls zu lesen.
	 */
	private void leseMonitorBall(StringTokenizer tokenizer) {
		// Vom Monitor kommen x- und y-Koordinate als ganze Zahlen, nicht Entfernung und Winkel wie bei lesePositionsVektor
		String str = tokenizer.nextToken();
		// The monitor sends plain integer coordinates, and x is negated as for the players.
		// Missing tokens throw NoSuchElementException to the caller.
		rohdaten.ballposition.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.ballposition.y = Integer.parseInt(str);
	} // leseMonitorBall

	
	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um die aktuelle Position des Balls aus den aktuellen XML-Monitor- 
	 * Daten des Agenten auszulesen.
	 */
	private void leseParameterBall(XMLReader xml_reader) {
		Vector2f vektor = lesePositionsVektor(xml_reader, "WorldData.ball");
		if(vektor != null) {
			rohdaten.ballposition.x = vektor.x;
			rohdaten.ballposition.y = vektor.y;
		}
	} // leseParameterBall ( XMLreader xml_reader )


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um die Pfosten des eigenen Tors zu lesen.
	 */
	private void leseParameterMyGoal(StringTokenizer tokenizer) {
		
		for(int i=0; i < 2; i++) {
			Vector2f vektor = lesePositionsVektor(tokenizer);
			if(vektor != null) {
				// Posts arrive in a fixed order. For the yellow team, the second one is stored as
				// left and the first as right, and for the other team the reverse holds. A post
				// that fails to parse leaves the previous value in place.
				if((i == 0 && Steuerparameter.Agent.team_gelb == false) || (i == 1 && Steuerparameter.Agent.team_gelb == true)) {
					rohdaten.eigene_torpfosten.links.x = vektor.x;
					rohdaten.eigene_torpfosten.links.y = vektor.y;
				}
				else {
					rohdaten.eigene_torpfosten.rechts.x = vektor.x;
					rohdaten.eigene_torpfosten.rechts.y = vektor.y;
				}
			}
		}
	} // leseParameterMyGoal


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007Monitor
	 * aufgerufen, um das eigene Tor zu lesen.
	 */
	private void leseMonitorMyGoal(StringTokenizer tokenizer) {
		// Expects exactly four integers: left x, left y, right x, right y. Fewer tokens throw
		// NoSuchElementException, and non-integers throw NumberFormatException to the caller.
		String str = tokenizer.nextToken();
		rohdaten.eigene_torpfosten.links.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.eigene_torpfosten.links.y = Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.eigene_torpfosten.rechts.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.eigene_torpfosten.rechts.y = Integer.parseInt(str);
	} // leseMonitorMyGoal

	
	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um die Position des eigenen Tors aus den aktuellen XML-Monitor-
	 * Daten des Agenten auszulesen.
	 *
	 * Die Zuordnung der Pfosten hängt von der Teamfarbe ab.
	 */
	private void leseParameterMyGoal(XMLReader xml_reader) {
		StringBuffer wert = new StringBuffer();
		int datensatz_nr = 0;
		int datensaetze_gelesen = 0;
		boolean gefunden = true;
		
		do {
			String basis_pfad = String.format("WorldData.flag[%d]", datensatz_nr++);
			if(xml_reader.validiereWert(basis_pfad + ".id", wert)) {
				// Scans flag[0], flag[1], ... until an id is missing or two matching posts are
				// stored. Flags with other ids are skipped, but they still advance the index.
				if((Steuerparameter.Agent.team_gelb && wert.toString().equals("top_left_pole")) || 
				  ((Steuerparameter.Agent.team_gelb == false && wert.toString().equals("bottom_right_pole")))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.eigene_torpfosten.links.x = vektor.x;
						rohdaten.eigene_torpfosten.links.y = vektor.y;
						++datensaetze_gelesen;
					}
				}
				else if((Steuerparameter.Agent.team_gelb && wert.toString().equals("bottom_left_pole")) || 
						 (Steuerparameter.Agent.team_gelb == false && wert.toString().equals("top_right_pole"))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.eigene_torpfosten.rechts.x = vektor.x;
						rohdaten.eigene_torpfosten.rechts.y = vektor.y;
						++datensaetze_gelesen;
					}
				}

			}
			else {
				gefunden = false;
			}
		} while(gefunden && datensaetze_gelesen < 2);
	} // leseParameterMyGoal ( XMLReader xml_reader )


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007Monitor
	 * aufgerufen, um das gegnerische Tor zu lesen.
	 */
	private void leseMonitorOpponentGoal(StringTokenizer tokenizer) {
		String str = tokenizer.nextToken();
		rohdaten.gegnerische_torpfosten.links.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.gegnerische_torpfosten.links.y = Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.gegnerische_torpfosten.rechts.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.gegnerische_torpfosten.rechts.y = Integer.parseInt(str);
	} // leseMonitorOpponentGoal

	
	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um das gegnerische Tor zu lesen.
	 */
	private void leseParameterOpponentGoal(StringTokenizer tokenizer) throws IOException {
		for(int i=0; i < 2; i++) {
			Vector2f vektor = lesePositionsVektor(tokenizer);
			if(vektor != null) {
				if((i == 0 && Steuerparameter.Agent.team_gelb == false) || (i == 1 && Steuerparameter.Agent.team_gelb == true)) {
					rohdaten.gegnerische_torpfosten.links.x = vektor.x;
					rohdaten.gegnerische_torpfosten.links.y = vektor.y;
				}
				else {
					rohdaten.gegnerische_torpfosten.rechts.x = vektor.x;
					rohdaten.gegnerische_torpfosten.rechts.y = vektor.y;
				}
			}
		}
	} // leseParameterOpponentGoal


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um das gegnerische Tor aus den aktuellen XML-Monitor-Daten zu lesen.
	 *
	 * Die Zuordnung der Pfosten hängt von der Teamfarbe ab.
	 */
	private void leseParameterOpponentGoal(XMLReader xml_reader) {
		StringBuffer wert = new StringBuffer();
		int datensatz_nr = 0;
		int datensaetze_gelesen = 0;
		boolean gefunden = true;
		
		do {
			String basis_pfad = String.format("WorldData.flag[%d]", datensatz_nr++);
			if(xml_reader.validiereWert(basis_pfad + ".id", wert)) {
				if((Steuerparameter.Agent.team_gelb && wert.toString().equals("top_right_pole")) || 
				  ((Steuerparameter.Agent.team_gelb == false && wert.toString().equals("bottom_left_pole")))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.gegnerische_torpfosten.links.x = vektor.x;
						rohdaten.gegnerische_torpfosten.links.y = vektor.y;
						++datensaetze_gelesen;
					}
				}
				else if((Steuerparameter.Agent.team_gelb && wert.toString().equals("bottom_right_pole")) || 
						 (Steuerparameter.Agent.team_gelb == false && wert.toString().equals("top_left_pole"))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.gegnerische_torpfosten.rechts.x = vektor.x;
						rohdaten.gegnerische_torpfosten.rechts.y = vektor.y;
						++datensaetze_gelesen;
					}
				}

			}
			else {
				gefunden = false;
			}
		} while(gefunden && datensaetze_gelesen < 2);
	} // leseParameterOpponentGoal ( XMLReader xml_reader )


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um die eigenen Eckfahnen zu lesen.
	 */
	private void leseParameterMyCorners(StringTokenizer tokenizer) {
		for(int i=0; i < 2; i++) {
			Vector2f vektor = lesePositionsVektor(tokenizer);
			if(vektor != null) {
				if((i == 0 && Steuerparameter.Agent.team_gelb == false) || (i == 1 && Steuerparameter.Agent.team_gelb == true)) {
					rohdaten.eigene_eckfahnen.links.x = vektor.x;
					rohdaten.eigene_eckfahnen.links.y = vektor.y;
				}
				else {
					rohdaten.eigene_eckfahnen.rechts.x = vektor.x;
					rohdaten.eigene_eckfahnen.rechts.y = vektor.y;
				}
			}
		}
	} // leseParameterMyCorners


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007Monitor
	 * aufgerufen, um die Eckfahnen zu lesen.
	 */
	private void leseMonitorMyCorners(StringTokenizer tokenizer) {
		String str = tokenizer.nextToken();
		rohdaten.eigene_eckfahnen.links.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.eigene_eckfahnen.links.y = Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.eigene_eckfahnen.rechts.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.eigene_eckfahnen.rechts.y = Integer.parseInt(str);
	} // leseMonitorMyCorners

	
	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um die Position der eigenen Eckfahnen aus den aktuellen XML-
	 * Monitor-Daten des Agenten auszulesen.
	 *
	 * Die Zuordnung der Eckfahnen hängt von der Teamfarbe ab.
	 */
	private void leseParameterMyCorners(XMLReader xml_reader) {
		StringBuffer wert = new StringBuffer();
		int datensatz_nr = 0;
		int datensaetze_gelesen = 0;
		boolean gefunden = true;
		
		do {
			String basis_pfad = String.format("WorldData.flag[%d]", datensatz_nr++);
			if(xml_reader.validiereWert(basis_pfad + ".id", wert)) {
				if((Steuerparameter.Agent.team_gelb && wert.toString().equals("top_left_corner")) || 
				  ((Steuerparameter.Agent.team_gelb == false && wert.toString().equals("bottom_right_corner")))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.eigene_eckfahnen.links.x = vektor.x;
						rohdaten.eigene_eckfahnen.links.y = vektor.y;
						++datensaetze_gelesen;
					}
				}
				else if((Steuerparameter.Agent.team_gelb && wert.toString().equals("bottom_left_corner")) || 
						 (Steuerparameter.Agent.team_gelb == false && wert.toString().equals("top_right_corner"))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.eigene_eckfahnen.rechts.x = vektor.x;
						rohdaten.eigene_eckfahnen.rechts.y = vektor.y;
						++datensaetze_gelesen;
					}
				}

			}
			else {
				gefunden = false;
			}
		} while(gefunden && datensaetze_gelesen < 2);
	} // leseParameterMyCorners ( XMLReader xml_reader )


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007Monitor
	 * aufgerufen, um die Position der gegnerischen Eckfahnen zu lesen.
	 */
	private void leseMonitorOpponentCorners(StringTokenizer tokenizer) {
		String str = tokenizer.nextToken();
		rohdaten.gegnerische_eckfahnen.links.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.gegnerische_eckfahnen.links.y = Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.gegnerische_eckfahnen.rechts.x = -Integer.parseInt(str);
		str = tokenizer.nextToken();
		rohdaten.gegnerische_eckfahnen.rechts.y = Integer.parseInt(str);
	} // leseMonitorOpponentCorners

	
	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2007
	 * aufgerufen, um die gegnerischen Eckfahnen zu lesen.
	 */
	private void leseParameterOpponentCorners(StringTokenizer tokenizer) {
		for(int i=0; i < 2; i++) {
			Vector2f vektor = lesePositionsVektor(tokenizer);
			if(vektor != null) {
				if((i == 0 && Steuerparameter.Agent.team_gelb == false) || (i == 1 && Steuerparameter.Agent.team_gelb == true)) {
					rohdaten.gegnerische_eckfahnen.links.x = vektor.x;
					rohdaten.gegnerische_eckfahnen.links.y = vektor.y;
				}
				else {
					rohdaten.gegnerische_eckfahnen.rechts.x = vektor.x;
					rohdaten.gegnerische_eckfahnen.rechts.y = vektor.y;
				}
			}
		}
	} // leseParameterOpponentCorners


	/**
	 * Diese Funktion wird innerhalb der Funktion wandleUDPEingabeVonServer2008
	 * aufgerufen, um die gegnerischen Eckfahnen aus den aktuellen XML-Monitor-Daten zu lesen.
	 *
	 * Die Zuordnung der Eckfahnen hängt von der Teamfarbe ab.
	 */
	private void leseParameterOpponentCorners(XMLReader xml_reader) {
		StringBuffer wert = new StringBuffer();
		int datensatz_nr = 0;
		int datensaetze_gelesen = 0;
		boolean gefunden = true;
		
		do {
			String basis_pfad = String.format("WorldData.flag[%d]", datensatz_nr++);
			if(xml_reader.validiereWert(basis_pfad + ".id", wert)) {
				if((Steuerparameter.Agent.team_gelb && wert.toString().equals("top_right_corner")) || 
				  ((Steuerparameter.Agent.team_gelb == false && wert.toString().equals("bottom_left_corner")))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.gegnerische_eckfahnen.links.x = vektor.x;
						rohdaten.gegnerische_eckfahnen.links.y = vektor.y;
						++datensaetze_gelesen;
					}
				}
				else if((Steuerparameter.Agent.team_gelb && wert.toString().equals("bottom_right_corner")) || 
						 (Steuerparameter.Agent.team_gelb == false && wert.toString().equals("top_left_corner"))) {
					Vector2f vektor = lesePositionsVektor(xml_reader, basis_pfad);
					if(vektor != null) {
						rohdaten.gegnerische_eckfahnen.rechts.x = vektor.x;
						rohdaten.gegnerische_eckfahnen.rechts.y = vektor.y;
						++datensaetze_gelesen;
					}
				}

			}
			else {
				gefunden = false;
			}
		} while(gefunden && datensaetze_gelesen < 2);
	} // leseParameterOpponentCorners ( XMLReader xml_reader )


	/**
	 * Diese Funktion wird unter anderem innerhalb der Funktion
	 * leseParameterTeammatesOderOpponents aufgerufen, um die Position eines
	 * Vektors aus Laenge und Winkel (in Radiant) zu lesen.
	 *
	 * @return Falls der Laengen- und Winkelwert erfolgreich gelesen und umgerechnet
	 * wurden, wird ein Positionsvektor zurueckgegeben, sonst "null".
	 */
	private Vector2f lesePositionsVektor(StringTokenizer tokenizer) {
		Vector2f positionsvektor = null;
		try {
			if(tokenizer.hasMoreTokens()) {
				String laenge_str = tokenizer.nextToken();

				// The distance is placed on the y axis (0, d) and then rotated about Z by the
				// converted angle. Example: d=2 at a converted angle of PI/2 gives roughly (-2,
				// 0).
				Vector4f temp_pos = new Vector4f(0, Float.parseFloat(laenge_str), 0, 1);

				if(tokenizer.hasMoreTokens()) {
					String winkel_str = tokenizer.nextToken();

					Matrix4f rot_matrix = new Matrix4f();
					rot_matrix.setIdentity();
					// The string reader passes radians (grad=false). The XML readers pass degrees.
					rot_matrix.rotZ(wandleWinkel(winkel_str, false));
					rot_matrix.transform(temp_pos);

					positionsvektor = new Vector2f();
					positionsvektor.x = temp_pos.x;
					positionsvektor.y = temp_pos.y;
				}
			}
		} catch(NumberFormatException exc) { positionsvektor = null; }
		return positionsvektor;
	} // lesePositionsVektor


	/**
	 * Diese Funktion wird von den XML-Lesefunktionen aufgerufen, um die Position
	 * eines Vektors aus den aktuellen XML-Monitor-Daten des Agenten zu lesen.
	 *
	 * @return Falls der Laengen- und Winkelwert erfolgreich gelesen und umgerechnet
	 * wurden, wird ein Positionsvektor zurueckgegeben, sonst "null".
	 */
	private Vector2f lesePositionsVektor(XMLReader xml_reader, String basis_pfad) {
		Vector2f positionsvektor = null;
		StringBuffer laenge_str = new StringBuffer();
		StringBuffer winkel_str = new StringBuffer();
		try {
			if(xml_reader.validiereWert(basis_pfad + ".dist", laenge_str)) {
				Vector4f temp_pos = new Vector4f(0, Float.parseFloat(laenge_str.toString()), 0, 1);
				if(xml_reader.validiereWert(basis_pfad + ".angle", winkel_str)) {
					Matrix4f rot_matrix = new Matrix4f();
					rot_matrix.setIdentity();
					rot_matrix.rotZ(wandleWinkel(winkel_str.toString(), true));
					rot_matrix.transform(temp_pos);
					positionsvektor = new Vector2f();
					positionsvektor.x = temp_pos.x;
					positionsvektor.y = temp_pos.y;
				}
			}
		} catch(NumberFormatException exc) { positionsvektor = null; }	
		return positionsvektor;
	} // lesePositionsVektor


	/**
	 * Diese Funktion wird innerhalb der Funktion leseParameterTeammateOderOpponent
	 * aufgerufen, um die Richtung eines Vektors aus den aktuellen 
	 * XML-Monitor-Daten des Agenten zu lesen.
	 *
	 * @return Falls der Winkelwert erfolgreich gelesen und umgerechnet wurde, wird 
	 * ein Richtungsvektor (mit Länge 1) zurueckgegeben, sonst "null".
	 */
	private Vector2f leseRichtungsVektor(XMLReader xml_reader, String basis_pfad) {
		Vector2f richtungsvektor = null;
		StringBuffer winkel_str = new StringBuffer();
		try {
			if(xml_reader.validiereWert(basis_pfad + ".orientation", winkel_str)) {
				Vector4f temp_pos = new Vector4f(0, 1, 0, 1);
				Matrix4f rot_matrix = new Matrix4f();
				rot_matrix.setIdentity();
				rot_matrix.rotZ(wandleWinkel(winkel_str.toString(), true));
				rot_matrix.transform(temp_pos);
				richtungsvektor = new Vector2f();
				richtungsvektor.x = temp_pos.x;
				richtungsvektor.y = temp_pos.y;
			}
		} catch(NumberFormatException exc) { richtungsvektor = null; }	
		return richtungsvektor;
	} // leseRichtungsVektor


	/**
	 * Diese Funktion wird innerhalb der Funktionen lesePositionsVektor und
	 * leseRichtungsVektor aufgerufen, um einen Winkel aus dem RoboCup-Koordinatensystem
	 * in das dieser Agentensoftware zu wandeln.
	 *
	 * @param winkel
     * @param grad Angabe, ob der uebergebene Winkel in Grad oder Radiant uebertragen wird
	 * @return Hier wird der uebergebene Winkel im anderen System zurueckgegeben.
	 */
	private float wandleWinkel(String winkel, boolean grad) throws NumberFormatException {
		// Negative input is first shifted into the positive range. The result is then mirrored as
		// 2 PI - w, which reverses the turning direction. Example in degrees: -90 becomes 270,
		// which is 3PI/2 radians, and the result is PI/2. Example: 0 yields 2 PI, which rotates
		// the same as 0.
		float wf = Float.parseFloat(winkel);
        if (grad) {
            if(wf < 0) { wf = 360 + wf; }
            wf = (float) (wf * 2 * Math.PI / 360);
        }
        else {
            if(wf < 0) { wf = 2 * (float) Math.PI + wf; }
        }

        // Der Winkel wird gespiegelt, um die Drehrichtung umzukehren: 2 PI - X
		wf = (float) (Math.PI * 2 - wf);

		return wf;
	} // wandleWinkel
	

	/**
	 * Ball, Pfosten und Eckfahnen, die eine Nachricht nicht enthaelt, behalten die rohen Werte
	 * der letzten Nachricht, nicht deren schon umgerechnete Feldkoordinaten.
	 */
	private void stelleRohwerteWiederHer() {
		if (transformation != null) {
			rohdaten.ballposition = transformation.rueckTransformation(rohdaten.ballposition);
			rohdaten.eigene_torpfosten.links = transformation.rueckTransformation(rohdaten.eigene_torpfosten.links);
			rohdaten.eigene_torpfosten.rechts = transformation.rueckTransformation(rohdaten.eigene_torpfosten.rechts);
			rohdaten.gegnerische_torpfosten.links = transformation.rueckTransformation(rohdaten.gegnerische_torpfosten.links);
			rohdaten.gegnerische_torpfosten.rechts = transformation.rueckTransformation(rohdaten.gegnerische_torpfosten.rechts);
			rohdaten.eigene_eckfahnen.links = transformation.rueckTransformation(rohdaten.eigene_eckfahnen.links);
			rohdaten.eigene_eckfahnen.rechts = transformation.rueckTransformation(rohdaten.eigene_eckfahnen.rechts);
			rohdaten.gegnerische_eckfahnen.links = transformation.rueckTransformation(rohdaten.gegnerische_eckfahnen.links);
			rohdaten.gegnerische_eckfahnen.rechts = transformation.rueckTransformation(rohdaten.gegnerische_eckfahnen.rechts);
		}
	} // stelleRohwerteWiederHer


	/**
	 * Rebuilds the mapping from the current corner flags and then overwrites those flags with
	 * fixed field coordinates. It must therefore run exactly once per parse, after every reader
	 * has filled rohdaten. A second call would treat the fixed coordinates as new raw input.
	 */
	private void wandlePositionsVektoren() throws IOException {
		/* Die Eckfahnen bilden die Ecken eines Rechtecks, daher werden x- und
		 * y-Richtung getrennt skaliert.
		 */
		TransformationsEigenschaften trans_parameter = new TransformationsEigenschaften();
		// The own left corner flag becomes the origin. The vector to the opponent's left flag
		// gives the new y direction. Example: with own left (2,3) and opponent left (2,83), the
		// origin is (2,3) and the y direction is (0,80).
		trans_parameter.neuerUrsprung = new Vector2f(rohdaten.eigene_eckfahnen.links);
		trans_parameter.yAchseRichtungsVektor = new Vector2f(rohdaten.gegnerische_eckfahnen.links);
		trans_parameter.yAchseRichtungsVektor.sub(trans_parameter.neuerUrsprung); // Richtungsvektor definiert sich über Ursprung
		Vector2f v1 = new Vector2f(rohdaten.eigene_eckfahnen.rechts);
		v1.sub(rohdaten.eigene_eckfahnen.links);
		// The measured width between the own corner flags is scaled to 46.0. If both flags were
		// never read and stay at the same point, this length is 0.
		trans_parameter.xEntfernungAlt = v1.length();
		trans_parameter.xEntfernungNeu = Steuerparameter.Abmessungen.SPIELFELD_BREITE;
		v1 = new Vector2f(rohdaten.gegnerische_eckfahnen.links);
		v1.sub(rohdaten.eigene_eckfahnen.links);
		// The measured length from own left to opponent left is scaled to 80.6. Example: a
		// measured 40 gives a factor of about 2.015 in y.
		trans_parameter.yEntfernungAlt = v1.length();
		trans_parameter.yEntfernungNeu = Steuerparameter.Abmessungen.SPIELFELD_LAENGE;

		// Spielfeldkoordinaten speichern
		
		rohdaten.eigene_eckfahnen.links.x = 0;
		// These overwrites happen only after the distances above are taken from the same fields.
		// Moving them earlier would make the transformation derive from the constants instead of
		// the measurement.
		rohdaten.eigene_eckfahnen.links.y = 0;
		rohdaten.eigene_eckfahnen.rechts.x = Steuerparameter.Abmessungen.SPIELFELD_BREITE;
		rohdaten.eigene_eckfahnen.rechts.y = 0;
		
		rohdaten.gegnerische_eckfahnen.links.x = 0;
		rohdaten.gegnerische_eckfahnen.links.y = Steuerparameter.Abmessungen.SPIELFELD_LAENGE;
		rohdaten.gegnerische_eckfahnen.rechts.x = Steuerparameter.Abmessungen.SPIELFELD_BREITE;
		rohdaten.gegnerische_eckfahnen.rechts.y = Steuerparameter.Abmessungen.SPIELFELD_LAENGE;
		
		// Abbildung berechnen
		transformation = new KoordinatenTransformation(trans_parameter);
		
		// Ballposition umrechnen
		rohdaten.ballposition = transformation.hinTransformation(rohdaten.ballposition);
		
		// Agent intern umrechnen
		rohdaten.dieser_agent.wandleKoordinatensystem(transformation, true);
		
		// Eigene Torpfosten umrechnen
		rohdaten.eigene_torpfosten.links = transformation.hinTransformation(rohdaten.eigene_torpfosten.links);
		rohdaten.eigene_torpfosten.rechts = transformation.hinTransformation(rohdaten.eigene_torpfosten.rechts);
		
		// Gegenspieler Position umrechnen
		for(int i = 0; i < rohdaten.gegenspieler.size(); i++) {
			Rohdaten.RoboterAgent akt_agent = rohdaten.gegenspieler.get(i);
			// Opponents and teammates are converted in place through their own
			// wandleKoordinatensystem call, with the same transformation as the ball and the
			// posts.
			akt_agent.wandleKoordinatensystem(transformation, true);
		}
		
		// Gegnerische Torpfosten umrechnen
		rohdaten.gegnerische_torpfosten.links = transformation.hinTransformation(rohdaten.gegnerische_torpfosten.links);
		rohdaten.gegnerische_torpfosten.rechts = transformation.hinTransformation(rohdaten.gegnerische_torpfosten.rechts);
		
		// Mitspieler Position umrechnen
		for(int i = 0; i < rohdaten.mitspieler.size(); i++) {
			Rohdaten.RoboterAgent akt_agent = rohdaten.mitspieler.get(i);
			akt_agent.wandleKoordinatensystem(transformation, true);
		}
	} // wandlePositionsVektoren


	/**
	 * Wandelt die XML-Eingabe des Servers in Rohdaten um und transformiert
	 * anschliessend alle Positionen in das Spielfeldkoordinatensystem.
	 */
	public void wandleUDPEingabeVonServer2008(String udp_daten) throws IOException {
	    
	    rohdaten.mitspieler.clear();
	    rohdaten.gegenspieler.clear();
	    rohdaten.dieser_agent.roboter_aktiv = true; // Wenn in der XML-Eingabe das Status-Feld nicht vorhanden ist
	    //  gehen wir davon aus, dass der Agent in Aktion ist
	    rohdaten.dieser_agent.position = new Vector2f();
	    rohdaten.dieser_agent.blickrichtung = new Vector2f(0, 1);
	    stelleRohwerteWiederHer();

	    XMLReader xml_reader = new XMLReader();
	    // The whole message is parsed once, and all readers below query the same reader. Goals and
	    // corners are read before the final transformation, which depends on them.
	    xml_reader.leseXMLStream(udp_daten);
	    leseParameterAgentID(xml_reader);
	    leseParameterAgentenName(xml_reader);
	    leseParameterStatus(xml_reader);
	    leseParameterTime(xml_reader);
	    leseParameterScore(xml_reader);
	    leseParameterPlayMode(xml_reader);
	    leseParameterBall(xml_reader);
	    leseParameterMyGoal(xml_reader);
	    leseParameterMyCorners(xml_reader);
	    leseParameterOpponentGoal(xml_reader);
	    leseParameterOpponentCorners(xml_reader);
	    int datensatz_nr = 0;
	    // Reads teamMate[0], [1], ... until one is missing or invalid.
	    while(leseParameterTeammateOderOpponent(xml_reader, true, datensatz_nr)) {
	    	++datensatz_nr;
	    }
	    datensatz_nr = 0;
	    while(leseParameterTeammateOderOpponent(xml_reader, false, datensatz_nr)) {
	    	++datensatz_nr;
	    }

		// abschliessende Transformation der Vektoren
	    wandlePositionsVektoren();
	}

}
