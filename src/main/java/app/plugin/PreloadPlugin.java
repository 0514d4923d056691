/*
 * Contract for a preloading component. It takes a game list with options, reports whether loading
 * is under way and what the result is, decides per game whether preloading is needed, supplies a
 * progress view and follows each game through start, pause, resume and exit.
 */
package app.plugin;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameInfo;

import app.preload.PreloadOptions;
import app.preload.PreloadResult;
import app.ui.PreloadView;

public interface PreloadPlugin {

    void reset();

    void onStart(JadeGame game);

    void setResult(PreloadResult result);

    /**
     * 设定预载入的游戏列表及预载入选项
     * @param games 预载入的游戏列表
     * @param options 预载入选项
     */
    void preload(JadeGameInfo[] games, PreloadOptions options);

    /**
     * 是否处于预载入状态
     */
    boolean isLoading();

    boolean needsPreload(JadeGame game);

    PreloadResult getResult();

    void onPause(JadeGame game);

    /**
     * 创建预载入进度展示界面
     */
    PreloadView createProgressView();

    void onResume(JadeGame game);

    void onExit(JadeGame game);

}
