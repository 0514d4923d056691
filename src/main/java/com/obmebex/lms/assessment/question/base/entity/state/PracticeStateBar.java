/*
 * Practice-mode state bar with one slot per question, laid out ten to a row. When an answer is
 * made, the slot at the session cursor gets the current question's status image and bounces in
 * from zero scale.
 */
package com.obmebex.lms.assessment.question.base.entity.state;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import lib.framework.core.tween.accessor.EntityAccessor;

public class PracticeStateBar extends StateBar {

	public PracticeStateBar(QuestionBaseWorld world, Entity... entities) {
		super(world, entities);
	}

	@Override
	protected void createSlots() {
		for (int i = 0; i < world.sessionData.getQuestionCount(); i++) {
			// For example, question index 23 goes to row 2, column 3: x is 3 × 60 + 80.5 = 260.5,
			// and y is twice the offset plus 695.5 + 124.
			int row = i / StateBar.COLUMN;
			int column = i % StateBar.COLUMN;

			Entity slot = new SpriteEntity(0, 0, getRegion(-1));
			slot.setPosition(column * StateBar.OFFSET_X + StateBar.START_X,
					world.getOffsetY() * 2 + StateBar.START_Y + row * StateBar.OFFSET_Y);
			addChild(slot);
		}
	}

	@Override
	public void animateAnswer() {
		// The child index is the session cursor, so children must hold only slots, in question
		// order.
		SpriteEntity answerSprite = (SpriteEntity) getChild(world.sessionData.getCursor());
		answerSprite.setImage((TextureRegion) getRegion(world.sessionData.getCurrentQuestion().getStatus()));
		// The slot starts at scale 0 and bounces out to 1 over half a second on the world's tween
		// manager.
		answerSprite.setScale(0);
		// 303: scale tween type
		Timeline
				.createSequence()
				.push(Tween.to(answerSprite, EntityAccessor.SCALE, 0.5f).target(1).ease(
						Bounce.OUT)).start(world.getTweenManager());
	}

}
