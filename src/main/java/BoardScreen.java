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
        this.state.boardView.paint(graphics);
        this.state.boardView.paint(graphics, this.state.board, false, 0);
        if (this.state.gameOver) {
            Screen.drawOutlinedText(graphics, "GAME OVER", this.width / 2, this.height / 2, 16777215);
        }
    }

    public final void tick() {
        super.tick();
        if (this.state.mode >= 0 && this.ticks >= this.state.mode) {
            this.state.sendKey(this.state.nextState);
        }
    }

    public final void handleKey(int key) {
        if (this.state.mode == -1 && key == Canvas.FIRE) {
            this.state.sendKey(this.state.nextState);
        }
    }
}
