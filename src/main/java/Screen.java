/*
 * Base for all screens. It holds the size copied from the shared context, an active flag that
 * subclasses use to redraw only after a change, a tick counter, and a graphics field that
 * GameCanvas sets only during paint. It also offers helpers to draw a background, a centred
 * backdrop and outlined text. The default paint and key handler are placeholders.
 */
import javax.microedition.lcdui.Graphics;

public class Screen {
    public int width;
    public int height;
    public int ticks = 0;
    public GameContext context = GameContext.getInstance();
    public boolean active = true;
    public Graphics graphics;

    /**
     * Size is copied from the shared context, so screens must be built after GameCanvas.start has
     * stored the canvas size there.
     */
    public Screen() {
        this.width = this.context.width;
        this.height = this.context.height;
    }

    /**
     * ScreenManager calls this each time the screen becomes current, so the screen is redrawn and
     * its counter restarts.
     */
    public void enter() {
        this.active = true;
        this.ticks = 0;
    }

    public void paint(Graphics graphics) {
        graphics.setColor(65280);
        graphics.fillRect(0, 0, this.width, this.height);
        graphics.setColor(0);
        graphics.drawString("Gfx Mode", this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.TOP);
    }

    public void tick() {
        ++this.ticks;
    }

    public final void fillBackground(Graphics graphics) {
        graphics.setColor(32768);
        graphics.fillRect(0, 0, this.width, this.height);
    }

    public final void drawBackdrop(Graphics graphics) {
        this.fillBackground(graphics);
        if (this.context.backdrop != null) {
            // Centres the backdrop. A larger image gets negative offsets and is cropped equally on
            // both sides, e.g. a 200 px image on a 176 px screen starts at x -12.
            int x = (this.width - this.context.backdrop.getWidth()) / 2;
            int y = (this.height - this.context.backdrop.getHeight()) / 2;
            graphics.drawImage(this.context.backdrop, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * The eight one-pixel offsets are drawn in black first, then the text in color on top.
     */
    public static void drawOutlinedText(Graphics graphics, String text, int x, int y, int color) {
        graphics.setColor(0);
        // The HCENTER|TOP anchor makes x the centre of the text and y its top edge.
        graphics.drawString(text, x - 1, y, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(text, x + 1, y, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(text, x, y - 1, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(text, x, y + 1, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(text, x - 1, y - 1, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(text, x + 1, y - 1, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(text, x - 1, y + 1, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(text, x + 1, y + 1, Graphics.HCENTER | Graphics.TOP);
        graphics.setColor(color);
        graphics.drawString(text, x, y, Graphics.HCENTER | Graphics.TOP);
    }

    public void handleKey(int key) {
    }
}
