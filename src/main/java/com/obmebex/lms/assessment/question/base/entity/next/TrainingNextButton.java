/*
 * This is the training-mode next button, and it expects the session to be a TrainingSessionData2.
 * A correct answer that completes the streak plays the success animation, then fades the button
 * out and replaces it with a completion button that goes back. Any other correct answer slides on,
 * or restarts the question session when none remains. A wrong answer asks the session for more
 * questions. It then proceeds or resets for a retry, depending on whether the opening is a
 * NoneQuestionOpening.
 */
package com.obmebex.lms.assessment.question.base.entity.next;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.opening.NoneQuestionOpening;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData2;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.touch.click.ClickTouchHandler;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 训练模式的下一题按钮
 */
public class TrainingNextButton extends NextButton {

	public TrainingNextButton(SkeletonAsset asset, QuestionBaseWorld world) {
		super(asset, world);
	}

	@Override
	protected void onSubmit() {
		if (isAnswerCorrect()) {
			world.playSound("star_1");

			if (((TrainingSessionData2) world.sessionData).isStreakComplete()) {
				// Outside TV launches, all sounds are stopped here.
				if (GameConfig.launchType != LaunchType.TV) {
					world.stopAllSounds();
				} 
				setAnimation(ANIMATION_CORRECT);
				play();
				this.haloEntity.setAlpha(1);
				this.haloEntity.play();
				setCompletionListener(new CompletionListener() {
					@Override
					public void onCompletion(AnimationEntity animation) {
						TrainingNextButton.this.haloEntity.setAlpha(0);
						// Once the success animation completes, the button fades to alpha 0 over
						// 0.3 seconds. The completion button is created only in this tween's
						// callback.
						Tween.to(TrainingNextButton.this, EntityAccessor.ALPHA, 0.3f)
									.target(0.0f).start(world.getTweenManager())
									.setCallback(new TweenCallback() {
										@Override
										public void onEvent(int type, BaseTween<?> source) {
											world.onOpeningEnd();
											ButtonEntity complete = new ButtonEntity(0, 0, world.getAsset().getRegion("complete"), world.getAsset().getRegion("complete_hot"));
											complete.setNormalImage(complete.getNormalImage());
											world.addEntity(complete);
											complete.addTouchListener(new ClickTouchHandler() {
												@Override
												public void onClick(Entity entity) {
													// When no launcher instance exists, clicking the
													// completion button does nothing.
													if (GameLauncher.getInstance() != null) {
														GameLauncher.getInstance().goBack();
													}
												}
											});
											// The completion button fades to alpha 1 over 0.3
											// seconds, replacing the faded next button.
											Tween.to(complete, EntityAccessor.ALPHA, 0.3f)
														.target(1.0f).start(world.getTweenManager());
											// The next button removes itself, so only the
											// completion button stays on screen.
											world.removeEntity(TrainingNextButton.this);
											if (GameConfig.launchType == LaunchType.TV) {
												// On TV, the completion button is marked as a TV UI
												// entity, and the select manager moves focus to it.
												complete.setProperty("tv_ui_entity", true);
												((TVSelectManager) world.getManager(TVSelectable.class)).moveTo(complete);
											}
										}
									});
					}
				});
				
				// These run immediately, while the success animation is still playing and before
				// its listener fires. The summary reads SessionManager's session data rather than
				// world.sessionData.
				world.stopwatch.pause();
				world.showSummary(SessionManager.getInstance().getSessionData());
			} else {
				world.stopAllSounds();
				// hasNext is read before any session restart below, and the completion listener
				// uses this captured value.
				boolean hasNext = world.sessionData.hasNext();
				// 没有下一题时重新开始题目会话
				if (!hasNext) {
					// With no next question, the session restarts with a null question session.
					// The listener then skips the slide.
					world.startQuestionSession((QuestionSession) null, (TrainingSessionData2) world.sessionData);
				}

				if (this.submit == 0) {
					this.world.stopwatch.pause();
				}
				setAnimation(ANIMATION_CORRECT);
				play();
				this.haloEntity.setAlpha(1);
				this.haloEntity.play();
				setCompletionListener(new CompletionListener() {
					@Override
					public void onCompletion(AnimationEntity animation) {
						TrainingNextButton.this.haloEntity.setAlpha(0);
						if (hasNext) {
							world.slideOutToNext();
						}
					}
				});
			}
		} else {
			((TrainingSessionData2)world.sessionData).requestMoreIfNeeded();
			world.playSound("charge_1");
			setAnimation(ANIMATION_INCORRECT);
			play();
			if (this.submit == 0) {
				this.world.stopwatch.pause();
			}
			// Any opening other than NoneQuestionOpening moves on without a retry. A
			// NoneQuestionOpening resets the button so the same question can be answered again.
			if (!(world.gameInfo.getQuestionOpening() instanceof NoneQuestionOpening)) {
				// 不重复答该题，直接继续
				setCompletionListener((CompletionListener) animation -> proceedToNext());
			} else {
				// 重新作答该题
				setCompletionListener((CompletionListener) animation -> {
					resetState();
					// This retry count only gates the stopwatch pause above; this class checks no
					// skip threshold.
					this.submit++;
					world.updateNextButtonState();
					world.onOpeningEnd();
				});
			}
		}
	}
}
