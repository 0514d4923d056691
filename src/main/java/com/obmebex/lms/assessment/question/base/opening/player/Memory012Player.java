/*
 * Flashes the answers of a pick-many text question. init pads every entity by 20 and colours each
 * answer text red. play fades the answers out over 0.5 s, switches them to black, and fades them
 * back in over 0.5 s, calling the completion listener as soon as this sequence starts.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.assessment.question.pick.many.QuestionPickManyWorld;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

public class Memory012Player extends TweenPlayer<QuestionPickManyWorld> {

    public static final String TAG = "Memory011Player";

    /**
     * Answer texts in answer-list order; created once in the constructor, and init appends to it.
     */
    private List<TextEntity> pickingEntities;

    public Memory012Player(QuestionPickManyWorld world) {
        super(world);
        pickingEntities = new ArrayList<>();
    }

    @Override
    public void init() {
        super.init();

        for (Entity entity : world.getEntities()) {
            entity.setPadding(20);
        }

        List<String> answerList = world.question.getAnswer();
        // Each answer name must resolve to a TextEntity, since findEntity's result is assigned to
        // that type.
        for (String entityName : answerList) {
            TextEntity entity = world.layout.findEntity(entityName);
            pickingEntities.add(entity);
            entity.setColor(Color.RED);
        }

    }

    @Override
    public void play(OnMemoryTweenPlayCompletionListener completionListener) {
        Timeline noColorTimeLine = Timeline.createParallel();
        Timeline redColorTimeLine = Timeline.createParallel();

        Timeline timelineOf2 = Timeline.createParallel();

        for (TextEntity entity : pickingEntities) {
            noColorTimeLine.push(Tween.to(entity, EntityAccessor.ALPHA, 0.5f).target(0f));
            // Tween.call steps take no time, so the colour change lands between the two fades
            // while the texts are at alpha 0.
            redColorTimeLine.push(Tween.call((type, source) -> entity.setColor(Color.BLACK)));
            timelineOf2.push(Tween.to(entity, EntityAccessor.ALPHA, 0.5f).target(1f));
        }


        // Total length is 0.5 + 0 + 0.5 = 1 s.
        Timeline.createSequence()
                .push(noColorTimeLine)
                .push(redColorTimeLine)
                .push(timelineOf2)
                .start(world.getTweenManager());
        // Called without waiting for the one-second flash to finish.
        completionListener.onComplete();

    }


}
