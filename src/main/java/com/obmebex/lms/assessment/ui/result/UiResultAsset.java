/*
 * Asset holder for the result screen; all loading comes from BaseAssessmentAsset.
 */
package com.obmebex.lms.assessment.ui.result;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

public class UiResultAsset extends BaseAssessmentAsset {

	public UiResultAsset(JadeGame<?, ?> game) {
		super(game);
	}
}
