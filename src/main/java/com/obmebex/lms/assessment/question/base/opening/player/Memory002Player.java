/*
 * Choice-circle opening player whose spine entities start on "idle2". On play they run "effect"
 * once and then switch to "idle". On skip they land on the final frame of "idle".
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

public class Memory002Player extends SpinePlayer<QuestionChoiceCircleWorld> {
    
	public Memory002Player(QuestionChoiceCircleWorld world) {
		super(world);
	}
	
	@Override
	public void init() {
		super.init();
		for (final SpineAnimationEntity spineAnimationEntity : spineAnimationEntities) {
			spineAnimationEntity.setAnimation("idle2");
		}
	}
	
	@Override
	public void play() {
		for (final SpineAnimationEntity spineAnimationEntity : spineAnimationEntities) {
			spineAnimationEntity.setAnimation("effect");
			spineAnimationEntity.play();
			// When "effect" ends, each listener switches its own captured entity to "idle" and
			// plays it; the spine argument is not used.
			spineAnimationEntity.setCompletionListener(new CompletionListener() {
				@Override
				public void onCompletion(AnimationEntity spine) {
					spineAnimationEntity.setAnimation("idle");
					spineAnimationEntity.play();
				}
			});
		}
	}

	@Override
	public void skip() {
		super.skip();
		// The layout is refreshed after the base skip and before the animations are reset.
		world.refreshLayout();
		for (final SpineAnimationEntity entity : spineAnimationEntities) {
			entity.setAnimation("idle");
			entity.play();
			// jump to the end of the animation
			entity.advanceTime(Integer.MAX_VALUE);
		}
	}

}
