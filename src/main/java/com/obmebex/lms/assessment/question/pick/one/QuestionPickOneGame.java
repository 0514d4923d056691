/*
 * Gives the pick-one question a game whose type string is the pick-one TYPE, plus a lazily rebuilt
 * shared instance. The weak reference does not keep the game alive. So getInstance returns the
 * last game made by newInstance while it still exists, and otherwise makes a new one. Each
 * newInstance call replaces the cached reference.
 */
package com.obmebex.lms.assessment.question.pick.one;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionPickOneGame extends QuestionBaseGame<QuestionPickOneWorld, QuestionPickOneAsset> {

    private static WeakReference<QuestionPickOneGame> instanceRef;

    public static QuestionPickOneGame getInstance() {
        QuestionPickOneGame instance = null;
        if (instanceRef != null) {
            instance = instanceRef.get();
        }
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    public static QuestionPickOneGame newInstance() {
        QuestionPickOneGame game = new QuestionPickOneGame();
        instanceRef = new WeakReference<QuestionPickOneGame>(game);
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
