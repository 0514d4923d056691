package app.plugin;

/**
 * The indicator shown while a game that was not created yet is loaded.
 */
public interface LoadingPopup {

    void show();

    void hide();

    boolean isShowing();
}
