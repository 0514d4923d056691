/*
 * Game object for the jigsaw question that reports the jigsaw type key and keeps its latest
 * instance behind a weak reference. getInstance returns that instance while something else still
 * holds it, and otherwise builds a fresh one through newInstance, which always overwrites the
 * stored reference.
 */
package com.obmebex.lms.assessment.question.drag.jigsaw;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionDragJigsawGame extends QuestionBaseGame<QuestionDragJigsawWorld, QuestionDragJigsawAsset> {

    private static WeakReference<QuestionDragJigsawGame> instance;

    public static QuestionDragJigsawGame getInstance() {
        QuestionDragJigsawGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = newInstance();
        }
        return result;
    }

    public static QuestionDragJigsawGame newInstance() {
        QuestionDragJigsawGame result = new QuestionDragJigsawGame();
        instance = new WeakReference<QuestionDragJigsawGame>(result);
        return result;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
