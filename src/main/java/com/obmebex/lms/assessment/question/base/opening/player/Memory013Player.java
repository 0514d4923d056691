/*
 * Shows a memory view named by the plugin on a choice-block question, then removes it. play starts
 * a 1 s alpha fade on all entities collected from the view, and immediately detaches the view,
 * refreshes the layout and reports completion. review and skip do the detach and refresh without
 * the fade, and skip re-runs init first to look the view up again.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.lms.assessment.question.choice.block.QuestionChoiceBlockWorld;

import app.entity.util.EntityCollector;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 四宫格问题的三进阶版，问题给一个范例，消失
 */
public class Memory013Player extends TweenPlayer<QuestionChoiceBlockWorld> {

    public static final String TAG = "Memory013Player";
    private ContainerEntity memoryView;

    public Memory013Player(QuestionChoiceBlockWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        memoryView = world.layout.findEntity(qonPlugin.getViewName());
    }

    @Override
    public void play(OnMemoryTweenPlayCompletionListener completionListener) {

        // The fade targets a set of the view's collected entities, while the next line removes the
        // view from its parent without waiting for the fade.
        Tween.to(new EntitySet(EntityCollector.collectEntities(memoryView)), EntityAccessor.ALPHA, 1f)
                .target(0f)
                .start(world.getTweenManager());
        memoryView.getParent().removeChild(memoryView);
        world.refreshLayout();
        // Completion is reported in the same call, before the 1 s fade ends.
        completionListener.onComplete();
    }

    @Override
    public void review() {
        // Review reaches the same final layout as play, with no fade.
        memoryView.getParent().removeChild(memoryView);
        world.refreshLayout();
    }

    @Override
    public void skip() {
        init();
        memoryView.getParent().removeChild(memoryView);
        world.refreshLayout();
    }

}
