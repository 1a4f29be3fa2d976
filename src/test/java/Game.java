import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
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
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "CatchRobin"});
        long end = System.currentTimeMillis() + 10000;
        while (!(current() instanceof MainScreen) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        screen = (MainScreen) current();
        frame = Image.createImage(240, 320);
        return screen;
    }

    public static Object current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** Starts the MIDlet, stops its frame pump and paints by hand up to the main menu. */
    public static MainScreen mainMenu() throws Exception {
        start();
        hold(screen);
        while (screen.screenState != 1) {
            paint();
        }
        key(-5);
        return screen;
    }

    /** Stops the canvas's own frame pump so that the test paints every frame itself. */
    public static void hold(MainScreen s) throws Exception {
        s.stopThread();
        Thread.sleep(100);
    }

    public static void paint() {
        screen.paint(frame.getGraphics());
    }

    public static void paint(int frames) {
        for (int i = 0; i < frames; i++) {
            paint();
        }
    }

    /** Presses each key in turn, with one frame painted after each, as the pump would. */
    public static void key(int... codes) {
        for (int i = 0; i < codes.length; i++) {
            screen.keyPressed(codes[i]);
            paint();
        }
    }

    public static void tap(int x, int y) {
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
        paint();
    }

    /** The record of the given size and tag in "Scores", or null. */
    public static byte[] record(int size, int tag) throws Exception {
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
        return ((b[i] & 0xFF) << 24) | ((b[i + 1] & 0xFF) << 16) | ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
    }

    /** Reads one of the canvas's private fields. */
    public static Object field(String name) throws Exception {
        Field f = MainScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }
}
