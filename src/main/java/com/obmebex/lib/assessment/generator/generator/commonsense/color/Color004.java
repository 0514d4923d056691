/*
 * Builds a colour-count grid question: generateParams picks three of six colours, picks how many
 * pictures each colour gets, samples that many picture numbers per colour, shuffles the combined
 * "colour/number" names and serialises everything as JSON. applyParams must run before
 * createTemplate, because it restores the names, colours and counts into the fields that
 * createTemplate reads. createTemplate hands the counts to the grid template as the expected
 * answers. Every triple in the count table sums to 12, so the grid always holds 12 pictures.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ColorCountGridGenerator;
import com.obmebex.lib.assessment.qon.template.ColorCountGridTemplate;

import app.assessment.model.IntTriple;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Color004 extends ColorCountGridGenerator {

    /**
     * 3个颜色方块
     */
    private static final int COLOR_COUNT = 3;

    /**
     * 每个颜色方块8个不重复的图片
     */
    private static final int IMAGE_COUNT_IN_ONE_COLOR = 8;

    /**
     * 三个颜色各自图片数量的可选组合
     */
    private static final IntTriple[] COMB_WITH_ERROR = new IntTriple[] {
            new IntTriple(8, 2, 2), new IntTriple(7, 3, 2), new IntTriple(6, 4, 2), new IntTriple(6, 3, 3),
            new IntTriple(5, 5, 2), new IntTriple(5, 4, 3), new IntTriple(4, 4, 4)
    };

    /**
     * JSON payload from generateParams to applyParams; answer.get(i) is the number of pictures
     * whose name starts with colorNames.get(i).
     */
    public static class ColorGridData {
        List<Integer> answer;
        List<String> assetNames;
        List<String> colorNames;
    }

    private List<String> assetNames;
    private List<String> colorNames;
    private List<Integer> answers;

    private final String colorRed = "red";
    private final String colorGreen = "green";
    private final String colorBlue = "blue";
    private final String colorYellow = "yellow";
    private final String colorPink = "pink";
    private final String colorPurple = "purple";

    /**
     * Pool of six colours that the three question colours are sampled from.
     */
    private final String[] colorList = new String[] {colorRed, colorGreen, colorBlue, colorYellow, colorPink, colorPurple};

    @Override
    public String generateParams(String module) {
        ArgumentChecker.check(module);

        // 选出对应的3个颜色
        List<String> colorSelected = new ArrayList<>(ListUtil.sample(Arrays.asList(colorList), COLOR_COUNT));
        // The shuffle decides which colour receives which count of the chosen triple.
        ArrayUtil.shuffle(colorSelected);

        // 选出3个类别的图片的数量
        List<Integer> itemCountsInEachCategoryList = ArrayUtil.randomElement(COMB_WITH_ERROR).toList();

        // 从1~8中选出对应数量的图片
        List<Integer> optionalAssetNums = ListUtil.range(1, IMAGE_COUNT_IN_ONE_COLOR, true);

        // 在每个颜色中都选出相应数量的图片数字
        List<String> assetNamesSelected = new ArrayList<>();
        // Index i of the colour list is paired with index i of the counts, so answer stays aligned
        // with colorNames; e.g. colours [blue, red, pink] with (6, 4, 2) give six "blue/n", four
        // "red/n" and two "pink/n" names.
        for (int i = 0; i < COLOR_COUNT; i++) {
            final String curCategory = colorSelected.get(i);
            for (int itemNum : ListUtil.sample(optionalAssetNums, itemCountsInEachCategoryList.get(i))) {
                assetNamesSelected.add(curCategory + "/" + itemNum);
            }
        }
        // Mixes the colours across the grid so that position gives nothing away; the counts are
        // unaffected.
        ArrayUtil.shuffle(assetNamesSelected);

        ColorGridData data = new ColorGridData();
        data.colorNames = colorSelected;
        data.assetNames = assetNamesSelected;
        data.answer = itemCountsInEachCategoryList;
        return new Json().toJson(data, ColorGridData.class);
    }

    @Override
    public void applyParams(String json) {
        ColorGridData data = new Json().fromJson(ColorGridData.class, json);
        this.colorNames = data.colorNames;
        this.assetNames = data.assetNames;
        this.answers = data.answer;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ColorCountGridTemplate createTemplate() {
        ColorCountGridTemplate template = new ColorCountGridTemplate(qonFactory);

        template.setDescriptionWithLimit(getQonKey(), 30);

        // The template receives the shuffled picture names together with the colours and their
        // counts in matching order.
        template.setGrid(assetNames, colorNames, answers);

        return template;
    }
}
