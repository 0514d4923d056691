/*
 * Declares the assets of the "ui.subject" screen: a background, one image per subject, a history
 * image, the shared core atlas, and the complaint and contact images.
 */
package com.obmebex.lms.assessment.ui.subject;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
	public static String TYPE = "ui.subject";

	public AssetInfo() {
		// The subject ids here match UiSubjectWorld.SUBJECT_NAMES. That world fetches each button
		// image with getRegion by the same id, and does the same for "history", "complaint" and
		// "contact".
		JadeAssetInfo[] list = {
				new JadeAssetInfo("bg", "IMAGE", "bg.png", "0.0", "0.0"),
                new JadeAssetInfo("math", "IMAGE", "", "", ""),   //数学
                new JadeAssetInfo("commonsense", "IMAGE", "", "", ""),   //常识
                new JadeAssetInfo("chinese", "IMAGE", "", "", ""),   //语文
				new JadeAssetInfo("test", "IMAGE", "", "", ""),   //单元测试
                new JadeAssetInfo("in_soon", "IMAGE", "", "", ""),   //更多科目
                new JadeAssetInfo("history", "IMAGE", "", "", ""),   //历史记录

                new JadeAssetInfo("core", "ATLAS", "core/ui/base/locale.txt"),
                new JadeAssetInfo("complaint", "IMAGE", "complaint.png", "", ""),
                new JadeAssetInfo("contact", "IMAGE", "contact.png", "", ""),
		};

		this.data = list;
	}

}
