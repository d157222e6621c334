import java.util.Random;

public final class GameRandom extends Random {
    /**
     * A number from min to max, both included.
     */
    public final int nextInRange(int min, int max) {
        return min + this.nextInt(max - min + 1);
    }
}
