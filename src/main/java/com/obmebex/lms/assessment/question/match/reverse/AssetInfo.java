/*
 * Declares eight named POSITION markers, pos_1 to pos_8, in two rows of four that share the same
 * four x values; the world reads them back by name to place its cards.
 */
package com.obmebex.lms.assessment.question.match.reverse;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "question.match.reverse";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("pos_1", "POSITION", "", "283c", "245c"),
                new JadeAssetInfo("pos_2", "POSITION", "", "495c", "245c"),
                new JadeAssetInfo("pos_3", "POSITION", "", "706c", "245c"),
                new JadeAssetInfo("pos_4", "POSITION", "", "916c", "245c"),
                new JadeAssetInfo("pos_5", "POSITION", "", "283c", "498c"),
                new JadeAssetInfo("pos_6", "POSITION", "", "495c", "498c"),
                new JadeAssetInfo("pos_7", "POSITION", "", "706c", "498c"),
                new JadeAssetInfo("pos_8", "POSITION", "", "916c", "498c"),

        };
    }
}
