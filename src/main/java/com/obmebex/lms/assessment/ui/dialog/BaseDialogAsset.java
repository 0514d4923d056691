/*
 * Dialog asset base that casts the given JadeGame to DialogGame, so it must be one, and uses
 * BaseAssessmentAsset's asset file type.
 */
package com.obmebex.lms.assessment.ui.dialog;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

/**
 * 弹窗资源实体
 */
public class BaseDialogAsset extends DialogAsset {

	public BaseDialogAsset(JadeGame<?, ?> game) {
		super((DialogGame<?, ?>) game, BaseAssessmentAsset.getAssetFileType());
	}
}
