/*
 * Demonstrates a drag-match answer: init places each draggable piece on the target the first pair
 * maps it to, and disables the hint box when there is one. play fades every piece out over 1 s,
 * sends it back to its origin, and fades it in again over 1 s. The completion listener is called
 * as soon as the sequence starts, not when it ends, and skip does nothing.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;

import java.util.HashMap;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 给范例，答案进入隐藏区域，机会不扣减
 */
public class Memory010Player extends TweenPlayer<QuestionDragMatchWorld> {

    public static final String TAG = "Memory010Player";

    public static final float marginX = 10;
    public static final float marginY = 30;

    public Memory010Player(QuestionDragMatchWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        HashMap<String, String> answerMap = world.question.getFirstPair();
        // For each piece, the target name comes from the first pair keyed by the piece's name, and
        // the piece is moved there with zero duration.
        for (DragPairEntity entity : world.getPairEntities()) {
            //实际拖拽目标
            entity.moveToEntity(world.layout.findEntity(answerMap.get(entity.getName())), 0f, false);
        }

        // 关掉提示框
        if (world.hintEntity != null) {
            world.hintEntity.disable();
        }
    }

    @Override
    public void play(OnMemoryTweenPlayCompletionListener completionListener) {
        Timeline timelineOf1 = Timeline.createParallel();
        Timeline timelineOf2 = Timeline.createParallel();
        Timeline timelineOf3 = Timeline.createParallel();

        for (DragPairEntity entity : world.getPairEntities()) {
            timelineOf1.push(Tween.to(entity, EntityAccessor.ALPHA, 1f).target(0f));
            // The middle 0.2 s step wraps revertToOrigin and sits between the two fades, so pieces
            // leave their targets while at alpha 0.
            timelineOf2.push(Tween.to((Runnable) entity::revertToOrigin, 1, 0.2f).cast(Runnable.class).target(1f));
            timelineOf3.push(Tween.to(entity, EntityAccessor.ALPHA, 1f).target(1f));
        }


        // Each phase waits for the whole previous parallel group, giving 1 + 0.2 + 1 = 2.2 s in
        // total.
        Timeline.createSequence()
                .push(timelineOf1)
                .push(timelineOf2)
                .push(timelineOf3)
                .start(world.getTweenManager());

        // Called synchronously, so the caller carries on while the 2.2 s animation is still
        // running.
        completionListener.onComplete();
    }

    @Override
    public void skip() {
    }
}
