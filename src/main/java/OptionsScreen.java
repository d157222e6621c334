/*
 * Options menu with the same row layout and colours as the main menu. It shows back, AI level,
 * first player and system entries, and FIRE on either middle entry cycles a value in the shared
 * context and saves it at once. Row labels are rebuilt from the context on each redraw. Redraws
 * occur only while active is set, by enter() or after any key, and more than 200 idle ticks
 * request state 10.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends Screen {
    private int selected = 0;
    private String[] items = { "back", "ai: easy", "first: red", "system" };
    private int idleTicks = 0;

    public final void enter() {
        this.active = true;
        this.idleTicks = 0;
    }

    public final void paint(Graphics graphics) {
        if (!this.active) {
            return;
        }
        this.active = false;
        // Labels are reset before matching. So any aiLevel other than 2 or 3 shows as easy, and
        // any firstPlayer other than 1 or 2 shows as bee. For the same reason, the initial
        // first-player label is never drawn.
        this.items[1] = "ai: easy";
        if (this.context.aiLevel == 2) {
            this.items[1] = "ai: medium";
        } else if (this.context.aiLevel == 3) {
            this.items[1] = "ai: hard";
        }
        this.items[2] = "first: bee";
        if (this.context.firstPlayer == 1) {
            this.items[2] = "first: ant";
        } else if (this.context.firstPlayer == 2) {
            this.items[2] = "first: random";
        }
        int rowHeight = graphics.getFont().getHeight() + 4;
        int totalHeight = this.items.length * rowHeight;
        int y;
        if (totalHeight < this.height) {
            y = (this.height - totalHeight) / 2;
        } else {
            y = this.height / 2 - this.selected * rowHeight;
        }
        this.context.boardView.paint(graphics);
        for (int index = 0; index < this.items.length; ++index) {
            graphics.setColor(0);
            if (this.selected == index) {
                graphics.setColor(16776960);
            }
            graphics.fillRect(10, y, this.width - 20, rowHeight - 2);
            graphics.setColor(13421568);
            if (this.selected == index) {
                graphics.setColor(16777215);
            }
            graphics.drawRect(10, y, this.width - 20, rowHeight - 2);
            graphics.setColor(16776960);
            if (this.selected == index) {
                graphics.setColor(0);
            }
            graphics.drawString(this.items[index], this.width / 2, y + 1, Graphics.HCENTER | Graphics.TOP);
            y += rowHeight;
        }
    }

    public final void handleKey(int key) {
        switch (key) {
        case Canvas.UP:
            if (this.selected > 0) {
                --this.selected;
            }
            break;
        case Canvas.DOWN:
            if (this.selected < this.items.length - 1) {
                ++this.selected;
            }
            break;
        case Canvas.FIRE:
            switch (this.selected) {
            case 0:
                this.context.changeState(3);
                break;
            case 1:
                // Cycles through 1, 2, 3 and back to 1; e.g. 3 becomes 4, which wraps to 1.
                ++this.context.aiLevel;
                if (this.context.aiLevel >= 4) {
                    this.context.aiLevel = 1;
                }
                // Saved right after each change rather than when the screen is left.
                this.context.saveOptions();
                break;
            case 2:
                // Cycles through 0, 1, 2 and back to 0, matching the bee, ant and random labels.
                ++this.context.firstPlayer;
                if (this.context.firstPlayer >= 3) {
                    this.context.firstPlayer = 0;
                }
                this.context.saveOptions();
                break;
            case 3:
                this.context.changeState(911);
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
        // Any key resets the idle count and requests a redraw, so changed labels appear.
        this.idleTicks = 0;
        this.active = true;
        System.gc();
    }

    public final void tick() {
        ++this.idleTicks;
        if (this.idleTicks > 200) {
            this.context.changeState(10);
        }
    }
}
