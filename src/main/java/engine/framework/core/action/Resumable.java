/*
 * A single method to carry on after a pause; it returns nothing to report success.
 */
package engine.framework.core.action;

/**
 * Something that carries on after a pause.
 */
public interface Resumable {

    public void resume();
}
