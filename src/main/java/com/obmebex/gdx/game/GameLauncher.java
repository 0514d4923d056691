/*
 * Runs the app's games as a stack of main games whose top is the current game, with popup games
 * drawn over it and embedded games hosted by GameEntity objects, and tracks games that are
 * preparing, ready, suspended or loading assets. A main-game change goes from startGame or
 * exitOrBack through changeGame, an optional transition, loadGame, showGame and enterGame to
 * activateGame; popups and embedded games go prepareGame, loadGame, then start and activate. Each
 * render clamps the frame time, updates the games, then spends a per-frame millisecond budget on
 * queued tasks or asset loading. Input is locked when a change is requested and unlocked by
 * activateGame or by the path that abandons it, while inTransition and pendingGame refuse
 * overlapping changes.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.config.PerfConfig;
import com.obmebex.gdx.config.RuntimeConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.base.GameBase;
import com.obmebex.gdx.game.error.ErrorHandler;
import com.obmebex.gdx.game.load.LoadCallback;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.GameRuntimeException;
import com.obmebex.gdx.log.LogParam;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.tween.target.ScalarTarget;
import com.obmebex.gdx.util.Timing;

import aurelienribon.tweenengine.Tween;
import lib.framework.core.app.Analytics;
import lib.framework.core.app.AnalyticsSink;
import app.plugin.EventLogger;
import app.plugin.WebLauncher;
import lib.framework.core.monitor.FpsMonitor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import lib.framework.core.scene.AudioClip;
import lib.framework.core.task.GameTask;
import lib.framework.core.tween.accessor.ActorAccessor;
import lib.framework.core.tween.accessor.AnimationStateAccessor;
import lib.framework.core.tween.accessor.EntityAccessor;
import lib.framework.core.tween.accessor.FloatArrayAccessor;
import lib.framework.core.tween.accessor.FloatObjectAccessor;
import lib.framework.core.tween.accessor.Matrix4Accessor;
import lib.framework.core.tween.accessor.RunnableAccessor;
import lib.framework.core.tween.accessor.SkeletonAccessor;
import lib.framework.core.tween.accessor.SpineAnimationAccessor;
import lib.framework.core.tween.accessor.TextureAccessor;
import lib.framework.core.tween.accessor.TextureRegionAccessor;
import lib.framework.core.tween.accessor.ValueAccessor;
import lib.framework.core.tween.accessor.Vector2Accessor;
import lib.framework.core.tween.accessor.Vector3Accessor;
import lib.framework.core.tween.manager.AnimationCache;
import lib.framework.core.value.ValueHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏启动器，负责游戏的载入、切换、解载
 */
public class GameLauncher extends GameBase implements ApplicationListener {

    private static final String TAG = "GameLauncher";

    /**
     * Returns the launcher held in WebLauncher.launcher; this method does not create one, so it
     * returns whatever that field currently holds.
     */
    public static GameLauncher getInstance() {
        return WebLauncher.launcher;
    }

    public static final int MAX_POPUP_GAMES = 2;

    /**
     * 每帧处理任务的最长时间（毫秒）
     */
    public static final int MAX_FRAME_SKIP = 16;

    public static final String ASYNC_LOAD_KEY = "async_load";

    /**
     * 渲染的目标帧时间
     */
    public static final float TARGET_FRAME_TIME = 0.016f;

    /**
     * 渲染的最大帧时间
     */
    public static final float MAX_DELTA_TIME = 0.041666668f;

    /**
     * 最小退出应用时间
     */
    public static final float MIN_EXIT_TIME = 1.5f;

    /**
     * 连按两次返回键退出应用的时间间隔
     */
    public static final float EXIT_CONFIRM_WINDOW = 3.0f;

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_ALT = 1;

    /**
     * Timing key read by stopGame, logChangeFinish and enterGame when they log how long ago the
     * launch timing started.
     */
    public static final String LAUNCH_GAME_KEY = "launch_game";

    public static final String LOAD_GAME_KEY = "load_game";

    public static final String FPS_KEY = "fps";

    /**
     * Launcher-wide asset manager built by init and disposed by dispose; dispatchInput drives it
     * before any game's assets whenever it has queued assets and no game is pending.
     */
    private AssetManager assetManager;

    /** 当前正在加载的游戏，虽然在加载但还没有替换进入当前游戏 */
    private JadeGame pendingGame;

    /** 切换游戏时的过渡游戏 */
    TransitionGame transitionGame;

    /** 用来保存游戏之间的数据 */
    private Object userData;

    /**
     * App-level error handler; when set, handleError calls it instead of falling back to removing
     * the failing game.
     */
    private ErrorHandler errorHandler;

    /** 最近返回键按下的时间, 连按两次返回键关闭游戏 */
    private float lastBackPressTime;

    /**
     * Wall-clock milliseconds of the previous render; it stays 0 until the first render, so
     * updateFrameBudget skips the first adjustment.
     */
    private long lastFrameTime;

    /** 启动器创建时的系统时间，主要用来统计应用启动时间 */
    private long startTime;

    /** 当前正在加载的游戏列表 */
    private List<JadeGame> preparingGames = new ArrayList<JadeGame>();

    /** 已加载的游戏列表 */
    private List<JadeGame> readyGames = new ArrayList<JadeGame>();

    /** 游戏栈 */
    private Stack<JadeGame> gameStack = new Stack<JadeGame>();

    /** 当前展示的支线游戏列表 */
    private List<JadeGame> popupGames = new CopyOnWriteArrayList<JadeGame>();

    /** 当前展示的嵌入游戏列表 */
    private List<JadeGame> embeddedGames = new CopyOnWriteArrayList<JadeGame>();

    /**
     * Games put aside by suspendGame; awakeGame takes a game out again, and clearUnusedGames
     * disposes those still listed here.
     */
    private List<JadeGame> suspendedGames = new ArrayList<JadeGame>();

    /** 展示Loading页面的游戏列表 */
    private List<JadeGame> asyncLoadingGames = new ArrayList<JadeGame>();

    /**
     * Milliseconds of work allowed per frame on tasks or asset loading, truncated to int when
     * passed on; updateFrameBudget keeps it between 1 and MAX_FRAME_SKIP.
     */
    private float frameBudget = 8.0f;

    /**
     * First-in, first-out queue; processTasks retries its head every frame until the task reports
     * completion, and removeGame drops the tasks that belong to a removed game.
     */
    private Queue<GameTask> taskQueue = new LinkedList<GameTask>();

    /** 游戏间传递的参数 */
    private HashMap<String, String> gameParams = new HashMap<String, String>();

    /**
     * True from changeGame until activateGame runs with switchFlag set, or until removeGame, reset
     * or create clears it; while true, starting, adding and going back are refused.
     */
    private boolean inTransition = false;

    /**
     * Set by init and never cleared in this class.
     */
    private boolean initialized = false;

    /**
     * Armed by create and cleared on the first frame that has a current game, so the
     * first-game-render log line is written once.
     */
    private boolean firstRender = false;

    /**
     * Set by pause and cleared by resume; while set, render skips update, resumeAudio does
     * nothing, low-FPS errors are not raised, and disposeGame disposes immediately instead of
     * posting.
     */
    private boolean paused = false;

    /**
     * Set by stopAll and cleared only by setResumed; it suppresses the same per-frame update,
     * audio resumption and low-FPS errors as paused does.
     */
    private boolean stopping = false;

    /**
     * Guards dispose against running twice; create clears it again.
     */
    private boolean disposed = false;

    public GameLauncher() {
        // Uses the construction moment as the start time that getElapsedSeconds measures from.
        this(System.currentTimeMillis());
    }

    public GameLauncher(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Inserting at index size appends, so the last popup in the list is the topmost one, which
     * goBack and removePopup rely on; a null popup is ignored, and the popup's screen is enabled
     * before it is listed.
     */
    private void addPopup(JadeGame popup) {
        if (popup == null) {
            return;
        }

        int depth = popupGames.size();
        popup.getScreen().setEnabled(true);

        popupGames.add(depth, popup);
    }

    /**
     * Despite its name, advances at most one asset loader by up to time milliseconds and returns
     * whether any loading was in progress. While a game is pending only the transition game's and
     * then the pending game's loading count; otherwise the order is the launcher's asset manager,
     * the current game, the transition game, then the first async-loading game.
     */
    private boolean dispatchInput(int time) {
        JadeGame currentGame = getCurrentGame();
        if (pendingGame != null) {
            // pendingGame 此时是正在加载中的游戏
            // 因此需要渲染其加载界面
            if (transitionGame != null && transitionGame.getAssets() != null && transitionGame.getAssets().isLoading()) {
                transitionGame.getAssets().update(time);
                return true;
            }
            if (pendingGame.getAssets() != null && pendingGame.getAssets().isLoading()) {
                pendingGame.getAssets().update(time);
                return true;
            }
            return false;
        }

        if (assetManager != null && assetManager.getQueuedAssets() > 0) {
            assetManager.update(time);
            return true;
        } else if (currentGame != null && currentGame.getAssets() != null && currentGame.getAssets().isLoading()) {
            currentGame.getAssets().update(time);
            return true;
        } else if (transitionGame != null && transitionGame.getAssets() != null && transitionGame.getAssets().isLoading()) {
            // 显示过渡游戏的loading进度
            transitionGame.getAssets().update(time);
            return true;
        } else if (pendingGame != null && pendingGame.getAssets() != null && pendingGame.getAssets().isLoading()) {
            // 渲染下一个游戏的loading界面
            pendingGame.getAssets().update(time);
            return true;
        } else if (asyncLoadingGames.size() > 0) {
            // 游戏异步加载的时候，需要显示此游戏的 loading 界面。
            Iterator<JadeGame> iterator = asyncLoadingGames.iterator();
            while (iterator.hasNext()) {
                JadeGame asyncLoadGame = iterator.next();
                if (asyncLoadGame == null || asyncLoadGame.getAssets() == null || !asyncLoadGame.getAssets().isLoading()) {
                    iterator.remove();
                }
            }

            if (asyncLoadingGames.size() > 0) {
                // Only the head of the list is advanced each frame; later async loads wait until
                // it finishes and is pruned.
                asyncLoadingGames.get(0).getAssets().update(time);
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the current game, then each popup in list order from bottom to top, then the
     * transition game only while a change is running and it is loaded. Any failure is rethrown as
     * GameRuntimeException carrying the failing game, which ends this frame's updates and lets
     * render's handler deal with that game.
     */
    private void updateGames(float delta) {
        JadeGame currentGame = getCurrentGame();
        if (currentGame == null) {
            // 没有当前游戏的时候，只清空屏幕
            Gdx.gl.glClear(16384); // GL_COLOR_BUFFER_BIT
            return;
        }

        try {
            currentGame.update(delta);
        } catch (Throwable e) {
            // 捕获所有类型的错误，包括OutOfMemoryError
            throw new GameRuntimeException(currentGame, e);
        }

        for (JadeGame popup : popupGames) {
            try {
                popup.update(delta);
            } catch (Throwable e) {
                // 捕获所有类型的错误，包括OutOfMemoryError
                throw new GameRuntimeException(popup, e);
            }
        }

        // 只有切换游戏的时候才更新
        if (inTransition && transitionGame != null && transitionGame.isLoaded()) {
            try {
                transitionGame.update(delta);
            } catch (Throwable e) {
                // 捕获所有类型的错误，包括OutOfMemoryError
                throw new GameRuntimeException(transitionGame, e);
            }
        }
    }

    private void createGame(JadeGame game) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] create game");
        }

        // isCreated keeps create from running twice; loadAsyncGame makes the same check after
        // prepareGame has called this.
        if (!game.isCreated()) {
            game.create();
        }
    }

    /**
     * 把新游戏放到游戏栈顶并移除所有支线游戏
     */
    private void showGame(JadeGame newGame) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + newGame.getName() + "] show game");
        }

        // Leaving the async list stops dispatchInput from driving this game's loading;
        // pushGameStack then makes it current, and disposePopups drops the popups that were over
        // the old game.
        removeLoading(newGame);

        pushGameStack(newGame);

        disposePopups();

        if (GameConfig.LOG_LAUNCH) {
            Gdx.app.log("GAME_LAUNCH", "show game, game:" + newGame.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
        }
    }

    public boolean hasPendingGame() {
        return pendingGame != null;
    }

    /**
     * Scales the budget by 18.4 divided by the last frame's duration in milliseconds: a budget of
     * 8 after a 23 ms frame becomes 8 × 18.4 / 23 = 6.4, and after a 9.2 ms frame becomes 16. A 0
     * ms duration gives an infinite factor, which the upper clamp turns into MAX_FRAME_SKIP.
     */
    private void updateFrameBudget() {
        if (lastFrameTime > 0) {
            long frameDuration = System.currentTimeMillis() - lastFrameTime;
            frameBudget *= (18.4f / frameDuration);
            if (frameBudget > MAX_FRAME_SKIP) {
                frameBudget = MAX_FRAME_SKIP; // 每帧最多处理 MAX_FRAME_SKIP 毫秒
            } else if (frameBudget < 1) {
                frameBudget = 1; // 每帧最少处理 1 毫秒
            }
        }
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Runs the queue head with the remaining budget; a task returning false stays at the head and
     * gets a fresh budget next frame. A finished task's duration is subtracted, counted as at
     * least 1 ms so the recursion always ends: with 8 ms and a 3 ms task, the next task runs with
     * 5. Failures are rethrown with the task's game.
     */
    private void processTasks(int time) {
        GameTask currentTask;
        long startTicks = System.currentTimeMillis();
        if (!taskQueue.isEmpty()) {
            currentTask = taskQueue.peek();
            try {
                if (currentTask.run(time)) {
                    // 任务完成才会出栈
                    taskQueue.poll();
                    int duration = (int) (System.currentTimeMillis() - startTicks);
                    time -= (duration == 0) ? 1 : duration; // 记录已消耗的时间
                    if (time > 0 && taskQueue.size() > 0) {
                        processTasks(time);
                    }
                }
            } catch (Throwable e) {
                // 捕获所有类型的错误，包括OutOfMemoryError
                throw new GameRuntimeException(currentTask.getGame(), e);
            }
        }
    }

    private void addTask(GameTask task) {
        taskQueue.add(task);
    }

    private void addTasks(GameTask[] tasks) {
        taskQueue.addAll(Arrays.asList(tasks));
    }

    /**
     * Sends all input to WebLauncher.inputHandler and asks libGDX to catch the back key so it
     * arrives as input to that handler.
     */
    private void setupInput() {
        Gdx.input.setInputProcessor(WebLauncher.inputHandler);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * 添加支线游戏
     */
    public synchronized void addPopupGame(JadeGame game, Runnable... callbacks) {
        // Calls from other threads are re-posted to the UI thread and return at once, so the popup
        // is not added yet when such a call returns.
        if (!WebLauncher.uiThread.isCurrent()) {
            WebLauncher.uiThread.post(() -> addPopupGame(game, callbacks));
            return;
        }

        // Input stays locked through the whole load; every refusal below unlocks before returning,
        // and on success activateGame unlocks.
        WebLauncher.inputHandler.lock();

        final JadeGame popup = game;

        if (popup == null) {
            AppLog.error(new AppRuntimeException("fail to add popup game, error: game is null"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (isInTransition()) {
            AppLog.error(new AppRuntimeException("fail to add popup game, game:" + popup + ", error:game launcher is still in transition"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (pendingGame == popup) {
            AppLog.error(new AppRuntimeException("fail to add popup game, game:" + popup + ", error: game is already pending"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (popupGames.contains(game)) {
            AppLog.error(new AppRuntimeException("fail to add popup game, game:" + popup + ", error: game is already added"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        // Marking the popup pending limits dispatchInput to this game's and the transition game's
        // loading, and makes isActive report it.
        pendingGame = popup;
        final JadeGame finalPopup = popup;
        final Runnable[] finalCallbacks = callbacks;
        // prepareGame runs the metadata, create, preload and async-load steps, then loadGame
        // finishes loading; only after both does the popup get listed and started.
        prepareGame(finalPopup, () -> loadGame(finalPopup, () -> {
            try {
                // If a main-game change began while the popup loaded, the popup is disposed rather
                // than shown over a game that is being replaced.
                if (!inTransition) {
                    Analytics.sink.track(DebugConfig.ANALYTICS_TAG, "game-add-popup",
                            new LogParam("popup_game", finalPopup.toString()),
                            new LogParam("main_game", String.valueOf(getCurrentGame())));

                    addPopup(finalPopup);
                    startGameWorld(finalPopup, finalCallbacks);

                } else {
                    disposeGame(finalPopup);
                    WebLauncher.inputHandler.unlock();
                }

            } catch (Throwable e) {
                // 捕获所有类型的错误，包括OutOfMemoryError. A popup that failed before its activation
                // is no longer pending (a pending game holds back every other game's loading), and
                // the input locked for it is unlocked.
                if (pendingGame == finalPopup) {
                    pendingGame = null;
                    WebLauncher.inputHandler.unlock();
                }
                handleError(new GameRuntimeException(finalPopup, e));
            }
        }));

    }

    /**
     * 启动支线游戏的游戏世界
     */
    private void startGameWorld(JadeGame game, Runnable... callbacks) {
        // A suspended game is awakened instead of started, and the same flag is passed as
        // skipReactive so activateGame does not also call activate on it. Sounds left paused are
        // resumed, and activateGame is told this is no switch, so inTransition stays as it is, and
        // not embedded, so input moves to the popup's world.
        boolean suspended = game.isSuspended();
        if (!suspended) {
            game.start();
        } else {
            awakeGame(game);
        }
        for (AudioClip audio : game.getAssets().getSounds()) {
            if (audio != null && audio.isPaused()) {
                audio.resume();
            }
        }
        activateGame(game, false, false, suspended, callbacks);
        EventLogger eventLogger = WebLauncher.eventLogger;
        if (eventLogger != null) {
            eventLogger.logEvent(game.getTrackingName());
        }
    }

    /**
     * 添加嵌入游戏
     */
    public synchronized void addEmbeddedGame(JadeGame embedded, final GameEntity entity, final boolean skipTransition, Runnable... callbacks) {
        // Refusals mirror addPopupGame: off-thread calls are re-posted, and a null, pending or
        // already-listed game, or a running transition, unlocks input and returns.
        if (!WebLauncher.uiThread.isCurrent()) {
            WebLauncher.uiThread.post(() -> addEmbeddedGame(embedded, entity, skipTransition, callbacks));
            return;
        }

        final JadeGame embeddedGame = embedded;

        WebLauncher.inputHandler.lock();

        if (embeddedGame == null) {
            AppLog.error(new AppRuntimeException("fail to add embedded game, error: game is null"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (isInTransition()) {
            AppLog.error(new AppRuntimeException("fail to add embedded game, game:" + embeddedGame + ", error:game launcher is still in transition"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (pendingGame == embeddedGame) {
            AppLog.error(new AppRuntimeException("fail to add embedded game, game:" + embeddedGame + ", error: game is already pending"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (embeddedGames.contains(embeddedGame)) {
            AppLog.error(new AppRuntimeException("fail to add embedded game, game:" + embeddedGame + ", error: game is already added"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        pendingGame = embeddedGame;
        prepareGame(embeddedGame, () -> loadGame(embeddedGame, () -> {
            if (!inTransition) {
                Analytics.sink.track(DebugConfig.ANALYTICS_TAG, "game-add-embedded",
                        new LogParam("embedded_game", embeddedGame.toString()),
                        new LogParam("main_game", String.valueOf(getCurrentGame())));

                entity.setGame(embeddedGame);

                // With skipTransition the game is started and activated at once with embedded set,
                // so the input world stays with the host; otherwise it is only attached and
                // listed, and the pending mark and input lock are released here without starting
                // it.
                if (skipTransition) {
                    embeddedGame.start();
                    activateGame(embeddedGame, false, true, false);
                } else {
                    pendingGame = null;
                    WebLauncher.inputHandler.unlock();
                }

                // The game is listed in both cases above, and the callbacks below run even when a
                // running transition caused the game to be disposed.
                embeddedGames.add(embeddedGame);
            } else {
                disposeGame(embeddedGame);
                WebLauncher.inputHandler.unlock();
            }
            for (Runnable c : callbacks) {
                if (c != null) {
                    c.run();
                }
            }
        }));


    }

    /**
     * Only pauses the clips that are playing; it does not deactivate the game. startGameWorld and
     * enterGame resume clips left paused when the game starts again.
     */
    final void stopGame(JadeGame game) {
        if (game != null) {
            if (GameConfig.LOG_LAUNCHER) {
                Gdx.app.log(TAG, "stop game, game:" + game + ", timestamp:" + Timing.elapsed(LAUNCH_GAME_KEY));
            }
            if (game.getAssets() != null) {
                for (AudioClip audio : game.getAssets().getSounds()) {
                    if (audio != null && audio.isPlaying()) {
                        audio.pause();
                    }
                }
            }
        }
    }

    private void createAssetManager() {
        // On WebGL files resolve only as internal; elsewhere a name resolves to the internal file
        // if it exists and otherwise to the local file of the same name.
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            assetManager = new AssetManager(new InternalFileHandleResolver());
        } else {
            assetManager = new AssetManager(fileName -> Gdx.files.internal(fileName).exists() ? Gdx.files.internal(fileName) : Gdx.files.local(fileName));
        }
    }

    private void preloadGame(JadeGame game, final Runnable callback) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] preload game");
        }

        // Wrapping the callback lets callers pass null.
        game.preload(() -> {
            if (callback != null) {
                callback.run();
            }
        });

    }

    /**
     * A game already on the stack has everything above it popped so it is on top again; a new game
     * is pushed. For a stack A->B->C, pushing A pops C and B, while pushing D gives A->B->C->D.
     * The log line lists the stack bottom to top before the change.
     */
    private void pushGameStack(JadeGame game) {
        if (GameConfig.LOG_LAUNCHER) {
            String stackText = "";
            for (int i = 0; i < gameStack.size(); i++) {
                stackText += gameStack.get(i).getName();
                if (i != gameStack.size() - 1) {
                    stackText += "->";
                }
            }
            Gdx.app.log(TAG, "game stack, stack:" + (stackText.length() > 0 ? stackText : "(empty)"));
        }

        if (gameStack.contains(game)) {
            while (gameStack.peek() != game && !gameStack.isEmpty()) {
                gameStack.pop();
            }
        } else {
            gameStack.push(game);
        }
    }

    /**
     * Pauses asrPlugin when present; resumeAudio is the matching resume.
     */
    private void releaseResources() {
        if (WebLauncher.asrPlugin != null) {
            WebLauncher.asrPlugin.pause();
        }
    }

    /**
     * Tweens find the accessor by the target's class, so these registrations must happen, as init
     * does, before any tween on these types starts. FloatObjectAccessor serves both ScalarTarget
     * and FloatObject.
     */
    private void registerTweenAccessors() {
        Tween.registerAccessor(Entity.class, new EntityAccessor());
        Tween.registerAccessor(SpineAnimationEntity.class, new SpineAnimationAccessor());
        Tween.registerAccessor(com.badlogic.gdx.graphics.OrthographicCamera.class, new TextureAccessor());
        Tween.registerAccessor(Bone.class, new SkeletonAccessor());
        Tween.registerAccessor(Slot.class, new AnimationStateAccessor());
        Tween.registerAccessor(Sprite.class, new TextureRegionAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());

        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
        Tween.registerAccessor(Matrix4.class, new Matrix4Accessor());
        Tween.registerAccessor(ScalarTarget.class, new FloatObjectAccessor());
        Tween.registerAccessor(FloatObject.class, new FloatObjectAccessor());
        Tween.registerAccessor(FloatArray.class, new FloatArrayAccessor());
        Tween.registerAccessor(ValueHolder.class, new ValueAccessor());
        Tween.registerAccessor(Runnable.class, new RunnableAccessor());
    }

    /**
     * 展示耗时统计数据
     */
    private void logChangeFinish() {
        // The monitor is sampled once more before the report and reset afterwards, so the next
        // change measures only its own frames.
        FpsMonitor.sample();
        Gdx.app.log(TAG, "change game finish, duration:" + Timing.elapsed(LAUNCH_GAME_KEY) + ", lowest FPS:" + FpsMonitor.lowestFps(RuntimeConfig.FPS_SAMPLE_SIZE) + ", average FPS:" + FpsMonitor.averageFps());
        FpsMonitor.reset();
    }

    /**
     * 从异步加载列表中移除游戏
     */
    private void removeLoading(JadeGame game) {
        asyncLoadingGames.remove(game);
    }

    /**
     * Resumes only when neither paused nor stopping, so a resume while stopAll is in effect leaves
     * asrPlugin paused until setResumed.
     */
    private void resumeAudio() {
        if (WebLauncher.asrPlugin != null && !paused && !stopping) {
            WebLauncher.asrPlugin.resume();
        }
    }

    /**
     * 退出应用程序
     */
    private void exitApp() {
        // With RESTART_ON_EXIT the launcher is reset instead of quitting; on iOS only dispose
        // runs; on other platforms the app exits through Gdx.app.exit.
        if (RuntimeConfig.RESTART_ON_EXIT) {
            // 重置启动器
            reset();
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            dispose();
        } else {
            Gdx.app.exit();
        }
    }

    /**
     * 输出帧速监控信息
     */
    private void logFps() {
        // Samples every frame but reports only on frames whose id is a multiple of
        // FPS_SAMPLE_SIZE, and only once enough samples exist. With a time scale of 2, a real 60
        // FPS at 16 ms frames is reported as 30 game-world FPS at 33 ms. Low FPS is logged as an
        // error only while neither paused nor stopping, and the monitor is reset after each
        // report.
        if (GameConfig.MONITOR_FPS) {
            FpsMonitor.sample();
            long frameId = Gdx.graphics.getFrameId();
            if (frameId % RuntimeConfig.FPS_SAMPLE_SIZE == 0) {
                if (FpsMonitor.isReady(RuntimeConfig.FPS_SAMPLE_SIZE)) {
                    int fps = FpsMonitor.fps(RuntimeConfig.FPS_SAMPLE_SIZE);
                    float delta = FpsMonitor.frameDuration(RuntimeConfig.FPS_SAMPLE_SIZE);
                    if (GameConfig.LOG_FPS) {
                        if (RuntimeConfig.TIME_SCALE == 1) {
                            Gdx.app.log("FPS", "FPS: " + fps + ", Delta:" + (int) (delta * 1000));
                        } else {
                            Gdx.app.log("FPS", "Real World" + " FPS: " + fps + ", Real World Frame Duration:" + (int) (delta * 1000) + ", Game World" + " FPS: " + (int) (fps / RuntimeConfig.TIME_SCALE) + ", Game World Frame Duration:" + (int) (delta * RuntimeConfig.TIME_SCALE * 1000));
                        }
                    }
                    if (!paused && !stopping && fps < PerfConfig.MIN_FPS && !PerfConfig.IGNORE_LOW_FPS) {
                        AppLog.error(new AppRuntimeException("FPS is too low, FPS:" + fps));
                    }
                    FpsMonitor.reset();
                }
            }
        }
    }

    /**
     * 移除启动器中的所有游戏
     */
    public void clearGames() {
        // A set merges the lists, so a game held in several of them is disposed once; the pending
        // and transition games are added too, and a null among them is ignored by disposeGame.
        HashSet<JadeGame> games = new HashSet<JadeGame>();
        games.addAll(gameStack);
        games.addAll(popupGames);
        games.addAll(embeddedGames);
        games.addAll(preparingGames);
        games.addAll(asyncLoadingGames);
        games.addAll(readyGames);
        games.addAll(suspendedGames);
        games.add(pendingGame);
        games.add(transitionGame);
        disposeGames(games);
        // disposeGames clears only the set, so each list is cleared here and both single
        // references are nulled.
        gameStack.clear();
        popupGames.clear();
        embeddedGames.clear();
        preparingGames.clear();
        asyncLoadingGames.clear();
        readyGames.clear();
        suspendedGames.clear();
        pendingGame = null;
        transitionGame = null;
    }

    public void clearErrorHandler() {
        errorHandler = null;
    }

    /**
     * 移除当前所有已加载的游戏以回收内存
     */
    public void clearUnusedGames() {
        // Ready and suspended games are disposed and dropped from their lists, except the pending
        // game, which is kept even when it sits in one of them.
        HashSet<JadeGame> disposable = new HashSet<JadeGame>();
        disposable.addAll(readyGames);
        disposable.addAll(suspendedGames);
        disposable.remove(pendingGame);
        readyGames.removeAll(disposable);
        suspendedGames.removeAll(disposable);
        disposeGames(disposable);
    }

    public void disposePopups() {
        // popupGames is a CopyOnWriteArrayList, so the loop walks a snapshot while removePopup
        // removes entries. Off the UI thread each removal is re-posted, so the list may still hold
        // the popups when this returns.
        for (JadeGame g : popupGames) {
            removePopup(g);
        }
    }

    /**
     * 移除当前所有已加载的游戏
     */
    public void disposeReadyGames() {
        // disposeGames empties readyGames before disposing the games it held.
        disposeGames(readyGames);
    }

    public void disposePreparingGames() {
        disposeGames(preparingGames);
    }

    public JadeGame getCurrentGame() {
        return (!gameStack.empty()) ? gameStack.peek() : null;
    }

    /**
     * Deactivates the current game and the popups and pauses asrPlugin; while stopping is set
     * render skips update, and setResumed ends the stop.
     */
    public void stopAll() {
        stopping = true;
        if (!gameStack.isEmpty()) {
            gameStack.peek().deactivate();
        }
        for (JadeGame g : popupGames) {
            g.deactivate();
        }
        releaseResources();
    }

    /**
     * 获得上一个游戏
     */
    public JadeGame getPreviousGame() {
        // Walks down from the entry below the top and returns the nearest game whose flags have
        // the lowest bit clear. For a stack A->B->C where B has that bit set, the result is A;
        // with one game or none, the result is null.
        for (int i = gameStack.size() - 2; i >= 0; i--) {
            long flag = gameStack.get(i).getFlags();
            // 跳过标志位 1 被设置的游戏
            if ((flag & 1) != 1) {
                return gameStack.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the live list itself, so callers see later changes and their own changes reach the
     * launcher.
     */
    public synchronized List<JadeGame> getEmbeddedGames() {
        return embeddedGames;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public List<JadeGame> getSuspendedGames() {
        return suspendedGames;
    }

    /**
     * 获得应用启动到现在的时间，单位秒
     */
    public float getAppTime() {
        return getRunningTime();
    }

    /**
     * 获得当前游戏已经过多长时间，单位秒
     */
    public float getGameTime() {
        JadeGame currentGame = getCurrentGame();
        // Zero when there is no current game or it has no world.
        return (currentGame != null && currentGame.getWorld() != null) ? getCurrentGame().getWorld().getTimePassed() : 0;
    }

    public String getCurrentGameText() {
        return String.valueOf(getCurrentGame());
    }

    public String getPendingGameText() {
        return String.valueOf(pendingGame);
    }


    /**
     * Formats the popups as a bracketed, comma-separated list such as [A,B], or [] when there are
     * none.
     */
    public String getPopupGamesText() {
        if (popupGames.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < popupGames.size(); i++) {
                if (i == 0) {
                    builder.append("[");
                }
                builder.append(popupGames.get(i).toString());
                if (i == popupGames.size() - 1) {
                    builder.append("]");
                } else {
                    builder.append(",");
                }
            }
            return builder.toString();
        }
        return "[]";
    }

    public Stack<JadeGame> getGameStack() {
        return gameStack;
    }

    public Object getUserData() {
        return userData;
    }

    public JadeGame getPendingGame() {
        return pendingGame;
    }

    public synchronized List<JadeGame> getPopupGames() {
        return popupGames;
    }

    public List<JadeGame> getReadyGames() {
        return readyGames;
    }

    public List<JadeGame> getPreparingGames() {
        return preparingGames;
    }

    /**
     * 传递参数到游戏中
     */
    public Map<String, String> getGameParams() {
        return gameParams;
    }

    @Override
    public synchronized void dispose() {
        if (disposed) {
            return;
        }

        disposed = true;
        // The exit event is tracked before reset, because reset clears the games and the texts
        // would then show null.
        Analytics.sink.track(DebugConfig.ANALYTICS_TAG,
                "app-exit",
                new LogParam("main_game", getCurrentGameText()),
                new LogParam("popup_games", getPopupGamesText()),
                new LogParam("app_time_passed", getAppTime()),
                new LogParam("time_passed", getGameTime()));

        // After reset, the launcher-wide asset manager, asrPlugin and the shared resources are
        // disposed; create clears disposed again.
        reset();

        if (assetManager != null) {
            assetManager.dispose();
            assetManager = null;
        }

        if (WebLauncher.asrPlugin != null) {
            WebLauncher.asrPlugin.dispose();
        }

        if (WebLauncher.resources != null) {
            WebLauncher.resources.dispose();
        }
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    @Override
    public synchronized void render() {
        if (GameConfig.LOG_RENDER) {
            if (Timing.exists("RENDER")) {
                Gdx.app.log("RENDER", "wait and process runnables, interval:" + Timing.interval("RENDER"));
                Gdx.app.log("RENDER", "render cycle, duration:" + Timing.stop("RENDER"));
                Gdx.app.log("RENDER", "--------------------------------");
            }
            Timing.start("RENDER");
        }

        if (GameConfig.LOG_APP_LAUNCH && Gdx.graphics.getFrameId() == 0) {
            Gdx.app.log("APP_LAUNCH", "first launcher render, system time:" + getElapsedSeconds() + ", launcher time:" + WebLauncher.launcher.getRunningTime());
        }

        // Rebinding the UI thread every frame makes the isCurrent checks in the public methods
        // compare against the thread that renders.
        WebLauncher.uiThread.setThread(Thread.currentThread());
        updateFrameBudget();
        logFps();

        try {
            // Raw delta is clamped so a stall cannot push a huge step into the games: a 0.2 s
            // frame is updated as MAX_DELTA_TIME. Only in debug builds is it then scaled by
            // TIME_SCALE.
            float delta = Gdx.graphics.getRawDeltaTime();
            if (delta > MAX_DELTA_TIME) { // 限制最大帧时间
                delta = MAX_DELTA_TIME;
            }

            if (DebugConfig.debug && RuntimeConfig.TIME_SCALE != 1.0f) {
                delta = delta * RuntimeConfig.TIME_SCALE;
            }

            // 第一次渲染游戏时输出日志
            if (firstRender && getCurrentGame() != null) {
                if (GameConfig.LOG_APP_LAUNCH) {
                    Gdx.app.log("APP_LAUNCH", "first game render, system time:" + getElapsedSeconds() + ", launcher time:" + WebLauncher.launcher.getRunningTime());
                }
                firstRender = false;
            }

            // 游戏循环
            updateGames(delta);

            if (!paused && !stopping) {
                update(delta);
            }

            // While a blocking transition is playing, neither tasks nor loading advance. Otherwise
            // a non-empty task queue takes the whole budget and asset loading waits for a frame
            // with no tasks queued.
            if (!(inTransition && transitionGame != null && transitionGame.isTransitioning() && transitionGame.isBlocking())) {
                if (taskQueue.size() > 0) {
                    processTasks((int) frameBudget);
                    if (GameConfig.LOG_RENDER) {
                        Gdx.app.log("RENDER", "process tasks, interval:" + Timing.interval("RENDER"));
                    }
                } else {
                    dispatchInput((int) frameBudget);
                    if (GameConfig.LOG_RENDER) {
                        Gdx.app.log("RENDER", "process assets, interval:" + Timing.interval("RENDER"));
                    }
                }
            }

        } catch (GameRuntimeException e) {
            // Only GameRuntimeException is handled here; any other exception leaves render.
            handleError(e);
        }
    }

    /**
     * For a start time 1500 ms ago, the result is 1.5.
     */
    public float getElapsedSeconds() {
        return (System.currentTimeMillis() - startTime) / 1000.0f;
    }

    public synchronized JadeGame getTransitionGame() {
        return transitionGame;
    }

    @Override
    public void create() {
        if (GameConfig.LOG_APP_LAUNCH) {
            Gdx.app.log("APP_LAUNCH", "create game launcher, system time:" + getElapsedSeconds());
        }

        WebLauncher.uiThread.setThread(Thread.currentThread());

        firstRender = true;
        paused = false;
        stopping = false;
        disposed = false;
        inTransition = false;
        transitionGame = null;
        pendingGame = null;
        taskQueue.clear();
    }

    @Override
    public void resize(int width, int height) {
        // Only the current game and the popups are resized; embedded games and the transition game
        // are not.
        JadeGame currentGame = getCurrentGame();
        if (currentGame != null && currentGame.getScreen() != null) {
            currentGame.getScreen().resize(width, height);
        }
        for (JadeGame popup : popupGames) {
            if (popup != null && popup.getScreen() != null) {
                popup.getScreen().resize(width, height);
            }
        }
    }

    /**
     * In debug builds without HANDLE_ERRORS the cause goes to AppLog.raise. Otherwise it is
     * logged, the game's own handler runs, and then either the app handler runs or, with none set,
     * removeGame drops the game.
     */
    private void handleError(GameRuntimeException e) {
        JadeGame game = e.getGame();
        Throwable cause = e.getCause();

        if (DebugConfig.debug && !PerfConfig.HANDLE_ERRORS) {
            AppLog.raise(TAG, cause);
        } else {
            // 发布模式下，对异常进行处理
            // 同时输出日志
            AppLog.logError(TAG, cause);
            // 游戏自定义的异常处理方式
            if (game.getErrorHandler() != null) {
                game.getErrorHandler().onError(game, cause);
            }
            // 应用级别的异常处理方式
            if (errorHandler != null) {
                errorHandler.onError(game, cause);
            } else {
                // 默认处理方式
                removeGame(game);
            }
        }
    }

    /**
     * 关闭最上层的支线游戏，没有支线游戏时返回上一个游戏
     */
    public synchronized void goBack() {
        if (isInTransition()) {
            AppLog.warn(new AppRuntimeException("fail to go back, error:game launcher is still in transition"));
            return;
        }

        // The last popup in the list is the topmost, so it is removed first; only with no popups
        // left does back reach the main game.
        int length = popupGames.size();
        if (length > 0) {
            removePopup(popupGames.get(length - 1));
        } else {
            exitOrBack();
        }
    }

    public synchronized void exitOrBack() {
        if (!WebLauncher.uiThread.isCurrent()) {
            WebLauncher.uiThread.post(() -> exitOrBack());
            return;
        }

        // Input stays locked when changeGame is called, since activateGame unlocks it after the
        // switch; the branch without a previous game unlocks at once.
        WebLauncher.inputHandler.lock();

        if (isInTransition()) {
            AppLog.error(new AppRuntimeException("fail to go back, error:game launcher is still in transition"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        // Popups are disposed before switching, so the change starts from the bare main game.
        disposePopups();


        JadeGame currentGame = getCurrentGame();
        JadeGame previousGame = getPreviousGame();
        if (currentGame != null && currentGame.getWorld() != null) {
            Analytics.sink.track(DebugConfig.ANALYTICS_TAG,
                    "game-exit-main",
                    new LogParam("main_game", currentGame.toString()),
                    new LogParam("next_game", String.valueOf(previousGame)),
                    new LogParam("time_passed", String.valueOf(currentGame.getWorld().getTimePassed())));
        }
        if (previousGame != null) {
            Analytics.sink.track(DebugConfig.ANALYTICS_TAG,
                    "game-start-main",
                    new LogParam("main_game", previousGame.toString()),
                    new LogParam("previous_game", String.valueOf(currentGame)));

        }

        if (previousGame != null) {
            // 关闭一个游戏不算作退出
            changeGame(currentGame, previousGame);
        } else {
            WebLauncher.inputHandler.unlock();
            // Back presses within MIN_EXIT_TIME seconds of the launcher's start time never exit.
            if (getElapsedSeconds() < MIN_EXIT_TIME) {
                return;
            }

            // On Android the second press must come within EXIT_CONFIRM_WINDOW seconds of the
            // stored one: a press at 10 s stores 10, a press at 12 s exits, and a press at 14 s
            // instead shows the toast again and stores 14. The stored time starts at 0, so the
            // very first press never exits.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                // 安卓连按两次返回键才会退出
                if (lastBackPressTime > 0 && getElapsedSeconds() - lastBackPressTime < EXIT_CONFIRM_WINDOW) {
                    exitApp();
                } else {
                    WebLauncher.dialog.showToast("再按一次返回键退出应用程序");
                    lastBackPressTime = getElapsedSeconds();
                }
            } else {
                exitApp();
            }
        }
    }

    /**
     * Must run before games are used: it registers tween accessors, routes input and builds the
     * asset manager, then marks the launcher initialized.
     */
    public void init() {
        if (GameConfig.LOG_APP_LAUNCH) {
            Gdx.app.log("APP_LAUNCH", "init game launcher, system time:" + getElapsedSeconds());
        }

        Analytics.sink.track(DebugConfig.ANALYTICS_TAG, "app-start");

        registerTweenAccessors();

        setupInput();

        createAssetManager();

        initialized = true;

    }

    /**
     * 是否已经调用init方法
     */
    public boolean isInitialized() {
        return initialized;
    }


    /**
     * 移除支线游戏
     */
    public synchronized void removePopup(JadeGame game) {
        if (!WebLauncher.uiThread.isCurrent()) {
            WebLauncher.uiThread.post(() -> removePopup(game));
            return;
        }

        WebLauncher.inputHandler.lock();

        final JadeGame popup = game;

        if (popup == null) {
            AppLog.error(new AppRuntimeException("fail to remove popup game, error: game is null"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (popup.getWorld() != null) {
            Analytics.sink.track(DebugConfig.ANALYTICS_TAG, "game-remove-popup",
                    new LogParam("popup_game", popup.toString()),
                    new LogParam("main_game", String.valueOf(getCurrentGame())),
                    new LogParam("time_passed", String.valueOf(popup.getWorld().getTimePassed())));
        }


        popupGames.remove(popup);

        // After the popup leaves, input moves to the new top popup, or to the current main game
        // when no popups remain; with neither, the world is left unchanged.
        if (popupGames.size() > 0) {
            WebLauncher.inputHandler.setWorld(popupGames.get(popupGames.size() - 1).getWorld());
        } else if (!gameStack.isEmpty()) {
            WebLauncher.inputHandler.setWorld(gameStack.peek().getWorld());
        }
        // A popup that turned the input off as it left (a confirm's buttons do) hands it back on
        // to the world below, unless that world has turned its own input off.
        JadeWorld below = WebLauncher.inputHandler.getWorld();
        if (below != null && below.isEnabled()) {
            WebLauncher.inputHandler.enable();
        }

        WebLauncher.inputHandler.unlock();

        // Disposal is posted through Gdx.app.postRunnable, so it runs on the render thread after
        // this call rather than inside it.
        Gdx.app.postRunnable(() -> disposeGame(popup));
    }

    /**
     * 重新开始游戏
     */
    public void resetGame(JadeGame game) {
        // Restarts the given game in place; null is ignored and the stack is unchanged.
        if (game != null) {
            game.restart();
        }
    }

    public boolean isInTransition() {
        return inTransition;
    }

    public void reactivateGame(JadeGame game) {
        if (game != null) {
            game.reactivate();
        }
    }

    public void resumeGames() {
        // Same as setResumed(true): clears stopping, reactivates the current game and popups and
        // resumes asrPlugin.
        setResumed(true);
    }

    @Override
    public void pause() {
        // In debug builds with IGNORE_PAUSE the pause is dropped entirely.
        if (DebugConfig.debug && RuntimeConfig.IGNORE_PAUSE) {
            return;
        }

        // On Android one more frame is rendered before paused is set, so that frame can still run
        // update.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            render();
        }

        // From here until resume, disposeGame disposes at once instead of posting.
        paused = true;

        if (!gameStack.isEmpty()) {
            gameStack.peek().onPause();
        }

        for (JadeGame g : popupGames) {
            g.onPause();
        }

        releaseResources();

        AnalyticsSink sink = Analytics.sink;
        if (sink != null) {
            sink.track(DebugConfig.ANALYTICS_TAG, "app-pause",
                    new LogParam("main_game", getCurrentGameText()),
                    new LogParam("popup_games", getPopupGamesText()),
                    new LogParam("app_time_passed", getAppTime()),
                    new LogParam("time_passed", getGameTime()));
        }
    }

    @Override
    public void resume() {
        // Only paused is cleared; a stop from stopAll stays in effect, so resumeAudio does nothing
        // until setResumed.
        paused = false;

        if (!gameStack.isEmpty()) {
            gameStack.peek().onResume();
        }

        for (JadeGame g : popupGames) {
            g.onResume();
        }

        resumeAudio();

        AnalyticsSink sink = Analytics.sink;
        if (sink != null) {
            sink.track(DebugConfig.ANALYTICS_TAG, "app-resume",
                    new LogParam("main_game", getCurrentGameText()),
                    new LogParam("popup_games", getPopupGamesText()));
        }
    }

    @Override
    public void reset() {
        // Disposes every game, empties the task queue, stops cached animations, resets the input
        // handler and ends any transition. This method itself leaves the error handler, user data
        // and game params alone.
        super.reset();

        clearGames();

        taskQueue.clear();

        AnimationCache.getInstance().stopAll();

        WebLauncher.inputHandler.reset();

        inTransition = false;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public String getParam(String key) {
        return gameParams.get(key);
    }

    /**
     * 准备并载入过渡游戏
     */
    public synchronized void exitTransition(Runnable callback) {
        // Prepares and loads the transition game, then enables its screen and runs the callback.
        // The lambdas read the transitionGame field when they run, and changeGame only calls this
        // with a transition game set.
        prepareGame(transitionGame, () -> loadGame(transitionGame, () -> {
            if (transitionGame.getScreen() != null) {
                transitionGame.getScreen().setEnabled(true);
            }
            if (callback != null) {
                callback.run();
            }
        }));
    }

    /**
     * 移除嵌入游戏
     */
    public synchronized void removeEmbeddedGame(JadeGame game, final GameEntity entity) {
        if (!WebLauncher.uiThread.isCurrent()) {
            WebLauncher.uiThread.post(() -> removeEmbeddedGame(game, entity));
            return;
        }

        JadeGame embedded = game;
        // The removal is tracked before the null check, and the game is taken off the list at once
        // while its disposal is deferred through Gdx.app.postRunnable; input is not locked here.
        if (embedded != null && embedded.getWorld() != null) {
            Analytics.sink.track(DebugConfig.ANALYTICS_TAG, "game-remove-embedded",
                    new LogParam("embedded_game", embedded.toString()),
                    new LogParam("main_game", String.valueOf(getCurrentGame())),
                    new LogParam("time_passed", String.valueOf(embedded.getWorld().getTimePassed())));
        }

        if (embedded == null) {
            return;
        }

        if (entity != null) {
            entity.clearGame();
        }

        Gdx.app.postRunnable(() -> disposeGame(embedded));

        embeddedGames.remove(embedded);
    }

    /**
     * 移除指定的游戏
     */
    public void removeGame(JadeGame game) {
        // tasks that belong to the removed game should be removed from the task
        // queue
        for (Iterator<GameTask> i = taskQueue.iterator(); i.hasNext(); ) {
            GameTask task = i.next();
            if (task.getGame() == game) {
                i.remove();
            }
        }

        // Any running transition is abandoned. Then the current game is backed out of through
        // exitOrBack, a popup is removed with removePopup, and a pending game is disposed at once;
        // a game in none of those roles only loses its tasks.
        inTransition = false;
        transitionGame = null;
        if (getCurrentGame() == game) {
            exitOrBack();
        } else if (getPopupGames().contains(game)) {
            removePopup(game);
        } else if (pendingGame == game) {
            disposeGame(game);
            pendingGame = null;
        }
    }

    public synchronized void setTransitionGame(TransitionGame transitionGame) {
        // Refused while a change is running, so the transition game in use cannot be swapped out.
        if (isInTransition()) {
            AppLog.warn(new AppRuntimeException("fail to change transition, error:game launcher is still in transition, transition game:" + transitionGame + ", pending game:" + pendingGame));
            return;
        }

        this.transitionGame = transitionGame;
    }

    public void setResumed(boolean lock) {
        // Always clears stopping; with lock true it also reactivates the current game and popups
        // and resumes asrPlugin.
        stopping = false;
        if (lock) {
            if (!gameStack.isEmpty()) {
                gameStack.peek().reactivate();
            }

            for (JadeGame g : popupGames) {
                g.reactivate();
            }

            resumeAudio();
        }
    }


    public void disposeGame(JadeGame game) {
        if (game != null) {
            if (GameConfig.LOG_LIFE_CYCLE) {
                Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] dispose game");
            }
            // A running game is deactivated first, and embedded games hosted by GameEntity objects
            // in its world are removed, each through removeEmbeddedGame, which defers its own
            // disposal.
            if (game.isRunning()) {
                game.deactivate();
            }
            if (game.getWorld() != null) {
                // 移除对应的嵌入游戏
                for (GameEntity e : game.getWorld().findEntities(entity -> entity instanceof GameEntity)) {
                    if (e.getGame() != null) {
                        removeEmbeddedGame(e.getGame(), e);
                    }
                }
            }

            // While paused the game is disposed at once; otherwise disposal is posted to the UI
            // thread. A dialog dismissal is queued after it either way.
            if (!paused) {
                WebLauncher.uiThread.post(() -> game.dispose());
            } else {
                game.dispose();
            }
            WebLauncher.uiThread.postLater(() -> WebLauncher.dialog.dismiss());
        }
    }

    public void suspendGame(JadeGame game) {
        game.suspend();
        // The game is listed once even if suspended repeatedly.
        if (!suspendedGames.contains(game)) {
            suspendedGames.add(game);
        }
    }

    /**
     * 载入游戏
     */
    public void loadGame(JadeGame game, final Runnable callback) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] load game");
        }
        // Loading takes the game off the ready list; an already-loaded game gets its callback
        // synchronously, before this method returns, while otherwise the game's own load decides
        // when it runs.
        readyGames.remove(game);
        if (game.isLoaded()) {
            if (callback != null) {
                callback.run();
            }
        } else {
            game.load(callback);
        }

    }

    /**
     * 异步载入完成，把游戏移到已加载列表
     */
    public void finishAsyncLoad(JadeGame game, Runnable callback) {
        if (GameConfig.LOG_LAUNCH) {
            Gdx.app.log("GAME_LAUNCH", "async load game, game:" + game.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
        }
        // Moves the game from the preparing to the ready list without duplicates, then runs the
        // callback.
        preparingGames.remove(game);
        if (!readyGames.contains(game)) {
            readyGames.add(game);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * 预加载游戏
     */
    public void prepareGame(JadeGame game, final Runnable callback) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] prepare game");
        }
        final JadeGame preparing = game;
        // An already-prepared game gets its callback at once; otherwise the game is listed as
        // preparing, and a later UI-thread task loads its metadata, creates it, preloads it and
        // starts its async load, with the callback wrapped in an AsyncLoadCallback.
        if (preparing.isPrepared()) {
            if (GameConfig.LOG_LAUNCH) {
                Gdx.app.log("GAME_LAUNCH", "game already prepared, game:" + preparing.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
            }
            if (callback != null) {
                callback.run();
            }
            return;
        }

        if (!preparingGames.contains(preparing)) {
            preparingGames.add(preparing);
        }

        final JadeGame game1 = preparing;
        final Runnable callback1 = callback;
        WebLauncher.uiThread.postLater(() -> loadGameMetadata(game1, () -> {
            if (GameConfig.LOG_LAUNCH) {
                Gdx.app.log("GAME_LAUNCH", "preload game metadata, game:" + game1.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
            }
            createGame(game1);

            preloadGame(game1, () -> {
                if (GameConfig.LOG_LAUNCH) {
                    Gdx.app.log("GAME_LAUNCH", "preload game, game:" + game1.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
                }
                loadAsyncGame(game1, new AsyncLoadCallback(this, game1, callback1));
            });
        }));
    }

    /**
     * 异步载入游戏
     */
    private void loadAsyncGame(JadeGame game, LoadCallback callback) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] async load game");
        }
        // Creates the game if needed, starts its async load, and lists it so dispatchInput drives
        // its asset loading each frame.
        if (!game.isCreated()) {
            game.create();
        }
        game.loadAsync(callback);
        asyncLoadingGames.add(game);
    }

    private void loadGameMetadata(JadeGame game, final Runnable callback) {
        game.loadMetadata(() -> {
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * 切换游戏
     */
    private void changeGame(final JadeGame currentGame, final JadeGame previousGame, Runnable... callbacks) {
        if (GameConfig.LOG_LAUNCH) {
            Gdx.app.log("GAME_LAUNCH", "change game, old game:" + currentGame + ", new game:" + previousGame);
            Timing.start("GAME_LAUNCH");
        }
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + previousGame.getName() + "] launch game");
        }
        // Here previousGame is the game being entered and currentGame the one being left. It
        // becomes pending and inTransition is set before any step, so overlapping requests are
        // refused from now on.
        pendingGame = previousGame;

        inTransition = true;
        // The enter step shows the loading popup when the new game was never created, deactivates
        // the old game, loads the new one, then through Gdx.app.postRunnable shows it, enters it
        // and hides the popup; a failure there goes to handleError for the new game.
        final Runnable enter = () -> {
            if (!previousGame.isCreated()) {
                WebLauncher.loadingPopup.get().show();
            }
            pauseGame(currentGame);
            loadGame(previousGame, () -> Gdx.app.postRunnable(() -> {
                try {
                    showGame(previousGame);
                    enterGame(currentGame, previousGame, callbacks);
                    if (WebLauncher.loadingPopup.get().isShowing()) {
                        WebLauncher.loadingPopup.get().hide();
                    }
                    if (GameConfig.LOG_LAUNCHER) {
                        logChangeFinish();
                    }
                    if (GameConfig.LOG_LAUNCH) {
                        Gdx.app.log("GAME_LAUNCH", "finish" + ", game:" + previousGame.getName() + ", duration:" + Timing.stop("GAME_LAUNCH"));
                    }
                } catch (Throwable e) {
                    // 捕获所有类型的错误，包括OutOfMemoryError
                    handleError(new GameRuntimeException(previousGame, e));
                }
            }));
        };

        // With a current game its cached animations are stopped, then either the transition game
        // is prepared and DeferredEnter gets the enter step, or the old world plays its transition
        // with a TransitionCallback. When there is no current game, the new game is prepared and
        // then entered.
        if (currentGame != null) {
            AnimationCache.getInstance().stopAll();

            if (transitionGame != null) {
                exitTransition(new DeferredEnter(this, currentGame, previousGame, enter));
            } else {
                currentGame.getWorld().playTransition(currentGame, previousGame, new TransitionCallback(this, previousGame, currentGame, enter));
            }
        } else {
            prepareGame(previousGame, new Runnable() {

                @Override
                public void run() {
                    enter.run();
                }
            });
        }
    }

    /**
     * 开始游戏
     *
     * @param game 要开始的游戏
     */
    public synchronized void startGame(JadeGame game, Runnable... callbacks) {
        if (!WebLauncher.uiThread.isCurrent()) {
            WebLauncher.uiThread.post(() -> startGame(game, callbacks));
            return;
        }

        // Input is locked for the whole change; every refusal below unlocks, and on success
        // activateGame unlocks once the new game is active.
        WebLauncher.inputHandler.lock();
        if (game == null) {
            AppLog.error(new AppRuntimeException("fail to start new game, error: game is null"));
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (isInTransition()) {
            AppLog.error(new AppRuntimeException("fail to start new game, error:game launcher is still in transition, new game:" + game + ", pending game:" + pendingGame));
            WebLauncher.inputHandler.unlock();
            return;
        }

        JadeGame currentGame = getCurrentGame();
        // Starting the game that is already current is refused.
        if (game == currentGame) {
            if (GameConfig.LOG_ERRORS) {
                Gdx.app.error(TAG, "fail to start game, game:" + game + ", error:new game is the same as current game");
            }
            WebLauncher.inputHandler.unlock();
            return;
        }

        if (GameConfig.LOG_LAUNCHER) {
            Gdx.app.log(TAG, "start game, game:" + game);
        }

        if (currentGame != null && currentGame.getWorld() != null) {
            Analytics.sink.track(DebugConfig.ANALYTICS_TAG,
                    "game-exit-main",
                    new LogParam("main_game", currentGame.toString()),
                    new LogParam("next_game", String.valueOf(game)),
                    new LogParam("time_passed", String.valueOf(currentGame.getWorld().getTimePassed())));
        }
        Analytics.sink.track(DebugConfig.ANALYTICS_TAG,
                "game-start-main",
                new LogParam("main_game", game.toString()),
                new LogParam("previous_game", String.valueOf(currentGame)));

        changeGame(currentGame, game, callbacks);
    }

    /**
     * 进入游戏
     */
    private void enterGame(JadeGame oldGame, final JadeGame newGame, Runnable... callbacks) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + newGame.getName() + "] start game");
        }

        // Despite its name this flag holds whether the game was suspended: a suspended game is
        // awakened rather than started, and activate is then skipped.
        final boolean finalInitialized = newGame.isSuspended();
        if (!finalInitialized) {
            newGame.start();
        } else {
            awakeGame(newGame);
        }

        if (GameConfig.LOG_LAUNCH) {
            Gdx.app.log("GAME_LAUNCH", "start game world, game:" + newGame.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
        }
        for (AudioClip audio : newGame.getAssets().getSounds()) {
            if (audio != null && audio.isPaused()) {
                audio.resume();
            }
        }

        // With a transition game the old game is disposed only after transitionOut finishes, and
        // the transition game is disposed and cleared first. Without one, the new world's
        // transition delay runs the same callback later, or its transition plays when the delay is
        // 0 or less. Outside a transition the swap happens at once.
        if (inTransition) {
            if (transitionGame != null) {
                if (GameConfig.LOG_LIFE_CYCLE) {
                    Gdx.app.log("GAME_LIFE_CYCLE", "[" + transitionGame.getName() + "] start transition out");
                }
                final JadeGame finalOldGame = oldGame;
                transitionGame.transitionOut(oldGame, newGame, () -> {
                    if (GameConfig.LOG_LAUNCH) {
                        Gdx.app.log("GAME_LAUNCH", "finish transition out, interval:" + Timing.interval("GAME_LAUNCH"));
                    }
                    disposeGame(transitionGame);
                    transitionGame = null;
                    activateGame(newGame, true, false, finalInitialized, callbacks);
                    disposeGame(finalOldGame);
                });
            } else {
                // 使用默认的过渡画面
                final JadeGame finalOldGame = oldGame;
                Runnable finalTransitionCallback = new Runnable() {

                    @Override
                    public void run() {
                        activateGame(newGame, true, false, finalInitialized, callbacks);
                        disposeGame(finalOldGame);
                    }
                };
                if (newGame.getWorld().getTransitionDelay() > 0) {
                    newGame.getWorld().runDelayed(finalTransitionCallback, newGame.getWorld().getTransitionDelay());
                } else {
                    newGame.getWorld().playTransition(oldGame, newGame, finalTransitionCallback);
                }
            }
        } else {
            activateGame(newGame, true, false, finalInitialized, callbacks);
            disposeGame(oldGame);
        }

        if (GameConfig.LOG_LAUNCHER) {
            Gdx.app.log(TAG, "send analytics, timestamp:" + Timing.elapsed(LAUNCH_GAME_KEY));
        }
        // The event is logged as soon as the game starts, not when its transition ends.
        EventLogger eventLogger = WebLauncher.eventLogger;
        if (eventLogger != null) {
            eventLogger.logEvent(newGame.getTrackingName());
        }
    }

    /**
     * 挂起游戏
     *
     * @param game 要挂起的游戏
     */
    public void pauseGame(JadeGame game) {
        // Only deactivates the game; null is ignored.
        if (game != null) {
            game.deactivate();
        }
    }

    /**
     * 激活游戏
     *
     * @param game 要激活的游戏
     */
    public void activateGame(JadeGame game, boolean switchFlag, boolean embedded, boolean skipReactive, Runnable... callbacks) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] activate game");
        }

        // Ends every change: the pending mark is cleared, switchFlag ends the transition, a
        // non-embedded game takes over the input world, and the input lock taken by the request is
        // released. skipReactive skips activate, as for an awakened game, and the callbacks run in
        // order with nulls skipped.
        pendingGame = null;

        if (switchFlag) {
            inTransition = false;
        }
        if (!embedded) {
            // 加入和恢复按键事件
            WebLauncher.inputHandler.setWorld(game.getWorld());
        }

        WebLauncher.inputHandler.unlock();

        if (GameConfig.LOG_LAUNCH) {
            Gdx.app.log("GAME_LAUNCH", "attach game world, game:" + game.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
        }

        if (!skipReactive) {
            game.activate();
        }

        if (GameConfig.LOG_LAUNCH) {
            Gdx.app.log("GAME_LAUNCH", "activate game world, game:" + game.getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
        }

        for (Runnable callback : callbacks) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    public void awakeGame(JadeGame game) {
        if (GameConfig.LOG_LIFE_CYCLE) {
            Gdx.app.log("GAME_LIFE_CYCLE", "[" + game.getName() + "] awake game");
        }

        // Awakening takes the game off the suspended list.
        game.awake();
        suspendedGames.remove(game);
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * 释放多个游戏
     */
    private void disposeGames(Collection<JadeGame> games) {
        // The source is copied and emptied before any game is disposed, so the loop runs over the
        // copy and is not affected by disposal changing the source.
        List<JadeGame> disposableGames = new ArrayList<JadeGame>(games);
        games.clear(); // 先清空列表再逐个释放
        for (JadeGame g : disposableGames) {
            disposeGame(g);
        }
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void putParam(String key, String value) {
        // Params live in the shared map read by getParam and getGameParams; none of the launcher's
        // own methods clear it.
        gameParams.put(key, value);
    }

    /**
     * 检测指定游戏是否在启动器中
     *
     * @param game
     * @return 如果在启动器中返回true，否则返回false
     */
    public boolean isActive(JadeGame game) {
        // Counts pending, stacked, popup and embedded games; games that are only ready, suspended
        // or preparing are not active.
        return game != null && (pendingGame == game || gameStack.contains(game) || popupGames.contains(game) || embeddedGames.contains(game));
    }
}
