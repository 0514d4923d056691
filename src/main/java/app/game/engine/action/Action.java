/*
 * The life of an action: update when it is taken up, advance on each clock step, onDone when it is
 * dropped; isRunning and cancel let the owner query it and stop it.
 */
package app.game.engine.action;

import com.obmebex.gdx.entity.Entity;

/**
 * A task run by an {@link ActionManager} on its clock; the entity passed in is the one that runs it.
 */
public interface Action {

    /**
     * Called once when the action is taken up to run.
     */
    void update(Entity owner);

    /**
     * Called on every step with the clock time in seconds.
     */
    void advance(Entity engine, float time);

    /**
     * Called when the action is dropped.
     */
    void onDone(Entity owner);

    boolean isRunning();

    void cancel();

}
