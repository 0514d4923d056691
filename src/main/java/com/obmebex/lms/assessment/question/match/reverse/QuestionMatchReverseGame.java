/*
 * Game for the reverse match question, reporting the AssetInfo type and keeping a weakly held
 * current instance that the cards and their stack look up.
 */
package com.obmebex.lms.assessment.question.match.reverse;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionMatchReverseGame extends QuestionBaseGame<QuestionMatchReverseWorld, QuestionMatchReverseAsset> {

    public QuestionMatchReverseGame() {
        // the game the factory makes is the one the cards and their stack reach by getInstance
        instanceRef = new WeakReference<>(this);
    }

    private static WeakReference<QuestionMatchReverseGame> instanceRef;

    public static QuestionMatchReverseGame getInstance() {
        // If no game was made yet, or the last one was garbage collected, a new game is built and
        // becomes the current one.
        QuestionMatchReverseGame game = (instanceRef == null) ? null : instanceRef.get();
        return game != null ? game : newInstance();
    }

    public static QuestionMatchReverseGame newInstance() {
        QuestionMatchReverseGame game = new QuestionMatchReverseGame();
        instanceRef = new WeakReference<>(game);
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
