/*
 * Drag-match listening player that fades every pair entity to full opacity once listening
 * finishes. init adds nothing to the base, and the listening voice does not repeat.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;
import lib.framework.core.tween.accessor.EntityAccessor;

public class Memory001Player extends ListeningPlayer<QuestionDragMatchWorld> {
    public static final String TAG = "Memory001Player";

	public Memory001Player(QuestionDragMatchWorld world) {
		super(world);
	}

	@Override
	public void finishingListening() {
		// All tweens run together: each pair entity waits 1 second, then fades to alpha 1 over 1
		// second, so every pair is opaque about 2 seconds after the call.
		Timeline timeline = Timeline.createParallel();
		for (DragPairEntity entity : world.getPairEntities()) {
			timeline.push(Tween.to(entity, EntityAccessor.ALPHA, 1f)
					.target(1f)
					.delay(1f));
		}
		timeline.start(world.getTweenManager());
	}

    @Override
	public void init() {
    	super.init();
	}

	@Override
	public boolean repeatListeningVoice() {
		return false;
	}

}
