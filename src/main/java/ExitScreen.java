/*
 * Draws the backdrop once per activation, with a yellow question and a white hint centred over it,
 * and turns the next key press into a state change through the context.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Asks whether to exit: fire sends 0, any other key 3 for the main menu.
 */
public final class ExitScreen extends Screen {
    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        // Cleared so that later frames skip drawing until something sets active again.
        this.active = false;
        this.context.boardView.paint(graphics);
        Screen.drawOutlinedText(graphics, "EXIT GAME?", this.width / 2, this.height / 2 - 20, 16776960);
        Screen.drawOutlinedText(graphics, "fire: yes, other: no", this.width / 2, this.height / 2, 16777215);
    }

    public final void handleKey(int key) {
        if (key == Canvas.FIRE) {
            this.context.changeState(0);
            return;
        }
        this.context.changeState(3);
    }
}
