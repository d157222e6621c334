import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The computer's turn, through HEX in MicroEmulator, and the choices of its levels.
 */
public class ComputerTest {
    @Test
    public void antsFirstComputerOpensAndHandsTheTurnBack() throws Exception {
        GameContext context = Phone.menu();
        context.aiLevel = 2;
        context.firstPlayer = 0;
        // Options: "ai" to hard, "first" to ant, back; then a new game on the chosen field.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.UP, Phone.UP, Phone.FIRE);
        assertEquals(3, context.aiLevel);
        assertEquals(1, context.firstPlayer);
        Phone.press(Phone.UP, Phone.UP, Phone.FIRE, Phone.FIRE);
        assertEquals(1, context.player);
        Phone.waitFor(CountdownScreen.class);
        assertEquals("a step keeps its stone, a jump leaves", context.moveAccepted ? 2 : 0, context.board.cells.get(context.moveX, context.moveY));
        Phone.waitFor(RaceScreen.class);
        assertEquals(0, context.player);
        assertEquals(2, context.board.cells.get(context.targetX, context.targetY));
        context.firstPlayer = 0;
    }

    @Test
    public void levelsChooseLegalMovesAndLookAhead() throws Exception {
        GameContext context = Phone.menu();
        int[][] values = context.board.cells.values;
        // Only the 19 cells near the centre; ants at (4, 4) and (6, 3), bees at (3, 6), (5, 2) and
        // (5, 5). Stepping to (4, 5) turns two bees, but the bee at (5, 2) then jumps to (5, 4)
        // and turns four ants; the jump to (4, 6) turns two and leaves a reply of two.
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                values[x][y] = Grid.distance(x, y, 4, 4) <= 2 ? 0 : -1;
            }
        }
        values[4][4] = 2;
        values[6][3] = 2;
        values[3][6] = 1;
        values[5][2] = 1;
        values[5][5] = 1;
        context.player = 1;
        context.aiLevel = 2;
        assertTrue(context.rules.checkBonus());
        assertEquals("4,4 4,5", context.moveX + "," + context.moveY + " " + context.posX + "," + context.posY);
        context.aiLevel = 3;
        assertFalse(context.rules.checkBonus());
        assertEquals("4,4 4,6", context.moveX + "," + context.moveY + " " + context.posX + "," + context.posY);
        // Both sides at every level play a game on field 5: every move is legal.
        context.cursor = 5;
        context.board.prepareField();
        for (int turn = 0; turn < 60 && context.board.hasMoves(); turn++) {
            context.aiLevel = turn % 3 + 1;
            boolean step = context.rules.checkBonus();
            int steps = Grid.distance(context.moveX, context.moveY, context.posX, context.posY);
            assertEquals(context.player + 1, values[context.moveX][context.moveY]);
            assertEquals(0, values[context.posX][context.posY]);
            assertEquals(step ? 1 : 2, steps);
            if (!step) {
                context.board.cells.removeStone(context.moveX, context.moveY);
            }
            context.board.placeStone(context.player, context.posX, context.posY);
            context.board.flipStones(context.player, context.posX, context.posY);
            context.board.switchPlayer();
        }
    }
}
