/*
 * Drives the game's menus end to end through the Phone helper, which starts a fresh game per test
 * and feeds key presses on the event thread. Each test checks which Screen is current after a key
 * sequence, reads or sets option fields on the shared GameContext, and for the ways out checks
 * that the MIDlet stopped running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;

/**
 * Start-up, the main menu, about, options and the ways out, through HEX in MicroEmulator.
 */
public class MenusTest {
    @Test
    public void startShowsSplashThenMenuAndResumesOnTheSameCanvas() throws Exception {
        GameContext context = Phone.launch();
        assertTrue(Phone.screen() instanceof SplashScreen);
        Phone.menuCommand();
        assertTrue("Menu is ignored on the splash", Phone.screen() instanceof SplashScreen);
        Phone.waitFor(MainMenuScreen.class);
        assertNotNull(context.backdrop);
        assertNotNull(context.boardView);
        ScreenManager canvas = context.screenManager;
        HEX midlet = (HEX) context.midlet;
        // Pausing and restarting runs on the event thread, and the check is that the same
        // ScreenManager canvas is current again, still on the main menu.
        Phone.run(() -> {
            midlet.pauseApp();
            midlet.startApp();
        });
        assertSame(canvas, Phone.access().getCurrent());
        assertTrue(Phone.screen() instanceof MainMenuScreen);
    }

    @Test
    public void aboutScrollsAndReturnsToMenu() throws Exception {
        Phone.menu();
        Phone.press(Phone.DOWN, Phone.FIRE);
        TextScreen about = (TextScreen) Phone.waitFor(TextScreen.class);
        // maxScroll may still be 0 right after the switch, so this polls up to 100 times at 10 ms
        // before judging the text length.
        for (int wait = 0; about.maxScroll == 0 && wait < 100; wait++) {
            Thread.sleep(10);
        }
        assertTrue("the about text is longer than the screen", about.maxScroll > 0);
        // Scrolling down and back up, then FIRE, returns to the menu; the next FIRE reopens about
        // because the menu selection stayed on that row.
        Phone.press(Phone.DOWN, Phone.UP, Phone.FIRE);
        assertTrue(Phone.screen() instanceof MainMenuScreen);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof TextScreen);
        Phone.menuCommand();
        assertTrue(Phone.screen() instanceof MainMenuScreen);
    }

    @Test
    public void optionsCycleAreSavedAndReadBack() throws Exception {
        GameContext context = Phone.menu();
        context.aiLevel = 1;
        context.firstPlayer = 0;
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen() instanceof OptionsScreen);
        // DOWN selects the AI row, and each FIRE steps the level: 1 to 2 to 3, then the next FIRE
        // wraps to 1 and one more gives 2.
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
        assertEquals(3, context.aiLevel);
        Phone.press(Phone.FIRE);
        assertEquals(1, context.aiLevel);
        // After DOWN, a single FIRE flips firstPlayer from 0 to 1.
        Phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
        assertEquals(2, context.aiLevel);
        assertEquals(1, context.firstPlayer);
        Phone.press(Phone.UP, Phone.UP, Phone.FIRE);
        assertTrue(Phone.screen() instanceof MainMenuScreen);
        // The fields are reset before the state change, so the asserted values 2 and 1 can only
        // come from what was saved.
        context.aiLevel = 1;
        context.firstPlayer = 0;
        // Code 2 is what the setup screen sends on the next start.
        Phone.run(() -> context.changeState(2));
        assertEquals(2, context.aiLevel);
        assertEquals(1, context.firstPlayer);
        context.firstPlayer = 0;
    }

    @Test
    public void exitScreenAndExitRowEndTheMidlet() throws Exception {
        Phone.menu();
        // Key codes 35 and 42 each open the exit screen from the menu, LEFT backs out of it, and
        // FIRE confirms and ends the MIDlet.
        Phone.press(35);
        assertTrue(Phone.screen() instanceof ExitScreen);
        Phone.press(Phone.LEFT);
        assertTrue(Phone.screen() instanceof MainMenuScreen);
        Phone.press(42);
        assertTrue(Phone.screen() instanceof ExitScreen);
        Phone.press(Phone.FIRE);
        assertFalse(Phone.running());

        Phone.menu();
        // Options, three rows down, is a second route to the same exit confirmation.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen() instanceof ExitScreen);
        Phone.press(Phone.FIRE);
        assertFalse(Phone.running());

        Phone.menu();
        // The fifth menu row ends the MIDlet directly, with no exit screen.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertFalse(Phone.running());
    }

    @Test
    public void moreGamesRequestsTheSiteAndEnds() throws Exception {
        Vector messages = new Vector();
        LoggerAppender appender = event -> messages.addElement(event.getMessage());
        Logger.addAppender(appender);
        Phone.menu();
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertFalse(Phone.running());
        // Vector.toString joins every logged message, and the address may arrive after the MIDlet
        // ends, so this polls up to 200 times at 10 ms.
        for (int wait = 0; !messages.toString().contains("http://wap.samplestudio.example/?r=gj-hx") && wait < 200; wait++) {
            Thread.sleep(10);
        }
        // The appender is removed before the assertion, so a failed check does not leave it
        // attached.
        Logger.removeAppender(appender);
        assertTrue(messages.toString(), messages.toString().contains("http://wap.samplestudio.example/?r=gj-hx"));
    }
}
