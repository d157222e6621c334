import javax.microedition.lcdui.Graphics;

/**
 * Draws the background of the menus and the field with its stones, sized to the screen.
 */
public final class BoardView extends Screen {
    public final void paint(Graphics graphics) {
        this.drawBackdrop(graphics);
    }

    /**
     * Draws the cells of board in rows of hexes, bees yellow and ants red, with the stone counts
     * of both sides on top and the bottom 20 pixels left for the screen's own line. cursor frames
     * posX/posY in white; marked 1 frames the stone at moveX/moveY in cyan.
     */
    public final void paint(Graphics graphics, Board board, boolean cursor, int marked) {
        int top = graphics.getFont().getHeight() + 4;
        int bottom = this.height - 20;
        int size = Math.min(this.width / 9, (bottom - top) / 8);
        int rowStep = size * 7 / 8;
        int centreX = this.width / 2;
        int centreY = (top + bottom) / 2;
        // The frames go on in a second pass, so that no cell is drawn over them.
        for (int pass = 0; pass < 2; pass++) {
            for (int x = 0; x < 9; x++) {
                for (int y = 0; y < 9; y++) {
                    int value = board.cells.values[x][y];
                    int left = centreX + (2 * x + y) * size / 2 - 6 * size - size / 2;
                    int upper = centreY + (y - 4) * rowStep - size / 2;
                    if (pass == 0 && value >= 0) {
                        graphics.setColor(value == 0 ? 3355443 : value == 1 ? 16776960 : 16711680);
                        graphics.fillArc(left + 1, upper + 1, size - 2, size - 2, 0, 360);
                        graphics.setColor(0);
                        graphics.drawArc(left + 1, upper + 1, size - 2, size - 2, 0, 360);
                    }
                    if (pass == 1 && marked == 1 && x == this.context.moveX && y == this.context.moveY) {
                        graphics.setColor(65535);
                        graphics.drawRect(left + 1, upper + 1, size - 3, size - 3);
                    }
                    if (pass == 1 && cursor && x == this.context.posX && y == this.context.posY) {
                        graphics.setColor(16777215);
                        graphics.drawRect(left, upper, size - 1, size - 1);
                    }
                }
            }
        }
        Screen.drawOutlinedText(graphics, "BEES " + board.cells.count(1), this.width / 4, 2, 16776960);
        Screen.drawOutlinedText(graphics, "ANTS " + board.cells.count(2), this.width * 3 / 4, 2, 16711680);
    }
}
