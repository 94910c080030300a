package oblevo;

import javax.vecmath.Vector2f;

/**
 * Parameter einer {@link KoordinatenTransformation}: neuer Ursprung, Richtung der neuen
 * y-Achse und die Entfernungen, aus denen die Skalierung je Achse berechnet wird.
 */
public class TransformationsEigenschaften {
	
	public Vector2f neuerUrsprung;
	public Vector2f yAchseRichtungsVektor;
	
	/**
	 * Each Alt/Neu pair gives the scale of one axis, so x and y can be scaled differently.
	 */
	public float xEntfernungAlt;
	public float xEntfernungNeu;
	public float yEntfernungAlt;
	public float yEntfernungNeu;
}
