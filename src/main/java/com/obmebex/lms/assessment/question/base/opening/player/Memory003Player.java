/*
 * Choice-circle opening player that sets its spine entities to "effect" at init and starts them
 * all on play. skip runs the base init, then sets the content panel and every spine entity to
 * visibility 1.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

public class Memory003Player extends SpinePlayer<QuestionChoiceCircleWorld> {

	public Memory003Player(QuestionChoiceCircleWorld world) {
		super(world);
	}
	
	@Override
	public void init() {
		super.init();
		for (final SpineAnimationEntity spineAnimationEntity : spineAnimationEntities) {
			spineAnimationEntity.setAnimation("effect");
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
		super.init();
		world.layout.getContentPanel().setVisibility(1);
		for (final SpineAnimationEntity entity : spineAnimationEntities) {
			entity.setVisibility(1);
		}
	}

}
