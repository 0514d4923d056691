/*
 * Lists the assets of the ability screen as named entries: two images, an end point and a label
 * position for each of six subjects, the label colour as a hex value, and two buttons.
 * UiAbilityWorld looks up the subject entries as origin_<subject> and percent_<subject> using its
 * own subject list, so those names must match it.
 */
package com.obmebex.lms.assessment.ui.ability;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 发展指数界面资源信息
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by UiAbilityGame.getType, which ties that game to these entries.
     */
    public static String TYPE = "ui.ability";

    public AssetInfo() {
        // Each subject's polygon corner is drawn on the line from the chart centre towards its
        // origin entry, so moving one of these moves that axis.
        data = new JadeAssetInfo[]{
                // 页面面板
                new JadeAssetInfo("panel", "IMAGE", "", "596c", "401c"),
                // 页面icons
                new JadeAssetInfo("icons", "IMAGE", "", "600c", "400c"),
                // 各项能力的端点位置
                new JadeAssetInfo("origin_commonsense", "POSITION", "", "445", "139"),
                new JadeAssetInfo("origin_chinese", "POSITION", "", "294", "401"),
                new JadeAssetInfo("origin_shape", "POSITION", "", "445", "663"),
                new JadeAssetInfo("origin_logic", "POSITION", "", "747", "663"),
                new JadeAssetInfo("origin_memory", "POSITION", "", "899", "401"),
                new JadeAssetInfo("origin_math", "POSITION", "", "747", "139"),
                // 百分比标签的位置
                new JadeAssetInfo("percent_commonsense", "POSITION", "", "305c", "145c"),
                new JadeAssetInfo("percent_chinese", "POSITION", "", "151c", "424c"),
                new JadeAssetInfo("percent_shape", "POSITION", "", "308c", "705c"),
                new JadeAssetInfo("percent_logic", "POSITION", "", "895c", "705c"),
                new JadeAssetInfo("percent_memory", "POSITION", "", "1051c", "423c"),
                new JadeAssetInfo("percent_math", "POSITION", "", "893c", "146c"),
                // 百分比标签的颜色
                new JadeAssetInfo("color_percent", "VALUE", "fff200ff", "", ""),
                // 查看详情按钮
                new JadeAssetInfo("detail", "BUTTON", "", "1072c", "743c"),
                // home按钮
                new JadeAssetInfo("home", "BUTTON", "", "93c", "74c")

        };
    }
}
