package jaltemex.regeln.off_aufbau;

import javax.vecmath.Vector2f;

import sellaza.SpielerSelektion;
import sellaza.Positionen;

import verhalten.Regel;
import verhalten.Verhalten;

public class R_BallWegschiessen extends Regel
{
  public R_BallWegschiessen(Verhalten verhalten)
  {
    super(null, verhalten, 0);
  }

  //Regel die den Spieler mit dem ball
  //passt oder schiesst (in abhaengigkeit
  //der gegnerposition)
  public void bestimmeVerhalten()
  {
    int gegner_id;
    Vector2f gegner_pos;
    int mitspieler_id;
    float entf_gegner;
    float entf_mitspieler;
    Vector2f ich_pos;
    int ich_id;
    Vector2f mitspieler_pos;
    float breite_v;
    Vector2f rv_mitspieler;
    Vector2f rv_gegner;

    ich_id=situations_analyse.umweltdaten.spieler_info.holeEigeneID();

    //Eigene Position
    ich_pos=situations_analyse.umweltdaten.positionen.holeEigenePosition();

    //Abstand zum noechsten gegner
    gegner_id=situations_analyse.spieler_auswahl.holeNaechstenSpieler(SpielerSelektion.Richtung.VERTIKAL_VOR,SpielerSelektion.Auswahl.GEGNER,ich_id);
    // MAX_VALUE makes any found team-mate compare as closer below.
    if (gegner_id==-1)
      //dieser Wert ist dann sehr hoch
      entf_gegner=Float.MAX_VALUE;
    else
    {
      //Seine Position
      gegner_pos=situations_analyse.umweltdaten.positionen.holePositionGegner(gegner_id);
      rv_gegner=new Vector2f(gegner_pos);
      rv_gegner.sub(ich_pos);
      entf_gegner=rv_gegner.length();
    }

    //Abstand zum noechsten mitspieler
    mitspieler_id=situations_analyse.spieler_auswahl.holeNaechstenSpieler(SpielerSelektion.Richtung.VERTIKAL_VOR,SpielerSelektion.Auswahl.MITSPIELER,ich_id);
    
    if (mitspieler_id==-1)
    {
      //dieser Wert ist dann sehr hoch
      entf_mitspieler=Float.MAX_VALUE;
      // Without a team-mate the fallback direction straight ahead is kept, though only used if no
      // opponent is ahead either, since both distances are then MAX_VALUE and the <= test passes.
      rv_mitspieler=new Vector2f(0,1);
    }
    else
    {
      //Seine Position
      mitspieler_pos=situations_analyse.umweltdaten.positionen.holePositionMitspieler(mitspieler_id);
      rv_mitspieler=new Vector2f(mitspieler_pos);
      rv_mitspieler.sub(ich_pos);
      //Entfernung
      entf_mitspieler=rv_mitspieler.length();
    }

    //Wenn ein Mitspieler gefunden wurde der naeher ist als der Gegner
    if (entf_mitspieler<=entf_gegner)
      
      verhalten.grundfunktionen.schiessen(rv_mitspieler,1);
    
    else
    {
      //Wenn kein Gegner gefunden wurde 
      if (gegner_id==-1)
      {
	//Dann schiesse den Ball direkt nach vorne
	verhalten.grundfunktionen.schiessen(new Vector2f(0,1),1);
      }
      else
      {
	Vector2f rv_min; //Grenze des vorigen Bereichs
	Vector2f rv_aktuell; // der Bereich in dem der Gegner steht
	Vector2f rv_groesst; // der groeste Bereich,
	                         // durch den geschossen werden kann
	                         //(in vergelichs bereichen)
	float winkel_groesst; // der Winkel des groesten Bereichs,
	                          //(in vergelichs bereichen)
	Vector2f tormitte;//Tormitte des eigenen Tores

	//Tormitte seines Tores
	tormitte=situations_analyse.umweltdaten.positionen.holeTormitte(true);

	// Index of opponents sorted horizontally; incremented each pass until no opponent is returned.
	int spieler_nr=0; //Vergleichindex
        
	//Vorberechnung fuer den ersten Vergleich
	rv_aktuell = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES,Positionen.ECKFAHNE_LINKS);
	// Directions are unit vectors from the own goal centre, so angle() between neighbours measures
	// the gap width.
	rv_aktuell.sub(tormitte);
	rv_aktuell.normalize();
	// Starting at 0 guarantees the first nonzero gap is accepted.
	winkel_groesst=0;
	rv_groesst=new Vector2f(0,1);
	
	
	// Each pass measures the gap between the previous boundary and the next opponent; the last gap
	// ends at the own right corner flag.
	do
	{
	  rv_min=rv_aktuell;
	  
	  //Vorberechnung fuer den aktuellen Durchgang
	  gegner_id=situations_analyse.spieler_auswahl.holeSpielerHorizontalVerteilt(spieler_nr++,SpielerSelektion.Auswahl.GEGNER,true);
	  
	  if (gegner_id!=-1){
	    gegner_pos=situations_analyse.umweltdaten.positionen.holePositionGegner(gegner_id);
	    // The returned position vector is modified in place here, unlike the copies made
	    // elsewhere.
	    rv_aktuell = gegner_pos;
	    rv_aktuell.sub(tormitte);
	    rv_aktuell.normalize();
	  }
	  else{
	    //sonst Randpunkt des Spielfelds als letzte Grenze
	    rv_aktuell = situations_analyse.umweltdaten.positionen.holePositionSpielfeld(Positionen.TOR_EIGENES,Positionen.ECKFAHNE_RECHTS);
	    rv_aktuell.sub(tormitte);
	    rv_aktuell.normalize();	
	  }

	  //Breite des Bereichs, durch den geschossn werden kann
	  breite_v=rv_min.angle(rv_aktuell);

	  //Halbieren, um die Richtung des groessten Bereichs
	  //zu erhalten
	  if (breite_v>winkel_groesst)
	  {
	    winkel_groesst=breite_v;
	    rv_groesst= new Vector2f(rv_min);
	    // Sum of two unit vectors, normalised, is the bisector of the gap; e.g. (1,0) and (0,1)
	    // give about (0.71,0.71).
	    rv_groesst.add(rv_aktuell);  
	    rv_groesst.normalize();
	  }
	}
	while (gegner_id!=-1);
	// If every gap has width 0, the initial direction (0,1) is used.
	verhalten.grundfunktionen.schiessen(rv_groesst,1);
      }
    }
  }
}
