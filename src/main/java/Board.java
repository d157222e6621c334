/**
 * The game's engine: the cells of the field and the moves on them. The context is set by
 * GameCanvas.start.
 */
public final class Board {
    /**
     * Holes of the eight fields as x, y pairs from the centre; each pair is turned six times by
     * 60 degrees. Field 0 has none.
     */
    private static final int[][] HOLES = { {}, { 0, 0 }, { 1, 0 }, { 2, 0 }, { 1, 1 }, { 0, 0, 3, 0 }, { 2, 1 }, { 0, 0, 1, 2 } };
    public GameContext context;
    public Grid cells = new Grid();
    /** 1 marks the side the person plays: the bees. */
    public int[] owners = { 1, 0 };

    /**
     * A new game: not over, the first side from the options (2 picks one at random), the cursor
     * at the centre.
     */
    public final void clear() {
        this.context.gameOver = false;
        this.context.player = this.context.firstPlayer;
        if (this.context.firstPlayer == 2) {
            this.context.player = this.context.random.nextInRange(0, 1);
        }
        this.context.targetX = 4;
        this.context.targetY = 4;
    }

    /**
     * Lays out field context.cursor: every cell within 4 steps of the centre empty, the field's
     * holes, and the six corners with bees and ants in turn.
     */
    public final void prepareField() {
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                this.cells.values[x][y] = Grid.distance(x, y, 4, 4) <= 4 ? 0 : -1;
            }
        }
        int[] holes = HOLES[this.context.cursor];
        for (int index = 0; index < holes.length; index += 2) {
            this.setTurned(holes[index], holes[index + 1], -1, -1);
        }
        this.setTurned(4, 0, 1, 2);
    }

    /**
     * Sets the cell x, y from the centre and its five turns by 60 degrees, to value and other in
     * turn.
     */
    private void setTurned(int x, int y, int value, int other) {
        for (int turn = 0; turn < 6; turn++) {
            this.cells.values[4 + x][4 + y] = turn % 2 == 0 ? value : other;
            int next = -y;
            y = x + y;
            x = next;
        }
    }

    /**
     * Whether the side to move has a stone with an empty cell one or two steps away.
     */
    public final boolean hasMoves() {
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                if (this.cells.values[x][y] != this.context.player + 1) {
                    continue;
                }
                for (int toX = x - 2; toX <= x + 2; toX++) {
                    for (int toY = y - 2; toY <= y + 2; toY++) {
                        if (this.cells.get(toX, toY) == 0 && Grid.distance(x, y, toX, toY) <= 2) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final void placeStone(int player, int x, int y) {
        this.cells.values[x][y] = player + 1;
    }

    /**
     * Turns the other side's stones next to (x, y) and stores how many in context.flippedStones.
     */
    public final void flipStones(int player, int x, int y) {
        this.context.flippedStones = this.cells.flip(player, x, y, true);
    }

    /**
     * The next turn of the person starts its cursor where this move landed.
     */
    public final void finishTurn() {
        this.context.targetX = this.context.posX;
        this.context.targetY = this.context.posY;
    }

    public final void switchPlayer() {
        this.context.player = 1 - this.context.player;
    }

    /**
     * The side to move cannot: every empty cell goes to the other side.
     */
    public final void forfeit() {
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                if (this.cells.values[x][y] == 0) {
                    this.cells.values[x][y] = 2 - this.context.player;
                }
            }
        }
    }

    /**
     * No empty cell is left, or one side has no stones.
     */
    public final boolean isOver() {
        return this.cells.count(0) == 0 || this.cells.count(1) == 0 || this.cells.count(2) == 0;
    }
}
