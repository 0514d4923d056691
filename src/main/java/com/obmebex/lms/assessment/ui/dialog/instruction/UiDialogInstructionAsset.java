package com.obmebex.lms.assessment.ui.dialog.instruction;

import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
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

	/**
	 * The dialog's entries have no path of their own: their regions (frame, buttons) are found by
	 * name in the dialog's static.txt.
	 */
	@Override
	public List<JadeTextInfo> getTextInfoList() {
		List<JadeTextInfo> data = super.getTextInfoList();
		data.addAll(JadeAssetFiles.parse("static.txt"));
		return data;
	}

	@Override
	public List<JadeAssetInfo> z() {
		List<JadeAssetInfo> data = super.z();

		// Adds the click effect that the world plays when any button is touched.
		data.add(getEffectInfo("click"));

		return data;
	}
}
