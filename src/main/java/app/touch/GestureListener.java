package app.touch;

/**
 * Receives the gestures recognised from the touches.
 */
public interface GestureListener {

    /**
     * A fling in a TVDirection-style direction with that many fingers; returns true when used.
     */
    boolean onFling(int direction, int fingerCount);
}
