/*
 * Names the number-grid sorting kind and lists the layout entries that the world finds by name.
 * There are nine positions, pos_1 to pos_9, in a 3 by 3 grid: columns 460, 600 and 740, rows 277,
 * 418 and 558. There is one frame image and five positions, pre_1 to pre_5, on a single row at 362
 * that hold the reference numbers.
 */
package com.obmebex.lms.assessment.question.sort.number.grid;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 资源列表
 */
public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "question.sort.number.grid";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("pos_1", "POSITION", "", "460c", "277c"),
                new JadeAssetInfo("pos_2", "POSITION", "", "600c", "277c"),
                new JadeAssetInfo("pos_3", "POSITION", "", "740c", "277c"),
                new JadeAssetInfo("pos_4", "POSITION", "", "460c", "418c"),
                new JadeAssetInfo("pos_5", "POSITION", "", "600c", "418c"),
                new JadeAssetInfo("pos_6", "POSITION", "", "740c", "418c"),
                new JadeAssetInfo("pos_7", "POSITION", "", "460c", "558c"),
                new JadeAssetInfo("pos_8", "POSITION", "", "600c", "558c"),
                new JadeAssetInfo("pos_9", "POSITION", "", "740c", "558c"),
                new JadeAssetInfo("frame", "IMAGE", "", "600c", "417c"),
                new JadeAssetInfo("pre_1", "POSITION", "", "231c", "362c"),
                new JadeAssetInfo("pre_2", "POSITION", "", "419c", "362c"),
                new JadeAssetInfo("pre_3", "POSITION", "", "611c", "362c"),
                new JadeAssetInfo("pre_4", "POSITION", "", "798c", "362c"),
                new JadeAssetInfo("pre_5", "POSITION", "", "988c", "362c"),
        };
    }
}
