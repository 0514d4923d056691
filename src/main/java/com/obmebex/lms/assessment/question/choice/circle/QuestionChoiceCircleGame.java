/*
 * Provides the circle choice question game, which reports the circle asset type. getInstance
 * reuses the game last made by newInstance while it is still reachable elsewhere, because the weak
 * reference lets it be collected. Otherwise it makes a new game. newInstance replaces the stored
 * reference on every call.
 */
package com.obmebex.lms.assessment.question.choice.circle;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionChoiceCircleGame extends QuestionBaseGame<QuestionChoiceCircleWorld, QuestionChoiceCircleAsset> {

    private static WeakReference<QuestionChoiceCircleGame> instanceRef;

    public static QuestionChoiceCircleGame getInstance () {
        QuestionChoiceCircleGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    public static QuestionChoiceCircleGame newInstance () {
        QuestionChoiceCircleGame instance = new QuestionChoiceCircleGame();
        instanceRef = new WeakReference<QuestionChoiceCircleGame>(instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
