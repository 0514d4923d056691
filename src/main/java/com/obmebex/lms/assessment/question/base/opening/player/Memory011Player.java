/*
 * Demonstrates a drag-match answer: init places each draggable piece on the target the first pair
 * maps it to, and leaves the hint box as it is. play fades the pieces out over 1 s, returns them
 * to their origins, and fades them back in over 1 s. The completion listener is called right after
 * the sequence is started.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;

import java.util.HashMap;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 给范例，答案不进入隐藏区域，机会扣减
 */
public class Memory011Player extends TweenPlayer<QuestionDragMatchWorld> {

    public static final String TAG = "Memory011Player";

    public static final float marginX = 10;
    public static final float marginY = 30;

    public Memory011Player(QuestionDragMatchWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        HashMap<String, String> answerMap = world.question.getFirstPair();
        // The target name is the first pair's value for the piece's name, and the zero duration
        // places the piece immediately.
        for (DragPairEntity entity : world.getPairEntities()) {
            //实际拖拽目标
            entity.moveToEntity(world.layout.findEntity(answerMap.get(entity.getName())), 0f, false);
        }
    }

    @Override
    public void play(OnMemoryTweenPlayCompletionListener completionListener) {
        Timeline timelineOf1 = Timeline.createParallel();
        Timeline timelineOf2 = Timeline.createParallel();
        Timeline timelineOf3 = Timeline.createParallel();

        for (DragPairEntity entity : world.getPairEntities()) {
            timelineOf1.push(Tween.to(entity, EntityAccessor.ALPHA, 1f).target(0f));
            // The 0.2 s step wrapping revertToOrigin lies between the fade-out and the fade-in, so
            // the return happens while the pieces are invisible.
            timelineOf2.push(Tween.to((Runnable) entity::revertToOrigin, 1, 0.2f).cast(Runnable.class).target(1f));
            timelineOf3.push(Tween.to(entity, EntityAccessor.ALPHA, 1f).target(1f));
        }


        // Runs the three parallel groups one after another: 1 + 0.2 + 1 = 2.2 s.
        Timeline.createSequence()
                .push(timelineOf1)
                .push(timelineOf2)
                .push(timelineOf3)
                .start(world.getTweenManager());

        // Reported before the 2.2 s sequence has played.
        completionListener.onComplete();
    }

}
