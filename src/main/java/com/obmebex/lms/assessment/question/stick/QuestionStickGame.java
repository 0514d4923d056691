/*
 * Game for the question.stick type, sharing one instance through a weakly held static reference.
 */
package com.obmebex.lms.assessment.question.stick;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionStickGame extends QuestionBaseGame<QuestionStickWorld, QuestionStickAsset> {

    private static WeakReference<QuestionStickGame> instanceRef;

    /**
     * Returns the instance last made by newInstance while something else still holds it; otherwise
     * it makes and registers a new one.
     */
    public static QuestionStickGame getInstance() {
        QuestionStickGame game = instanceRef == null ? null : instanceRef.get();
        return game == null ? newInstance() : game;
    }

    /**
     * Replaces the registered instance each time, so later getInstance calls return this one.
     */
    public static QuestionStickGame newInstance() {
        QuestionStickGame game = new QuestionStickGame();
        instanceRef = new WeakReference<QuestionStickGame>(game);
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
