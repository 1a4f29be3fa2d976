/*
 * Checks the task screens that list saved steps and pushes per level, fifteen levels a page, after
 * level 1 is solved. Each page's drawn strings are captured with Game.text and searched for whole
 * lines, spacing included.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ScoreBoardTest {

    @After
    public void stop() {
        Game.screen.stopThread();
    }

    /**
     * Rows for levels past 2 must show the unsolved text, and level first+15 must appear in
     * neither spacing, so the page stops after fifteen rows.
     */
    private static void assertLists(int first) {
        String text = Game.text();
        for (int level = first; level < first + 15; level++) {
            if (level > 2) {
                assertTrue(text, text.contains("\u7ea7\u522b " + level + "     \u672a\u6e05\u9664    \n"));
            }
        }
        assertFalse(text, text.contains("\u7ea7\u522b " + (first + 15) + " "));
        assertFalse(text, text.contains("\u7ea7\u522b" + (first + 15) + " "));
    }

    @Test
    public void tasksListTheSavedStepsAndPushesUpToTheHighestLevel() throws Exception {
        MainScreen screen = Game.newGame();
        Game.solveLevel1();
        Game.key(-5);
        Game.until(48);
        // Back to the main menu through the in-game menu; key 51 then opens the tasks screen,
        // state 18.
        Game.key(-7, -1, -5);

        Game.key(51);
        assertEquals(18, screen.screenState);
        Game.key(-5);
        assertEquals(19, screen.screenState);
        String text = Game.text();
        // Level 1 shows its saved 11 steps and 6 pushes; level 2, reached but unsolved, shows
        // zeros.
        assertTrue(text, text.contains("\u7ea7\u522b1             11                6\n"));
        assertTrue(text, text.contains("\u7ea7\u522b2             0                0\n"));
        assertLists(1);

        // Key -6 moves from page 19 to 25, which has no level rows, and then to 20 with levels 16
        // to 30.
        Game.key(-6);
        assertEquals(25, screen.screenState);
        assertFalse(Game.text().contains("\u7ea7\u522b"));
        Game.key(-6);
        assertEquals(20, screen.screenState);
        assertLists(16);
        Game.key(-7, 51);
        assertEquals(21, screen.screenState);
        assertLists(31);
        // The tap at 220,300 backs out to state 18 with menuIndex 2, and a tap at 125,220 opens
        // the page for levels 46 to 60, state 22.
        Game.tap(220, 300);
        assertEquals(18, screen.screenState);
        assertEquals(2, screen.menuIndex);
        Game.tap(125, 220);
        assertEquals(22, screen.screenState);
        assertLists(46);
        Game.key(-6, -6);
        assertEquals(19, screen.screenState);
        Game.key(-7, -7);
        assertEquals(2, screen.screenState);
    }
}
