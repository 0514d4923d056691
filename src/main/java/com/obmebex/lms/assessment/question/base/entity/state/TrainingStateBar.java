package com.obmebex.lms.assessment.question.base.entity.state;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import lib.framework.core.tween.accessor.EntityAccessor;

public class TrainingStateBar extends StateBar {

	private static final float DURATION = 0.5f;

	public TrainingStateBar(QuestionBaseWorld world, Entity... entities) {
		super(world, entities);
	}

	@Override
	protected void createSlots() {
		// The tip text asks for five correct answers in a row, which matches the five fixed slots.
		Entity tip = new TextEntity("目标： 连续做对5道题。", 40, Color.BLACK, FontConfig.defaultFont);
		tip.setPosition(60.5f, world.getOffsetY() * 2 + StateBar.START_Y - 20);
		world.addEntity(tip);
		// This bar always has five slots, whatever the question count, and they sit one row below
		// START_Y.
		for (int i = 0; i < 5; i++) {
			SpriteEntity slot = new SpriteEntity(0, 0, getRegion(-1));
			slot.setPosition(i * StateBar.OFFSET_X + StateBar.START_X,
					world.getOffsetY() * 2 + StateBar.START_Y + StateBar.OFFSET_Y);
			addChild(slot);
		}
	}

	@Override
	public void animateAnswer() {
		Sprite texture = getRegion(world.sessionData.getCurrentQuestion().getStatus());
		SpriteEntity slot = new SpriteEntity(texture);
		// The new result slot is placed after the last slot and grows in. At the same time the bar
		// slides one slot to the left and the first slot fades out, which gives the effect of a
		// scrolling window.
		Entity first = getChild(getChildren().size() - 5);
		Entity last = getChild(getChildren().size() - 1);
		slot.setPosition(last.getX() + StateBar.OFFSET_X, last.getY());
		addChild(slot);

		slot.setScale(0);
		// tween types: 303 scale, 200 x position, 400 alpha
		Tween.to(slot, EntityAccessor.SCALE, DURATION).target(1).start(world.getTweenManager());
		Tween.to(this, EntityAccessor.X, DURATION).target(getX() - StateBar.OFFSET_X)
				.start(world.getTweenManager());
		Tween.to(first, EntityAccessor.ALPHA, DURATION).target(0).start(world.getTweenManager());
	}
}
