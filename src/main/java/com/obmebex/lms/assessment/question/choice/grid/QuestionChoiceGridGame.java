/*
 * Game entry for the 2×2 choice question: it reports the question type from AssetInfo and keeps
 * one weakly held shared instance, which getInstance rebuilds once it has been collected.
 */
package com.obmebex.lms.assessment.question.choice.grid;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 测试题 2*2选项题
 */
public class QuestionChoiceGridGame extends QuestionBaseGame<QuestionChoiceGridWorld, QuestionChoiceGridAsset> {

    /**
     * Held weakly so the game can be garbage-collected once nothing else references it;
     * getInstance then creates a fresh one.
     */
    private static WeakReference<QuestionChoiceGridGame> instance;

    public static QuestionChoiceGridGame getInstance() {
        QuestionChoiceGridGame instance = QuestionChoiceGridGame.instance == null ? null
                : QuestionChoiceGridGame.instance.get();
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    /**
     * Always builds a new game and replaces the shared reference, so later getInstance calls
     * return this one.
     */
    public static QuestionChoiceGridGame newInstance() {
        QuestionChoiceGridGame instance = new QuestionChoiceGridGame();
        QuestionChoiceGridGame.instance = new WeakReference<QuestionChoiceGridGame>(instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
