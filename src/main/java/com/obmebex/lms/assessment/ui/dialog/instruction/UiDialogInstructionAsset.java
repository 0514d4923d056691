package com.obmebex.lms.assessment.ui.dialog.instruction;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

import lib.framework.core.scene.AudioClip;

public class UiDialogInstructionAsset extends BaseAssessmentAsset {

	public UiDialogInstructionAsset(JadeGame<?, ?> game) {
		super(game);
	}

	/**
	 * The spoken instruction of a launch mode (start, resume or restart): voice_<mode>.mp3 in the
	 * dialog's folder, streamed.
	 */
	public AudioClip getVoice(String launchMode) {
		return loadClip(resolvePath("voice_" + launchMode + ".mp3"), true);
	}

	@Override
	public List<JadeAssetInfo> z() {
		List<JadeAssetInfo> data = super.z();

		// Adds the click effect that the world plays when any button is touched.
		data.add(getEffectInfo("click"));

		return data;
	}
}
