/*
 * Lists the palette question's assets by name and kind: IMAGE entries for the palette, one per
 * colour and the select mark, a POSITION entry named item, and VALUE entries color_<colour> whose
 * strings the palette world passes to Color.valueOf. A colour added to the world's COLORS list
 * needs both palette_<colour> and color_<colour> here.
 */
package com.obmebex.lms.assessment.question.paint.palette;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by QuestionPaintPaletteGame.getType.
     */
    public static String TYPE = "question.paint.palette";

    public AssetInfo() {
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("palette", "IMAGE", "", "820c", "380c"),
                new JadeAssetInfo("palette_red", "IMAGE", "", "822c", "217c"),
                new JadeAssetInfo("palette_orange", "IMAGE", "", "915c", "506c"),
                new JadeAssetInfo("palette_green", "IMAGE", "", "819c", "379c"),
                new JadeAssetInfo("palette_yellow", "IMAGE", "", "972c", "330c"),
                new JadeAssetInfo("palette_pink", "IMAGE", "", "722c", "506c"),
                new JadeAssetInfo("palette_purple", "IMAGE", "", "667c", "331c"),
                new JadeAssetInfo("select", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("item", "POSITION", "", "330c", "380c"),
                new JadeAssetInfo("color_red", "VALUE", "dc0022", "", ""),
                new JadeAssetInfo("color_orange", "VALUE", "ff7800", "", ""),
                new JadeAssetInfo("color_green", "VALUE", "4ba800", "", ""),
                new JadeAssetInfo("color_yellow", "VALUE", "fcdc25", "", ""),
                new JadeAssetInfo("color_pink", "VALUE", "ef4971", "", ""),
                new JadeAssetInfo("color_purple", "VALUE", "9f1f97", "", ""),
        };
    }

}
