import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: runs the MIDlet in-process under MicroEmulator's Headless and drives its canvas.
 */
public class Game {

    public static MainScreen screen;
    private static Image frame;

    /** Starts a fresh MIDlet (with a fresh in-memory "Scores" store) and returns its canvas. */
    public static MainScreen start() throws Exception {
        // The MIDlet's classes load through the test's own class loader, so the cast to MainScreen
        // below and the tests' direct field access reach the same classes the emulator runs.
        // "--rms memory" gives every start an empty store.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "CatchRobin"});
        // Waits at most 10 s. If the canvas is not current by then, the cast below throws, or
        // leaves screen null if nothing is current.
        long end = System.currentTimeMillis() + 10000;
        while (!(current() instanceof MainScreen) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        screen = (MainScreen) current();
        // One 240x320 off-screen image is reused as the paint target for every frame. The tap
        // coordinates in the tests are points on this size.
        frame = Image.createImage(240, 320);
        return screen;
    }

    private static Object current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** Starts the MIDlet, stops its frame pump and paints by hand up to the main menu. */
    public static MainScreen mainMenu() throws Exception {
        start();
        // The pump is stopped before any hand painting so that two threads never paint the canvas
        // at once.
        hold(screen);
        // This loop has no limit and hangs if state 1 is never reached.
        while (screen.screenState != 1) {
            paint();
        }
        // A key at the title (state 1) opens the menu (state 2).
        key(-5);
        return screen;
    }

    /** Stops the canvas's own frame pump so that the test paints every frame itself. */
    public static void hold(MainScreen s) throws Exception {
        s.stopThread();
        // The pause lets a frame already under way finish before the test paints.
        Thread.sleep(100);
    }

    public static void paint() {
        screen.paint(frame.getGraphics());
    }

    /** Paints until the canvas reaches the given state. */
    public static void until(int state) {
        // Gives up after 3000 frames and then fails, naming the state actually reached.
        for (int i = 0; i < 3000 && screen.screenState != state; i++) {
            paint();
        }
        if (screen.screenState != state) {
            throw new AssertionError("state " + screen.screenState + ", not " + state);
        }
    }

    /** From the main menu: Start, "new game", the opening scene skipped by a key, level 1. */
    public static MainScreen newGame() throws Exception {
        mainMenu();
        key(49, -5);
        key(-5);
        until(48);
        return screen;
    }

    /** Level 1 in 11 moves with 6 pushes. */
    public static void solveLevel1() {
        key(-2, -1, -1, -4, -3, -2, -3, -3, -4, -1, -1);
    }

    /** Paints one frame and returns the strings it drew and the clips it set, one a line. */
    public static String text() {
        final StringBuffer text = new StringBuffer();
        final Graphics g = frame.getGraphics();
        // Only the methods below reach the frame. Any other drawing call the canvas makes is
        // neither drawn on the frame nor recorded.
        screen.paint(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) {
                text.append(s).append('\n');
                g.drawString(s, x, y, anchor);
            }
            public void drawImage(Image image, int x, int y, int anchor) {
                g.drawImage(image, x, y, anchor);
            }
            public void drawLine(int x1, int y1, int x2, int y2) {
                g.drawLine(x1, y1, x2, y2);
            }
            public void fillRect(int x, int y, int width, int height) {
                g.fillRect(x, y, width, height);
            }
            public void setClip(int x, int y, int width, int height) {
                // Clips are logged as "clip x y w h", e.g. "clip 110 83 17 17". Tests match this
                // exact text.
                text.append("clip " + x + " " + y + " " + width + " " + height + "\n");
                g.setClip(x, y, width, height);
            }
            public int getClipX() {
                return g.getClipX();
            }
            public int getClipY() {
                return g.getClipY();
            }
            public int getClipWidth() {
                return g.getClipWidth();
            }
            public int getClipHeight() {
                return g.getClipHeight();
            }
            public void setColor(int rgb) {
                g.setColor(rgb);
            }
            public void setColor(int red, int green, int blue) {
                g.setColor(red, green, blue);
            }
            public void setFont(Font font) {
                g.setFont(font);
            }
        });
        return text.toString();
    }

    /** Presses each key in turn, with one frame painted after each, as the pump would. */
    public static void key(int... codes) {
        // A frame is painted after every key, so whatever the canvas changes while painting
        // happens before the next key.
        for (int i = 0; i < codes.length; i++) {
            screen.keyPressed(codes[i]);
            paint();
        }
    }

    public static void tap(int x, int y) {
        // Press and release at the same point, then one frame.
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
        paint();
    }

    /** The record of the given size and tag in "Scores", or null. */
    public static byte[] record(int size, int tag) throws Exception {
        // Records are told apart by length and first byte (5/1, 9/3 and 13/2 in the tests). The
        // first match in enumeration order wins.
        RecordEnumeration e = screen.recordStore.enumerateRecords(null, null, false);
        while (e.hasNextElement()) {
            byte[] r = e.nextRecord();
            if (r.length == size && r[0] == tag) {
                return r;
            }
        }
        return null;
    }

    public static int readInt(byte[] b, int i) {
        // Big-endian, as DataOutputStream.writeInt writes it: bytes 00 00 00 0B give 11. The &
        // 0xFF stops a byte such as 0xFF from sign-extending to -1. Needs i + 3 < b.length.
        return ((b[i] & 0xFF) << 24) | ((b[i + 1] & 0xFF) << 16) | ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
    }

    /** Reads one of the canvas's private fields. */
    public static Object field(String name) throws Exception {
        // Reads from the current screen. An int field comes back as an Integer, and an array as
        // the live array itself.
        Field f = MainScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }
}
