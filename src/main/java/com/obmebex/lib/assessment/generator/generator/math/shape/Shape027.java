/*
 * Builds a choice question with three rows of four pictures each, every row drawn on a shared
 * panel picture. generateParams picks ten yes ids and two no ids. It fills row one with four yes
 * pictures and rows two and three with three yes and one no each, shuffles within each row, and
 * saves the asset names as JSON. applyParams restores the rows before setupStaticQon.
 * createTemplate turns each row into one option in the stored order, so the all-yes row is always
 * option 0.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * ChoiceCircleGenerator：三行图片的选择题
 */
public class Shape027 extends ChoiceCircleGenerator {

    public static class ChoicesSave {
        /**
         * Stores full asset names such as "yes_3" and "no_7" rather than ids, so createTemplate
         * needs no mapping from id to name.
         */
        String[][] choices;
    }

    private final int yesCount = 10;
    private final int noCount = 9;
    private String[][] choices;
    private final int rowCount = 3;
    private final Asset panelAsset;


    public Shape027() {
        panelAsset = new Asset(getGeneratorName(), "panel");
    }

    /**
     * Each row holds the panel picture and then a horizontal strip of the row's pictures. Both are
     * centred in one FrameLayout.
     */
    private FrameLayout buildChoiceRow(String[] choices) {
        FrameLayout row = new FrameLayout();
        // 17: 居中
        row.setLayoutGravity(17);
        Entity image = qonFactory.createSpriteFromTexture(panelAsset.texture);
        image.setLayoutGravity(17);
        row.addChild(image);

        HorizontalLayout content = new HorizontalLayout();
        content.setLayoutGravity(17);
        row.addChild(content);

        String genName = getGeneratorName();
        for (String c : choices) {
            Asset asset = new Asset(genName, c);
            Entity item = qonFactory.createSpriteFromTexture(asset.texture);
            item.setMarginLeft(10);
            item.setMarginRight(10);
            item.setLayoutGravity(17);
            content.addChild(item);
            content.setMarginTop(5);
            content.setMarginBottom(5);
        }

        return row;
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);
        // yes图片id
        List<Integer> yesIds = ListUtil.sample(ListUtil.range(1, yesCount,true), 10);
        ArrayUtil.shuffle(yesIds);
        // no图片id
        List<Integer> noIds = ListUtil.sample(ListUtil.range(1, noCount, true), 2);
        ArrayUtil.shuffle(yesIds);

        // 由id生成图名列表
        List<String> yesNames = new ArrayList<>();
        yesIds.forEach(id -> {
            yesNames.add("yes_" + id);
        });
        List<String> noNames = new ArrayList<>();
        noIds.forEach(id -> {
            noNames.add("no_" + id);
        });


        // 每行4张：第一行全为yes，后两行各含3张yes和1张no
        List<String> line1 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            line1.add(yesNames.get(i));
        }
        ArrayUtil.shuffle(line1);
        List<String> line2 = new ArrayList<>();
        // Rows two and three take indices 4 to 6 and 7 to 9. These never overlap row one's 0 to 3,
        // so no yes name is used twice.
        for (int i = 4; i < 7; i++) {
            line2.add(yesNames.get(i));
        }
        line2.add(noNames.get(0));
        ArrayUtil.shuffle(line2);
        List<String> line3 = new ArrayList<>();
        for (int i = 7; i < 10; i++) {
            line3.add(yesNames.get(i));
        }
        line3.add(noNames.get(1));
        ArrayUtil.shuffle(line3);

        // The row order is fixed: row 0 is all yes, and rows 1 and 2 each hold one no picture.
        // Only the order within each row is random.
        choices = new String[3][];
        choices[0] = line1.toArray(new String[0]);
        choices[1] = line2.toArray(new String[0]);
        choices[2] = line3.toArray(new String[0]);

        // 调用存盘类
        ChoicesSave save = new ChoicesSave();
        save.choices = choices;
        return new Json().toJson(save, ChoicesSave.class);
    }

    @Override
    public void applyParams(String params) {
        ChoicesSave save = new Json().fromJson(ChoicesSave.class, params);
        choices = save.choices;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // rowCount sets the number of options, one per row.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, rowCount, 2);
        template.setDescription(getQonKey());

        List<Entity> options = new ArrayList<>();
        // Options follow the order of choices, so option i is always row i exactly as generated.
        for (int i = 0; i < choices.length; i++) {
            options.add(buildChoiceRow(choices[i]));
        }
        template.setChoices(options);

        return template;
    }
}
