/*
 * Drives the game through Phone's key presses, waits and screen checks, and reads the shared
 * GameContext to see what each press did. Most tests start at the menu, edit cells through
 * Phone.run to set up a position, then press keys and wait for the screen that the state change
 * should reach. The last test calls Board and Grid directly on field 0, whose 61 cells start with
 * bees at (8,4), (0,8), (4,0) and ants at (4,8), (0,4), (8,0).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The field chooser, the person's moves and a game to its end, through HEX in MicroEmulator, and
 * the board's rules that they rest on.
 */
public class GameTest {
    /** A new game on field 0 with the bees, the person, first; returns on the person's turn. */
    private static GameContext startGame() throws Exception {
        GameContext context = Phone.menu();
        context.firstPlayer = 0;
        context.aiLevel = 1;
        // Fire on the menu opens the field chooser, where left steps the cursor down until field
        // 0, the one without holes.
        Phone.press(Phone.FIRE);
        while (context.cursor != 0) {
            Phone.press(Phone.LEFT);
        }
        Phone.press(Phone.FIRE);
        Phone.waitFor(RaceScreen.class);
        return context;
    }

    /** Moves the cursor with the arrow keys: rows first, then along the row. */
    private static void moveCursor(GameContext context, int x, int y) throws Exception {
        // Up and down also shift x by the row's parity, so y is settled first and x after; the cap
        // of 20 presses turns an unreachable cell into a failed assert instead of an endless loop.
        for (int step = 0; step < 20 && (context.posX != x || context.posY != y); step++) {
            Phone.press(context.posY > y ? Phone.UP : context.posY < y ? Phone.DOWN : context.posX > x ? Phone.LEFT : Phone.RIGHT);
        }
        assertEquals(x + "," + y, context.posX + "," + context.posY);
    }

    @Test
    public void fieldChooserCyclesEightFieldsAndStartsTheGame() throws Exception {
        GameContext context = Phone.menu();
        context.firstPlayer = 0;
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof FieldScreen);
        int first = context.cursor;
        HashSet fields = new HashSet();
        for (int field = 0; field < 8; field++) {
            // Every field keeps its six corner stones, three per side, whatever its holes, and as
            // strings the eight layouts must all differ.
            assertEquals(3, context.board.cells.count(1));
            assertEquals(3, context.board.cells.count(2));
            fields.add(Arrays.deepToString(context.board.cells.values));
            Phone.press(Phone.RIGHT);
        }
        assertEquals(8, fields.size());
        // Eight right presses wrap the cursor round to where it began.
        assertEquals(first, context.cursor);
        Phone.press(Phone.LEFT);
        assertEquals((first + 7) % 8, context.cursor);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof BoardScreen);
        Phone.waitFor(RaceScreen.class);
        assertEquals(0, context.player);
    }

    @Test
    public void personPicksDropsAndJumps() throws Exception {
        GameContext context = startGame();
        // An ant next to (6,4), where the later jump lands.
        Phone.run(() -> context.board.cells.values[5][4] = 2);
        assertEquals(4, context.posX);
        // Fire on the empty centre with nothing picked changes nothing; four rights reach the bee
        // corner (8,4), and fire picks it.
        Phone.press(Phone.FIRE, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        assertEquals(8, context.moveX);
        moveCursor(context, 4, 4);
        // (4,4) is 4 hex steps from (8,4), beyond a jump, so fire drops the pick.
        Phone.press(Phone.FIRE);
        assertTrue("a cell three steps away drops the pick", Phone.screen() instanceof RaceScreen);
        moveCursor(context, 6, 4);
        // (6,4) is two steps from (8,4), but with the pick dropped fire sends nothing.
        Phone.press(Phone.FIRE);
        assertTrue("no stone is picked", Phone.screen() instanceof RaceScreen);
        assertEquals(1, context.board.cells.values[8][4]);
        moveCursor(context, 8, 4);
        Phone.press(Phone.FIRE);
        moveCursor(context, 6, 4);
        // With (8,4) picked again, two steps is a jump (state 21), and its start cell is already
        // empty during the countdown.
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof CountdownScreen);
        assertEquals(0, context.board.cells.values[8][4]);
        Phone.waitFor(ResultScreen.class);
        // The jump keeps 3 bees and turns the ant at (5,4), making 4.
        assertEquals(1, context.board.cells.values[6][4]);
        assertEquals(1, context.board.cells.values[5][4]);
        assertEquals(4, context.board.cells.count(1));
    }

    @Test
    public void stepLandsCountsAndPassesTheTurn() throws Exception {
        GameContext context = startGame();
        // An ant at (7,3) is a neighbour of (7,4), where the step lands.
        Phone.run(() -> context.board.cells.values[7][3] = 2);
        moveCursor(context, 8, 4);
        // Pick (8,4), then left to (7,4), one step away, so state 22.
        Phone.press(Phone.FIRE, Phone.LEFT, Phone.FIRE);
        assertTrue(Phone.screen() instanceof CountdownScreen);
        assertTrue(context.moveAccepted);
        Phone.waitFor(ResultScreen.class);
        assertEquals(1, context.flippedStones);
        // A step keeps its start stone: 3 bees plus the new one plus the turned ant make 5, and
        // the ants go from 4 back to 3.
        assertEquals(5, context.board.cells.count(1));
        assertEquals(3, context.board.cells.count(2));
        String afterMove = Arrays.deepToString(context.board.cells.values);
        // The computer plays the ants between the board screen and the person's next turn, so the
        // cells must differ from afterMove.
        Phone.waitFor(BoardScreen.class);
        assertEquals(1, context.player);
        Phone.waitFor(RaceScreen.class);
        assertEquals(0, context.player);
        assertFalse("the ants moved", afterMove.equals(Arrays.deepToString(context.board.cells.values)));
    }

    @Test
    public void sideWithoutMovesForfeitsAndGameEnds() throws Exception {
        GameContext context = startGame();
        Phone.run(() -> {
            for (int x = 0; x < 9; x++) {
                for (int y = 0; y < 9; y++) {
                    // Every empty cell but (4,4) and (5,4) becomes a bee: 56 bees, 3 ants, 2
                    // empty.
                    if (context.board.cells.values[x][y] == 0 && (y != 4 || x < 4 || x > 5)) {
                        context.board.cells.values[x][y] = 1;
                    }
                }
            }
        });
        // Pick the bee at (3,4) and step to (4,4); (5,4) is then the last empty cell, 4 or more
        // steps from every ant, so the ants have no move and it goes to the bees, making 58.
        Phone.press(Phone.LEFT, Phone.FIRE, Phone.RIGHT, Phone.FIRE);
        Phone.waitFor(BoardScreen.class);
        // Polls for about 5 seconds, 500 waits of 10 ms, for the game to end.
        for (int wait = 0; !context.gameOver && wait < 500; wait++) {
            Thread.sleep(10);
        }
        assertTrue(context.gameOver);
        assertEquals(0, context.board.cells.count(0));
        assertEquals(58, context.board.cells.count(1));
        // Still on the board screen after 300 ms, since game over waits for fire instead of a tick
        // count.
        Thread.sleep(300);
        assertTrue("game over waits for fire", Phone.screen() instanceof BoardScreen);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof MainMenuScreen);
        // A new game from the menu resets gameOver and lays out the field's three bees again.
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof FieldScreen);
        assertFalse(context.gameOver);
        assertEquals(3, context.board.cells.count(1));
    }

    @Test
    public void boardRules() throws Exception {
        GameContext context = Phone.menu();
        Board board = context.board;
        int[][] values = board.cells.values;
        context.cursor = 0;
        board.prepareField();
        context.player = 0;
        assertTrue(board.hasMoves());
        assertFalse(board.isOver());
        // Only the other side's stones next to the cell turn.
        values[4][3] = 2;
        // (4,3) is a neighbour of (4,4), (3,4) already holds a bee and (6,4) is two steps off, so
        // placing at (4,4) turns only (4,3).
        values[3][4] = 1;
        values[6][4] = 2;
        board.placeStone(0, 4, 4);
        board.flipStones(0, 4, 4);
        assertEquals(1, context.flippedStones);
        assertEquals(1, values[4][3]);
        assertEquals(1, values[3][4]);
        assertEquals(2, values[6][4]);
        // A jump leaves its start cell empty.
        board.cells.removeStone(4, 4);
        assertEquals(0, values[4][4]);
        // Ants walled in by bees and holes cannot move; forfeit hands every empty cell to bees.
        board.prepareField();
        // Every empty cell two or more steps from the centre becomes a hole on the left half or a
        // bee, so only the seven cells around the centre stay empty, and no corner ant is within
        // two steps of them.
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                if (values[x][y] == 0 && Grid.distance(x, y, 4, 4) >= 2) {
                    values[x][y] = x < 4 ? -1 : 1;
                }
            }
        }
        context.player = 1;
        assertFalse(board.hasMoves());
        // With player 1, each empty cell gets 2 - 1 = 1, a bee, so none stay empty while the ants
        // keep 3.
        board.forfeit();
        assertEquals(0, board.cells.count(0));
        assertEquals(3, board.cells.count(2));
        assertTrue(board.isOver());
        board.prepareField();
        // Clearing the three ant corners leaves empty cells but no ants, which alone ends the
        // game.
        values[8][0] = 0;
        values[0][4] = 0;
        values[4][8] = 0;
        assertTrue("no ants left", board.isOver());
    }
}
