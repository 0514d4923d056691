/*
 * Runs a spine-driven opening for a drag-match question. The drop targets start hidden, or shaded
 * and disabled on TV, and the draggable pieces start fully transparent while each spine entity is
 * set to its first effect. When that effect completes, the targets are revealed. After a
 * one-second timer the pieces fade in together over one second, and one second after that fade the
 * spine plays its second effect. Completion of the second effect re-enables question input, tells
 * the world the opening has ended and, on TV, enables the targets; skip and review jump straight
 * to an end state.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 给你看拖拽范例，问你拖拽
 */
public class Memory008Player extends SpinePlayer<QuestionDragMatchWorld> {

    /**
     * Draggable pieces; replaced by the world's pair-entity list on each pass of init's loop, so
     * it stays the empty list created there when the first pair has no keys.
     */
    private List<? extends Entity> srcEntities;
    /**
     * Drop targets looked up by name from the first pair's values, in the key iteration order of
     * that map.
     */
    private List<Entity> dstEntities;

    public Memory008Player(QuestionDragMatchWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        srcEntities = new ArrayList<>();
        dstEntities = new ArrayList<>();
        // Walks the first pair's source names to collect each mapped target; the piece list is
        // taken whole from the world on every pass, so only the target list grows per key.
        for (String srcName : world.question.getFirstPair().keySet()) {
            srcEntities = world.getPairEntities();
            String dstName = world.question.getFirstPair().get(srcName);
            dstEntities.add(world.layout.findEntity(dstName));

        }
        for (Entity srcEntity: srcEntities){
            // Pieces start at alpha 0; play's parallel timeline later tweens each of them to 1.
            srcEntity.setAlpha(0.0f);
        }
        for (Entity dstEntity: dstEntities){
            // Targets are hidden but kept at full alpha, so revealing them later needs only a
            // visibility change.
            dstEntity.setVisibility(0);
            dstEntity.setAlpha(1.0f);
        }
        for (SpineAnimationEntity spineAnimationEntity: spineAnimationEntities){
            spineAnimationEntity.setAnimation("effect_1");
        }
        // On TV the targets stay in place but are covered by a full shade and disabled until the
        // second effect ends.
        if (GameConfig.launchType == LaunchType.TV) {
            for (Entity dstEntity : dstEntities) {
                dstEntity.setShadeAlpha(1.0f);
                dstEntity.disable();
            }
        }
    }

    @Override
    public void play() {
        // Blocks question input for the whole opening; only the second effect's completion
        // listener sets it back to true.
        allowEnableQuestionInput = false;
        for (SpineAnimationEntity spineAnimationEntity: spineAnimationEntities){
            spineAnimationEntity.play();

           // Set right after play starts; when the first effect completes, it reveals the targets
           // by clearing the shade on TV or by making them visible elsewhere.
           spineAnimationEntity.setCompletionListener(new CompletionListener() {
                @Override
                public void onCompletion(AnimationEntity animationEntity) {
                    for (Entity dstEntity : dstEntities) {
                        if (GameConfig.launchType == LaunchType.TV) {
                            dstEntity.setShadeAlpha(0.0f);
                        } else {
                            dstEntity.setVisibility(1);
                        }
                    }

                    // Parallel timeline, so every piece fades from 0 to 1 over the same second.
                    Timeline showTimeLine = Timeline.createParallel();
                    for (Entity srcEntity : srcEntities) {
                        showTimeLine.push(Tween.to(srcEntity, EntityAccessor.ALPHA, 1.0f).target(1.0f));
                    }
                    showTimeLine.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {

                            // Counting from the end of effect_1, there is a 1 s timer, then a 1 s
                            // fade, then this 1 s timer, so effect_2 starts about 3 s later.
                            world.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    spineAnimationEntity.setAnimation("effect_2");
                                    spineAnimationEntity.play();

                                    spineAnimationEntity.setCompletionListener(new CompletionListener() {
                                        @Override
                                        public void onCompletion(AnimationEntity animationEntity) {
                                            // Input and the opening end are released only here, so
                                            // the question stays locked until effect_2 reports
                                            // completion.
                                            allowEnableQuestionInput = true;
                                            world.onOpeningEnd();
                                            if (GameConfig.launchType == LaunchType.TV) {
                                                for (Entity entity : dstEntities) {
                                                    entity.enable();
                                                }
                                            }
                                        }
                                    });

                                }
                            },1.0f);


                        }

                    });

                    // The fade is started one second after effect_1 completes rather than at once.
                    world.schedule(new Timer.Task() {
                        @Override
                        public void run() {

                            showTimeLine.start(world.getTweenManager());

                        }
                    },1.0f);

                }
            });
        }
    }

    @Override
    public void review() {
        // Review only makes the pieces opaque; targets keep whatever state init or play left them
        // in.
        for (Entity srcEntity: srcEntities){
            srcEntity.setAlpha(1.0f);
        }
    }

    @Override
    public void skip() {
        // Re-runs init first, which also resets the spine entities to effect_1, then forces the
        // revealed end state without any animation.
        init();
        for (Entity dstEntity: dstEntities){
            dstEntity.setVisibility(1);
            if (GameConfig.launchType == LaunchType.TV) {
                dstEntity.setShadeAlpha(0.0f);
                dstEntity.enable();
            }
        }
        for (Entity srcEntity: srcEntities){
            srcEntity.setAlpha(1.0f);
        }
    }
}
