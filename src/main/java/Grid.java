/**
 * The 9x9 cells of the board in axial coordinates, centre (4, 4). A cell is on the field when its
 * hex distance to the centre is at most 4. Values: -1 no cell (off the field, or a hole), 0 empty,
 * 1 bee stone, 2 ant stone.
 */
public final class Grid {
    /** The six neighbours of a cell as steps in x and y. */
    private static final int[] STEP_X = { 1, -1, 0, 0, 1, -1 };
    private static final int[] STEP_Y = { 0, 0, 1, -1, -1, 1 };
    public int[][] values = new int[9][9];

    /**
     * The value at (x, y); -1 outside the 9x9 cells.
     */
    public final int get(int x, int y) {
        if (x < 0 || y < 0 || x > 8 || y > 8) {
            return -1;
        }
        return this.values[x][y];
    }

    /**
     * Makes (x, y) an empty place again.
     */
    public final void removeStone(int x, int y) {
        this.values[x][y] = 0;
    }

    /**
     * Hex steps between two cells. Example: (4, 4) to (6, 2) is 2.
     */
    public static int distance(int x, int y, int toX, int toY) {
        int dx = toX - x;
        int dy = toY - y;
        return (Math.abs(dx) + Math.abs(dy) + Math.abs(dx + dy)) / 2;
    }

    /**
     * Counts the other side's stones next to (x, y); with turn set, they become player's.
     */
    public final int flip(int player, int x, int y, boolean turn) {
        int count = 0;
        for (int index = 0; index < 6; index++) {
            int nextX = x + STEP_X[index];
            int nextY = y + STEP_Y[index];
            if (this.get(nextX, nextY) == 2 - player) {
                count++;
                if (turn) {
                    this.values[nextX][nextY] = player + 1;
                }
            }
        }
        return count;
    }

    /**
     * How many cells hold value.
     */
    public final int count(int value) {
        int count = 0;
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                if (this.values[x][y] == value) {
                    count++;
                }
            }
        }
        return count;
    }
}
