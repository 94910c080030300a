package dorrafen;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/** 
 * Ein GraphikSteuerelement ist eine doppelt gepufferte Canvas. Die
 * Kindklassen erhalten mit der Methode <code> zeichneSteuerelement </code>
 * die Möglichkeit, graphische Elemente in die Zeichenfläche einzutragen.
 */
public class GraphikSteuerelement extends Canvas
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The buffer is rebuilt only when missing or when the clip size changes, so repaints of the
	 * same size reuse it.
	 */
	protected Image back_buffer = null;
    protected Graphics back_buffer_graphik = null;
    protected Rectangle back_buffer_clipping = null;
    
    @Override
    public void paint(Graphics graphik)
    {
        // "Doppel puffer" malen
        Rectangle r = graphik.getClipBounds();
        // neu anlegen??
        if (back_buffer == null ||
            back_buffer_clipping.width != r.width ||
            back_buffer_clipping.height != r.height)
        {
            // an der gegebene stelle neues bild anlegen
            back_buffer = createImage(r.width, r.height);
            // The clip rectangle is stored so the next paint can compare its width and height.
            back_buffer_clipping = r; 
            if (back_buffer_graphik != null)
                back_buffer_graphik.dispose();
            back_buffer_graphik = back_buffer.getGraphics();
        }
        // hintergrundfarbe des objektes benutzen
        back_buffer_graphik.setColor(getBackground());
        // The buffer is cleared with the background colour each time, since it keeps the previous
        // frame otherwise.
        back_buffer_graphik.fillRect(0, 0, r.width, r.height);
        
        // Das Steuerelement in den Puffer zeichnen; der Puffer beginnt an der Ecke des Clip-Bereichs
        back_buffer_graphik.translate(-r.x, -r.y);
        zeichneSteuerelement(back_buffer_graphik, r);
        back_buffer_graphik.translate(r.x, r.y);
        
        // Den back_buffer an der Stelle des Clip-Bereichs auf die eigentliche Zeichenfläche übertragen
        graphik.drawImage(back_buffer, r.x, r.y, this);
    }

    @Override
    public void update(Graphics g)
    {
        // Calling paint directly skips the default clearing in update, which together with the
        // buffer avoids flicker.
        paint(g);
    }
    
    /**
     * Empty by default; subclasses draw here into the buffer, within the given clip area.
     */
    public void zeichneSteuerelement ( Graphics graphik, Rectangle clipping_bereich )
    {
    }
}
