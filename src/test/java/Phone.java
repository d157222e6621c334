import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts HEX in MicroEmulator, headless, and works its keys as a player would. Keys
 * and test code run on the emulator's event thread, so they don't race a paint.
 */
final class Phone {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;

    /** Ends a running HEX and starts a new one, as the emulator does; returns on its splash. */
    static GameContext launch() throws Exception {
        if (running()) {
            GameContext.getInstance().midlet.notifyDestroyed();
        }
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "HEX" });
        for (int wait = 0; !(access().getCurrent() instanceof ScreenManager); wait++) {
            assertTrue("HEX did not start", wait < 1000);
            Thread.sleep(10);
        }
        return GameContext.getInstance();
    }

    /** A new HEX, past its splash, at the main menu. */
    static GameContext menu() throws Exception {
        GameContext context = launch();
        press(FIRE);
        waitFor(MainMenuScreen.class);
        return context;
    }

    static boolean running() {
        return MIDletBridge.getCurrentMIDlet() instanceof HEX;
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void press(int... keyCodes) throws Exception {
        DisplayAccess access = access();
        for (int keyCode : keyCodes) {
            access.keyPressed(keyCode);
            access.keyReleased(keyCode);
        }
        run(access, () -> { });
    }

    /**
     * Runs code on the event thread, after the keys and paints queued before it. A HEX that ends
     * on the way stops its event thread, and this returns.
     */
    static void run(Runnable code) throws Exception {
        run(access(), code);
    }

    private static void run(DisplayAccess access, Runnable code) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        access.getDisplay().callSerially(() -> {
            code.run();
            done.countDown();
        });
        for (int wait = 0; !done.await(10, TimeUnit.MILLISECONDS); wait++) {
            assertTrue("the event thread is stuck", wait < 1000);
            if (!running()) {
                return;
            }
        }
    }

    /** The Menu soft key: HEX's Menu command. */
    static void menuCommand() throws Exception {
        Field field = HEX.class.getDeclaredField("menuCommand");
        field.setAccessible(true);
        Command command = (Command) field.get(GameContext.getInstance().midlet);
        run(() -> access().commandAction(command, access().getCurrent()));
    }

    static Screen screen() {
        return GameContext.getInstance().screenManager.screen;
    }

    /** Waits up to ten seconds for a screen of the type, as the game moves on by itself. */
    static Screen waitFor(Class<? extends Screen> type) throws InterruptedException {
        for (int wait = 0; wait < 1000; wait++) {
            if (type.isInstance(screen())) {
                return screen();
            }
            Thread.sleep(10);
        }
        fail("no " + type.getName() + ", still " + screen());
        return null;
    }
}
