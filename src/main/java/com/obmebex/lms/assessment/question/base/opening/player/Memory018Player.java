/*
 * Memory opening for an annotate-number-grid question. init takes the world's entity set and adds
 * the world's frame to the entities shown by the base player. play fades the set out over 1 s and
 * reports completion at once, while review and skip make the set visible and the frame opaque
 * without animating.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.lms.assessment.question.annotate.number.grid.QuestionAnnotateNumberGridWorld;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 看文字记住图片样板
 */
public class Memory018Player extends TweenPlayer<QuestionAnnotateNumberGridWorld> {

    public static final String TAG = "Memory018Player";
    private EntitySet memorySet;

    public Memory018Player(QuestionAnnotateNumberGridWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        memorySet = world.entitySet;
        // The frame joins the base player's shown entities, so it is handled with them.
        showEntities.add(world.frame);
    }

    @Override
    public void play(OnMemoryTweenPlayCompletionListener completionListener) {
        // The fade starts, visibility is set to 1, and the listener is called in the same call,
        // without waiting for the 1 s tween.
        Tween.to(memorySet, EntityAccessor.ALPHA, 1f).target(0f).start(world.getTweenManager());
        memorySet.setVisibility(1);
        completionListener.onComplete();
    }

    @Override
    public void review() {
        memorySet.setVisibility(1);
        world.frame.setAlpha(1f);
    }

    @Override
    public void skip() {
        // Re-runs init, which adds the frame to the shown entities again, then sets the end state
        // directly.
        init();
        memorySet.setVisibility(1);
        world.frame.setAlpha(1f);
    }


}
