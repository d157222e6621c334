import javax.microedition.lcdui.Graphics;

/**
 * Shows the board with the number of stones the move turned for about 20 ticks, then sends
 * nextState.
 */
public final class ResultScreen extends Screen {
    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        this.active = false;
        this.context.boardView.paint(graphics);
        this.context.boardView.paint(graphics, this.context.board, false, 0);
        Screen.drawOutlinedText(graphics, "+" + this.context.flippedStones, this.width / 2, this.height / 2, 16776960);
    }

    public final void tick() {
        super.tick();
        if (this.ticks >= 20) {
            this.context.changeState(this.context.nextState);
        }
    }
}
