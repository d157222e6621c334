/*
 * Main menu. It draws five selectable rows over the board background and, on FIRE, requests the
 * state for the chosen entry. Redraws happen only while active is set, either by enter() or after
 * any key. An idle counter, reset by those same calls, requests state 10 after more than 200
 * ticks.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends Screen {
    private int selected = 0;
    private String[] items = { "new game", "about", "options", "more games...", "exit" };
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
        // Rows are centred when they all fit. Otherwise the list shifts so that the selected row
        // starts at mid-screen. For example, height 100 with a 12 px font gives 16 px rows, 80 px
        // in total, and a top of 10.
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
            // Colours are RGB. The selected row has a yellow fill, a white frame and black text;
            // the other rows have a black fill, a darker yellow frame and yellow text.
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
                this.context.changeState(11);
                break;
            case 1:
                this.context.changeState(16);
                break;
            case 2:
                this.context.changeState(13);
                break;
            case 3:
                // An IOException from the link request is ignored, and state 0 is requested either
                // way.
                try {
                    this.context.midlet.platformRequest("http://wap.samplestudio.example/?r=gj-hx");
                } catch (IOException ex) {
                }
                this.context.changeState(0);
                break;
            case 4:
                this.context.changeState(0);
                break;
            default:
                break;
            }
            break;
        // Pound and star both request state 911, the same state that the options screen's system
        // item requests.
        case Canvas.KEY_POUND:
            this.context.changeState(911);
            break;
        case Canvas.KEY_STAR:
            this.context.changeState(911);
            break;
        default:
            break;
        }
        // Every key, even an unhandled one, resets the idle count and schedules a redraw.
        this.idleTicks = 0;
        this.active = true;
        System.gc();
    }

    public final void tick() {
        ++this.idleTicks;
        if (this.idleTicks > 200) {
            this.context.changeState(10);
        }
        if (this.context.random.nextInRange(0, 1000) == 1999) {
            this.context.changeState(10);
        }
    }
}
