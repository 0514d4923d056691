package app.game.engine.action;

/**
 * A task run by an action runner ({@link Entity}) on its clock.
 */
public interface Action {

    /**
     * Called once when the runner takes the action.
     */
    void update(Entity owner);

    /**
     * Called on every step of the runner with its clock time in seconds.
     */
    void advance(Entity engine, float time);

    /**
     * Called when the runner drops the action.
     */
    void onDone(Entity owner);

    boolean isRunning();

    void cancel();

}
