/*
 * On submit, this stores the question as history when it has input. It then slides to the next
 * question or, after the last one, shows the session summary and launches practice mode.
 */
package com.obmebex.lms.assessment.question.base.entity.next;

import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

/**
 * 开发模式的下一题按钮，提交答案并跳到下一题。
 */
public class DeveloperNextButton extends NextButton {

	public DeveloperNextButton(SkeletonAsset asset, QuestionBaseWorld world) {
		super(asset, world);
	}

	@Override
	protected void onSubmit() {
		if (world.question.hasInput()) {
			world.sessionData.getCurrentQuestion().setHistory(world.question);
		}

		if (world.sessionData.hasNext()) {
			world.slideOutToNext();
		} else {
			world.showSummary(world.sessionData);
			launchPracticeMode();
		}
	}
}
