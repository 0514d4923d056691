/*
 * Declares the layout of the colour-count grid question. It has three IMAGE entries (panel,
 * counter and fence) and POSITION markers for twelve items, three icons and three bars. The world
 * looks up the markers by name (item1–item12, icon1–icon3, bar1–bar3) to place sprites built from
 * the question data, and adds the panel, counter and fence to the scene directly.
 */
package com.obmebex.lms.assessment.question.color.count.grid;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * The string QuestionColorCountGridGame.getType returns to identify this question kind.
     */
    public static String TYPE = "question.color.count.grid";

    public AssetInfo() {
        // icon N and bar N share the same second coordinate (451, 532 or 615), so each icon sits
        // on the row of its bar. The fence entry lies near the bars' first coordinate.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("panel", "IMAGE", "", "600c", "230c"),
                new JadeAssetInfo("item1", "POSITION", "", "251c", "173c"),
                new JadeAssetInfo("item2", "POSITION", "", "265c", "280c"),
                new JadeAssetInfo("item3", "POSITION", "", "393c", "173c"),
                new JadeAssetInfo("item4", "POSITION", "", "393c", "294c"),
                new JadeAssetInfo("item5", "POSITION", "", "532c", "186c"),
                new JadeAssetInfo("item6", "POSITION", "", "526c", "288c"),
                new JadeAssetInfo("item7", "POSITION", "", "665c", "176c"),
                new JadeAssetInfo("item8", "POSITION", "", "665c", "289c"),
                new JadeAssetInfo("item9", "POSITION", "", "790c", "291c"),
                new JadeAssetInfo("item10", "POSITION", "", "797c", "177c"),
                new JadeAssetInfo("item11", "POSITION", "", "932c", "178c"),
                new JadeAssetInfo("item12", "POSITION", "", "914c", "288c"),
                new JadeAssetInfo("counter", "IMAGE", "", "600c", "515c"),
                new JadeAssetInfo("icon1", "POSITION", "", "265c", "451c"),
                new JadeAssetInfo("icon2", "POSITION", "", "265c", "532c"),
                new JadeAssetInfo("icon3", "POSITION", "", "265c", "615c"),
                new JadeAssetInfo("bar1", "POSITION", "", "645c", "451c"),
                new JadeAssetInfo("bar2", "POSITION", "", "645c", "532c"),
                new JadeAssetInfo("bar3", "POSITION", "", "645c", "615c"),
                new JadeAssetInfo("fence", "IMAGE", "", "644c", "535c")
        };
    }
}
