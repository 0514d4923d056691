/*
 * Asset holder for the drag-and-place question; it only passes the owning game to the shared
 * question asset base.
 */
package com.obmebex.lms.assessment.question.drag.place;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionDragPlaceAsset extends QuestionBaseAsset {

    public QuestionDragPlaceAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
