/*
 * Drives the main menu through the Game helper: each test boots a fresh MIDlet, stops its frame
 * pump, then presses keys or taps points and checks screenState and menuIndex after the one frame
 * Game paints for each input. Tests often write screenState back to a known value between inputs,
 * so one test can try several ways out of the same screen. This works because each key or tap has
 * taken effect by the time that single painted frame returns. The @After step stops the canvas
 * thread so no pump keeps painting into the next test's MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    /**
     * Runs after every test, passed or failed, and stops whichever canvas Game.screen last pointed
     * at.
     */
    @After
    public void stop() {
        Game.screen.stopThread();
    }

    @Test
    public void loadingGivesWayToTitleAndAKeyOrTapOpensTheMenu() throws Exception {
        MainScreen screen = Game.start();
        // Counted in real time, not painted frames: the pump still runs here, so loading must end
        // on its own within 20 seconds, or the assertion below reports state 0.
        long end = System.currentTimeMillis() + 20000;
        while (screen.screenState == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertEquals(1, screen.screenState);
        // The pump is stopped only once the title is up, so from here on each input is followed by
        // exactly one hand-painted frame.
        Game.hold(screen);
        Game.key(-2);
        assertEquals(2, screen.screenState);

        // Putting the title state back lets the test try three ways out of it: a key, a tap high
        // on the screen at 120,60, and a tap lower down at 130,173; the first tap also leaves the
        // menu on entry 0.
        screen.screenState = 1;
        Game.tap(120, 60);
        assertEquals(2, screen.screenState);
        assertEquals(0, screen.menuIndex);

        screen.screenState = 1;
        Game.tap(130, 173);
        assertEquals(2, screen.screenState);
    }

    @Test
    public void menuWrapsAndOpensEachEntryByFireDigitAndTap() throws Exception {
        // mainMenu leaves the menu on its first entry, so one move back wraps to the last of six
        // entries (index 5) and one move forward wraps to 0 again.
        MainScreen screen = Game.mainMenu();
        Game.key(-1);
        assertEquals(5, screen.menuIndex);
        Game.key(-2);
        assertEquals(0, screen.menuIndex);

        // Target states of menu entries 0 to 5 in menu order; each is opened three ways from state
        // 2: fire with menuIndex set to it, the MIDP key code 49+i for digits 1 to 6, and a tap on
        // its row, rows being 23 pixels apart from y=150, so entry 3 is tapped at y=219.
        int[] states = {4, 9, 18, 34, 44, 66};
        for (int i = 0; i < 6; i++) {
            screen.screenState = 2;
            screen.menuIndex = i;
            Game.key(-5);
            assertEquals("fire on entry " + i, states[i], screen.screenState);

            screen.screenState = 2;
            Game.key(49 + i);
            assertEquals("digit " + (i + 1), states[i], screen.screenState);

            screen.screenState = 2;
            Game.tap(130, 150 + 23 * i);
            assertEquals("tap on row " + i, states[i], screen.screenState);
        }

        // Taps that open nothing: y=160 falls between row 0 at 150 and row 1 at 173, and x=20 is
        // outside the tappable rows, so the menu stays in state 2.
        screen.screenState = 2;
        Game.tap(130, 160);
        assertEquals(2, screen.screenState);
        Game.tap(20, 150);
        assertEquals(2, screen.screenState);
    }

    @Test
    public void settingsSwitchesTheSoundAndSavesItOnLeaving() throws Exception {
        MainScreen screen = Game.mainMenu();
        Game.key(50);
        assertEquals(9, screen.screenState);
        // The test flips whatever the starting value is, so it holds with sound on or off; the
        // toggle alone writes nothing, as the missing 9-byte record tagged 3 shows.
        int before = screen.soundEnabled;
        Game.key(-5);
        assertEquals(1 - before, screen.soundEnabled);
        assertNull(Game.record(9, 3));

        // Leaving settings is what saves: the record then holds the new value as a big-endian int
        // after the tag byte, and the menu returns on the settings entry, index 1.
        Game.key(-7);
        assertEquals(2, screen.screenState);
        assertEquals(1, screen.menuIndex);
        byte[] saved = Game.record(9, 3);
        assertNotNull(saved);
        assertEquals(1 - before, Game.readInt(saved, 1));

        // A second canvas built on the same MIDlet reads the stored setting back, so the save
        // outlives the first MainScreen; its thread is stopped at once so it does not paint
        // alongside the first.
        CatchRobin midlet = (CatchRobin) MIDletBridge.getCurrentMIDlet();
        MainScreen again = new MainScreen(midlet, Display.getDisplay(midlet));
        again.stopThread();
        assertEquals(1 - before, again.soundEnabled);
    }

    @Test
    public void helpPagesAndAboutAreLeftByTheBackKey() throws Exception {
        MainScreen screen = Game.mainMenu();
        // Help (state 34) opens two pages by fire, 40 from its first entry and 36 from its second;
        // -6 pages on to 42 or 38, and -7 returns to 34 from either page.
        Game.key(52);
        assertEquals(34, screen.screenState);
        Game.key(-5);
        assertEquals(40, screen.screenState);
        Game.key(-6);
        assertEquals(42, screen.screenState);
        Game.key(-7);
        assertEquals(34, screen.screenState);

        Game.key(-2, -5);
        assertEquals(36, screen.screenState);
        Game.key(-6);
        assertEquals(38, screen.screenState);
        Game.key(-7);
        assertEquals(34, screen.screenState);
        Game.key(-5, -7);
        assertEquals(34, screen.screenState);

        // Backing out of help or about puts the menu back on the entry that opened it, index 3 or
        // 4.
        Game.key(-7);
        assertEquals(2, screen.screenState);
        assertEquals(3, screen.menuIndex);

        Game.key(53);
        assertEquals(44, screen.screenState);
        Game.key(-7);
        assertEquals(2, screen.screenState);
        assertEquals(4, screen.menuIndex);
    }

    @Test
    public void exitReturnsOnNoAndQuitsOnYes() throws Exception {
        MainScreen screen = Game.mainMenu();
        // On the exit prompt one move then fire returns to the menu, while fire alone on a fresh
        // prompt quits.
        Game.key(54);
        assertEquals(66, screen.screenState);
        Game.key(-2, -5);
        assertEquals(2, screen.screenState);

        Game.key(54);
        // Pressed without the frame Game.key would paint after it; the checks below show this
        // single key clears the game thread, closes the record store and ends the MIDlet.
        screen.keyPressed(-5);
        assertNull(screen.gameThread);
        try {
            screen.recordStore.getNumRecords();
            fail("store still open");
        } catch (RecordStoreNotOpenException expected) {
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof CatchRobin);
    }
}
