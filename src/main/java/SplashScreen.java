import javax.microedition.lcdui.Graphics;

/**
 * The title. After about 40 ticks, or on any key, code 1 moves on to the setup screen.
 */
public final class SplashScreen extends Screen {
    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        this.active = false;
        this.fillBackground(graphics);
        Screen.drawOutlinedText(graphics, "HEX", this.width / 2, this.height / 3, 16776960);
        Screen.drawOutlinedText(graphics, "bees against ants", this.width / 2, this.height / 2, 16777215);
    }

    public final void tick() {
        super.tick();
        if (this.ticks > 40) {
            this.context.changeState(1);
        }
    }

    public final void handleKey(int key) {
        this.context.changeState(1);
    }
}
