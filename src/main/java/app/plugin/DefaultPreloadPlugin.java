/*
 * Minimal preload plugin: it says no game needs preloading, ignores every lifecycle callback and
 * supplies a progress view that only tracks a visibility flag.
 */
package app.plugin;

import com.obmebex.gdx.jade.JadeGame;

import app.plugin.base.AbstractPreloadPlugin;
import app.ui.PreloadView;

public class DefaultPreloadPlugin extends AbstractPreloadPlugin {
    static final String TAG = "DefaultPreloadPlugin";

    @Override
    public void onStart(JadeGame game) {

    }

    @Override
    public void onPause(JadeGame game) {

    }

    @Override
    public void onResume(JadeGame game) {

    }

    @Override
    public void onExit(JadeGame game) {

    }

    /**
     * Answers false for any game, null included.
     */
    @Override
    public boolean needsPreload(JadeGame game) {
        return false;
    }

    @Override
    public PreloadView createProgressView() {
        // The view ignores progress values; show and hide only flip the flag that isShowing reads,
        // which starts false.
        return new PreloadView() {
            boolean visible = false;

            @Override
            public void setProgress(float progress) {

            }

            @Override
            public boolean isShowing() {
                return visible;
            }

            @Override
            public void hide() {
                visible = false;
            }

            @Override
            public void show() {
                visible = true;
            }
        };
    }

}
