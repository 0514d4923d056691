/*
 * Instruction dialog asset table: the type key that UiDialogInstructionGame.getType returns, and
 * six named entries. UiDialogInstructionWorld looks up each entry with findEntity and casts it, so
 * renaming one breaks that lookup.
 */
package com.obmebex.lms.assessment.ui.dialog.instruction;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.dialog.instruction";

	public AssetInfo() {
		this.data = new JadeAssetInfo[] {
				new JadeAssetInfo("frame", "IMAGE", "", "600c", "400c"),
				new JadeAssetInfo("start", "BUTTON", "", "600c", "654c"),
				new JadeAssetInfo("restart", "BUTTON", "", "558c", "654c"),
				new JadeAssetInfo("resume", "BUTTON", "", "776c", "654c"),
				new JadeAssetInfo("close", "IMAGE", "", "1015c", "55c"),
				new JadeAssetInfo("speaker", "SPINE", "", "-1", "-1"),
		};
	}
}
