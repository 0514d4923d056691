package com.obmebex.lms.assessment.question.input;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 输入题目
 */
public class QuestionInputGame extends QuestionBaseGame<QuestionInputWorld, QuestionInputAsset> {

    private static WeakReference<QuestionInputGame> instanceRef;

    /**
     * Returns the live instance, or makes a new one once the weak reference has been cleared or
     * was never set.
     */
    public static QuestionInputGame getInstance() {
        QuestionInputGame instance = instanceRef == null ? null : instanceRef.get();
        return instance == null ? newInstance() : instance;
    }

    public static QuestionInputGame newInstance() {
        QuestionInputGame instance = new QuestionInputGame();
        // Held weakly, so the game can be collected; a later getInstance then builds a new one.
        instanceRef = new WeakReference<>(instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
