/*
 * Stand-in fuer den Roboter-Server der Mannschaft (und dessen Simulator). Kein Teil des
 * Agenten: ein schlichter Ersatz, damit dalmeto.Agent hier laufen kann.
 *
 * Start: java stubs/RoboterServer.java stubs/<szenario>
 *
 * - Auf 127.0.0.1:3311 (gelb) und 3310 (blau) nimmt er Agenten an: Anfrage, Antwort,
 *   Bestaetigung, Quittung (oblevo.ServerVerbindung). Danach faehrt der Agent den Roboter mit
 *   der gesendeten ID und bekommt etwa alle 100 ms die XML-Weltdaten, alle Orte als Entfernung
 *   und Winkel (Grad, im Uhrzeigersinn) zu seinem Roboter und dessen Blickrichtung.
 * - wheel_velocities fahren den Roboter als Differentialantrieb, kick schiesst den Ball, wenn er
 *   in Reichweite liegt; der Ball wird langsamer. Keine Kollisionen.
 * - Jedes empfangene Kommando wird als eine Zeile ausgegeben.
 * - Als Simulator: auf 127.0.0.1:3306 merkt er sich jeden Monitor, der sich mit einem Datagramm
 *   meldet, und schickt ihm je Zyklus das Spiel in Zeilen (time, game, goals, left/right, ball,
 *   goalleft/goalright, cornersleft/cornersright), in ganzen Zehntel-Yard, x gespiegelt; gelb ist
 *   "left". Er befolgt "pause", "continue", "move left|right <id> <x> <y>" und "move ball <x> <y>"
 *   (server_view.SimulatorSteuerung).
 *
 * Welt: x nach rechts, y nach oben, in Yard; das Feld ist 80.6 lang und 46 breit, gelb
 * verteidigt das linke Tor (x = -40.3).
 */

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RoboterServer {

    static final float LAENGE = 80.6f, BREITE = 46f, TOR = 15f;
    static final float ZYKLUS = 0.1f;          // Sekunden je Zyklus
    static final float RADABSTAND = 3f;        // Yard
    static final float RAD_FAKTOR = 0.04f;     // Yard/s je Einheit der Radgeschwindigkeit
    static final float REICHWEITE = 3.5f;      // Yard, bis zu der ein Schuss den Ball trifft
    static final float SCHUSS_FAKTOR = 18f;    // Yard/s je Einheit der Schussstaerke
    static final float BALL_BREMSE = 0.9f;     // Geschwindigkeit des Balls nach einem Zyklus
    static final float MONITOR_MASSSTAB = 10f; // Monitor-Einheiten je Yard

    static class Roboter {
        boolean gelb;
        int id;
        float x, y, richtung;                  // richtung: Bogenmass, gegen den Uhrzeigersinn von +x
        float links, rechts;
        String name;
        SocketAddress agent;                   // null, solange kein Agent ihn faehrt
        DatagramSocket socket;
        boolean aktiv;
    }

    static class Modus {
        String name;
        int zyklen;
    }

    static final List<Roboter> roboter = new ArrayList<>();
    static final List<Modus> modi = new ArrayList<>();
    static final List<int[]> verloren = new ArrayList<>();   // {gelb ? 1 : 0, id, von, bis}
    static float zeit;                          // Sekunden
    static int zyklus = -1;                     // -1: das Spiel hat noch nicht begonnen
    static float ballX, ballY, ballVx, ballVy;
    static final List<SocketAddress> monitore = new ArrayList<>();
    static boolean pausiert;

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Aufruf: java stubs/RoboterServer.java <szenario>");
            System.exit(1);
        }
        leseSzenario(Path.of(args[0]));
        InetAddress lokal = InetAddress.getByName("127.0.0.1");
        DatagramSocket gelb = new DatagramSocket(3311, lokal), blau = new DatagramSocket(3310, lokal);
        DatagramSocket monitor = new DatagramSocket(3306, lokal);
        starteEmpfang(gelb, (absender, nachricht) -> empfange(gelb, true, absender, nachricht));
        starteEmpfang(blau, (absender, nachricht) -> empfange(blau, false, absender, nachricht));
        starteEmpfang(monitor, RoboterServer::empfangeMonitor);
        System.out.println("Roboter-Server (Stand-in) wartet auf 127.0.0.1:3311 (gelb), 3310 (blau), 3306 (Monitor).");

        while (true) {
            Thread.sleep((long) (ZYKLUS * 1000));
            synchronized (roboter) {
                if (zyklus >= 0) {
                    if (!pausiert) {
                        schritt();
                    }
                    for (Roboter r : roboter) {
                        if (r.aktiv) {
                            sende(r.socket, r.agent, weltdaten(r));
                        }
                    }
                    for (SocketAddress m : monitore) {
                        sende(monitor, m, monitorDaten());
                    }
                }
            }
        }
    }

    /** Zeilen: time, mode, ball, robot, lost; # leitet einen Kommentar ein. */
    static void leseSzenario(Path datei) throws Exception {
        for (String zeile : Files.readAllLines(datei)) {
            zeile = zeile.replaceAll("#.*", "").trim();
            if (zeile.isEmpty()) {
                continue;
            }
            String[] w = zeile.split("\\s+");
            switch (w[0]) {
                case "time":                    // time <Sekunden>
                    zeit = Float.parseFloat(w[1]);
                    break;
                case "mode": {                  // mode <Spielmodus> <Zyklen>  (der letzte gilt weiter)
                    Modus m = new Modus();
                    m.name = String.join(" ", List.of(w).subList(1, w.length - 1));
                    m.zyklen = Integer.parseInt(w[w.length - 1]);
                    modi.add(m);
                    break;
                }
                case "ball":                    // ball <x> <y>
                    ballX = Float.parseFloat(w[1]);
                    ballY = Float.parseFloat(w[2]);
                    break;
                case "robot": {                 // robot <gelb|blau> <id> <x> <y> <Richtung in Grad> <Nickname>
                    Roboter r = new Roboter();
                    r.gelb = w[1].equals("gelb");
                    r.id = Integer.parseInt(w[2]);
                    r.x = Float.parseFloat(w[3]);
                    r.y = Float.parseFloat(w[4]);
                    r.richtung = (float) Math.toRadians(Float.parseFloat(w[5]));
                    r.name = w[6];
                    roboter.add(r);
                    break;
                }
                case "lost":                    // lost <gelb|blau> <id> <von Zyklus> <bis Zyklus>
                    verloren.add(new int[] {w[1].equals("gelb") ? 1 : 0, Integer.parseInt(w[2]),
                                            Integer.parseInt(w[3]), Integer.parseInt(w[4])});
                    break;
                default:
                    throw new IllegalArgumentException("Unbekannte Szenario-Zeile: " + zeile);
            }
        }
    }

    static void starteEmpfang(DatagramSocket socket, BiConsumer<SocketAddress, String> empfaenger) {
        Thread t = new Thread(() -> {
            byte[] puffer = new byte[4096];
            while (true) {
                try {
                    DatagramPacket paket = new DatagramPacket(puffer, puffer.length);
                    socket.receive(paket);
                    String nachricht = new String(paket.getData(), 0, paket.getLength());
                    synchronized (roboter) {
                        empfaenger.accept(paket.getSocketAddress(), nachricht);
                    }
                } catch (Exception exc) {
                    System.err.println("Fehler beim Empfang: " + exc);
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static void empfange(DatagramSocket socket, boolean gelb, SocketAddress absender, String nachricht) {
        String phase = wert(nachricht, "phase");
        if ("request".equals(phase)) {
            int id = Integer.parseInt(wert(nachricht, "robot_id"));
            Roboter r = finde(gelb, id);
            if (r == null) {
                r = new Roboter();
                r.gelb = gelb;
                r.id = id;
                r.x = gelb ? -20f : 20f;
                r.y = 10f * (id % 5) - 20f;
                r.richtung = gelb ? 0f : (float) Math.PI;
                roboter.add(r);
            }
            r.name = wert(nachricht, "nickname");
            r.agent = absender;
            r.socket = socket;
            r.aktiv = false;
            System.out.println(team(r) + " " + id + " (" + r.name + ") meldet sich an von " + absender);
            sende(socket, absender, "<connect>\n\t<phase>answer</phase>\n</connect>\n");
            sende(socket, absender, "<connect>\n\t<phase>confirmation</phase>\n</connect>\n");
            return;
        }
        Roboter r = null;
        for (Roboter k : roboter) {
            if (absender.equals(k.agent)) {
                r = k;
            }
        }
        if (r == null) {
            System.out.println("Unbekannter Absender " + absender + ": " + einzeilig(nachricht));
            return;
        }
        if ("acknowledgement".equals(phase)) {
            r.aktiv = true;
            if (zyklus < 0) {
                zyklus = 0;
            }
            System.out.println(team(r) + " " + r.id + " ist verbunden.");
            return;
        }
        System.out.println(team(r) + " " + r.id + ": " + einzeilig(nachricht));
        if (nachricht.contains("<wheel_velocities>")) {
            r.links = Float.parseFloat(wert(nachricht, "left"));
            r.rechts = Float.parseFloat(wert(nachricht, "right"));
        } else if (nachricht.contains("<kick>")) {
            float winkel = (float) Math.toRadians(Float.parseFloat(wert(nachricht, "angle")));
            float staerke = Float.parseFloat(wert(nachricht, "force"));
            if (Math.hypot(ballX - r.x, ballY - r.y) <= REICHWEITE) {
                float schuss = r.richtung - winkel;        // Winkel im Uhrzeigersinn
                ballVx = (float) Math.cos(schuss) * staerke * SCHUSS_FAKTOR;
                ballVy = (float) Math.sin(schuss) * staerke * SCHUSS_FAKTOR;
            }
        }
    }

    /** Das erste Datagramm meldet einen Monitor an; danach gelten die Befehle der Simulatorsteuerung. */
    static void empfangeMonitor(SocketAddress absender, String nachricht) {
        if (!monitore.contains(absender)) {
            monitore.add(absender);
            if (zyklus < 0) {
                zyklus = 0;
            }
            System.out.println("Monitor meldet sich an von " + absender);
            return;
        }
        System.out.println("Monitor: " + nachricht.trim());
        String[] w = nachricht.trim().split("\\s+");
        if (w[0].equals("pause")) {
            pausiert = true;
        } else if (w[0].equals("continue")) {
            pausiert = false;
        } else if (w[0].equals("move") && w[1].equals("ball")) {
            ballX = -Integer.parseInt(w[2]) / MONITOR_MASSSTAB;
            ballY = Integer.parseInt(w[3]) / MONITOR_MASSSTAB;
            ballVx = ballVy = 0;
        } else if (w[0].equals("move")) {
            Roboter r = finde(w[1].equals("left"), Integer.parseInt(w[2]));
            if (r != null) {
                r.x = -Integer.parseInt(w[3]) / MONITOR_MASSSTAB;
                r.y = Integer.parseInt(w[4]) / MONITOR_MASSSTAB;
            }
        }
    }

    /** Ein Zyklus: Roboter fahren, Ball rollt, Zeit laeuft. */
    static void schritt() {
        for (Roboter r : roboter) {
            float v = (r.links + r.rechts) / 2 * RAD_FAKTOR;
            float w = (r.rechts - r.links) * RAD_FAKTOR / RADABSTAND;
            r.richtung += w * ZYKLUS;
            r.x = begrenze(r.x + (float) Math.cos(r.richtung) * v * ZYKLUS, LAENGE / 2);
            r.y = begrenze(r.y + (float) Math.sin(r.richtung) * v * ZYKLUS, BREITE / 2);
        }
        float x = ballX + ballVx * ZYKLUS, y = ballY + ballVy * ZYKLUS;
        ballX = begrenze(x, LAENGE / 2);
        ballY = begrenze(y, BREITE / 2);
        if (x != ballX || y != ballY) {
            ballVx = ballVy = 0;
        } else {
            ballVx *= BALL_BREMSE;
            ballVy *= BALL_BREMSE;
        }
        zeit += ZYKLUS;
        zyklus++;
    }

    static String spielModus() {
        int rest = zyklus;
        for (Modus m : modi) {
            if (rest < m.zyklen) {
                return m.name;
            }
            rest -= m.zyklen;
        }
        return modi.isEmpty() ? "play on" : modi.get(modi.size() - 1).name;
    }

    static boolean istVerloren(Roboter r) {
        for (int[] v : verloren) {
            if ((v[0] == 1) == r.gelb && v[1] == r.id && zyklus >= v[2] && zyklus <= v[3]) {
                return true;
            }
        }
        return false;
    }

    static String weltdaten(Roboter r) {
        float h = BREITE / 2, l = LAENGE / 2, t = TOR / 2;
        StringBuilder s = new StringBuilder("<WorldData>\n");
        s.append("<agent_id>").append(r.id).append("</agent_id>\n");
        s.append("<nickname>").append(r.name).append("</nickname>\n");
        s.append("<status>").append(istVerloren(r) ? "lost" : "found").append("</status>\n");
        s.append("<time>").append(zahl(zeit)).append("</time>\n");
        s.append("<score><yellow>0</yellow><blue>0</blue></score>\n");
        s.append("<playMode>").append(spielModus()).append("</playMode>\n");
        s.append("<ball>").append(ort(r, ballX, ballY)).append("</ball>\n");
        flagge(s, r, "top_left_corner", -l, h);
        flagge(s, r, "bottom_left_corner", -l, -h);
        flagge(s, r, "top_right_corner", l, h);
        flagge(s, r, "bottom_right_corner", l, -h);
        flagge(s, r, "top_left_pole", -l, t);
        flagge(s, r, "bottom_left_pole", -l, -t);
        flagge(s, r, "top_right_pole", l, t);
        flagge(s, r, "bottom_right_pole", l, -t);
        for (Roboter o : roboter) {
            if (o == r) {
                continue;
            }
            String tag = o.gelb == r.gelb ? "teamMate" : "opponent";
            s.append('<').append(tag).append("><id>").append(o.id).append("</id><nickname>").append(o.name)
             .append("</nickname>").append(ort(r, o.x, o.y))
             .append("<orientation>").append(zahl(grad(r.richtung - o.richtung))).append("</orientation><status>")
             .append(istVerloren(o) ? "lost" : "found").append("</status></").append(tag).append(">\n");
        }
        return s.append("</WorldData>\n").toString();
    }

    /** Das Spiel in den Zeilen des Monitors; Blickrichtung im Uhrzeigersinn von +y, Bogenmass. */
    static String monitorDaten() {
        float h = BREITE / 2, l = LAENGE / 2, t = TOR / 2;
        StringBuilder s = new StringBuilder();
        s.append("time ").append(zahl(zeit)).append('\n');
        s.append("game ").append(spielModus().equals("play on") ? "on" : "off").append('\n');
        s.append("goals 0 0\n");
        for (Roboter r : roboter) {
            s.append(r.gelb ? "left " : "right ").append(r.id).append(' ').append(monitorOrt(r.x, r.y))
             .append(' ').append(zahl(Math.PI / 2 - r.richtung)).append('\n');
        }
        s.append("ball ").append(monitorOrt(ballX, ballY)).append('\n');
        s.append("goalleft ").append(monitorOrt(-l, t)).append(' ').append(monitorOrt(-l, -t)).append('\n');
        s.append("goalright ").append(monitorOrt(l, t)).append(' ').append(monitorOrt(l, -t)).append('\n');
        s.append("cornersleft ").append(monitorOrt(-l, h)).append(' ').append(monitorOrt(-l, -h)).append('\n');
        s.append("cornersright ").append(monitorOrt(l, h)).append(' ').append(monitorOrt(l, -h)).append('\n');
        return s.toString();
    }

    /** Ganze Monitor-Einheiten, x gespiegelt, wie der Monitor-Leser es zuruecknimmt. */
    static String monitorOrt(float x, float y) {
        return Math.round(-x * MONITOR_MASSSTAB) + " " + Math.round(y * MONITOR_MASSSTAB);
    }

    static void flagge(StringBuilder s, Roboter r, String id, float x, float y) {
        s.append("<flag><id>").append(id).append("</id>").append(ort(r, x, y)).append("</flag>\n");
    }

    /** Entfernung und Winkel (Grad, im Uhrzeigersinn von der Blickrichtung) von r aus. */
    static String ort(Roboter r, float x, float y) {
        double dx = x - r.x, dy = y - r.y;
        return "<dist>" + zahl(Math.hypot(dx, dy)) + "</dist><angle>"
               + zahl(grad(r.richtung - Math.atan2(dy, dx))) + "</angle>";
    }

    /** Bogenmass nach Grad in (-180, 180]. */
    static double grad(double winkel) {
        double g = Math.toDegrees(winkel) % 360;
        return g > 180 ? g - 360 : (g <= -180 ? g + 360 : g);
    }

    static Roboter finde(boolean gelb, int id) {
        for (Roboter r : roboter) {
            if (r.gelb == gelb && r.id == id) {
                return r;
            }
        }
        return null;
    }

    static float begrenze(float wert, float grenze) {
        return Math.max(-grenze, Math.min(grenze, wert));
    }

    static String team(Roboter r) {
        return r.gelb ? "gelb" : "blau";
    }

    static String zahl(double wert) {
        return String.format(Locale.ROOT, "%.3f", wert);
    }

    static String einzeilig(String nachricht) {
        return nachricht.replaceAll(">\\s+<", "><").trim();
    }

    static String wert(String nachricht, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">\\s*([^<]*?)\\s*</" + tag + ">").matcher(nachricht);
        return m.find() ? m.group(1) : null;
    }

    static void sende(DatagramSocket socket, SocketAddress ziel, String nachricht) {
        try {
            byte[] daten = nachricht.getBytes();
            socket.send(new DatagramPacket(daten, daten.length, ziel));
        } catch (Exception exc) {
            System.err.println("Senden an " + ziel + " fehlgeschlagen: " + exc);
        }
    }
}
