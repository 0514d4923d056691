/*
 * Launcher for the pick-diff question, kept as a weakly held single instance: getInstance returns
 * the live instance or builds one through newInstance, and getType reports this package's
 * AssetInfo.TYPE.
 */
package com.obmebex.lms.assessment.question.pick.diff;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 游戏启动器
 */
public class QuestionPickDiffGame extends QuestionBaseGame<QuestionPickDiffWorld, QuestionPickDiffAsset> {

    /**
     * A weak reference so it never keeps a finished game alive; once it is collected, getInstance
     * builds a fresh game.
     */
    private static WeakReference<QuestionPickDiffGame> instance;

    /**
     * 获取当前启动器实例
     *
     * @return 启动器实例
     */
    public static QuestionPickDiffGame getInstance () {
        QuestionPickDiffGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = newInstance();
        }
        return game;
    }

    public static QuestionPickDiffGame newInstance () {
        QuestionPickDiffGame game = new QuestionPickDiffGame();
        // Each call replaces the stored reference, so a later getInstance returns this newest
        // game.
        instance = new WeakReference<QuestionPickDiffGame>(game);
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
