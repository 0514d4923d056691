/*
 * Contract for pausing and resuming an object and asking whether it is paused.
 */
package engine.shared.core.lifecycle;

/**
 * Something that can be paused and resumed.
 */
public interface Pausable {

    void pause();

    void resume();

    boolean isPaused();
}
