/*
 * Supplies the crayon question game through a weakly held shared instance and reports its type key
 * from AssetInfo.
 */
package com.obmebex.lms.assessment.question.paint.crayon;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionPaintCrayonGame extends
        QuestionBaseGame<QuestionPaintCrayonWorld, QuestionPaintCrayonAsset> {

    private static WeakReference<QuestionPaintCrayonGame> instance;

    /**
     * Reuses the cached game while it is still reachable; if it was never created or has been
     * collected, builds a fresh one via newInstance.
     */
    public static QuestionPaintCrayonGame getInstance() {
        QuestionPaintCrayonGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = newInstance();
        }
        return result;
    }

    /**
     * Each call replaces the cached reference, so earlier instances are no longer returned by
     * getInstance.
     */
    public static QuestionPaintCrayonGame newInstance() {
        QuestionPaintCrayonGame instance = new QuestionPaintCrayonGame();
        QuestionPaintCrayonGame.instance = new WeakReference<QuestionPaintCrayonGame>(
                instance);
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
