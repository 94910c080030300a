package jaltemex.regeln.off_aufbau;

import javax.vecmath.Vector2f;

import sellaza.SpielerSelektion;

import verhalten.Regel;
import verhalten.Verhalten;

/***************************************************

 R_Aufbau bewegt den angreifenden Spieler
 entlang des Spielfeldes, um evtl. einem
 Mitspieler den Ball zu zuspielen.

***************************************************/

public class R_Aufbau extends Regel
{
  public R_Aufbau(Verhalten verhalten)
  {
    super(null, verhalten, 0);
  }

  //bestimmt, ob der Ball gepaßt werden kann und führt das Verhalten aus
  public void bestimmeVerhalten()
  {
    Vector2f ich_pos;
    Vector2f gegner_pos;
    int gegner_id;
    int mitspieler_id;
    int ich_id;

    //Eigene ID
    ich_id=situations_analyse.umweltdaten.spieler_info.holeEigeneID();

    //Eigene Position
    ich_pos=situations_analyse.umweltdaten.positionen.holeEigenePosition();
    //Entfernung eigene zum Gegner.
    float entfernung_gegner;
    //Pos.-ID des nächsten Gegners
    gegner_id=situations_analyse.spieler_auswahl.holeNaechstenSpieler(SpielerSelektion.Richtung.RADIUS,SpielerSelektion.Auswahl.GEGNER,ich_id);

    // Without a nearest opponent the distance is infinite, so the evasive branch below is never
    // taken.
    if (gegner_id!=-1)
    {
      //Seine Position
      gegner_pos=situations_analyse.umweltdaten.positionen.holePositionGegner(gegner_id);

      //Vector eigene zum Gegner.
      Vector2f rv_gegner;
      rv_gegner=new Vector2f(gegner_pos);
      rv_gegner.sub(ich_pos);

      //Sein Abstand
      entfernung_gegner=rv_gegner.length();
    }
    else
    {
      entfernung_gegner=Float.POSITIVE_INFINITY;
      Vector2f rv_gegner=null;
    }
    
    Vector2f mitspieler_pos;
    //Nächster Mitspieler vor mir
    mitspieler_id=situations_analyse.spieler_auswahl.holeNaechstenSpieler(SpielerSelektion.Richtung.VERTIKAL_VOR,SpielerSelektion.Auswahl.MITSPIELER,ich_id);
    
    if (mitspieler_id!=-1)
    {
      //Seine Position
      mitspieler_pos=situations_analyse.umweltdaten.positionen.holePositionMitspieler(mitspieler_id);
    }
    else
       mitspieler_pos=null;
    
    //Ist der eigene Gegner zu nahe, ausweichen
    if (entfernung_gegner<20)
    {
      // Evasion target keeps the own x and aims at y 40.3, the same forward line used for running.
      verhalten.ausweichen(true, new Vector2f(ich_pos.x,40.3f));
    }
    
    //sonst nach vorne passen
    else
    {
      
      //Falls ein Mitspieler gefunden wurde
      if (mitspieler_pos!=null)
	verhalten.passen(mitspieler_pos); 
      
      //Sonst selbst nach vorn laufen
      else
      {
	Vector2f ziel_pos=new Vector2f(ich_pos.x,40.3f);
	// Targets left of 0 or right of 46 are pulled back inside to 5 or 41.
	if (ziel_pos.x<0)
	{
	  ziel_pos.x=5;
	}
	else if (ziel_pos.x>46)
	{
	  ziel_pos.x=41;
	}
	// The true flag differs from the keeper rules, which call laufen with false.
	verhalten.grundfunktionen.laufen(ziel_pos, true);
      }
    }
  }
}
