package app.game.engine.action;

/**
 * Base of the actions: a name for finding it in logs, and starting it on a runner.
 */
public abstract class AbstractAction<T extends AbstractAction<T>> implements Action {

    private String name;

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public String getName() {
        return name;
    }

    public T setName(String name) {
        this.name = name;
        return self();
    }

    /**
     * Hands this action to the runner.
     */
    public T start(Entity runner) {
        runner.add(this);
        return self();
    }

    @Override
    public String toString() {
        return name != null ? name : getClass().getSimpleName();
    }

}
