import javax.microedition.lcdui.Graphics;

/**
 * Shows the move about to land, its stone framed and the cursor on its target, for about 10
 * ticks, then sends nextState.
 */
public final class CountdownScreen extends Screen {
    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        this.active = false;
        this.context.boardView.paint(graphics);
        this.context.boardView.paint(graphics, this.context.board, true, 1);
    }

    public final void tick() {
        super.tick();
        if (this.ticks >= 10) {
            this.context.changeState(this.context.nextState);
        }
    }
}
