/*
 * Keeps one weakly held instruction dialog game, plus the listener its world calls when the start,
 * resume, restart or close control is clicked.
 */
package com.obmebex.lms.assessment.ui.dialog.instruction;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiDialogInstructionGame extends BaseAssessmentGame<UiDialogInstructionWorld, UiDialogInstructionAsset> {

	private static WeakReference<UiDialogInstructionGame> instance;

	/**
	 * Null until setListener is called. The world calls it without a check, so it must be set
	 * before any click, and set again whenever getInstance returns a fresh instance.
	 */
	private InstructionListener listener;

	public static UiDialogInstructionGame getInstance() {
		UiDialogInstructionGame game = instance == null ? null : instance.get();
		if (game == null) {
			game = new UiDialogInstructionGame();
			instance = new WeakReference<>(game);
		}
		return game;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

	public UiDialogInstructionGame.InstructionListener getListener() {
		return listener;
	}

	public void setListener(UiDialogInstructionGame.InstructionListener listener) {
		this.listener = listener;
	}

	public interface InstructionListener {
		void onSuccess();

		void onRestart();

		void onClose();
	}
}
