/*
 * Declares the layout of the 2×2 choice question: four POSITION markers, choice1 to choice4, that
 * the world looks up by name to place each choice sprite and its label.
 */
package com.obmebex.lms.assessment.question.choice.grid;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "question.choice.grid";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                        new JadeAssetInfo("choice1", "POSITION", "", "484c", "284c"),
                        new JadeAssetInfo("choice2", "POSITION", "", "722c", "284c"),
                        new JadeAssetInfo("choice3", "POSITION", "", "484c", "521c"),
                        new JadeAssetInfo("choice4", "POSITION", "", "722c", "521c")
        };
    }
}
