/*
 * One callback: enter receives the name of each screen the user moves to.
 */
package app.engine.core.plugin;

/**
 * Navigation of the host app: told which screen the user has entered.
 */
public interface EntityLayer {

    void enter(String screenName);
}
