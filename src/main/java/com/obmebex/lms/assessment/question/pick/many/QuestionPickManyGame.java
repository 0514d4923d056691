/*
 * Launcher for the pick-many question, kept as a weakly held single instance: getInstance returns
 * the live instance or builds one through newInstance, and getType reports this package's
 * AssetInfo.TYPE.
 */
package com.obmebex.lms.assessment.question.pick.many;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 游戏启动器
 */
public class QuestionPickManyGame extends QuestionBaseGame<QuestionPickManyWorld, QuestionPickManyAsset> {

    /**
     * A weak reference so it never keeps a finished game alive; once it is collected, getInstance
     * builds a fresh game.
     */
    private static WeakReference<QuestionPickManyGame> instance;

    /**
     * 获取当前启动器实例
     *
     * @return 启动器实例
     */
    public static QuestionPickManyGame getInstance () {
        QuestionPickManyGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = newInstance();
        }
        return game;
    }

    public static QuestionPickManyGame newInstance () {
        QuestionPickManyGame game = new QuestionPickManyGame();
        // Each call replaces the stored reference, so a later getInstance returns this newest
        // game.
        instance = new WeakReference<QuestionPickManyGame>(game);
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
