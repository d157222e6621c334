import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows a wait message for one frame; the tick after it loads the backdrop, creates the board
 * view and sends 2 for the main menu.
 */
public final class SetupScreen extends Screen {
    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        this.active = false;
        this.fillBackground(graphics);
        Screen.drawOutlinedText(graphics, "Please wait...", this.width / 2, this.height / 2, 16776960);
    }

    /**
     * A missing backdrop is left null; drawBackdrop then shows the plain background.
     */
    public final void tick() {
        try {
            this.context.backdrop = Image.createImage("/backdrop.png");
        } catch (IOException ex) {
        }
        this.context.boardView = new BoardView();
        this.context.changeState(2);
    }
}
