package engine.framework.core.action;

/**
 * Something that can be paused and resumed, such as a game world, a timer or a selection.
 */
public interface Pausable {

    public boolean isPaused();

    public void pause();

    public void resume();
}
