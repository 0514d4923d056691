/*
 * A customize template for counting by color; setGrid stores the asset names, the color names and
 * the expected counts on its ColorCountGridQuestion as given, without checking that the lists have
 * matching sizes.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.ColorCountGridQuestion;

import java.util.List;

/**
 * 根据颜色，统计数量
 */
public class ColorCountGridTemplate extends CustomizeTemplate<ColorCountGridQuestion> {

    private static final String TAG = "ColorCountGridTemplate";

    public ColorCountGridTemplate(QonFactory factory) {
        super(factory);
        validation = new ColorCountGridQuestion();
    }

    public void setGrid(List<String> assetNames, List<String> modelColors, List<Integer> counts) {
        validation.setAssetNames(assetNames);
        validation.setColorNames(modelColors);
        validation.setAnswer(counts);
    }
}
