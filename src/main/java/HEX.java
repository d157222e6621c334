/*
 * MIDlet entry point. On first start it builds the ScreenManager canvas, starts it, attaches the
 * OK and Menu commands with this object as listener and makes the canvas current; later starts
 * only show it again. Menu jumps to the main menu and OK acts as the fire key.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class HEX extends MIDlet implements CommandListener {
    /**
     * Both commands have priority 3.
     */
    private Command menuCommand = new Command("Menu", Command.SCREEN, 3);
    private Command okCommand = new Command("OK", Command.OK, 3);
    private ScreenManager manager = null;

    public final void startApp() {
        // startApp can run again after pauseApp, so the canvas and its repaint thread are created
        // only once.
        if (this.manager == null) {
            this.manager = new ScreenManager();
            this.manager.start(this);
            this.manager.addCommand(this.okCommand);
            this.manager.addCommand(this.menuCommand);
            this.manager.setCommandListener(this);
        }
        Display.getDisplay(this).setCurrent(this.manager);
    }

    public final void pauseApp() {
        Display.getDisplay(this).setCurrent(null);
        System.gc();
    }

    public final void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        System.gc();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.menuCommand) {
            this.manager.showMainMenu();
            return;
        }
        if (command == this.okCommand) {
            this.manager.fire();
        }
    }
}
