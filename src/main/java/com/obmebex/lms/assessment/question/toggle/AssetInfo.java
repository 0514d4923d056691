/*
 * Gives the toggle question its TYPE name and lists no extra assets in data.
 */
package com.obmebex.lms.assessment.question.toggle;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "question.toggle";

	//@formatter:off
	public static JadeAssetInfo[] data = new JadeAssetInfo[] {
            
	};
	//@formatter:on

}
