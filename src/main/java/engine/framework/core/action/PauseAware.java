/*
 * A single query method; each implementation decides what counts as paused.
 */
package engine.framework.core.action;

/**
 * Something that tells whether it is paused.
 */
public interface PauseAware {

    public boolean isPaused();
}
