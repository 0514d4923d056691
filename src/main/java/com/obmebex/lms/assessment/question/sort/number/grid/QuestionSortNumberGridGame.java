/*
 * Gives the number-grid sorting question a game whose type string is this kind's TYPE. getInstance
 * reuses the game from the last newInstance call while the weak reference still reaches it and
 * otherwise makes a new one. Each newInstance call replaces the cached reference.
 */
package com.obmebex.lms.assessment.question.sort.number.grid;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 调整物体顺序
 */
public class QuestionSortNumberGridGame extends QuestionBaseGame<QuestionSortNumberGridWorld, QuestionSortNumberGridAsset> {

    private static WeakReference<QuestionSortNumberGridGame> instanceRef;

    public static QuestionSortNumberGridGame getInstance() {
        QuestionSortNumberGridGame instance = null;
        if (instanceRef != null) {
            instance = instanceRef.get();
        }
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    public static QuestionSortNumberGridGame newInstance() {
        QuestionSortNumberGridGame game = new QuestionSortNumberGridGame();
        instanceRef = new WeakReference<QuestionSortNumberGridGame>(game);
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
