package com.obmebex.lms.assessment.ui.dialog.instruction;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

public class UiDialogInstructionAsset extends BaseAssessmentAsset {

	public UiDialogInstructionAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> z() {
		List<JadeAssetInfo> data = super.z();

		// Adds the click effect that the world plays when any button is touched.
		data.add(getEffectInfo("click"));

		return data;
	}
}
