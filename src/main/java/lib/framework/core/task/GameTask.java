package lib.framework.core.task;

import com.obmebex.gdx.jade.JadeGame;

/**
 * Work that the launcher runs in slices between frames.
 */
public interface GameTask {

    /**
     * Works for at most time milliseconds; returns true when the task is finished.
     */
    boolean run(int time);

    /**
     * The game the task belongs to; its tasks are dropped when it is removed.
     */
    JadeGame getGame();
}
