/*
 * Hosts the current Screen on a Canvas. start() records the MIDlet, display and canvas size in the
 * shared GameContext, allocates an off-screen image of the same size, calls the onStart hook and
 * then launches a thread that requests a repaint every 50 ms. Each paint renders the current
 * screen into the off-screen image, copies that image to the display and then advances the screen
 * by one tick, so screen timers count frames. Key presses become game actions or keypad codes and
 * are forwarded to the current screen's handleKey.
 */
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

    public final void start(MIDlet midlet) {
        this.context.midlet = midlet;
        this.context.display = Display.getDisplay(this.context.midlet);
        this.width = this.getWidth();
        this.height = this.getHeight();
        // The context size is set before onStart, so screens built there get the real size, since
        // their constructors copy it.
        this.context.width = this.width;
        this.context.height = this.height;
        this.context.board.context = this.context;
        this.buffer = Image.createImage(this.width, this.height);
        // Runs after the buffer exists and before the repaint thread starts, so the first paint
        // already has a screen if this hook sets one.
        this.onStart();
        new Thread(this).start();
    }

    public void onStart() {
    }

    /**
     * Sends FIRE to the current screen as if the fire key had been pressed; HEX calls this for its
     * OK command.
     */
    public final void fire() {
        if (this.screen != null) {
            this.screen.handleKey(Canvas.FIRE);
        }
    }

    public final void run() {
        while (true) {
            this.repaint();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ex) {
            }
        }
    }

    public final void paint(Graphics graphics) {
        // Drawing goes to the off-screen image when there is one, so each frame is shown whole.
        Graphics target = graphics;
        if (this.buffer != null) {
            target = this.buffer.getGraphics();
        }
        if (this.screen != null) {
            // The screen's graphics field is only set during its own paint call and is null the
            // rest of the time.
            this.screen.graphics = target;
            this.screen.paint(target);
            this.screen.graphics = null;
        } else {
            graphics.setColor(16711680);
            graphics.fillRect(0, 0, this.width, this.height);
            graphics.setColor(0);
            graphics.drawString("Gfx Manager", this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.TOP);
        }
        if (this.buffer != null) {
            graphics.drawImage(this.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // Ticking after the frame is shown means a state change made in tick first appears on the
        // next frame.
        if (this.screen != null) {
            this.screen.tick();
        }
    }

    private void sendKey(int key) {
        if (this.screen != null) {
            this.screen.handleKey(key);
        }
    }

    public final void keyPressed(int keyCode) {
        switch (this.getGameAction(keyCode)) {
        case Canvas.UP:
            this.sendKey(Canvas.UP);
            return;
        case Canvas.LEFT:
            this.sendKey(Canvas.LEFT);
            return;
        case Canvas.RIGHT:
            this.sendKey(Canvas.RIGHT);
            return;
        case Canvas.DOWN:
            this.sendKey(Canvas.DOWN);
            return;
        case Canvas.FIRE:
            this.sendKey(Canvas.FIRE);
            return;
        default:
            // Keypad digits act as directions and fire.
            if (this.numpadEnabled) {
                // The diagonal digits send two keys in order, e.g. NUM9 sends DOWN then RIGHT.
                // Zero, star and pound pass through as themselves, and any other code is dropped.
                switch (keyCode) {
                case Canvas.KEY_POUND:
                    this.sendKey(Canvas.KEY_POUND);
                    break;
                case Canvas.KEY_STAR:
                    this.sendKey(Canvas.KEY_STAR);
                    break;
                case Canvas.KEY_NUM0:
                    this.sendKey(Canvas.KEY_NUM0);
                    break;
                case Canvas.KEY_NUM1:
                    this.sendKey(Canvas.UP);
                    this.sendKey(Canvas.LEFT);
                    break;
                case Canvas.KEY_NUM2:
                    this.sendKey(Canvas.UP);
                    break;
                case Canvas.KEY_NUM3:
                    this.sendKey(Canvas.UP);
                    this.sendKey(Canvas.RIGHT);
                    break;
                case Canvas.KEY_NUM4:
                    this.sendKey(Canvas.LEFT);
                    break;
                case Canvas.KEY_NUM5:
                    this.sendKey(Canvas.FIRE);
                    break;
                case Canvas.KEY_NUM6:
                    this.sendKey(Canvas.RIGHT);
                    break;
                case Canvas.KEY_NUM7:
                    this.sendKey(Canvas.DOWN);
                    this.sendKey(Canvas.LEFT);
                    break;
                case Canvas.KEY_NUM8:
                    this.sendKey(Canvas.DOWN);
                    break;
                case Canvas.KEY_NUM9:
                    this.sendKey(Canvas.DOWN);
                    this.sendKey(Canvas.RIGHT);
                    break;
                default:
                    break;
                }
                return;
            }
            // Without the numpad mapping, the raw key code is forwarded unchanged.
            this.sendKey(keyCode);
            return;
        }
    }
}
