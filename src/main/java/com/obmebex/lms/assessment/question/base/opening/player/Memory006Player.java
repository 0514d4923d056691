/*
 * Pick-one opening player that plays "effect_1" with the answer entity at visibility 1, then sets
 * it to 0 and plays "effect_2" two seconds later. init records each area entity's margins into a
 * Vector4 property. restoreAreas writes those margins back, and review and skip use it too.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneWorld;

import java.util.ArrayList;
import java.util.List;

public class Memory006Player extends SpinePlayer<QuestionPickOneWorld> {
	
	/**
	 * Property key for each area entity's saved Vector4 margins.
	 */
	private static final String TAG_MARGIN = "margin";
	
	private Entity pickingEntity;
	/**
	 * Area entities in question order; indexes line up with the parameter list built in
	 * shuffleAreas.
	 */
	private List<Entity> pickEntities = new ArrayList<Entity>();

	public Memory006Player(QuestionPickOneWorld world) {
		super(world);
	}

	/**
	 * Needs shuffleAreas to have run first, since each entity's Vector4 property is read without a
	 * null check.
	 */
	private void restoreAreas() {
		for (Entity entity : pickEntities) {
			Vector4 vector4 = (Vector4) entity.getProperty(TAG_MARGIN);
			entity.setMarginLeft(vector4.marginLeft);
			entity.setMarginRight(vector4.marginRight);
			entity.setMarginTop(vector4.marginTop);
			entity.setMarginBottom(vector4.marginBottom);
		}
	}
	
	private void shuffleAreas() {
		List<Vector4> shuffledAreasParameters = new ArrayList<Vector4>();
		for (String name : world.question.getAreas()) {
			Entity pickEntity = world.layout.findEntity(name);
			Vector4 vector4 = new Vector4(pickEntity);
			
			pickEntities.add(pickEntity);
			pickEntity.setProperty(TAG_MARGIN, vector4);
			shuffledAreasParameters.add(vector4);
		}
		
		for (Entity entity : pickEntities) {
			// indexOf gives the entity's own position, so with areas A and B, A reads the first
			// Vector4 and gets its recorded margins back.
			Vector4 vector4 = shuffledAreasParameters.get(pickEntities.indexOf(entity));
			entity.setMarginLeft(vector4.marginLeft);
			entity.setMarginRight(vector4.marginRight);
			entity.setMarginTop(vector4.marginTop);
			entity.setMarginBottom(vector4.marginBottom);
		}
		
		world.refreshLayout();
	}
	
	@Override
	public void init() {
		super.init();
		
		String name = world.question.getAnswer();
		pickingEntity = world.layout.findEntity(name);
		pickingEntity.setVisibility(1);
		
		for (final SpineAnimationEntity spineAnimationEntity : spineAnimationEntities) {
			spineAnimationEntity.setAnimation("effect_1");
		}
		
		shuffleAreas();
	}
	
	@Override
	public void play() {
		for (final SpineAnimationEntity spineAnimationEntity : spineAnimationEntities) {
			spineAnimationEntity.play();
			spineAnimationEntity.setCompletionListener(new CompletionListener() {
				@Override
				public void onCompletion(AnimationEntity spine) {
					// When "effect_1" ends, the margins are restored and the answer entity is
					// hidden at once; "effect_2" follows after a 2-second scheduled delay.
					restoreAreas();
					pickingEntity.setVisibility(0);
					world.schedule(new Timer.Task() {
						@Override
						public void run() {
							spineAnimationEntity.setAnimation("effect_2");
							spineAnimationEntity.play();
							// Clearing the listener stops "effect_2"'s completion from running
							// this step again.
							spineAnimationEntity.setCompletionListener(null);
						}
					}, 2);
				}
			});
		}
	}

	@Override
	public void review() {
		pickingEntity.setVisibility(0);
		restoreAreas();
	}
	
	@Override
	public void skip() {
		// Re-running init resets the animation to "effect_1" and re-records the margins, then this
		// ends in the state "effect_1"'s completion gives, without "effect_2".
		init();
		
		restoreAreas();
		pickingEntity.setVisibility(0);
	}
	
	// touch margins of a pick entity
	private class Vector4 {
		float marginLeft;
		float marginRight;
		float marginTop;
		float marginBottom;
			
		public Vector4(float l, float r, float t, float b) {
			marginLeft = l;
			marginRight = r;
			marginTop = t;
			marginBottom = b;
		}
		
		public Vector4(Entity entity) {
			this(entity.getMarginLeft(), entity.getMarginRight(), entity.getMarginTop(), entity.getMarginBottom());
		}
	}
}
