import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The person's turn. Up, down, left and right move the cursor over the field's cells; fire on an
 * own stone picks it, fire on an empty cell one step from the picked stone sends 22 and two steps
 * 21, and fire anywhere else drops the pick.
 */
public final class RaceScreen extends Screen {
    private boolean picked = false;

    public final void enter() {
        super.enter();
        this.picked = false;
    }

    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        this.active = false;
        this.context.boardView.paint(graphics);
        this.context.boardView.paint(graphics, this.context.board, true, this.picked ? 1 : 0);
        Screen.drawOutlinedText(graphics, "YOUR MOVE", this.width / 2, this.height - 20, 16777215);
    }

    public final void handleKey(int key) {
        int x = this.context.posX;
        int y = this.context.posY;
        switch (key) {
        // Rows are drawn half a cell apart, so up and down go up-right from an odd row and
        // down-left from an even one, which keeps the cursor in its column.
        case Canvas.UP:
            x += y % 2;
            y--;
            break;
        case Canvas.DOWN:
            x -= (y + 1) % 2;
            y++;
            break;
        case Canvas.LEFT:
            x--;
            break;
        case Canvas.RIGHT:
            x++;
            break;
        case Canvas.FIRE:
            this.fire();
            break;
        default:
            break;
        }
        if (Grid.distance(x, y, 4, 4) <= 4) {
            this.context.posX = x;
            this.context.posY = y;
        }
        this.active = true;
    }

    private void fire() {
        int value = this.context.board.cells.get(this.context.posX, this.context.posY);
        int steps = Grid.distance(this.context.moveX, this.context.moveY, this.context.posX, this.context.posY);
        if (value == this.context.player + 1) {
            this.context.moveX = this.context.posX;
            this.context.moveY = this.context.posY;
            this.picked = true;
        } else if (this.picked && value == 0 && steps <= 2) {
            this.context.changeState(steps == 1 ? 22 : 21);
        } else {
            this.picked = false;
        }
    }
}
