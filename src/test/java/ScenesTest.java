/*
 * Walks the game through its cut scenes, states 70 and 72 to 77, and checks that each scene
 * creates and starts its own musicPlayer2 when sound is on and none when it is left at its
 * default. Levels are skipped with key 57 rather than solved, each skip waiting for state 48
 * before the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ScenesTest {

    /**
     * The player last seen, so assertNewMusic can tell a fresh player from the previous one.
     */
    private Player music;

    @After
    public void stop() {
        Game.screen.stopThread();
    }

    /** Goes on with "next level" (key 9), facing left on each level, up to the given level index. */
    private static void walkTo(int level) {
        while (Game.screen.levelIndex < level) {
            Game.key(-3, 57);
            Game.until(48);
        }
    }

    /** The scene has created and started a player of its own. */
    private void assertNewMusic() {
        assertNotSame(music, Game.screen.musicPlayer2);
        music = Game.screen.musicPlayer2;
        assertEquals(Player.STARTED, music.getState());
    }

    @Test
    public void scenesPlayAfterEachTaskWithTheirMusicAndEndInTheCredits() throws Exception {
        Game.mainMenu();
        // Settings, toggle, leave: this saves the sound switched from its default, which the
        // second canvas built below reads, so its title screen already plays music.
        Game.key(50, -5, -7);
        CatchRobin midlet = (CatchRobin) MIDletBridge.getCurrentMIDlet();
        MainScreen screen = new MainScreen(midlet, Display.getDisplay(midlet));
        // The first canvas's pump is stopped and Game.screen pointed at the new canvas, so every
        // helper call below drives it.
        Game.screen.stopThread();
        Game.screen = screen;
        Game.hold(screen);
        Game.until(1);
        assertNewMusic();

        Game.key(-5, 49, -5);
        assertEquals(70, screen.screenState);
        assertNewMusic();
        Game.until(48);
        assertEquals(0, screen.levelIndex);

        // Skipping on from level index 14, 29, 44 and 59 plays scenes 72, 73, 74 and 75 in turn;
        // 72 ends by itself, 73 by fire, 74 by a tap, and 75 runs on through 76 and 77 to the
        // credits, state 63.
        walkTo(14);
        Game.key(57);
        Game.until(72);
        assertNewMusic();
        Game.until(48);
        assertEquals(15, screen.levelIndex);

        walkTo(29);
        Game.key(57);
        Game.until(73);
        assertNewMusic();
        Game.key(-5);
        Game.until(48);
        assertEquals(30, screen.levelIndex);

        walkTo(44);
        Game.key(57);
        Game.until(74);
        assertNewMusic();
        Game.tap(120, 160);
        Game.until(48);
        assertEquals(45, screen.levelIndex);

        walkTo(59);
        Game.key(57);
        Game.until(75);
        assertNewMusic();
        Game.until(76);
        Game.until(77);
        Game.until(63);
        // Fire and a tap at 120,160 both leave the credits for the main menu.
        Game.key(-5);
        assertEquals(2, screen.screenState);
        screen.screenState = 63;
        Game.tap(120, 160);
        assertEquals(2, screen.screenState);
    }

    @Test
    public void withTheSoundOffNoMusicStarts() throws Exception {
        MainScreen screen = Game.mainMenu();
        Game.key(49, -5);
        assertEquals(70, screen.screenState);
        // Fire skips the opening scene here; with the default sound setting no player is ever
        // made, so musicPlayer2 is still null at scene 72.
        Game.key(-5);
        Game.until(48);
        walkTo(14);
        Game.key(57);
        Game.until(72);
        assertNull(screen.musicPlayer2);
    }
}
