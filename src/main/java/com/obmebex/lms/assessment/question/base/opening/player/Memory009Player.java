/*
 * Plays a pick-many opening in which a hint spine entity, named by the plugin's first argument,
 * visits each answer entity in turn: it moves there, fades in, plays its effect and fades out.
 * init re-parents the hint and each entity from getEntities under the world root and records which
 * of them are answers. play runs all visits as one sequence after a two-second delay, then calls
 * the completion listener when the sequence ends.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.assessment.question.pick.many.QuestionPickManyWorld;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 青蛙消失了
 */
public class Memory009Player extends TweenPlayer<QuestionPickManyWorld> {

    public static final String TAG = "Memory009Player";

    /**
     * Hint entity taken from the layout by the plugin's first argument and moved out of its
     * original parent.
     */
    private SpineAnimationEntity frogEntity;
    private List<Entity> pickingEntities;

    public Memory009Player(QuestionPickManyWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();

        String hintEntityName = qonPlugin.getArguments()[0];

        frogEntity = world.layout.findEntity(hintEntityName);
        frogEntity.getParent().removeChild(frogEntity);
        world.getRoot().addChild(frogEntity);
        // Shifted by half its width and height after the re-parent; play then tweens this position
        // to each answer's centre coordinates.
        frogEntity.setX(frogEntity.getX() + frogEntity.getWidth() / 2);
        frogEntity.setY(frogEntity.getY() + frogEntity.getHeight() / 2);

        frogEntity.update(100);
        frogEntity.setAlpha(0);
        frogEntity.setAnimation("effect");

        List<String> answerList = world.question.getAnswer();
        pickingEntities = new ArrayList<>();
        // Each entity is detached, then added to the world and to the root; only those whose names
        // are in the answer list are visited, in getEntities order.
        for (Entity entity : world.getEntities()) {
            entity.getParent().removeChild(entity);
            world.addEntity(entity);
            world.getRoot().addChild(entity);
            if (answerList.contains(entity.getName())) {
                pickingEntities.add(entity);
            }
        }
    }

    @Override
    public void play(OnMemoryTweenPlayCompletionListener completionListener) {
        Timeline timeline = Timeline.createSequence();

        // The hint moves from the root to the overlay before the visits start.
        world.getOverlay().addChild(frogEntity);

        for (Entity pickingEntity : pickingEntities) {
            timeline.push(Tween.to(frogEntity, EntityAccessor.POSITION, 0.5f).target(pickingEntity.getCenterX(), pickingEntity.getCenterY()));
            timeline.push(Tween.to(frogEntity, EntityAccessor.ALPHA, 1f).target(1f));
            // Each visit is four steps of 0.5, 1, 2 and 1 seconds, so three answers take 13.5 s
            // after the 2 s delay.
            timeline.push(Tween.to((Runnable) () -> {
                frogEntity.setAnimation("effect");
                frogEntity.play();
            }, 1, 2f).cast(Runnable.class).target(1f));
            timeline.push(Tween.to(frogEntity, EntityAccessor.ALPHA, 1f).target(0f));

        }

        // Fires once, after the last visit's fade-out has finished.
        timeline.setCallback((type, source) -> {
            completionListener.onComplete();
        });

        timeline.delay(2f).start(world.getTweenManager());

    }

    @Override
    public void review() {
        frogEntity.setAlpha(0);
    }

    @Override
    public void skip() {
        // Re-runs init, which repeats the re-parenting, then sets the hint visible.
        init();
        frogEntity.setVisibility(1);
    }

}
