/*
 * Provides the number-grid question game, reusing the cached instance while it is still reachable
 * and naming its kind through AssetInfo.TYPE.
 */
package com.obmebex.lms.assessment.question.annotate.number.grid;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionAnnotateNumberGridGame
        extends QuestionBaseGame<QuestionAnnotateNumberGridWorld, QuestionAnnotateNumberGridAsset> {

    /**
     * Held weakly, so once nothing else refers to the game it can be collected, and getInstance
     * then builds a new one.
     */
    private static WeakReference<QuestionAnnotateNumberGridGame> instance;

    public static QuestionAnnotateNumberGridGame getInstance() {
        QuestionAnnotateNumberGridGame result = instance == null ? null : instance.get();
        return result == null ? newInstance() : result;
    }

    /**
     * Always replaces the cached reference, even while an older instance is still alive.
     */
    public static QuestionAnnotateNumberGridGame newInstance() {
        QuestionAnnotateNumberGridGame result = new QuestionAnnotateNumberGridGame();
        instance = new WeakReference<QuestionAnnotateNumberGridGame>(result);
        return result;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
