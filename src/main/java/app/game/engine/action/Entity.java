package app.game.engine.action;

/**
 * What runs actions: it keeps the added {@link Action}s, arms each with
 * {@link Action#update(Entity)}, advances them with its clock through
 * {@link Action#advance(Entity, float)}, and calls {@link Action#onDone(Entity)} when it drops one.
 */
public interface Entity {

    /**
     * Seconds on this runner's clock.
     */
    float getTime();

    /**
     * Starts running the action; returns it.
     */
    <A extends Action> A add(A action);

}
