/*
 * Holds the type key returned by QuestionDragClassifyGame.getType, and an asset data array that
 * starts empty.
 */
package com.obmebex.lms.assessment.question.drag.classify;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 游戏素材信息
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "question.drag.classify";

    public static JadeAssetInfo[] data = new JadeAssetInfo[] {};
}
