/*
 * Game for the exam home screen, pairing UiExamHomeWorld with UiExamHomeAsset.
 */
package com.obmebex.lms.assessment.ui.exam.home;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiExamHomeGame extends BaseAssessmentGame<UiExamHomeWorld, UiExamHomeAsset> {

	// 防止游戏被重复创建
	private static WeakReference<UiExamHomeGame> instance;

	public static UiExamHomeGame getInstance() {
		// The reference is weak, so once no caller holds the game the collector may clear it, and
		// the next call then builds a new one.
		UiExamHomeGame instance = UiExamHomeGame.instance == null ? null : UiExamHomeGame.instance.get();
		if (instance == null) {
			instance = new UiExamHomeGame();
			UiExamHomeGame.instance = new WeakReference<UiExamHomeGame>(instance);
		}
		return instance;
	}

	// 此处必须返回AssetInfo类型名
	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

}
