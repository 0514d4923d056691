/*
 * Declares the layout and color table for the multi-item paint question: three crayon positions in
 * one row and three item positions in another, sharing the same three x values, plus the same
 * seven color_<name> RGBA hex VALUE entries as the crayon question's table.
 */
package com.obmebex.lms.assessment.question.paint.multi;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Identifies this question type; QuestionPaintMultiGame.getType returns it.
     */
    public static String TYPE = "question.paint.multi";

    public AssetInfo() {
        data = new JadeAssetInfo[] {

                // 位置数据
                new JadeAssetInfo("crayon1", "POSITION", "", "350c", "560c"),
                new JadeAssetInfo("crayon2", "POSITION", "", "600c", "560c"),
                new JadeAssetInfo("crayon3", "POSITION", "", "850c", "560c"),

                new JadeAssetInfo("item1", "POSITION", "", "350c", "280c"),
                new JadeAssetInfo("item2", "POSITION", "", "600c", "280c"),
                new JadeAssetInfo("item3", "POSITION", "", "850c", "280c"),

                // 颜色数据
                new JadeAssetInfo("color_red", "VALUE", "d10323ff", "", ""),
                new JadeAssetInfo("color_yellow", "VALUE", "ffba00ff", "", ""),
                new JadeAssetInfo("color_blue", "VALUE", "0052e9ff", "", ""),
                new JadeAssetInfo("color_green", "VALUE", "4ba800ff", "", ""),
                new JadeAssetInfo("color_pink", "VALUE", "f1108fff", "", ""),
                new JadeAssetInfo("color_purple", "VALUE", "8308c3ff", "", ""),
                new JadeAssetInfo("color_brown", "VALUE", "793f00ff", "", ""),
                
        };
    }
}
