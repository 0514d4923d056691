/*
 * Game object for the match question that reports the match type key and keeps its latest instance
 * behind a weak reference. getInstance returns that instance while something else still holds it,
 * and otherwise builds a fresh one through newInstance, which always overwrites the stored
 * reference.
 */
package com.obmebex.lms.assessment.question.drag.match;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionDragMatchGame extends QuestionBaseGame<QuestionDragMatchWorld, QuestionDragMatchAsset> {

    private static WeakReference<QuestionDragMatchGame> instance;

    public static QuestionDragMatchGame getInstance() {
        QuestionDragMatchGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = newInstance();
        }
        return result;
    }

    public static QuestionDragMatchGame newInstance() {
        QuestionDragMatchGame result = new QuestionDragMatchGame();
        instance = new WeakReference<QuestionDragMatchGame>(result);
        return result;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
