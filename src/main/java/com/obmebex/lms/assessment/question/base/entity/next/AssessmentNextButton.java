/*
 * This is the assessment-mode next button. It shows visibility state 0 while the session has
 * another question and state 1 on the last one. On submit it stores the answer as history,
 * schedules a save, and slides on only if another question exists.
 */
package com.obmebex.lms.assessment.question.base.entity.next;

import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

/**
 * 测评模式的下一题按钮
 */
public class AssessmentNextButton extends NextButton {

	public AssessmentNextButton(SkeletonAsset asset, QuestionBaseWorld world) {
		super(asset, world);
		if (world.sessionData.hasNext()) {
			setVisibility(0);
		} else {
			setVisibility(1);
		}
	}

	private void submitAnswer() {
		if (world.question.hasInput()) {
			world.sessionData.getCurrentQuestion().setHistory(world.question);
		}

		((TrainingSessionData) world.sessionData).saveWhenIdle();

		// On the last question the method ends here, and no summary is shown.
		if (world.sessionData.hasNext()) {
			world.slideOutToNext();
		}
	}

	@Override
	protected void onSubmit() {
		submitAnswer();
	}
}
