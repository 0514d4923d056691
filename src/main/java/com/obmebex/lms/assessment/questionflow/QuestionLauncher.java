/*
 * Turns a QonGameInfo into a QuestionBaseGame and hands it to the WebLauncher.Scheduler launcher,
 * either as the new current game or as a popup. launchGame first has the scheduler prepare the
 * game asynchronously and shows it from the ready callback, while createGame shows it at once.
 * Both end in showGameWithMode, which stamps the question's position and direction before
 * launching.
 */
package com.obmebex.lms.assessment.questionflow;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import app.util.time.Stopwatch;
import com.obmebex.gdx.util.Timing;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import app.plugin.WebLauncher;

/**
 * 启动题目小游戏。
 */
public class QuestionLauncher {
    static final String TAG = "QuestionLauncher";
    /**
     * Modes for showGameWithMode; any other value leaves the game unlaunched.
     */
    public static final int MODE_REPLACE = 0;       // 替换
    public static final int MODE_PUSH = 1;          // 恢复

    /**
     * Created on the first getInstance call, with no locking.
     */
    private static QuestionLauncher instance;

    public static QuestionLauncher getInstance() {
        if (instance == null) {
            instance = new QuestionLauncher();
        }
        return instance;
    }

    /**
     * Returns the game immediately; it is only shown once the scheduler reports it prepared.
     */
    public QuestionBaseGame launchGame(QonGameInfo questionInfo, int position, int mode) {
        return launchGameAsync(questionInfo, game -> showGame(game, position, mode));
    }

    public QuestionBaseGame createGame(QonGameInfo questionInfo, int position, int mode) {
        QuestionBaseGame questionGame = QuestionBaseGame.fromGameInfo(questionInfo);
        showGame(questionGame, position, mode);
        return questionGame;
    }

    /**
     * Shows the game with direction 0.
     */
    public void showGame(QuestionBaseGame questionGame, int position, int mode) {
        showGameWithMode(questionGame, position, mode, 0);
    }

    public void showGameWithMode(QuestionBaseGame questionGame, int position, int mode, int direction) {
        questionGame.setPosition(position);
        questionGame.setDirection(direction);
        GameLauncher launcher = WebLauncher.Scheduler;
        // With no scheduler set, the game is configured but nothing is launched.
        if (launcher != null) {
            if (mode == MODE_REPLACE) {
                // A question replaces the one before it: going back from a question skips the
                // questions, to the screen the session started from.
                questionGame.setFlags(questionGame.getFlags() | JadeGame.FLAG_SKIP_BACK);
                launcher.startGame(questionGame);
            } else if (mode == MODE_PUSH) {
                // No skip-back flag is added in push mode.
                launcher.addPopupGame(questionGame);
            }
        }
    }

    /**
     * Creates the game and asks the scheduler to prepare it; when debugLog is set, the load time
     * measured by Timing is logged on completion. A null callback just prepares the game without
     * showing it.
     */
    public QuestionBaseGame launchGameAsync(QonGameInfo questionInfo, LaunchCallback callback) {
        QuestionBaseGame game = QuestionBaseGame.fromGameInfo(questionInfo);
        Stopwatch timer = (GameConfig.debugLog ? new Stopwatch() : null);
        if (GameConfig.debugLog) {
            Timing.start();
            Gdx.app.log(TAG, "starting question async, class:" + questionInfo.getGameType());
        }

        WebLauncher.Scheduler.prepareGame(game, () -> {
            if (GameConfig.debugLog) {
                long duration = Timing.elapsed();
                Gdx.app.log(TAG, "question game async load complete, class:" + questionInfo.getGameType() + ", duration:" + duration);
            }
            // 异步模式显示
            if (callback != null) {
                callback.onGameReady(game);
            }
        });
        return game;
    }

    /**
     * Receives the prepared game; launchGame uses it to show the game.
     */
    public interface LaunchCallback {
        void onGameReady(QuestionBaseGame game);
    }
}
