package sellaza;

import java.io.IOException;
import java.util.Vector;

/**
 * Klasse welche alle Situationen des Teams analysiert, d.h.
 * ob ein Team zum Beispiel Ballbesitz oder nicht hat.<br>
 * Ziel dieser Klasse ist es, die Daten mit denen in den Funktionen der Klasse {@link sellaza.SpielerSelektion SpielerSelektion} 
 * gefiltert werden kann zusammenzufuehren und zu kombinieren, um komplexe Situationen analysieren zu koennen.
 */
public class SituationsAnalyse 
{	
	public PositionsAnalyse positions_analyse;
	/** Objekt aus Sellaza.java mit den wichtigen Umweltdaten. */
	public Sellaza umweltdaten;
	public SpielerSelektion spieler_auswahl;
	
	/** Auflistung der verschiedenen aktuellen Situationen der Agenten, an denen sich orientiert wird. */
	private int[] situationen;
	/** Auflistung der Rollennamen in der Reihenfolge dessen, wie die zugehoerige Situation gespeichert wurde. */
	private String[] rollen;
	
	/** Beinhaltet alle Situationen der Agenten als String. */
	public String situations_analyse_string;
	
	/** Enum (Aufzaehlung), welche die verschiedenen aktuellen Situationsgruppen enthaelt
	 *  (OFFENSIV, DEFENSIV, BALL_FREI). 
	 */
	public enum SituationsGruppe {
	  OFFENSIV, DEFENSIV, BALL_FREI
	}
	
	/**
	 * Konstruktor welche die wichtigsten Umweltdaten speichert und analysiert.<br>
	 * Die ermittelten Situationen werden im Feld <code>situationen</code> abgelegt.
	 * 
	 * @param umweltdaten Referenz auf die Umweltdaten, die Analysiert werden sollen.
	 */
	public SituationsAnalyse(Sellaza umweltdaten) throws IOException
	{
	  // Alle wichtigen Umweltdaten speichern:
	  String umbruch = System.getProperty("line.separator");
	  // Must be built before SpielerSelektion, which receives it as an argument.
	  positions_analyse = new PositionsAnalyse(umweltdaten);
	  this.umweltdaten = umweltdaten;
		spieler_auswahl = new SpielerSelektion(positions_analyse, this.umweltdaten);
	  
		// TODO: Erweitern um Rollen, Situationen und Dialoge
	  rollen = new String[12];
	  situationen = new int[12];
	  
	  // Rollennamen setzen
	  rollen[0] = "Jaltemex";
	  rollen[1] = "Feldspieler";
	  rollen[2] = "Calleto";
	  rollen[3] = "CalletoLinks";
	  rollen[4] = "CalletoRechts";
	  rollen[5] = "Lorrorex";
	  rollen[6] = "Mittelstuermer";
	  rollen[7] = "FluegelLorrorexLinks";
	  rollen[8] = "FluegelLorrorexRechts";
	  rollen[9] = "CalmeTec";
	  rollen[10] = "TestAgent";
	  rollen[11] = "PassivAgent";
	  
	  StringBuffer str_buf = new StringBuffer();
	  // Situation fuer den Jaltemex festlegen
	  str_buf.append("Jaltemex: ");  
	  int rollen_index = 0;
	  situationen[rollen_index] = SpielSituationen.Jaltemex.DEFAULT;
	  str_buf.append("DEFAULT" + umbruch);
	  
	  str_buf.append("Feldspieler: ");
	  rollen_index = 1;
	  situationen[rollen_index] = SpielSituationen.Feldspieler.DEFAULT;
	  str_buf.append("DEFAULT" + umbruch);
	  
	  // Situation fuer den Calleto festlegen
	  str_buf.append("Calleto: ");
	  rollen_index = 2;
	  // A_DEFENSIV_HAELFTE separates the defensive half from the rest; the outer defenders below also use it.
	  if(positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_DEFENSIV_HAELFTE ) ) {
	    situationen[rollen_index] = 
	    	SpielSituationen.Feldspieler.Calleto.BALL_IN_CALLETO_ZONE;
	    str_buf.append( "BALL_IN_CALLETO_ZONE" + umbruch );  	
	  } else {
			situationen[rollen_index] = 
				SpielSituationen.Feldspieler.Calleto.BALL_AUSSERHALB_DEF_HAELFTE;
			str_buf.append( "BALL_AUSSERHALB_DEF_HAELFTE" + umbruch );
	  }
	  
	  // Situation fuer den linken Verteidigerfluegel festlegen
	  str_buf.append("Linker Calleto: ");
	  rollen_index = 3;
	  // Outside the defensive half comes first; the checks of the vertical halves are only reached
	  // inside it.
	  if (!positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_DEFENSIV_HAELFTE ) ) {
			situationen[rollen_index] = 
				SpielSituationen.Feldspieler.Calleto.CalletoLinks.BALL_AUSSERHALB_DEF_HAELFTE;
			str_buf.append( "BALL_AUSSERHALB_DEF_HAELFTE" + umbruch );
	  } else if (positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_VERTIKAL_HAELFTE_LINKS ) ) {
	    situationen[rollen_index] = 
	    	SpielSituationen.Feldspieler.Calleto.CalletoLinks.BALL_IN_CALLETO_ZONE;
	    str_buf.append( "BALL_IN_CALLETO_ZONE" + umbruch );  	
	  } else {
	  	situationen[rollen_index] = 
	  		SpielSituationen.Feldspieler.Calleto.CalletoLinks.BALL_AUSSERHALB_CALLETO_ZONE;
			str_buf.append( "BALL_AUSSERHALB_CALLETO_ZONE" + umbruch );
	  }
	  
	  // Situation fuer den rechten Verteidigerfluegel festlegen
	  str_buf.append("Rechter Calleto: ");
	  rollen_index = 4;
	  if (!positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_DEFENSIV_HAELFTE ) ) {
			situationen[rollen_index] = 
				SpielSituationen.Feldspieler.Calleto.CalletoRechts.BALL_AUSSERHALB_DEF_HAELFTE;
			str_buf.append( "BALL_AUSSERHALB_DEF_HAELFTE" + umbruch );
	  } else if (positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_VERTIKAL_HAELFTE_RECHTS ) ) {
	    situationen[rollen_index] = 
	    	SpielSituationen.Feldspieler.Calleto.CalletoRechts.BALL_IN_CALLETO_ZONE;
	    str_buf.append( "BALL_IN_CALLETO_ZONE" + umbruch );  	
	  } else {
	  	situationen[rollen_index] = 
	  		SpielSituationen.Feldspieler.Calleto.CalletoRechts.BALL_AUSSERHALB_CALLETO_ZONE;
			str_buf.append( "BALL_AUSSERHALB_CALLETO_ZONE" + umbruch );
	  }

	  // Situation fuer den ST Agenten:
	  str_buf.append("Stürmer: ");
	  rollen_index = 5;
	  situationen[rollen_index] = SpielSituationen.Feldspieler.Lorrorex.OFF_1_GEGEN_0;
	  str_buf.append( "OFF_1_GEGEN_0" + umbruch );
	  
	  // Situation fuer den MITTELSTUERMER Agenten:
	  str_buf.append("Mittel-Stürmer: ");
	  rollen_index = 6;
	  if(positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_DEFENSIV_HAELFTE ) ) {
	  	situationen[rollen_index] = SpielSituationen.Feldspieler.Lorrorex.Mittelstuermer.BALL_IN_DEFENSIV_HAELFTE;
	  	str_buf.append( "BALL_IN_DEFENSIV_HAELFTE" + umbruch );    
	  } else {
	  	situationen[rollen_index] = SpielSituationen.Feldspieler.Lorrorex.OFF_1_GEGEN_0;
	  	str_buf.append( "OFF_1_GEGEN_0" + umbruch );
	  }
	    
	  // Situation fuer den linken Fluegel Agenten
	  str_buf.append("Flügel-Stürmer Links: ");
	  rollen_index = 7;
	  // if-else without braces: the inner check of the left half only runs when the ball is in the
	  // offensive half, the else belongs to the outer if.
	  if (positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_OFFENSIV_HAELFTE ) ) 
	    if (positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_VERTIKAL_HAELFTE_LINKS ) ) {
	  	situationen[rollen_index] = SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexLinks.BALL_IN_FLUEGEL_ZONE;
	  	str_buf.append( "BALL_IN_FLUEGEL_ZONE" + umbruch );    
	    } else {
				situationen[rollen_index] = SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexLinks.
				  BALL_AUSSERHALB_FLUEGEL_ZONE;
				str_buf.append( "BALL_AUSSERHALB_FLUEGEL_ZONE" + umbruch );
	    }
	  else {
			situationen[rollen_index] = 
				SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexLinks.BALL_IN_DEFENSIV_HAELFTE;
			str_buf.append( "BALL_IN_DEFENSIV_HAELFTE" + umbruch );  
	  } 		
		  
	  // Situation fuer den rechten Fluegel Agenten 
	  str_buf.append("Flügel-Stürmer Rechts: ");
	  rollen_index = 8;
	  if( positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_OFFENSIV_HAELFTE ) )
	    if( positions_analyse.pruefeAbsoluteBallPosition( PositionsAnalyse.A_VERTIKAL_HAELFTE_RECHTS ) ) {
	  	  situationen[rollen_index] = SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexRechts.
	  	    BALL_IN_FLUEGEL_ZONE;
	  	  str_buf.append( "BALL_IN_FLUEGEL_ZONE" + umbruch );    
	    } else {
		    situationen[rollen_index] = 
		    	SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexRechts.BALL_AUSSERHALB_FLUEGEL_ZONE;
				str_buf.append( "BALL_AUSSERHALB_FLUEGEL_ZONE" + umbruch );
	    }
	  else {
			situationen[rollen_index] = 
				SpielSituationen.Feldspieler.Lorrorex.FluegelLorrorexRechts.BALL_IN_DEFENSIV_HAELFTE;
			str_buf.append( "BALL_IN_DEFENSIV_HAELFTE" + umbruch );
    }		  
		
		// Situation fuer den PlanungsAgenten
		str_buf.append("CalmeTec: ");
		rollen_index = 9;
		situationen[rollen_index] = SpielSituationen.Feldspieler.DEFAULT;
		str_buf.append( "DEFAULT" + umbruch );
	  
		// Situation fuer den TestAgenten
		str_buf.append("TestAgent: ");
		rollen_index = 10;
		situationen[rollen_index] = SpielSituationen.Feldspieler.DEFAULT;
		str_buf.append( "DEFAULT" + umbruch );
		
		// Situation fuer den PassivAgent
		str_buf.append("PassivAgent: ");
		rollen_index = 11;
		situationen[rollen_index] = SpielSituationen.Feldspieler.DEFAULT;
		str_buf.append( "DEFAULT" + umbruch );
		
		// Entgueltiger Situationsstring wird hier generiert
		situations_analyse_string = str_buf.toString( );
	}
	
	/**
	 * Holt sich die Situation einer Rolle, die in den Rollennamen enthalten ist.
	 * 
	 * @param rolle Rollenname, dessen Situation geliefert werden soll (Jaltemex, CalletoLinks, usw ...)
	 * @return      Die aktuelle Situation der Rolle.
	 * @throws IllegalArgumentException falls der Rollenname unbekannt ist.
	 */
	public int holeSituation(String rolle)
	{
	  /* Versucht den passenden Rollennamen heraus zu suchen, damit dessen Index genutzt werden kann, um
	   * die Situation herauszufinden.
	   */
	  int i;
	  // Empty loop body; it only moves i to the first matching name or to rollen.length.
	  for( i = 0; i < rollen.length && !rolle.equals(rollen[i]); ++i );
	  // Rolle nicht gefunden
	  if( i == rollen.length )
	    throw new IllegalArgumentException("Ungültiger Rollenname.");
	  // A null role name throws NullPointerException from equals.
	  return situationen[i];	
	}
	
  /**
   * Ermittelt die aktuelle Situationsgruppe aus {@link sellaza.SituationsAnalyse.SituationsGruppe SituationsGruppe}.
   * Hier wird ermittelt, ob ein Angriff oder eine Verteidigung stattfindet oder ob der Ball gar keinen Besitzer hat.
   * 
   * @return Situationsgruppe (Hier wird angegeben, ob Feldspieler eher defensiv oder offensiv orientiert sein sollen).
   */
  private SituationsGruppe holeSituationsGruppe()
  {
    // Stays BALL_FREI when no player on either side is at the ball (S_AM_BALL).
    SituationsGruppe gruppe = SituationsGruppe.BALL_FREI;	
    Vector<Integer> id_liste = umweltdaten.spieler_info.holeSpielerIDs( true );

    int i;
    // Index -1 steht fuer den eigenen Agenten, danach folgen die Mitspieler
    for (i = -1; (i < id_liste.size()); i++) {
    	int akt_id;
    	if (i == -1)
    		akt_id = umweltdaten.spieler_info.holeEigeneID();
    	else
    		akt_id = id_liste.get(i);
		  if(positions_analyse.pruefeSpielerEigenschaft( PositionsAnalyse.S_AM_BALL, akt_id )) {
	      gruppe = SituationsGruppe.OFFENSIV;
	      break;
	    }
		} 
	  
	  /* Falls kein eigener Spieler den Ball hat, jetzt noch die Gegnerseite
	     pruefen! */
	  if(gruppe == SituationsGruppe.BALL_FREI) {
	    // Opponents are checked only when no own player is at the ball, so own possession wins.
	    id_liste = umweltdaten.spieler_info.holeSpielerIDs( false );
	    
	    for( i = 0; i < id_liste.size(); ++i ) {
	      int akt_id = id_liste.get( i );
		    if( positions_analyse.pruefeSpielerEigenschaft( PositionsAnalyse.S_AM_BALL, akt_id ) ) {
		      gruppe = SituationsGruppe.DEFENSIV;
		      break;
		    }
		  }
	  }
	  return gruppe;
	}
	
  /**
   * Prueft, ob der gegnerische Spieler am Ball nur noch den eigenen Jaltemex vor sich hat.
   * 
   * @return Gibt an, ob die aktuelle Situation def 1 vs 0 ist.
   */
  private boolean af_Def0Gegen1() 
  {
  	boolean ist_situation;
  	//- Gegnerischer Spieler am Ball
  	int spieler_am_ball = spieler_auswahl.holeSpielerInBallbesitz( false );
  	//- alle anderen Gegenspieler ausser unserem Jaltemex stehen HINTER ihm
  	int mein_jaltemex = spieler_auswahl.holeJaltemex( true );
  	// Outside the defensive third, the loop walks the opponents behind the ball carrier one by one.
  	if (!positions_analyse.pruefeAbsolutePosition( PositionsAnalyse.A_DEFENSIV_DRITTEL, spieler_am_ball ) ) {
  		ist_situation = true;
  		int akt_spieler = spieler_am_ball;
  		do {
  			akt_spieler = spieler_auswahl.holeNaechstenSpieler( SpielerSelektion.Richtung.VERTIKAL_HINTER, SpielerSelektion.Auswahl.GEGNER, akt_spieler);
  	  	// -1 ends the walk; any opponent other than our goalkeeper ends the situation.
  	  	if (akt_spieler != mein_jaltemex && akt_spieler != -1)
  	  		ist_situation = false;
  	  } while( ist_situation && akt_spieler != -1 );
  	} else
  		ist_situation = positions_analyse.pruefeSpielerEigenschaft( PositionsAnalyse.S_NUR_TW_IM_WEG, spieler_am_ball );
    return ist_situation;
  }

  private boolean af_OffAufbau()
  {
  	boolean ist_situation;
  	// holeSpielerInBallbesitz(true) asks for possession by our own team.
  	int spieler_am_ball = spieler_auswahl.holeSpielerInBallbesitz( true );      // Wir haben Ballbesitz
  	int eigener_tw = spieler_auswahl.holeJaltemex( true );
  	// Unser Jaltemex ist der Spieler mit Ball
  	if (spieler_am_ball == eigener_tw)
   		ist_situation = true;
   	else
   		ist_situation = false;
    return ist_situation;
  }
      
}
