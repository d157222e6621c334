import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The board between moves, with "GAME OVER" over it when the game is over. It sends nextState
 * after mode ticks; mode -1 waits for fire instead.
 */
public final class BoardScreen extends Screen {
    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        this.active = false;
        this.context.boardView.paint(graphics);
        this.context.boardView.paint(graphics, this.context.board, false, 0);
        if (this.context.gameOver) {
            Screen.drawOutlinedText(graphics, "GAME OVER", this.width / 2, this.height / 2, 16777215);
        }
    }

    public final void tick() {
        super.tick();
        if (this.context.mode >= 0 && this.ticks >= this.context.mode) {
            this.context.changeState(this.context.nextState);
        }
    }

    public final void handleKey(int key) {
        if (this.context.mode == -1 && key == Canvas.FIRE) {
            this.context.changeState(this.context.nextState);
        }
    }
}
