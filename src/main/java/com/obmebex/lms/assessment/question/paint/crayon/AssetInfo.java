/*
 * Declares the layout and color table for the single-item crayon question: named POSITION entries
 * that QuestionPaintCrayonWorld reads through findEntity, and VALUE entries holding RGBA hex
 * strings that it parses with Color.valueOf.
 */
package com.obmebex.lms.assessment.question.paint.crayon;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Identifies this question type; QuestionPaintCrayonGame.getType returns it.
     */
    public static String TYPE = "question.paint.crayon";

    public AssetInfo() {
        // crayon1 to crayon4 are the four choice slots and item is the drop target; the world
        // builds color keys as color_ plus a crayon name, so each name a question lists needs a
        // matching entry here.
        data = new JadeAssetInfo[] {

                // 位置数据
                new JadeAssetInfo("crayon1", "POSITION", "", "732c", "241c"),
                new JadeAssetInfo("crayon2", "POSITION", "", "967c", "241c"),
                new JadeAssetInfo("crayon3", "POSITION", "", "732c", "498c"),
                new JadeAssetInfo("crayon4", "POSITION", "", "967c", "498c"),

                new JadeAssetInfo("item", "POSITION", "", "340c", "370c"),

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
