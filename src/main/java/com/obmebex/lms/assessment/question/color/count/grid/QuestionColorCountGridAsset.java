package com.obmebex.lms.assessment.question.color.count.grid;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * 素材
 */
public class QuestionColorCountGridAsset extends QuestionBaseAsset {

    /**
     * Adds nothing to the base asset. It exists so the game and world generics have a concrete
     * type.
     */
    public QuestionColorCountGridAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
