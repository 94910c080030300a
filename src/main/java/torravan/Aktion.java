/*
 * Holds one plan step: an action type, an optional target vector and a score. The copy constructor
 * gives the new action its own Vector2f, so changing one action's vector leaves the copy
 * unchanged; toString prints the three fields on separate lines.
 */
package torravan;

import javax.vecmath.Vector2f;

/**
 * Eine einzelne Aktion eines Agenten innerhalb eines Plans.
 **/
public class Aktion
{
	// Typ der Aktion
	public enum AktionsTyp
	{
		LAUFEN, DRIBBELN,
		STILLSTEHEN,
		TORSCHUSS,
		DIREKTER_PASS, INDIREKTER_PASS,
		BEFREIUNGSSCHUSS
	};

	public AktionsTyp	typ;				// Typ der Aktion
	public Vector2f		aktionsVektor;	// Vektor der Aktion
	public float		bewertung;		// Bewertungswert der Aktion
	
	public Aktion ()
	{
		this.aktionsVektor = null;
		this.bewertung = 0;
		this.typ = AktionsTyp.LAUFEN;
	}
	
	public Aktion ( Aktion nachfolger )
	{
		// A null vector stays null instead of being copied, since the Vector2f copy constructor
		// needs an object.
		if ( nachfolger.aktionsVektor != null ) {
			this.aktionsVektor = new Vector2f ( nachfolger.aktionsVektor );
		}
		else {
			this.aktionsVektor = null;
		}
		this.typ = nachfolger.typ;
		this.bewertung = nachfolger.bewertung;
	}
	
    @Override
    public String toString()
    {	
    	// plattformabhaengiger Zeilenumbruch
    	StringBuffer strBuf = new StringBuffer ( );
		String umbruch = System.getProperty ( "line.separator" );
		
        strBuf.append ( "Typ:        "+typ + umbruch );
        strBuf.append ( "Vektor:     "+aktionsVektor + umbruch );
        strBuf.append ( String.format ( "Bewertung: %.3f", bewertung ) + umbruch );
        
        return strBuf.toString ( );        
    }
}
