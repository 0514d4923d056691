/*
 * Supplies the multi-item paint game through a weakly held shared instance; getInstance reuses it
 * while reachable, otherwise newInstance creates and caches a fresh one.
 */
package com.obmebex.lms.assessment.question.paint.multi;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionPaintMultiGame extends QuestionBaseGame<QuestionPaintMultiWorld, QuestionPaintMultiAsset> {

    private static WeakReference<QuestionPaintMultiGame> instance;

    public static QuestionPaintMultiGame getInstance() {
        QuestionPaintMultiGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = newInstance();
        }
        return result;
    }

    /**
     * Each call replaces the cached reference, so earlier instances are no longer returned by
     * getInstance.
     */
    public static QuestionPaintMultiGame newInstance() {
        QuestionPaintMultiGame instance = new QuestionPaintMultiGame();
        QuestionPaintMultiGame.instance = new WeakReference<QuestionPaintMultiGame>(instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
