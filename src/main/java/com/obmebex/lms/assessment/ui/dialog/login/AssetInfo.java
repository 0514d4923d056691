/*
 * Layout table for the login dialog: each entry has a name, a kind (IMAGE or POSITION), an empty
 * path and two coordinate strings. UiDialogLoginWorld looks entries up by these names to place the
 * frame, labels, fields and buttons.
 */
package com.obmebex.lms.assessment.ui.dialog.login;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	/**
	 * Returned by UiDialogLoginGame.getType.
	 */
	public static String TYPE = "ui.dialog.login";
	public AssetInfo() {
		// confirm and confirm_hot carry no coordinates because the world uses them only as regions
		// for the button and places it at pos_confirm.
		data = new JadeAssetInfo[] {
				/** Base */
				// 背景板
				new JadeAssetInfo("frame", "IMAGE", "", "600c", "400c"),

				new JadeAssetInfo("confirm", "IMAGE", "", "", ""),
				new JadeAssetInfo("confirm_hot", "IMAGE", "", "", ""),
				new JadeAssetInfo("pos_confirm", "POSITION", "", "600c", "587c"),
				new JadeAssetInfo("close", "IMAGE", "", "886c", "162c"),
				new JadeAssetInfo("label_student_id", "POSITION", "", "327", "250c"),
				new JadeAssetInfo("label_student_password", "POSITION", "", "385", "400c"),
				new JadeAssetInfo("field_student_id", "POSITION", "", "475", "250c"),
				new JadeAssetInfo("field_student_password", "POSITION", "", "475", "400c"),
		};
	}
}
