package com.obmebex.lms.assessment.ui.exam.home;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

public class UiExamHomeAsset extends BaseAssessmentAsset {

    /**
     * Only forwards the game to the base asset class.
     */
    public UiExamHomeAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
