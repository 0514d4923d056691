/*
 * Resource manager for the drag-classify question; it adds nothing to QuestionBaseAsset and only
 * passes the game on to it.
 */
package com.obmebex.lms.assessment.question.drag.classify;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * 游戏资源管理
 */
public class QuestionDragClassifyAsset extends QuestionBaseAsset {

    public QuestionDragClassifyAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
