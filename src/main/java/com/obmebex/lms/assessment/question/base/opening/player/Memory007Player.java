/*
 * Drag-match opening player that introduces the pairs in a timed sequence. Destinations start
 * hidden and sources transparent while "effect_1" plays. Then destinations show, sources fade in,
 * a 1-second pause follows, "effect_2" plays, and only then is question input enabled again. On TV
 * launches destinations stay shaded and untouchable until the end. skip and review go to the end
 * state.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

public class Memory007Player extends SpinePlayer<QuestionDragMatchWorld> {
    
    public static final float marginX = 10f;
    public static final float marginY = -30f;

	private List<Entity> dstEntities;
	private List<? extends Entity> srcEntities;
	
	public Memory007Player(QuestionDragMatchWorld world) {
		super(world);
	}

	@Override
	public void init() {
		super.init();
		srcEntities = world.getPairEntities();
		
		dstEntities = new ArrayList<Entity>();
		// Destinations are the layout entities named by the values of the question's first pair,
		// in the order that map's values give.
		List<String> values = new ArrayList<String>(world.question.getFirstPair().values());
		for (String value : values) {
			dstEntities.add(world.layout.findEntity(value));
		}
			
		for (Entity entity : srcEntities) {
			entity.setAlpha(0);
		}
			
		for (Entity entity : dstEntities) {
			entity.setVisibility(0);
			entity.setAlpha(1);
		}
			
		for (SpineAnimationEntity entity : spineAnimationEntities) {
			entity.setAnimation("effect_1");
			entity.setX(entity.getX() + marginX);
		}
		
		if (GameConfig.launchType == LaunchType.TV) {
			for (Entity entity : dstEntities) {
				entity.setShadeAlpha(1.0f);
				entity.disableTouch();			
			}
		}
	}
	
	@Override
	public void play() {
		// Held false across the whole sequence and set back to true only when "effect_2"
		// completes.
		allowEnableQuestionInput = false;
		
		// Only the first spine entity drives the sequence; other spine entities are not played
		// here.
		final SpineAnimationEntity spineAnimationEntity = spineAnimationEntities[0];
		spineAnimationEntity.play();
		spineAnimationEntity.setCompletionListener(new CompletionListener() {
			@Override
			public void onCompletion(AnimationEntity spine) {
				for (Entity entity : dstEntities) {
					if (GameConfig.launchType == LaunchType.TV) {
						entity.setShadeAlpha(0);
					} else {
						entity.setVisibility(1);
					}
				}
				
				// Sources fade from the alpha 0 set in init to 1 over 1 second, all in parallel.
				Timeline timeline = Timeline.createParallel();
				for (Entity entity : srcEntities) {
					timeline
						.push(Tween.to(entity, EntityAccessor.ALPHA, 1f)
								.target(1f));
				}
				timeline.start(world.getTweenManager());
				// With no triggers given, the timeline callback fires on completion, so the
				// 1-second wait starts after the fade ends.
				timeline.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						world.schedule(new Timer.Task() {
							@Override
							public void run() {
								spineAnimationEntity.setAnimation("effect_2");
								spineAnimationEntity.play();
								spineAnimationEntity.setCompletionListener(new CompletionListener() {
									@Override
									public void onCompletion(AnimationEntity spine) {
										allowEnableQuestionInput = true;
										world.enableInput();
										if (GameConfig.launchType == LaunchType.TV) {
											for (Entity entity : dstEntities) {
												entity.enableTouch();
											}
										}
									}
								});
							}
						}, 1);
					}	
				});
			}
		});
	}
	
	@Override
	public void review() {
		// Only the source alpha is restored; destination visibility and input are left as they
		// are.
		for (Entity entity : srcEntities) {
			entity.setAlpha(1);
		}
	}
	
	@Override
	public void skip() {
		super.skip();
		
		// Uses the lists built by init before rebuilding them from the world, so init must have
		// run first.
		for (Entity entity : dstEntities) {
			entity.setVisibility(1);
			if (GameConfig.launchType == LaunchType.TV) {
				entity.setShadeAlpha(0);
				entity.enableTouch();
			}
		}
		
		srcEntities = world.getPairEntities();
		
		dstEntities = new ArrayList<Entity>();
		List<String> values = new ArrayList<String>(world.question.getFirstPair().values());
		for (String value : values) {
			dstEntities.add(world.layout.findEntity(value));
		}
			
		for (Entity entity : srcEntities) {
			entity.setAlpha(1);
		}
	}
	
}
