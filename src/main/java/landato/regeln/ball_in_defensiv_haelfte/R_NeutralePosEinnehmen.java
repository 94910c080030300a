/*
 * Runs the agent towards one fixed field position given as literal coordinates, independent of the
 * ball or any other player.
 */
package landato.regeln.ball_in_defensiv_haelfte;

import javax.vecmath.Vector2f;

import verhalten.Regel;
import verhalten.Verhalten;

public class R_NeutralePosEinnehmen extends Regel
{	
	public R_NeutralePosEinnehmen ( Verhalten verhalten )
	{
		super ( null, verhalten, 0.5f );
	}
	
	@Override
	public void bestimmeVerhalten ( )
	{
		Vector2f neutrale_pos = new Vector2f( 34.5f, 33.583333f );
		verhalten.grundfunktionen.laufen( neutrale_pos, false );
	}
}
