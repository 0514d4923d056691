/*
 * Choice-circle opening player that shifts its spine entities left and plays their "effect"
 * animation. skip refreshes the layout and jumps each entity to its animation's end.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

public class Memory004Player extends SpinePlayer<QuestionChoiceCircleWorld> {
	
	public static final float marginX = 4f;

	public Memory004Player(QuestionChoiceCircleWorld world) {
		super(world);
	}

	@Override
	public void init() {
		super.init();
		for (SpineAnimationEntity entity : spineAnimationEntities) {
			entity.setAnimation("effect");
			// Each init subtracts marginX from the current x, so 120 becomes 116, and a second
			// call would move it on to 112.
			entity.setX(entity.getX() - marginX);
		}
	}

	@Override
	public void play() {
		for (final SpineAnimationEntity spineAnimationEntity : spineAnimationEntities) {
			spineAnimationEntity.play();
		}
	}

	@Override
	public void skip() {
		super.skip();
		world.refreshLayout();
		for (final SpineAnimationEntity entity : spineAnimationEntities) {
			entity.play();
			// jump to the end of the animation
			entity.advanceTime(Integer.MAX_VALUE);
		}
	}

}
