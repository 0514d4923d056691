/*
 * Game entry for the toggle question, kept as a weakly referenced single instance and reporting
 * AssetInfo.TYPE as its type.
 */
package com.obmebex.lms.assessment.question.toggle;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionToggleGame extends QuestionBaseGame<QuestionToggleWorld, QuestionToggleAsset> {

    private static WeakReference<QuestionToggleGame> instanceRef;

    public static QuestionToggleGame getInstance() {

        // The reference is weak, so once nothing else holds the game, getInstance builds a new
        // one; newInstance always replaces the stored reference.
        QuestionToggleGame game = instanceRef == null ? null : instanceRef.get();
        if (game != null) {
            return game;
        }
        return newInstance();
    }

    public static QuestionToggleGame newInstance() {

        QuestionToggleGame game = new QuestionToggleGame();
        instanceRef = new WeakReference<QuestionToggleGame>(game);
        return game;
    }

    @Override
    public String getType() {

        return AssetInfo.TYPE;
    }

}
