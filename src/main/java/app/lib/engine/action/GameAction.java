/*
 * A one-method callback whose context type C is chosen at each use.
 */
package app.lib.engine.action;

/**
 * Something to do in a context, such as a world's action context when an entity is touched.
 */
public interface GameAction<C> {

    void run(C context);

}
