/*
 * Listening opening for a drag-match question. It hides the draggable pieces until listening ends,
 * then fades them all in together after a 1 s delay over 1 s. The voice is not repeated.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 听拖拽，看答案，一行答案
 */
public class Memory016Player extends ListeningPlayer<QuestionDragMatchWorld> {

    public static final String TAG = "Memory016Player";

    public Memory016Player(QuestionDragMatchWorld world) {
        super(world);
    }

    @Override
    public void finishingListening() {
        Timeline timeline = Timeline.createParallel();

        // Each tween carries its own 1 s delay inside one parallel timeline, so every piece
        // reaches alpha 1 two seconds after finishingListening is called.
        for (DragPairEntity entity : world.getPairEntities()) {
            timeline.push(Tween.to(entity, EntityAccessor.ALPHA, 1f)
                            .target(1f)
                            .delay(1f)
            );
        }

        timeline.start(world.getTweenManager());
    }

    @Override
    public void init() {
        super.init();

        // 开场隐藏
        for (DragPairEntity entity : world.getPairEntities()) {
            // Hidden by alpha only, so the pieces keep their layout positions while the voice
            // plays.
            entity.setAlpha(0f);
        }

    }

    @Override
    public boolean repeatListeningVoice() {
        return false;
    }

}
