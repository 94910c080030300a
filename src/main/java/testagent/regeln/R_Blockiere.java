/*
 * Rule that sends the robot to a point twice as far away as its nearest horizontal teammate. It
 * stands still when no teammate qualifies or the position lookup throws IllegalArgumentException.
 * Status lines go through ausgabe, which prints at most one per second.
 */
package testagent.regeln;

import java.util.Date;

import javax.vecmath.Vector2f;

import sellaza.SpielerSelektion;

import verhalten.Regel;
import verhalten.Verhalten;

public class R_Blockiere extends Regel {

	public R_Blockiere(Verhalten verhalten) {
		super(null, verhalten, 1.0f);
	}
	
	private Date letzteAusgabe = new Date();

	@Override
	public void bestimmeVerhalten() {
		int spielerID = situations_analyse.spieler_auswahl.holeDichtestenSpieler
			(SpielerSelektion.Richtung.HORIZONTAL, SpielerSelektion.Auswahl.MITSPIELER, situations_analyse.umweltdaten.spieler_info.holeEigeneID());
		
		Vector2f eigenePos = situations_analyse.umweltdaten.positionen.holeEigenePosition();
		// Both -1 and the own ID go to the else branch. With the own ID the target would equal the
		// own position anyway.
		if (spielerID != -1 && spielerID != situations_analyse.umweltdaten.spieler_info.holeEigeneID())
		{
			try {
					Vector2f spielerPos = situations_analyse.umweltdaten.positionen.holePositionMitspieler(spielerID);
			
					// berechne einen Punkt hinter dem Spieler, doppelt so weit von mir entfernt wie er.
			
					Vector2f zielPos = new Vector2f(spielerPos);
					zielPos.sub(eigenePos);
					zielPos.scale(2);
					// For example, own position (10,5) and teammate (14,8) give offset (4,3),
					// doubled (8,6), target (18,11).
					zielPos.add(eigenePos);
			
					ausgabe("Robot " + spielerID+ ": laufe zu " + zielPos);
					verhalten.grundfunktionen.laufen(zielPos, false);
			
			} catch (IllegalArgumentException e) {
				verhalten.grundfunktionen.stillStehen();
				ausgabe("Robot " + spielerID+ ": konnte Mitspieler nicht finden");		
			}
		}
		else
		{
			ausgabe("Robot " + spielerID+ ": keinen Spieler gefunden");	
			
			verhalten.grundfunktionen.stillStehen();
		}
	}
	
	private void ausgabe(String msg)
	{
		Date now = new Date();
		
		// Messages arriving within 1000 ms of the last printed one are dropped, not queued.
		if (now.getTime() - letzteAusgabe.getTime() > 1000)
		{
			letzteAusgabe = new Date();
			System.out.println(msg);	
		}
	}
}
