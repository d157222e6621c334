/**
 * The computer's move for the side to move, at the options' level.
 */
public final class Rules {
    /**
     * Picks a move for context.player into moveX/moveY and posX/posY. True for a one-step move,
     * which keeps its stone as a bonus; false for a jump.
     */
    public final boolean checkBonus() {
        GameContext context = GameContext.getInstance();
        this.search(context, context.board.cells, context.player, context.aiLevel, true);
        return Grid.distance(context.moveX, context.moveY, context.posX, context.posY) == 1;
    }

    /**
     * Scores every move of player on cells and returns the best score, 0 with no move. Level 1
     * scores each move 0; level 2 by the stones it turns, plus one for the new stone of a one-step
     * move; level 3 by that less the best level 2 score of the other side's reply. With choose set,
     * the best move goes to the context, ties broken at random.
     */
    private int search(GameContext context, Grid cells, int player, int level, boolean choose) {
        int best = Integer.MIN_VALUE;
        int ties = 0;
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                if (cells.values[x][y] != player + 1) {
                    continue;
                }
                for (int toX = x - 2; toX <= x + 2; toX++) {
                    for (int toY = y - 2; toY <= y + 2; toY++) {
                        int steps = Grid.distance(x, y, toX, toY);
                        if (cells.get(toX, toY) != 0 || steps > 2) {
                            continue;
                        }
                        int score = 0;
                        if (level > 1) {
                            score = cells.flip(player, toX, toY, false) + (steps == 1 ? 1 : 0);
                        }
                        if (level > 2) {
                            Grid next = new Grid();
                            for (int row = 0; row < 9; row++) {
                                System.arraycopy(cells.values[row], 0, next.values[row], 0, 9);
                            }
                            if (steps == 2) {
                                next.removeStone(x, y);
                            }
                            next.values[toX][toY] = player + 1;
                            next.flip(player, toX, toY, true);
                            score -= this.search(context, next, 1 - player, 2, false);
                        }
                        if (score > best) {
                            best = score;
                            ties = 0;
                        }
                        if (choose && score == best && context.random.nextInRange(0, ties++) == 0) {
                            context.moveX = x;
                            context.moveY = y;
                            context.posX = toX;
                            context.posY = toY;
                        }
                    }
                }
            }
        }
        return best == Integer.MIN_VALUE ? 0 : best;
    }
}
