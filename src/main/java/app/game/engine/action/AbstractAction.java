/*
 * Base for the actions, using the self type T so that setName and start return the concrete
 * subclass for chaining.
 */
package app.game.engine.action;

/**
 * Base of the actions: a name for finding it in logs, and starting it on an action manager.
 */
public abstract class AbstractAction<T extends AbstractAction<T>> implements Action {

    private String name;

    @SuppressWarnings("unchecked")
    protected T self() {
        // The unchecked cast holds when a subclass passes itself as T, as in class Foo extends
        // AbstractAction<Foo>.
        return (T) this;
    }

    public T setName(String name) {
        this.name = name;
        return self();
    }

    /**
     * Hands this action to the action manager.
     */
    public T start(ActionManager manager) {
        manager.add(this);
        return self();
    }

    @Override
    public String toString() {
        // Falls back to the simple class name when no name was set.
        return name != null ? name : getClass().getSimpleName();
    }

}
