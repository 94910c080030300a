/*
 * Maps the goal difference through arctan to a value between 0 and 1: level gives 0.5, leading
 * goes below and trailing above.
 */
package verhalten;

import sellaza.Sellaza;

public class Risikofreude {
	Sellaza sellaza;
	
	public Risikofreude(Sellaza sellaza) {
		this.sellaza = sellaza;
	}
	
	public double risikofreude() {
		double risikofreude;
		if (!sellaza.spielinfo.letzterSpielabschnitt()) {
			// Example: a difference of 1 gives atan(1) = π/4, divided by -π is -0.25, plus 0.5 is
			// 0.25; in the last section the difference is first scaled by 1 plus the squared
			// remaining time over 600000.
			risikofreude = (Math.atan(torDifferenz())/-Math.PI)+0.5;
		} else {
			risikofreude = (Math.atan((1+Math.pow((sellaza.spielinfo.holeRestlicheSpielzeit(true)/(600000L)),2.0))*torDifferenz())/-Math.PI)+0.5;
		}
		return risikofreude;
	}
	
	private int torDifferenz() {
		int[] spielStand = sellaza.spielinfo.holeAktuellenSpielstand();
		return spielStand[0] - spielStand[1];
	}
}
