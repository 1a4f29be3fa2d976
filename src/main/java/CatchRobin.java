/*
 * MIDlet lifecycle entry point. The constructor stores the one instance and the Display. startApp
 * builds a MainScreen and shows it. Pause, destroy and quit stop the screen's thread and close its
 * record store. The static instance lets quit run from anywhere once the constructor has run.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CatchRobin extends MIDlet {

    private static CatchRobin instance;
    public static Display display;
    private MainScreen screen;

    public CatchRobin() {
        instance = this;
        display = Display.getDisplay(this);
    }

    public void startApp() {
        Resources.display = Display.getDisplay(this);
        System.out.println ("Free memory: " + Runtime.getRuntime().freeMemory());
        screen = new MainScreen(this, display);
        display.setCurrent(screen);
        System.out.println ("Free memory: " + Runtime.getRuntime().freeMemory());
    }

    public void pauseApp() {
        screen.stopThread();
    }

    /**
     * Clears the display first; each cleanup step checks that screen is not null, so it can run
     * even if startApp never did.
     */
    public void destroyApp(boolean unconditional) {
        display.setCurrent(null);
        if (screen != null && screen.gameThread != null)  screen.stopThread();
        if (screen != null && screen.recordStore != null)  screen.closeStore();
        if (screen != null) {
            screen = null;
        }
    }

    /**
     * Calls destroyApp before notifyDestroyed, so cleanup finishes before the MIDlet ends.
     */
    public static void quit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
}
