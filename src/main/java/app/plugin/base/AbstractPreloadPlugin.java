/*
 * Keeps the current PreloadResult and an optional progress view. preload asks the game factory for
 * each game and has the launcher prepare it; each success or failure bumps the result's counters
 * and refreshes the view, which hides once every game is counted. reset drops the result and hides
 * the view, and isLoading is true only between a preload and its last count.
 */
package app.plugin.base;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeGameInfo;

import app.plugin.PreloadPlugin;
import app.preload.PreloadOptions;
import app.preload.PreloadResult;
import app.ui.PreloadView;

/**
 * Prepares games ahead of their start through the launcher, so starting them later only builds
 * their worlds.
 */
public abstract class AbstractPreloadPlugin implements PreloadPlugin {

    private PreloadResult result;

    private PreloadView view;

    @Override
    public void reset() {
        result = null;
        if (view != null) {
            view.hide();
        }
    }

    @Override
    public void setResult(PreloadResult result) {
        this.result = result;
    }

    @Override
    public PreloadResult getResult() {
        return result;
    }

    @Override
    public boolean isLoading() {
        return result != null && !result.isFinished();
    }

    @Override
    public void preload(JadeGameInfo[] games, PreloadOptions options) {
        // A new result replaces any earlier one, so getResult and isLoading follow only the latest
        // call.
        final PreloadResult preload = new PreloadResult(games.length);
        setResult(preload);
        if (options != null && options.isShowProgress()) {
            if (view == null) {
                view = createProgressView();
            }
            view.setProgress(0);
            view.show();
        }
        for (JadeGameInfo info : games) {
            final JadeGame game;
            try {
                // A type the factory cannot build counts as failed, and the loop goes on to the
                // next game.
                game = JadeGameFactory.getGame(info.getType());
            } catch (RuntimeException e) {
                preload.addFailed();
                update(preload);
                continue;
            }
            // The launcher runs this callback once the game is prepared; only then is it counted.
            GameLauncher.getInstance().prepareGame(game, new Runnable() {
                @Override
                public void run() {
                    preload.addPrepared();
                    update(preload);
                }
            });
        }
        // Covers an empty list: with a total of 0 the view is set to full and hidden here.
        update(preload);
    }

    private void update(PreloadResult preload) {
        if (view == null || !view.isShowing()) {
            return;
        }
        // Failures count as done: 4 games with 1 prepared and 1 failed give 0.5; with no games the
        // progress is 1.
        view.setProgress(preload.getTotal() == 0 ? 1 : (preload.getPrepared() + preload.getFailed()) / (float) preload.getTotal());
        if (preload.isFinished()) {
            view.hide();
        }
    }
}
