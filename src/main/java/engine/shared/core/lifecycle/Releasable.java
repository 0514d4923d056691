/*
 * Contract for freeing an object's resources and asking whether that has happened.
 */
package engine.shared.core.lifecycle;

/**
 * Something that holds resources until it is disposed.
 */
public interface Releasable {

    void dispose();

    boolean isDisposed();
}
