/*
 * Lets the player pick one of eight board fields. LEFT and RIGHT move a shared cursor that wraps
 * within 0 to 7, FIRE requests state 29, and the board and caption are redrawn only while active
 * is set.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class FieldScreen extends Screen {
    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        // Cleared so that later frames skip the redraw until the screen is entered again.
        this.active = false;
        this.context.boardView.paint(graphics);
        this.context.boardView.paint(graphics, this.context.board, false, 0);
        Screen.drawOutlinedText(graphics, "<< CHOOSE FIELD >>", this.width / 2, this.height - 20, 16777215);
    }

    public final void handleKey(int key) {
        switch (key) {
        case Canvas.LEFT:
            this.context.cursor--;
            if (this.context.cursor < 0) {
                this.context.cursor = 7;
            }
            // In ScreenManager.changeState, state 28 prepares the field again and re-enters this
            // screen, whose enter() sets active so the moved cursor gets drawn.
            this.context.changeState(28);
            return;
        case Canvas.RIGHT:
            this.context.cursor++;
            if (this.context.cursor == 8) {
                this.context.cursor = 0;
            }
            this.context.changeState(28);
            return;
        case Canvas.FIRE:
            this.context.changeState(29);
            break;
        default:
            break;
        }
    }
}
