/*
 * Entry point of the drag-classify question game, identified by AssetInfo.TYPE. getInstance reuses
 * the game held in a weak reference while it is still reachable and creates a new one otherwise.
 * newInstance always creates a game and replaces that reference.
 */
package com.obmebex.lms.assessment.question.drag.classify;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 拖拽分类题
 */
public class QuestionDragClassifyGame extends QuestionBaseGame<QuestionDragClassifyWorld, QuestionDragClassifyAsset> {

    /**
     * Because the reference is weak, this field alone does not keep the game from being
     * garbage-collected.
     */
    private static WeakReference<QuestionDragClassifyGame> instanceRef;

    public static QuestionDragClassifyGame getInstance() {
        QuestionDragClassifyGame instance = null;
        if (instanceRef != null) {
            instance = instanceRef.get();
        }
        if (instance == null) {
            // This covers both the first call and a game that has already been collected.
            instance = newInstance();
        }
        return instance;
    }

    public static QuestionDragClassifyGame newInstance() {
        QuestionDragClassifyGame instance = new QuestionDragClassifyGame();
        instanceRef = new WeakReference<QuestionDragClassifyGame>(instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
