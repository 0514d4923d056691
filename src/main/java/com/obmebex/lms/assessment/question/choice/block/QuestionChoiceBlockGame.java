/*
 * Provides the block choice question game, which reports the block asset type. getInstance reuses
 * the game last made by newInstance while it is still reachable elsewhere, because the weak
 * reference lets it be collected. Otherwise it makes a new game. newInstance replaces the stored
 * reference on every call.
 */
package com.obmebex.lms.assessment.question.choice.block;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionChoiceBlockGame extends QuestionBaseGame<QuestionChoiceBlockWorld, QuestionChoiceBlockAsset> {

    private static WeakReference<QuestionChoiceBlockGame> instanceRef;

    public static QuestionChoiceBlockGame getInstance () {
        QuestionChoiceBlockGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    public static QuestionChoiceBlockGame newInstance () {
        QuestionChoiceBlockGame instance = new QuestionChoiceBlockGame();
        instanceRef = new WeakReference<QuestionChoiceBlockGame>(instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
