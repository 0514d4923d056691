/*
 * Choice-circle opening player that sets every spine entity to "effect" at init and plays them all
 * together on play. On skip it refreshes the layout and advances each entity to its animation's
 * end.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

public class Memory005Player extends SpinePlayer<QuestionChoiceCircleWorld> {

	public Memory005Player(QuestionChoiceCircleWorld world) {
		super(world);
	}
	
	@Override
	public void init() {
		super.init();
		// Only the animation is chosen here; nothing plays until play is called.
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
		super.skip();
		world.refreshLayout();
		for (final SpineAnimationEntity entity : spineAnimationEntities) {
			entity.play();
			// jump to the end of the animation
			entity.advanceTime(Integer.MAX_VALUE);
		}		
	}

}
