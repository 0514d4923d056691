package app.game.engine.action;

/**
 * What runs actions (as a world's {@code getActionManager()} gives it): it keeps the added
 * {@link Action}s, arms each with {@link Action#update}, advances them on its clock with
 * {@link Action#advance} and calls {@link Action#onDone} when it drops one.
 */
public interface ActionManager {

    /**
     * Starts running the action; returns it.
     */
    <A extends Action> A add(A action);

}
