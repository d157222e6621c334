/**
 * Maps integer state codes to screens. changeState creates each screen on first use, keeps it for
 * reuse and makes it current through switchTo, which calls enter() first so the screen redraws.
 * Several cases only update the board or shared context and then request another state through the
 * context. Together these drive a turn: the board screen with 20 to follow, a move check, a
 * countdown, stone placement and flipping, an optional result screen, and then the next player.
 * The context's nextState field records where a waiting screen goes next. Codes not listed are
 * ignored.
 */
public final class ScreenManager extends GameCanvas {
    private SplashScreen splashScreen = null;
    private SetupScreen setupScreen = null;
    private MainMenuScreen mainMenu = null;
    private boolean firstRun = true;
    private boolean canResume = false;
    private TextScreen textScreen = null;
    private ExitScreen exitScreen = null;
    private OptionsScreen optionsScreen = null;
    private BoardScreen boardScreen = null;
    private RaceScreen raceScreen = null;
    private CountdownScreen countdownScreen = null;
    private ResultScreen resultScreen = null;
    private FieldScreen fieldScreen = null;

    public final void onStart() {
        this.context.screenManager = this;
        if (this.firstRun) {
            this.splashScreen = new SplashScreen();
            this.screen = this.splashScreen;
            return;
        }
        this.setupScreen = new SetupScreen();
        this.screen = this.setupScreen;
    }

    public final void showMainMenu() {
        this.changeState(3);
    }

    /**
     * enter() runs before the screen becomes current, so the flags it resets are in place for its
     * first paint.
     */
    private void switchTo(Screen screen) {
        screen.enter();
        this.screen = screen;
    }

    public final void changeState(int state) {
        switch (state) {
        case 0:
            this.context.midlet.notifyDestroyed();
            return;
        case 1:
            if (this.setupScreen == null) {
                this.setupScreen = new SetupScreen();
            }
            this.switchTo(this.setupScreen);
            return;
        case 2:
            // Resets the game before showing the menu, whereas state 3 shows the menu without a
            // reset.
            this.context.resetGame();
            if (this.mainMenu == null) {
                this.mainMenu = new MainMenuScreen();
            }
            this.switchTo(this.mainMenu);
            return;
        case 3:
            // Ignored while the splash or setup screen is current, so the Menu command cannot skip
            // past them.
            if (this.screen != this.setupScreen && this.screen != this.splashScreen) {
                if (this.mainMenu == null) {
                    this.mainMenu = new MainMenuScreen();
                }
                this.switchTo(this.mainMenu);
                return;
            }
            break;
        case 11:
            // A new game clears the board and then asks for field selection with state 28.
            this.context.board.clear();
            this.context.changeState(28);
            return;
        case 13:
            if (this.optionsScreen == null) {
                this.optionsScreen = new OptionsScreen();
            }
            this.switchTo(this.optionsScreen);
            return;
        case 14:
            if (this.textScreen == null) {
                this.textScreen = new TextScreen();
            }
            this.textScreen.showIntro();
            this.switchTo(this.textScreen);
            return;
        case 16:
            if (this.textScreen == null) {
                this.textScreen = new TextScreen();
            }
            // Each '#' in this text marks a line break, which TextScreen's wrapping honours.
            this.textScreen.setText("Game developer:#Sample Studio company##Get more games from our site:#WAP.SAMPLESTUDIO.EXAMPLE#"
                    + "Solitaires, Chess, Backgammon, action, logic, strategy and racing games - evaluation for free.##WAP.SAMPLESTUDIO.EXAMPLE");
            this.switchTo(this.textScreen);
            return;
        case 20:
            // With no moves left, the game is forfeited through state 27. Otherwise, if the
            // current player's owner value is 1, the target is copied into the position and the
            // race screen is shown. For any other owner value, state 22 is requested when the
            // bonus check passes and state 21 when it fails.
            if (this.context.board.hasMoves()) {
                if (this.context.board.owners[this.context.player] == 1) {
                    this.context.posX = this.context.targetX;
                    this.context.posY = this.context.targetY;
                    if (this.raceScreen == null) {
                        this.raceScreen = new RaceScreen();
                    }
                    this.switchTo(this.raceScreen);
                    return;
                }
                if (this.context.rules.checkBonus()) {
                    this.context.changeState(22);
                    return;
                }
                this.context.changeState(21);
                return;
            }
            this.context.changeState(27);
            return;
        case 21:
            // A failed check removes the stone at the move position and marks the move as not
            // accepted before the countdown.
            this.context.board.cells.removeStone(this.context.moveX, this.context.moveY);
            this.context.moveAccepted = false;
            this.context.changeState(23);
            return;
        case 22:
            this.context.moveAccepted = true;
            this.context.changeState(23);
            return;
        case 23:
            // Stored as the state that follows the countdown screen.
            this.context.nextState = 24;
            if (this.countdownScreen == null) {
                this.countdownScreen = new CountdownScreen();
            }
            this.switchTo(this.countdownScreen);
            return;
        // Places the stone before flipping. With flippedStones above zero, the result screen is
        // shown first and then 26.
        case 24:
            this.context.board.placeStone(this.context.player, this.context.posX, this.context.posY);
            this.context.board.flipStones(this.context.player, this.context.posX, this.context.posY);
            if (this.context.flippedStones > 0) {
                this.context.changeState(25);
                return;
            }
            this.context.changeState(26);
            return;
        case 25:
            this.context.nextState = 26;
            if (this.resultScreen == null) {
                this.resultScreen = new ResultScreen();
            }
            this.switchTo(this.resultScreen);
            return;
        case 26:
            // Ends the turn and passes play to the other player. It then shows the board screen
            // with mode 3 and 20 as the next state.
            this.context.board.finishTurn();
            this.context.board.switchPlayer();
            this.context.nextState = 20;
            this.context.mode = 3;
            this.context.changeState(100);
            return;
        case 27:
            // Forfeits the board and marks the game over with mode -1. The main-menu state 3
            // becomes the one that follows the board screen.
            this.context.board.forfeit();
            this.context.gameOver = true;
            this.context.mode = -1;
            this.context.nextState = 3;
            this.context.changeState(100);
            break;
        case 28:
            // The field is prepared before the field screen is entered, so its first redraw
            // already shows it.
            this.context.board.prepareField();
            if (this.fieldScreen == null) {
                this.fieldScreen = new FieldScreen();
            }
            this.switchTo(this.fieldScreen);
            return;
        case 29:
            // Requested when a field is chosen. It sets level 5 and mode 3 and shows the board
            // screen with 20 to follow.
            this.context.nextState = 20;
            this.context.mode = 3;
            this.context.level = 5;
            this.context.changeState(100);
            return;
        case 100:
            if (this.boardScreen == null) {
                this.boardScreen = new BoardScreen();
            }
            this.switchTo(this.boardScreen);
            // After switching to the board screen, state 97 is requested directly when canResume
            // is set and the board is over.
            if (this.canResume && this.context.board.isOver()) {
                this.changeState(97);
                return;
            }
            break;
        case 911:
            if (this.exitScreen == null) {
                this.exitScreen = new ExitScreen();
            }
            this.switchTo(this.exitScreen);
            return;
        default:
            break;
        }
    }
}
