/*
 * AbstractPreloadPlugin drives it with progress from 0 to 1 and hides it when the preload is done.
 */
package app.ui;

/**
 * The indicator shown while games load: shown, hidden and told the progress.
 */
public interface PreloadView {

    void setProgress(float progress);

    boolean isShowing();

    void hide();

    void show();
}
