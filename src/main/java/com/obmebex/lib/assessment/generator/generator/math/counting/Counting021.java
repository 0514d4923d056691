/*
 * Builds a multiple-choice question about how many bricks are shown: a grid of rows by columns
 * brick sprites, with number choices around the total. generateParams picks the grid size and the
 * choices and serializes them. applyParams reads them into fields, and createTemplate builds the
 * grid and the text choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 数一数积木的个数
 *
 */
public class Counting021 extends ChoiceBlockGenerator {
    // region asset

    private final Asset brickAsset;

    // endregion asset

    // region parameters

    private final String prompt = "找一找哪个数字代表了缺少的卡片。";

    // endregion parameters

    private int rows;

    private int columns;

    private List<Integer> choices;


    public Counting021() {
        brickAsset = loadAsset("brick");

    }

    /**
     * The short keys c and r hold the column and row counts in the JSON.
     */
    public static class Counting021Data {

        int c; // 积木列数

        List<Integer> choices; // 可选项

        int r; // 积木行数
    }

    @Override
    public String generateParams(String paramsJson) {
        ArgumentChecker.check(paramsJson);

        int rows = ArrayUtil.randomInt(1, 4, true); // 积木行数
        int columns = ArrayUtil.randomInt(1, 10); // 积木列数

        // Choices come from sequenceAround(rows * columns). For example, 2 rows of 3 columns gives
        // 6 bricks and choices around 6.
        Counting021Data data = new Counting021Data();
        data.r = rows;
        data.c = columns;
        // 可选项
        data.choices = IntSequences.sequenceAround(rows * columns);

        return new Json().toJson(data, Counting021Data.class);

    }

    @Override
    public void applyParams(String paramsJson) {
        Counting021Data params = new Json().fromJson(Counting021Data.class, paramsJson);

        rows = params.r;
        columns = params.c;
        choices = params.choices;

        setupStaticQon();
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, 4, 1);
        template.setDescription(getQonKey());

        List<Entity> bricks = new ArrayList<>();
        // Creates rows * columns brick sprites in total.
        for (int i = 0; i < rows * columns; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(brickAsset.atlas);
            entity.setLayoutGravity(17);
            bricks.add(entity);
        }

        // Passes columns as the table argument, the same value used to size the brick count above.
        Entity contentEntity = qonFactory.layoutTable(bricks, columns);
        contentEntity.setLayoutGravity(17);
        template.contentPanel.addChild(contentEntity);

        List<Entity> choiceList = new ArrayList<>();
        // Each choice is a text entity showing the value.
        for (Integer answer : choices) {
            choiceList.add(qonFactory.createTextEntity(String.valueOf(answer), 60, Color.WHITE));
        }
        template.assignChoices(choiceList);
        return template;
    }
}
