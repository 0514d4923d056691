package com.obmebex.lms.assessment.question.sort.number.grid;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * annotate number grid
 */
public class QuestionSortNumberGridAsset extends QuestionBaseAsset {

    public QuestionSortNumberGridAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
