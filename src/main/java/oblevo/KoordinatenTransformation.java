/*
 * Converts 2D points between an old and a new coordinate frame with two precomputed 4x4 matrices:
 * the forward one moves the new origin to zero, rotates the given y-axis direction onto (0,1) and
 * scales x and y by new/old distance ratios; the backward one applies the inverse steps in reverse
 * order.
 */
package oblevo;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

public class KoordinatenTransformation {
	
	private Matrix4f hin_transformation;
	private Matrix4f rueck_transformation;
	
	public KoordinatenTransformation(TransformationsEigenschaften eigenschaften) {
						
		Vector3f verschiebung3D = new Vector3f(-eigenschaften.neuerUrsprung.x, -eigenschaften.neuerUrsprung.y, 0.0f);
						
		Matrix4f tm = new Matrix4f();
		tm.setIdentity();
		tm.setTranslation(verschiebung3D);

		Vector2f yAchseAlt = new Vector2f(0.0f, 1.0f);

		Vector3f v1 = new Vector3f(0, 1, 0);
		Vector3f v2 = new Vector3f(eigenschaften.yAchseRichtungsVektor.x, eigenschaften.yAchseRichtungsVektor.y, 0.0f);
		// The z component of this cross product equals minus the x of the target axis, so it is
		// negative exactly when that axis points right of (0,1); angle() alone only gives 0..pi.
		// Example: axis (1,0) gives pi/2 and axis (-1,0) gives 3pi/2, and each rotates its axis
		// onto (0,1).
		v1.cross(v1, v2);
						
		float winkel;
		if(v1.z < 0)
			winkel = yAchseAlt.angle(eigenschaften.yAchseRichtungsVektor);
		else
			winkel = (2 * (float)Math.PI) -  yAchseAlt.angle(eigenschaften.yAchseRichtungsVektor);
						
		Matrix4f rm = new Matrix4f();
		rm.setIdentity();
		rm.rotZ(winkel);
						
		Matrix4f sm = new Matrix4f();
		sm.setIdentity();
		sm.m00 = eigenschaften.xEntfernungNeu / eigenschaften.xEntfernungAlt;
		sm.m11 = eigenschaften.yEntfernungNeu / eigenschaften.yEntfernungAlt;

					
		// Matrices multiply right to left, so a point is translated first, then rotated, then
		// scaled.
		hin_transformation = new Matrix4f();
		hin_transformation.setIdentity();
		hin_transformation.mul(sm);
		hin_transformation.mul(rm);
		hin_transformation.mul(tm);
					

					
		sm = new Matrix4f();
		sm.setIdentity();
		sm.m00 = eigenschaften.xEntfernungAlt / eigenschaften.xEntfernungNeu;
		sm.m11 = eigenschaften.yEntfernungAlt / eigenschaften.yEntfernungNeu;

		rm = new Matrix4f();
		rm.setIdentity();
		rm.rotZ(2 * (float)Math.PI - winkel);

		verschiebung3D.negate();
		tm = new Matrix4f();
		tm.setIdentity();
		tm.setTranslation(verschiebung3D);
		
		rueck_transformation = new Matrix4f();
		rueck_transformation.setIdentity();
		rueck_transformation.mul(tm);
		rueck_transformation.mul(rm);
		rueck_transformation.mul(sm);
	}
	
	
	public Vector2f hinTransformation(Vector2f koordinateAlt) {
		// The point is lifted to homogeneous form with w=1 so the translation part takes effect; z
		// and w are dropped afterwards.
		Vector4f v = new Vector4f(koordinateAlt.x, koordinateAlt.y, 0.0f, 1.0f);
		
		hin_transformation.transform(v);		
		
		Vector2f neu = new Vector2f();
		neu.x = v.x;
		neu.y = v.y;
		
		return neu;
	}

	
	public Vector2f rueckTransformation(Vector2f koordinateNeu) {
				
		Vector4f v = new Vector4f(koordinateNeu.x, koordinateNeu.y, 0.0f, 1.0f);	
		rueck_transformation.transform(v);
		Vector2f alt = new Vector2f();
		alt.x = v.x;
		alt.y = v.y;
						
		return alt;
						
	}
}
