/*
 * This is the practice-mode next button. A correct answer plays the correct and halo animations,
 * then moves to the next question or the summary. A wrong answer plays the incorrect animation. It
 * then proceeds when the opening is timed; otherwise it resets for another try and shows the skip
 * button once the retry count reaches INCORRECT_TIME_MAX.
 */
package com.obmebex.lms.assessment.question.base.entity.next;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

/**
 * 练习模式的下一题按钮。
 */
public class PracticeNextButton extends NextButton {

	public PracticeNextButton(SkeletonAsset asset, QuestionBaseWorld world) {
		super(asset, world);
	}

	@Override
	protected void onSubmit() {
		// The stopwatch pauses only on the first submission of a question, because submit stays 0
		// until the first retry.
		if (this.submit == 0) {
			this.world.stopwatch.pause();
		}

		if (isAnswerCorrect()) {
			world.playSound("star_1");
			world.stopAllSounds();
			setAnimation(ANIMATION_CORRECT);
			play();
			this.haloEntity.setAlpha(1);
			this.haloEntity.play();
			setCompletionListener(new CompletionListener() {
				@Override
				public void onCompletion(AnimationEntity animation) {
					// The halo is hidden again before moving on.
					PracticeNextButton.this.haloEntity.setAlpha(0);
					proceedToNext();
				}
			});
		} else {
			world.playSound("charge_1");
			setAnimation(ANIMATION_INCORRECT);
			play();

			if (this.world.gameInfo.getQuestionOpening().isTimed()) {
				// 不重复答该题，直接继续
				setCompletionListener(new CompletionListener() {
					@Override
					public void onCompletion(AnimationEntity animation) {
						proceedToNext();
					}
				});
			} else {
				// 重新作答该题
				setCompletionListener(new CompletionListener() {
					@Override
					public void onCompletion(AnimationEntity animation) {
						resetState();
						// For example, the first wrong answer makes submit 1. The second makes it
						// 2, which equals INCORRECT_TIME_MAX, so the skip button appears then.
						// Later misses go past 2 and do not trigger it again.
						PracticeNextButton.this.submit++;
						if (PracticeNextButton.this.submit == INCORRECT_TIME_MAX) {
							PracticeNextButton.this.world.skipButton.setVisibility(0);
							if (GameConfig.launchType == LaunchType.TV) {
								PracticeNextButton.this.world.skipButton.setProperty("tv_ui_entity", true);
							}
						}
						PracticeNextButton.this.world.updateNextButtonState();
						// After the reset, the button state is refreshed and the world's
						// opening-end handling runs again.
						PracticeNextButton.this.world.onOpeningEnd();
					}
				});
			}
		}
	}
}
