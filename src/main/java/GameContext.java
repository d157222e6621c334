import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The state shared by the canvas, the screens and the board, one per application. What it creates
 * here must not ask for the instance while it is being built.
 */
public final class GameContext {
    private static GameContext instance = null;
    public MIDlet midlet;
    public Display display;
    public int width;
    public int height;
    public ScreenManager screenManager;
    public Board board = new Board();
    public Rules rules = new Rules();
    public GameRandom random = new GameRandom();
    public BoardView boardView = null;
    public Image backdrop = null;
    /** 1 easy, 2 medium, 3 hard. */
    public int aiLevel = 1;
    /** 0 bees, 1 ants, 2 random. */
    public int firstPlayer = 0;
    /** The field chosen on the field screen, 0..7. */
    public int cursor = 0;
    /** The side to move: 0 bees, 1 ants. */
    public int player = 0;
    public int posX;
    public int posY;
    public int moveX;
    public int moveY;
    public int targetX;
    public int targetY;
    public int nextState;
    public int flippedStones;
    public int mode;
    public int level;
    public boolean moveAccepted;
    public boolean gameOver;

    public static GameContext getInstance() {
        if (instance == null) {
            instance = new GameContext();
        }
        return instance;
    }

    public final void changeState(int state) {
        this.screenManager.changeState(state);
    }

    /**
     * Stores aiLevel and firstPlayer as the two bytes of the first record of "options".
     */
    public final void saveOptions() {
        byte[] data = { (byte) this.aiLevel, (byte) this.firstPlayer };
        try {
            RecordStore store = RecordStore.openRecordStore("options", true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
        }
    }

    /**
     * Reads the saved options back, when there are any, and clears the board.
     */
    public final void resetGame() {
        try {
            RecordStore store = RecordStore.openRecordStore("options", false);
            byte[] data = store.getRecord(1);
            this.aiLevel = data[0];
            this.firstPlayer = data[1];
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
        }
        this.board.clear();
    }
}
