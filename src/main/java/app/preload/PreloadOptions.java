/*
 * Passed to preload; null options and the no-argument constructor both mean no progress view.
 */
package app.preload;

/**
 * How games are preloaded: whether the progress view is shown meanwhile.
 */
public class PreloadOptions {

    private boolean showProgress;

    public PreloadOptions() {
    }

    public PreloadOptions(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isShowProgress() {
        return showProgress;
    }
}
