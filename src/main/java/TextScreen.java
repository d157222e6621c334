/*
 * Scrollable text page. Text is set through setText, where '#' forces a line break and '##' leaves
 * a blank line. Painting runs in three phases: the first frame shows a wait message, the next
 * wraps the text and works out the scroll limit, and later frames draw the visible lines only
 * while active is set. UP and DOWN scroll by one line, and FIRE requests state 3.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextScreen extends Screen {
    private int phase = 0;
    private int scrollOffset = 0;
    private String text = "-";
    private String[] lines;
    public int maxScroll = 0;

    public TextScreen() {
        this.showIntro();
    }

    public final void setText(String text) {
        this.text = text;
        // Resetting phase to 0 makes the next paint wrap the new text again.
        this.phase = 0;
        this.scrollOffset = 0;
        this.active = true;
    }

    public final void showIntro() {
        this.setText("MotoDrom.##You have choosen to win the race against seven opponents.##Drive carefully and speed booster to win a race!##More games you can get from:#WAP.SAMPLESTUDIO.EXAMPLE");
    }

    // Splits the text into lines that fit the screen width; '#' forces a line break.
    private void wrapLines(Graphics graphics) {
        Vector vector = new Vector();
        Font font = graphics.getFont();
        String remaining = this.text;
        while (remaining.length() > 0) {
            int end;
            for (end = 0; end < remaining.length(); end++) {
                // The width limit leaves 4 px on each side, matching the x of 4 used in paint.
                if (font.stringWidth(remaining.substring(0, end + 1)) > this.width - 8) {
                    int wordStart;
                    // Scans back for a space before the overflowing character. Breaking just after
                    // that space keeps it at the end of the line. A space only at index 0 is not
                    // used, and the line then breaks at the overflowing character instead.
                    for (wordStart = end; wordStart > 1 && remaining.charAt(wordStart - 1) != ' '; wordStart--) {
                    }
                    if (wordStart > 1) {
                        end = wordStart;
                    }
                    break;
                }
                if (remaining.charAt(end) == '#') {
                    break;
                }
            }
            String line = remaining.substring(0, end);
            remaining = remaining.substring(end);
            // Drops the '#' that ended the line, so '##' yields one empty line; e.g. 'ab##cd'
            // gives 'ab', '' and 'cd'.
            if (remaining.length() > 0 && remaining.charAt(0) == '#') {
                remaining = remaining.substring(1);
            }
            vector.addElement(line);
        }
        this.lines = new String[vector.size()];
        vector.copyInto(this.lines);
    }

    public final void paint(Graphics graphics) {
        if (this.phase == 0) {
            this.fillBackground(graphics);
            graphics.setColor(16776960);
            Font font = graphics.getFont();
            graphics.drawString("Please", this.width / 2, 20, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("wait...", this.width / 2, 20 + font.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            this.phase = 1;
            return;
        }
        if (this.phase == 1) {
            Font font = graphics.getFont();
            this.wrapLines(graphics);
            // Visible rows are (height - 4) / (font height + 2). For example, height 160 and a 14
            // px font give 9 rows, so 20 lines allow 11 steps down. Fewer lines than rows give a
            // negative limit, and then DOWN never scrolls.
            this.maxScroll = this.lines.length - (this.height - 4) / (font.getHeight() + 2);
            this.phase = 2;
        }
        if (!this.active) {
            return;
        }
        this.active = false;
        Font font = graphics.getFont();
        this.fillBackground(graphics);
        graphics.setColor(16776960);
        int y = 2;
        int index = this.scrollOffset;
        // Rows past the last line are drawn as empty strings until the screen height is filled.
        do {
            String line;
            if (index < this.lines.length) {
                line = this.lines[index];
            } else {
                line = "";
            }
            graphics.drawString(line, 4, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight() + 2;
            ++index;
        } while (y < this.height);
    }

    public final void handleKey(int key) {
        switch (key) {
        case Canvas.UP:
            if (this.scrollOffset > 0) {
                --this.scrollOffset;
            }
            break;
        case Canvas.DOWN:
            if (this.scrollOffset < this.maxScroll) {
                ++this.scrollOffset;
            }
            break;
        case Canvas.FIRE:
            this.context.changeState(3);
            break;
        default:
            break;
        }
        this.active = true;
        System.gc();
    }
}
