/*
 * Draws a top-down soccer field with both goals, the players, the ball and any extra graphic
 * elements, all taken from the shared raw data in server_eingabe. The drawing is scaled to the
 * component size. It also lets the user drag a player or the ball to a new spot, and on mouse
 * release the new spot is passed to the simulator control. zeichneSteuerelement fixes the field
 * rectangle for each paint, and zeichneSpieler stores it in a field. The coordinate conversions
 * and mouse handlers then reuse that stored rectangle.
 */
package server_view;

import dalmeto.Steuerparameter.Abmessungen;
import dalmeto.Steuerparameter.Agent;

import client_view.GrafikElement;

import dorrafen.GraphikSteuerelement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.vecmath.Vector2f;

import oblevo.Rohdaten;
import oblevo.Rohdaten.RoboterAgent;
import oblevo.ServerEingabe;

public class Spielfeld  extends GraphikSteuerelement
{
  private static final long serialVersionUID = 1L;


  private static final float SEITENAUS_METER = 1.0f;
  /**
   * Width of the sideline strip around the field in pixels, recomputed on every paint from the
   * drawing height and then used by zeichneSpielfeld for the grass border and the goal boxes.
   */
  private int seitenaus_pixel;

  private final Color rasenfarbe = new Color(0.0f, 0.65f, 0.0f);
  private Font idFont = new Font("SansSerif", Font.PLAIN, 12);
  /**
   * Field rectangle from the most recent paint, set in zeichneSpieler. Before the first paint it
   * is all zeros, so hit tests and radii work out to zero and every point maps to the origin.
   */
  private Rectangle spielfeld = new Rectangle(0,0,0,0);
  
  /**
   * Drag state: the player grabbed on mouse press, the last press or drag point, and whether the
   * ball was grabbed instead. A grabbed player and a grabbed ball never coexist, because a ball
   * hit clears the player.
   */
  private RoboterAgent angeklickter_agent;
  private Point maus_pos;
  private boolean ball_angeklickt;

  private ServerViewData model;
  ServerEingabe server_eingabe; 
  /**
   * Extra overlays that other code adds. They are drawn on top of the ball and below the drag
   * preview, and each gets the current field rectangle.
   */
  public Vector<GrafikElement> grafikElemente;
  
  public Spielfeld(ServerEingabe server_eingabe, ServerViewData model)
  { 
    this.server_eingabe = server_eingabe;
    this.model = model;
    grafikElemente = new Vector<GrafikElement>();
    addMouseListener(new MausklickTreiber());
    addMouseMotionListener(new MausbewegungsTreiber());
  }

  /**
   * Keeps the field at an aspect of 48 wide by 79 tall inside the clip area with a sideline
   * margin, then draws from back to front. The drag preview comes last so it stays visible.
   */
  @Override
  public void zeichneSteuerelement(Graphics graphik, Rectangle clipping_bereich)
  {
    // Seitenaus in Pixeln ausrechnen, abhaengig von der Hoehe des Zeichenbereichs
    seitenaus_pixel = (int)((((float) clipping_bereich.height) / 79.0f) * SEITENAUS_METER);

    Rectangle spielfeld = new Rectangle();
    spielfeld.x = clipping_bereich.x + seitenaus_pixel;
    spielfeld.y = clipping_bereich.y + seitenaus_pixel;
    spielfeld.height = clipping_bereich.height - 2 * seitenaus_pixel;
    // The width follows from the height. For a clip height of 790, the margin is 10, the height is
    // 770 and the width is (770/79)*48 = 467.
    spielfeld.width = (int)( (((float) clipping_bereich.height - 2 * seitenaus_pixel) / 79.0f) * 48.0f);

    // The clip may be too narrow for that width. For a clip width of 400, 467+20 exceeds 400, so
    // the width becomes 380 and the height becomes (380/48)*79 = 625. The field is then bounded by
    // width instead of height.
    if(spielfeld.width + 2 * seitenaus_pixel > clipping_bereich.width)
    {
      spielfeld.width = clipping_bereich.width - 2 * seitenaus_pixel;
      spielfeld.height = (int)( (((float) clipping_bereich.width - 2 * seitenaus_pixel) / 48.0f) * 79.0f);
    }
    
    zeichneSpielfeld(graphik, spielfeld);
    zeichneSpieler(graphik, spielfeld);
    zeichneBall(graphik, spielfeld);
    zeichneGrafikElemente(graphik, spielfeld);
    zeichneMausInteraktion(graphik, spielfeld);
  }

  /**
   * Every marking size is height/79 pixels per unit times the measured goal width over
   * Abmessungen.TOR_BREITE_YARD. The markings therefore grow or shrink with the goal width in the
   * raw data, and they collapse to zero if both posts coincide.
   */
  private void zeichneSpielfeld(Graphics graphik, Rectangle spielfeld)
  {
    Point p1, p2; // die zwei Torpfosten
    // Torbreite berechnen
    Rohdaten rohdaten = server_eingabe.rohdaten;
    Vector2f v = new Vector2f(rohdaten.eigene_torpfosten.rechts);
    v.sub(rohdaten.eigene_torpfosten.links);
    float tor_breite = v.length();
    
    float tor_verhaeltnis = tor_breite / Abmessungen.TOR_BREITE_YARD;
    // Dinge berechnen lassen ueber die echten Groessen in Pixeln
    int mittelkreis_radius = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 10.0f);
    int strafraum_radius = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 22.0f);
    int strafraum_breite = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 44.0f);
    int strafraum_laenge = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 18.0f);
    int punkt_radius = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 0.4f);
    int pfosten_radius = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 0.5f);
    int elfmeter = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 12.0f);
    int torraum_breite = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 20.0f);
    int torraum_laenge = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 6.0f);
    
    // Rasen
    graphik.setColor(rasenfarbe);
    // The grass first covers the field together with its margin, so the lines drawn afterwards sit
    // on a clean background.
    graphik.fillRect(spielfeld.x - seitenaus_pixel, spielfeld.y - seitenaus_pixel,
                     spielfeld.width + 2*seitenaus_pixel, spielfeld.height + 2*seitenaus_pixel);

    // Allgemeine Linien
    graphik.setColor(Color.WHITE);
    graphik.drawRect(spielfeld.x, spielfeld.y, spielfeld.width, spielfeld.height);
    graphik.drawLine(spielfeld.x, spielfeld.y + spielfeld.height / 2,
                     spielfeld.x + spielfeld.width, spielfeld.y + spielfeld.height / 2);
    // Mittelanstosskreis
    graphik.drawOval(spielfeld.x + spielfeld.width / 2 - mittelkreis_radius,
                     spielfeld.y + spielfeld.height / 2 - mittelkreis_radius,
                     mittelkreis_radius * 2, mittelkreis_radius * 2);
    // Mittelpunkt
    graphik.fillOval(spielfeld.x + spielfeld.width / 2 - punkt_radius,
                     spielfeld.y + spielfeld.height / 2 - punkt_radius,
                     punkt_radius * 2, punkt_radius * 2);
    // Strafraumkreise
    graphik.drawOval(spielfeld.x + spielfeld.width / 2 - strafraum_radius,
                     spielfeld.y + spielfeld.height - strafraum_radius,
                     strafraum_radius * 2, strafraum_radius * 2);
    graphik.drawOval(spielfeld.x + spielfeld.width / 2 - strafraum_radius,
                     spielfeld.y - strafraum_radius,
                     strafraum_radius * 2, strafraum_radius * 2);

    // Raender
    graphik.setColor(rasenfarbe);
    // These grass strips run outside the top and bottom lines, starting one pixel past the bottom
    // line. They paint over the outer halves of the penalty arcs, and the fills below paint over
    // the inner parts. Only the arc segments outside the penalty areas remain. The field lines
    // stay intact.
    graphik.fillRect(spielfeld.x - seitenaus_pixel, spielfeld.y + spielfeld.height + 1,
                     spielfeld.width + 2 * seitenaus_pixel, seitenaus_pixel);
    graphik.fillRect(spielfeld.x - seitenaus_pixel, spielfeld.y - seitenaus_pixel,
                     spielfeld.width + 2 * seitenaus_pixel, seitenaus_pixel);

    // Strafraum
    graphik.fillRect(spielfeld.x + spielfeld.width / 2 - strafraum_breite / 2,
                     spielfeld.y + spielfeld.height - strafraum_laenge, strafraum_breite + 1, strafraum_laenge);
    graphik.fillRect(spielfeld.x + spielfeld.width / 2 - strafraum_breite / 2,
                     spielfeld.y + 1, strafraum_breite + 1, strafraum_laenge);
    // Strafraum umranden
    graphik.setColor(Color.WHITE);
    // The penalty-area outlines are redrawn here because the grass fills above painted over them.
    graphik.drawRect(spielfeld.x + spielfeld.width / 2 - strafraum_breite / 2,
                     spielfeld.y + spielfeld.height - strafraum_laenge, strafraum_breite, strafraum_laenge);
    graphik.drawRect(spielfeld.x + spielfeld.width / 2 - strafraum_breite / 2,
                     spielfeld.y, strafraum_breite, strafraum_laenge);
    // Elfmeterpunkte
    graphik.fillOval(spielfeld.x + spielfeld.width / 2 - punkt_radius,
                     spielfeld.y + spielfeld.height - elfmeter - punkt_radius,
                     punkt_radius * 2, punkt_radius * 2);
    graphik.fillOval(spielfeld.x + spielfeld.width / 2 - punkt_radius,
                     spielfeld.y + elfmeter - punkt_radius,
                     punkt_radius * 2, punkt_radius * 2);
    // Torraeume
    graphik.drawRect(spielfeld.x + spielfeld.width / 2 - torraum_breite / 2,
                     spielfeld.y + spielfeld.height - torraum_laenge, torraum_breite, torraum_laenge);
    graphik.drawRect(spielfeld.x + spielfeld.width / 2 - torraum_breite / 2,
                     spielfeld.y, torraum_breite, torraum_laenge);

    // eigenes Tor
    p1 = wandleKoordinate(rohdaten.eigene_torpfosten.links, spielfeld);
    p2 = wandleKoordinate(rohdaten.eigene_torpfosten.rechts, spielfeld);
    if(Agent.team_gelb)
      graphik.setColor(Color.YELLOW);
    else
      graphik.setColor(Color.BLUE);
    // The own goal box hangs one pixel below the posts into the bottom margin, and the opponent
    // goal box sits above its posts in the top margin. The box width is the horizontal post
    // distance in pixels.
    graphik.fillRect(p1.x, p1.y + 1, p2.x - p1.x, seitenaus_pixel);
    graphik.setColor(Color.WHITE);
    graphik.fillOval(p1.x - pfosten_radius, p1.y - pfosten_radius, pfosten_radius*2, pfosten_radius*2);
    graphik.fillOval(p2.x - pfosten_radius, p2.y - pfosten_radius, pfosten_radius*2, pfosten_radius*2);

    // gegnerisches Tor
    p1 = wandleKoordinate(rohdaten.gegnerische_torpfosten.links, spielfeld);
    p2 = wandleKoordinate(rohdaten.gegnerische_torpfosten.rechts, spielfeld);
    if(Agent.team_gelb)
      graphik.setColor(Color.BLUE);
    else
      graphik.setColor(Color.YELLOW);
    graphik.fillRect(p1.x, p1.y - seitenaus_pixel, p2.x - p1.x, seitenaus_pixel);
    graphik.setColor(Color.WHITE);
    graphik.fillOval(p1.x - pfosten_radius, p1.y - pfosten_radius, pfosten_radius*2, pfosten_radius*2);
    graphik.fillOval(p2.x - pfosten_radius, p2.y - pfosten_radius, pfosten_radius*2, pfosten_radius*2);
  }

  private void zeichneSpieler(Graphics graphik, Rectangle spielfeld)
  {
    // Spielerradius berechnen
    Rohdaten rohdaten = server_eingabe.rohdaten;
    
    // The field rectangle is stored here for the single-player overload, the coordinate
    // conversions and the mouse handlers. This must happen before any of them uses it.
    this.spielfeld = spielfeld;
    
    Vector2f v = new Vector2f(rohdaten.eigene_torpfosten.rechts);
    v.sub(rohdaten.eigene_torpfosten.links);
    // Uses the reference width 8 here, not TOR_BREITE_YARD (15) as for the field markings.
    float tor_verhaeltnis = v.length() / 8.0f;
    int spieler_radius = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 1.0f);
    
    // Zeichnen
    RoboterAgent akt_spieler = rohdaten.dieser_agent;
    // An id of -1 on this agent means no own player is drawn. Teammates and opponents have no such
    // check.
    if(akt_spieler.agenten_id != -1)
    	zeichneSpieler(graphik, akt_spieler, true, spieler_radius);
    //Mitspieler
    for(int i=0; i < rohdaten.mitspieler.size(); i++)
    {
      akt_spieler = rohdaten.mitspieler.get(i);
      zeichneSpieler(graphik, akt_spieler, true, spieler_radius);
    }

    //Gegenspieler
    for(int i=0; i < rohdaten.gegenspieler.size(); i++)
    {
      akt_spieler = rohdaten.gegenspieler.get(i);
      zeichneSpieler(graphik, akt_spieler, false, spieler_radius);
    }
  }

  /**
   * The team colors follow Agent.team_gelb: own side yellow and the other side blue, or the
   * reverse. The disc is centered on the player's converted position.
   */
  private void zeichneSpieler(Graphics graphik, RoboterAgent spieler, boolean mitspieler, int spieler_radius)
  {
    // Agentenfarbe bestimmen
    if(mitspieler)
    {
      if(Agent.team_gelb)
        graphik.setColor(Color.YELLOW);
      else
        graphik.setColor(Color.BLUE);
    }
    else
    {
      if(!Agent.team_gelb)
        graphik.setColor(Color.YELLOW);
      else
        graphik.setColor(Color.BLUE);
    }
    Point pos = wandleKoordinate(spieler.position, spielfeld);
    graphik.fillOval(pos.x - spieler_radius, pos.y - spieler_radius, spieler_radius * 2, spieler_radius * 2);
    
    //Blickrichtung
    if(spieler.blickrichtung != null)
    {
    	graphik.setColor(rasenfarbe);
    	// The viewing direction becomes a grass-colored line from the disc center, one radius
    	// long. It is scaled from the normalized direction and added to the screen position.
    	Vector2f blickRichtung = new Vector2f(spieler.blickrichtung);
    	blickRichtung.normalize();
    	blickRichtung.scale(spieler_radius);
    	blickRichtung.add(new Vector2f(pos.x, pos.y));
    	graphik.drawLine(pos.x, pos.y, (int)blickRichtung.x, (int)blickRichtung.y);
    }
    
    // ID zeichnen
    graphik.setFont(idFont);
    // The id text is black on yellow discs and white on blue discs, whichever side the player is
    // on.
    if(Agent.team_gelb)
    {
      if(mitspieler)
        graphik.setColor(Color.BLACK);
      else
        graphik.setColor(Color.WHITE);
    } // Team Yellow
    else
    {
      if(mitspieler)
        graphik.setColor(Color.WHITE);
      else
        graphik.setColor(Color.BLACK);
    } // Team Blau
    String idText = String.format("%d", spieler.agenten_id);
    int textBreite = graphik.getFontMetrics().stringWidth(idText);
    int textHoehe = graphik.getFontMetrics().getAscent();
    // Shifting by half the text width and half the ascent roughly centers the id on the disc.
    graphik.drawString(idText, pos.x - textBreite / 2, pos.y + textHoehe / 2);
  }

  /**
   * The ball is a black disc with a white center, with radii 0.8 and 0.6 units scaled by the goal
   * width ratio (goal width over 8) and the pixels per unit.
   */
  private void zeichneBall(Graphics graphik, Rectangle spielfeld)
  {
    Rohdaten rohdaten = server_eingabe.rohdaten;
    // Ballradius berechnen
    Vector2f v = new Vector2f(rohdaten.eigene_torpfosten.rechts);
    v.sub(rohdaten.eigene_torpfosten.links);
    float tor_verhaeltnis = v.length() / 8.0f;
    int ball_radius = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 0.8f);
    int innen_radius = (int)( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 0.6f);

    graphik.setColor(Color.BLACK);
    Point pos = wandleKoordinate(rohdaten.ballposition, spielfeld);
    graphik.fillOval(pos.x - ball_radius, pos.y - ball_radius, ball_radius * 2, ball_radius * 2);
    graphik.drawOval(pos.x - ball_radius, pos.y - ball_radius, ball_radius * 2, ball_radius * 2);
    graphik.setColor(Color.WHITE);
    graphik.fillOval(pos.x - innen_radius, pos.y - innen_radius, innen_radius * 2, innen_radius * 2);
  }
  
  /**
   * During a drag, this draws an outline circle at the mouse position. A grabbed player gets the
   * teammate color if it is in mitspieler and the opponent color otherwise. A grabbed ball gets a
   * white circle.
   */
  private void zeichneMausInteraktion(Graphics grafik, Rectangle spielfeld)
  {
    int spieler_radius = berechneSpielerRadius();
    if(angeklickter_agent != null && maus_pos != null)
    {
      if(server_eingabe.rohdaten.mitspieler.contains(angeklickter_agent))
      {
        if(Agent.team_gelb)
          grafik.setColor(Color.YELLOW);
        else
          grafik.setColor(Color.BLUE);
      } //MitSpieler
      else
      {
        if(Agent.team_gelb)
          grafik.setColor(Color.BLUE);
        else
          grafik.setColor(Color.YELLOW);
      } //GegenSpieler
      grafik.drawOval(maus_pos.x - spieler_radius, maus_pos.y - spieler_radius, spieler_radius * 2, spieler_radius * 2);
    }
    if(ball_angeklickt && maus_pos != null)
    {
      int ball_radius = berechneBallAussenRadius();
      grafik.setColor(Color.WHITE);
      grafik.drawOval(maus_pos.x - ball_radius, maus_pos.y - ball_radius, ball_radius * 2, ball_radius * 2);
    }
  }
 
  
  
  /**
   * Maps field units to pixels with the same scale on both axes (height/79) and flips y so that 0
   * is the bottom line. With the field at (10,10) and height 770, the point (24,0) becomes
   * (10+233, 780).
   */
  private Point wandleKoordinate(Vector2f koordinate, Rectangle spielfeld)
  {
    Point p = new Point();
    p.x =  spielfeld.x + (int)((spielfeld.height / 79.0f) * koordinate.x );
    p.y =  spielfeld.y + spielfeld.height - (int)((spielfeld.height / 79.0f) * koordinate.y );
    return p;
  }
  
  /**
   * This is the inverse of wandleKoordinate and uses the stored field rectangle. Because of the
   * absolute value, a point below the bottom line still yields a positive y, the same as its
   * mirror point above the line.
   */
  private Vector2f inSpielKoordinaten(Point bildschirm_punkt)
  {
    float x = ((float)(bildschirm_punkt.x - spielfeld.x));
    x = (x / (float)spielfeld.height) * 79.0f;
    float y = ((float)Math.abs(bildschirm_punkt.y - spielfeld.y - spielfeld.height));
    y = (y / (float)spielfeld.height) * 79.0f;
    return new Vector2f(x, y);
  }
  
  private int berechneBallAussenRadius()
  {
    Rohdaten rohdaten = server_eingabe.rohdaten;
    Vector2f v = new Vector2f(rohdaten.eigene_torpfosten.rechts);
    v.sub(rohdaten.eigene_torpfosten.links);
    float tor_verhaeltnis = v.length() / 8.0f;
    // These helpers round instead of truncating, so the radii for hit tests and the drag preview
    // can be one pixel larger than the drawn radii.
    int ball_radius = Math.round( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 0.8f);
    return ball_radius;
  }
  private int berechneSpielerRadius()
  {
    Rohdaten rohdaten = server_eingabe.rohdaten;
    Vector2f v = new Vector2f(rohdaten.eigene_torpfosten.rechts);
    v.sub(rohdaten.eigene_torpfosten.links);
    float tor_verhaeltnis = v.length() / 8.0f;
    int spieler_radius = Math.round( ((spielfeld.height / 79.0f) * tor_verhaeltnis) * 1.0f);
    return spieler_radius;
  }  
  
  /**
   * Draws each added element in insertion order.
   */
  private void zeichneGrafikElemente(Graphics graphik, Rectangle spielfeld)
  {
    for(int i = 0; i < grafikElemente.size(); i++)
    {
      grafikElemente.get(i).zeichneElement(graphik, spielfeld);
    }
  }
  
  class MausklickTreiber implements MouseListener
  {
    public void mouseClicked(MouseEvent mausEreignis)
    {
    }
    public void mouseEntered(MouseEvent mausEreignis)
    {
    }
    public void mouseExited(MouseEvent mausEreignis)
    {
    }
    /**
     * The hit test is a square of plus or minus one radius around each disc. An opponent hit
     * overrides a teammate hit, and a ball hit overrides both. The agent in dieser_agent is not
     * tested. The press point is stored for the drag preview.
     */
    public void mousePressed(MouseEvent mausEreignis)
    {
      int spieler_radius = berechneSpielerRadius();
      Rohdaten rohdaten = server_eingabe.rohdaten;
      maus_pos = mausEreignis.getPoint();
      for(RoboterAgent akt_spieler : rohdaten.mitspieler)
      {
        Point pos = wandleKoordinate(akt_spieler.position, spielfeld);
        if(Math.abs(mausEreignis.getX() - pos.x) < spieler_radius && Math.abs(mausEreignis.getY() - pos.y) < spieler_radius)
        {
          angeklickter_agent = akt_spieler;
          break;
        }
      } //MitSpieler
      for(RoboterAgent akt_spieler : rohdaten.gegenspieler)
      {
        Point pos = wandleKoordinate(akt_spieler.position, spielfeld);
        if(Math.abs(mausEreignis.getX() - pos.x) < spieler_radius && Math.abs(mausEreignis.getY() - pos.y) < spieler_radius)
        {
          angeklickter_agent = akt_spieler;
          break;
        }
      } //GegenSpieler
      Point ball_pos = wandleKoordinate(rohdaten.ballposition, spielfeld);
      int ball_radius = berechneBallAussenRadius();
      if(Math.abs(mausEreignis.getX() - ball_pos.x) < ball_radius && Math.abs(mausEreignis.getY() - ball_pos.y) < ball_radius)
      {
        angeklickter_agent = null;
        ball_angeklickt = true;
      }
    }
    /**
     * A grabbed player or ball is sent to the simulator at the converted release point, but only
     * when a simulator control exists. The drag state is cleared either way and the view is
     * repainted.
     */
    public void mouseReleased(MouseEvent mausEreignis)
    {
      SimulatorSteuerung simulator_steuerung = model.holeSimulatorSteuerung();
      if(angeklickter_agent != null && simulator_steuerung != null)
      {
        Vector2f position = inSpielKoordinaten(mausEreignis.getPoint());
        simulator_steuerung.positioniereAgent(angeklickter_agent, position, server_eingabe);
      }
      if(ball_angeklickt && simulator_steuerung != null)
      {
        Vector2f position = inSpielKoordinaten(mausEreignis.getPoint());
        simulator_steuerung.positioniereBall(position, server_eingabe);
      }
        
      angeklickter_agent = null;
      ball_angeklickt = false;
      repaint();
    }
  }//MausklickTreiber
  
  class MausbewegungsTreiber implements MouseMotionListener
  {
    /**
     * Every drag updates the mouse position, but a repaint only happens while something is
     * grabbed.
     */
    public void mouseDragged(MouseEvent mouseEvent)
    {
      maus_pos = mouseEvent.getPoint();
      if(angeklickter_agent != null || ball_angeklickt)
        repaint();
    }

    public void mouseMoved(MouseEvent mouseEvent){}
  }
}
