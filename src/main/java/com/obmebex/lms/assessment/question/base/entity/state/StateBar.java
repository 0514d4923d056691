/*
 * Abstract set of status slot sprites for the question session. The constructor has the subclass
 * create the slots, paints each one from the session's stored question states, then adds the bar
 * to the world. Subclasses decide the layout and how a new answer is animated.
 */
package com.obmebex.lms.assessment.question.base.entity.state;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.assessment.BaseAssessmentAsset;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

/**
 * 
 * 抽象，由子类创建具体的状态格子
 */
public abstract class StateBar extends EntitySet {
	
	public static final float START_X = 80.5f;

	public static final float START_Y = 695.5f;

	public static final float OFFSET_X = 60f;

	public static final float OFFSET_Y = 62f;

	/**
	 * Slots per row, used by subclasses to turn an index into a row and column.
	 */
	public static final int COLUMN = 10;

	protected QuestionBaseWorld world;

	protected BaseAssessmentAsset asset;

	public StateBar(QuestionBaseWorld world, Entity... entities) {
		super(entities);
		this.world = world;
		this.asset = world.getAsset();

		// createSlots must run before init, because init addresses slots by question index; there
		// must be at least as many children as stored states.
		createSlots();
		init();

		world.addEntity(this);
	}

	protected void init() {
		int[] questionStates = world.sessionData.getQuestionStates();
		for (int i = 0; i < questionStates.length; i++) {
			((SpriteEntity) getChild(i)).setImage((TextureRegion) getRegion(questionStates[i]));
		}
	}

	/**
	 * Status 0 maps to "incorrect", 1 to "correct", and -1 or any other value to "undo"; each call
	 * returns a new Sprite.
	 */
	protected Sprite getRegion(int questionStatus) {
		switch (questionStatus) {
		// 错
		case 0:
			return new Sprite(asset.getRegion("incorrect"));
			// 对
		case 1:
			return new Sprite(asset.getRegion("correct"));
			// 未完成
		case -1:
		default:
			return new Sprite(asset.getRegion("undo"));
		}
	}

	protected abstract void createSlots();

	public abstract void animateAnswer();

}
