package com.obmebex.lms.assessment.question.color.count.grid;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 评价 多色块数量
 */

public class QuestionColorCountGridGame extends QuestionBaseGame<QuestionColorCountGridWorld, QuestionColorCountGridAsset> {

    /**
     * Held weakly so an unused game can be collected. getInstance rebuilds it on demand.
     */
    private static WeakReference<QuestionColorCountGridGame> instance;

    /**
     * The game made last (by the game factory for the question on show, or by newInstance) is the
     * live instance, through which the bars reach their world.
     */
    public QuestionColorCountGridGame() {
        QuestionColorCountGridGame.instance = new WeakReference<QuestionColorCountGridGame>(this);
    }

    /**
     * Returns the live instance if still reachable, otherwise registers a new one.
     */
    public static QuestionColorCountGridGame getInstance() {
        QuestionColorCountGridGame instance = QuestionColorCountGridGame.instance == null ? null :
                QuestionColorCountGridGame.instance.get();
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    /**
     * Always creates a new game and replaces the cached weak reference.
     */
    public static QuestionColorCountGridGame newInstance() {
        QuestionColorCountGridGame instance = new QuestionColorCountGridGame();
        QuestionColorCountGridGame.instance = new WeakReference<QuestionColorCountGridGame>(instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
