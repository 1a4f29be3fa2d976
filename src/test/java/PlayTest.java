/*
 * Plays level 1 and its neighbours through the Game helper, reading the canvas's private board,
 * moveCount and pushCount fields by reflection so each key or tap can be checked cell by cell.
 * Every test starts from newGame or mainMenu, so play begins on level index 0 with the value 4 at
 * board[5][5], and that 4 follows the player through the moves below. After anything that reloads
 * a level the board array is fetched again rather than kept. The @After step stops the canvas
 * thread between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PlayTest {

    @After
    public void stop() {
        Game.screen.stopThread();
    }

    /**
     * The array returned is the canvas's own, so a reference taken once sees later moves, as the
     * checks after each key show.
     */
    private static byte[][] board() throws Exception {
        return (byte[][]) Game.field("board");
    }

    private static int steps() throws Exception {
        return ((Integer) Game.field("moveCount")).intValue();
    }

    private static int pushes() throws Exception {
        return ((Integer) Game.field("pushCount")).intValue();
    }

    @Test
    public void newGamePlaysTheOpeningAndContinueOpensTheHighestLevel() throws Exception {
        // Key 49 then fire starts a new game in the opening scene (state 70), which runs out by
        // itself into level play (state 48) within until's frame limit.
        MainScreen screen = Game.mainMenu();
        Game.key(49, -5);
        assertEquals(70, screen.screenState);
        Game.until(48);
        assertEquals(0, screen.levelIndex);

        // After solving, fire goes on to level index 1; the back key, one move and fire then leave
        // to the menu, and the first entry with one move down and fire reopens index 1, the
        // highest reached.
        Game.solveLevel1();
        Game.key(-5);
        Game.until(48);
        assertEquals(1, screen.levelIndex);

        Game.key(-7, -1, -5);
        assertEquals(2, screen.screenState);
        Game.key(49, -2, -5);
        assertEquals(48, screen.screenState);
        assertEquals(1, screen.levelIndex);
    }

    @Test
    public void movesPushesAndSavesTheSolvedLevel() throws Exception {
        MainScreen screen = Game.newGame();
        byte[][] board = board();
        assertEquals(4, board[5][5]);

        // One move takes the 4 to [4][5] and leaves 1 at [5][5]; key 56 brings it back, each
        // counted as a step, so the count is 2.
        Game.key(-1);
        assertEquals(4, board[4][5]);
        assertEquals(1, board[5][5]);
        Game.key(56);
        assertEquals(4, board[5][5]);
        assertEquals(2, steps());

        // A tap at 200,140 is ignored: neither the board nor the step count changes.
        Game.tap(200, 140);
        assertEquals(4, board[5][5]);
        assertEquals(2, steps());

        // Key 52 steps onto [5][4] and carries the 6 found there on to [5][3], counting one push.
        Game.key(52);
        assertEquals(4, board[5][4]);
        assertEquals(6, board[5][3]);
        assertEquals(1, pushes());
        // Key 54 goes back to [5][5] and the tap at 127,100 moves to [4][5], making 5 steps in
        // all: 2, then 52, 54 and the tap.
        Game.key(54);
        Game.tap(127, 100);
        assertEquals(4, board[4][5]);
        assertEquals(5, steps());

        // With a 6 at [4][4], key -3 changes nothing: the board, 5 steps and 1 push all stay.
        Game.key(-3);
        assertEquals(6, board[4][4]);
        assertEquals(4, board[4][5]);
        assertEquals(5, steps());
        assertEquals(1, pushes());

        // Key 48 restarts the level: both counters go to 0 and the opening layout returns, the 6
        // back at [5][4].
        Game.key(48);
        board = board();
        assertEquals(0, steps());
        assertEquals(0, pushes());
        assertEquals(6, board[5][4]);
        // Solving from the fresh start reaches the end screen (state 58) with 7 at [2][4] and
        // [7][5]; the drawn strings carry 11 steps and 6 pushes.
        Game.solveLevel1();
        assertEquals(58, screen.screenState);
        assertEquals(7, board[2][4]);
        assertEquals(7, board[7][5]);
        String result = Game.text();
        assertTrue(result, result.contains("\u6b65\u9aa4 : 11"));
        assertTrue(result, result.contains("\u63a8\u52a8 : 6"));

        // Fire saves the best result as 13 bytes tagged 2 followed by three big-endian ints, level
        // index 0, pushes 6 and steps 11, and a 5-byte record tagged 1 then stores 1, the highest
        // level index reached.
        Game.key(-5);
        byte[] best = Game.record(13, 2);
        assertEquals(0, Game.readInt(best, 1));
        assertEquals(6, Game.readInt(best, 5));
        assertEquals(11, Game.readInt(best, 9));
        Game.until(48);
        assertEquals(1, screen.levelIndex);
        assertEquals(1, Game.readInt(Game.record(5, 1), 1));

        // Two moves on level index 1 leave the player at [5][3] with no push, which only fits the
        // new level's layout, not level 1's.
        Game.key(-2, -4);
        board = board();
        assertEquals(4, board[5][3]);
        assertEquals(6, board[5][4]);
        assertEquals(6, board[5][5]);
        assertEquals(0, pushes());
    }

    @Test
    public void anEdgeTileShiftsWhereThePlayerIsDrawnAndTapped() throws Exception {
        // Key 57 four times reaches level index 4, where the recorded clip 110 83 17 17 is where
        // the player is drawn, and a tap at 50,90 moves the player to [2][4].
        MainScreen screen = Game.newGame();
        for (int level = 1; level <= 4; level++) {
            Game.key(57);
            Game.until(48);
        }
        assertEquals(4, screen.levelIndex);
        assertTrue(Game.text().contains("clip 110 83 17 17\n"));
        Game.tap(50, 90);
        assertEquals(4, board()[2][4]);
    }

    @Test
    public void undoStepsBackAndReturnsAPushedBox() throws Exception {
        Game.newGame();
        byte[][] board = board();
        // Key 49 with no move made yet does nothing: play continues, the player stays and steps
        // stay 0.
        Game.key(49);
        assertEquals(48, Game.screen.screenState);
        assertEquals(4, board[5][5]);
        assertEquals(0, steps());

        // Key -2 pushes the 6 onto [7][5], which becomes 7; undo by 49 restores 2 there, the 6 at
        // [6][5], the player at [5][5], and both counters to 0.
        Game.key(-2);
        assertEquals(7, board[7][5]);
        Game.key(49);
        assertEquals(2, board[7][5]);
        assertEquals(6, board[6][5]);
        assertEquals(4, board[5][5]);
        assertEquals(0, steps());
        assertEquals(0, pushes());

        // The tap at 20,300 undoes too: after one move to [4][5], that cell is 1 again and the
        // player is back at [5][5] with 0 steps.
        Game.key(-1);
        Game.tap(20, 300);
        assertEquals(1, board[4][5]);
        assertEquals(4, board[5][5]);
        assertEquals(0, steps());
    }

    @Test
    public void inGameMenuAndKeysChangeTheLevel() throws Exception {
        // The back key opens the in-game menu (state 65), and fire on its first entry resumes with
        // the move kept.
        MainScreen screen = Game.newGame();
        Game.key(-1);
        Game.key(-7);
        assertEquals(65, screen.screenState);
        Game.key(-5);
        Game.until(48);
        assertEquals(4, board()[4][5]);

        // A tap at 220,300 also opens that menu; one move down and fire restarts the level,
        // resetting the player and the step count.
        Game.tap(220, 300);
        assertEquals(65, screen.screenState);
        Game.key(-2, -5);
        Game.until(48);
        assertEquals(4, board()[5][5]);
        assertEquals(0, steps());

        // Three moves down then fire goes to level index 1, and two moves down then fire back to
        // 0.
        Game.key(-7, -2, -2, -2, -5);
        Game.until(48);
        assertEquals(1, screen.levelIndex);
        Game.key(-7, -2, -2, -5);
        Game.until(48);
        assertEquals(0, screen.levelIndex);

        // Three moves up then fire set soundEnabled to 1 and save it at once in the 9-byte record
        // tagged 3, without leaving the menu as the settings screen requires.
        Game.key(-7, -1, -1, -1, -5);
        assertEquals(1, screen.soundEnabled);
        assertEquals(1, Game.readInt(Game.record(9, 3), 1));
        // One move down and fire show an extra line of text that the next fire hides; after key 51
        // and one move down it stays hidden, and fire then goes to the main menu.
        Game.key(-2, -5);
        assertTrue(Game.text().contains("\u5de6\u79fb\uff1a\u70b9\u51fb\u7f57\u5bbe\u5de6\u4fa7"));
        Game.key(-5);
        assertFalse(Game.text().contains("\u5de6\u79fb\uff1a\u70b9\u51fb\u7f57\u5bbe\u5de6\u4fa7"));
        Game.key(51, -2);
        assertFalse(Game.text().contains("\u5de6\u79fb\uff1a\u70b9\u51fb\u7f57\u5bbe\u5de6\u4fa7"));
        Game.key(-5);
        assertEquals(2, screen.screenState);

        // Continue reopens index 1; key 57 goes forward one level and key 55 back one, stopping at
        // index 0; a move then 48 restarts with the player at [5][5] and 0 steps.
        Game.key(49, -2, -5);
        Game.until(48);
        assertEquals(1, screen.levelIndex);
        Game.key(57);
        Game.until(48);
        assertEquals(2, screen.levelIndex);
        Game.key(55);
        Game.until(48);
        assertEquals(1, screen.levelIndex);
        Game.key(55);
        Game.until(48);
        assertEquals(0, screen.levelIndex);
        Game.key(55);
        Game.until(48);
        assertEquals(0, screen.levelIndex);
        Game.key(-1, 48);
        Game.until(48);
        assertEquals(4, board()[5][5]);
        assertEquals(0, steps());
    }

    @Test
    public void onlyFewerStepsOrPushesReplaceTheBest() throws Exception {
        // A first solve with two extra moves saves 13 steps; a later 11-step solve replaces it,
        // but a third 13-step solve with the same 6 pushes leaves 11 and 6 in place.
        Game.newGame();
        Game.key(-1, -2);
        Game.solveLevel1();
        Game.key(-5);
        assertEquals(13, Game.readInt(Game.record(13, 2), 9));
        Game.until(48);

        Game.key(55);
        Game.until(48);
        Game.solveLevel1();
        String result = Game.text();
        assertTrue(result, result.contains("\u6b65\u9aa4 : 13"));
        Game.key(-5);
        assertEquals(11, Game.readInt(Game.record(13, 2), 9));
        Game.until(48);

        Game.key(55);
        Game.until(48);
        Game.key(-1, -2);
        Game.solveLevel1();
        Game.key(-5);
        assertEquals(11, Game.readInt(Game.record(13, 2), 9));
        assertEquals(6, Game.readInt(Game.record(13, 2), 5));
    }
}
