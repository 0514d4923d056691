/*
 * Drag-match opening in which init places each piece on the target the first pair maps it to and
 * disables the hint box when there is one. play settles each piece back onto its origin pair
 * entity without a tween and reports completion at once. skip does nothing.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;

import java.util.HashMap;

public class Memory019Player extends TweenPlayer<QuestionDragMatchWorld> {

    public static final String TAG = "Memory019Player";

    public Memory019Player(QuestionDragMatchWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        HashMap<String, String> answerMap = world.question.getFirstPair();
        // The target name is the first pair's value for the piece's name; the zero duration moves
        // the piece immediately.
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
        for (DragPairEntity entity : world.getPairEntities()) {
            // Passes false as the second argument, as init's moveToEntity does, and completion is
            // reported right after this loop.
            entity.settleEntity(entity.getOriginPairEntity(), false);
        }
        completionListener.onComplete();
    }

    @Override
    public void skip() {
    }


}
