import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameCanvas extends Canvas implements Runnable {
    public int width;
    public int height;
    private Image buffer;
    public Screen screen = null;
    public boolean numpadEnabled = true;
    public GameContext context = GameContext.getInstance();

    /**
     * Order matters here. The context gets the MIDlet, display and size before onStart builds
     * screens that read them, and the repaint thread starts last.
     */
    public final void start2(MIDlet midlet) {
        this.context.midlet = midlet;
        this.context.display = Display.getDisplay(this.context.midlet);
        this.width = this.getWidth();
        this.height = this.getHeight();
        this.context.width = this.width;
        this.context.height = this.height;
        this.context.display.isColor();
        this.context.engine.context = this.context;
        this.buffer = Image.createImage(this.width, this.height);
        this.onStart();
        new Thread(this).start();
    }

    public void onStart() {
    }

    /**
     * The OK command acts as the fire key, code 8.
     */
    public final void fire() {
        if (this.screen != null) {
            this.screen.handleKey(8);
        }
    }

    /**
     * Requests a repaint about every 50 ms, forever. Screen ticks happen inside paint, so they
     * stop while the canvas is not shown.
     */
    public final void run() {
        while (true) {
            this.repaint();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Draws into the off-screen buffer and copies it out. A screen that skips drawing leaves the
     * previous frame in the buffer, and that frame is copied again.
     */
    public final void paint(Graphics graphics) {
        Graphics target = graphics;
        if (this.buffer != null) {
            target = this.buffer.getGraphics();
        }
        if (this.screen != null) {
            // Screen.graphics is valid only during this call.
            this.screen.graphics = target;
            this.screen.paint(target);
            this.screen.graphics = null;
        } else {
            graphics.setColor(16711680);
            graphics.fillRect(0, 0, this.width, this.height);
            graphics.setColor(0);
            graphics.drawString("Gfx Manager", this.width / 2, this.height / 2, 17);
        }
        if (this.buffer != null) {
            graphics.drawImage(this.buffer, 0, 0, 20);
        }
        if (this.screen != null) {
            // Ticks once per painted frame, after the frame is on screen.
            this.screen.tick();
        }
    }

    private void sendKey(int key) {
        if (this.screen != null) {
            this.screen.handleKey(key);
        }
    }

    public final void keyPressed(int keyCode) {
        // The game actions UP, LEFT, RIGHT, DOWN and FIRE are passed on as their constants 1, 2,
        // 5, 6 and 8. Keys the device maps to a game action never reach the keypad switch.
        switch (this.getGameAction(keyCode)) {
        case 1:
            this.sendKey(1);
            return;
        case 2:
            this.sendKey(2);
            return;
        case 5:
            this.sendKey(5);
            return;
        case 6:
            this.sendKey(6);
            return;
        case 8:
            this.sendKey(8);
            return;
        default:
            // Keypad digits act as directions and fire.
            if (this.numpadEnabled) {
                switch (keyCode) {
                case 35:
                    this.sendKey(35);
                    break;
                case 42:
                    this.sendKey(42);
                    break;
                case 48:
                    this.sendKey(48);
                    break;
                // Corner digits send two moves. For example, '1' sends up and then left.
                case 49:
                    this.sendKey(1);
                    this.sendKey(2);
                    break;
                case 50:
                    this.sendKey(1);
                    break;
                case 51:
                    this.sendKey(1);
                    this.sendKey(5);
                    break;
                case 52:
                    this.sendKey(2);
                    break;
                case 53:
                    this.sendKey(8);
                    break;
                case 54:
                    this.sendKey(5);
                    break;
                case 55:
                    this.sendKey(6);
                    this.sendKey(2);
                    break;
                case 56:
                    this.sendKey(6);
                    break;
                case 57:
                    this.sendKey(6);
                    this.sendKey(5);
                    break;
                default:
                    break;
                }
                return;
            }
            // With the keypad off, the raw key code is passed on unchanged.
            this.sendKey(keyCode);
            return;
        }
    }
}
