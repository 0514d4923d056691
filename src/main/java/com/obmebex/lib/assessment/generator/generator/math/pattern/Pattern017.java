/*
 * Builds a deprecated variant of the same question. Each of three rows holds three addends,
 * followed by a fourth number derived from their sum by the chosen rule: the sum itself, the sum
 * plus one, or the sum minus one. generateParams picks the rule, a sum shared by all rows, the
 * scene and the hidden cell, then serializes them to JSON. applyParams loads them into the state
 * fields, and createTemplate must run after it to build the rows and choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.algebra.sum.TripleSum;
import app.algebra.sum.TripleSumGenerator;
import app.asset.catalog.AssetArrays.PatternFractionAssets;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 同时给出若干数字，找出「问号」处的数字。
 */
@Deprecated
public class Pattern017 extends ChoiceCircleGenerator {

    /**
     * JSON payload; numbers has twelve values, four per row in row-major order, and
     * missingPosition indexes into that list.
     */
    public static class Pattern017Data {
        List<Integer> choices;
        int missingPosition;
        List<Integer> numbers;
        List<Vector2> positions;
        int sceneNo;
    }

    private final int columns = 4;
    private final int choiceCount = 4;
    private final int rowCount = 3;
    private final PatternFraction.PatternShape[] scenes = PatternFractionAssets.PatternFraction.FourPattern.shapes;
    private final Asset missingAsset = PatternFractionAssets.PatternFraction.questionMark;
    private final String sumRule = "sum";
    private final String sumPlusRule = "sum+1";
    private final String sumMinusRule = "sum-1";
    /**
     * The rule names double as the switch labels in generateParams, so a new rule must be added
     * both here and there.
     */
    private final String[] logicRules = {sumRule, sumPlusRule, sumMinusRule};

    // States
    private int missingIndex;
    private List<Integer> numbers;
    private List<Integer> choices;
    private List<Vector2> positions;
    private PatternFraction.PatternShape scene;

    private final String prompt = "根据下面图片的规律，找出问号应该对应的数字。";

    //region Helpers
    private FrameLayout buildRow(int row) {
        FrameLayout panel = new FrameLayout();

        panel.addChild(qonFactory.createSpriteFromTexture(scene.asset.texture));

        for (int i = 0; i < columns; i++) {
            int p = row * columns + i;
            Entity entity;
            if (p == missingIndex) {
                entity = qonFactory.createSpriteFromTexture(missingAsset.texture);
            } else {
                entity = qonFactory.createText(String.valueOf(numbers.get(p)), 60, Color.WHITE, "shared/font/arial.ttf");
            }
            // The offsets depend only on the column i, so each row reuses the same scene points
            // relative to the scene center.
            entity.setMarginLeft(positions.get(i).x - scene.center.x);
            entity.setMarginTop(positions.get(i).y - scene.center.y);
            panel.addChild(entity);
        }

        for (Entity entity : panel.getChildren()) {
            entity.setLayoutGravity(17);
        }

        return panel;
    }

    //endregion

    @Override
    public String generateParams(String argument) {
        JsonValue v = ArgumentChecker.check(argument);
        // An explicit "logic" argument overrides the random rule; a value matching none of the
        // three names falls through to the sum-1 branch below.
        String logic = v.getString("logic", ArrayUtil.randomElement(logicRules));
        // With isResult true, the hidden cell is the fourth column, which holds the derived
        // result; otherwise it is one of the three addend columns. When the argument omits
        // isResult, this choice is itself random.
        int missingColumn = v.getBoolean("isResult", ArrayUtil.randomBoolean()) ? columns - 1 : ArrayUtil.randomInt(columns - 1);

        int sceneNo = ArrayUtil.randomInt(scenes.length);
        // For example, column 1 in row 2 gives 1 + 2 * 4 = 9.
        int missingPosition = missingColumn + ArrayUtil.randomInt(rowCount) * columns;

        // One sum serves all three triples, so the fourth column holds the same value in every
        // row.
        List<TripleSum> items = pickItems(ArrayUtil.randomInt(6, 20), rowCount);

        List<Integer> numbers = new ArrayList<>();
        for (TripleSum item : items) {
            // The addends are read from the reordered triple, so the column order comes from
            // reorder(true).
            TripleSum reordered = item.reorder(true);
            numbers.add(reordered.firstAddend);
            numbers.add(reordered.secondAddend);
            numbers.add(reordered.thirdAddend);
            // Example: the triple 2, 3, 5 with sum 10 under sum+1 gives the row 2, 3, 5, 11.
            switch (logic) {
                case sumRule:
                    numbers.add(reordered.sum);
                    break;
                case sumPlusRule:
                    numbers.add(reordered.sum + 1);
                    break;
                case sumMinusRule:
                // default shares the sum-1 branch, so unknown rule names still add a fourth number
                // to each row and keep the twelve-value layout.
                default:
                    numbers.add(reordered.sum - 1);
                    break;
            }
        }

        PatternFraction.PatternShape scene = scenes[sceneNo];
        // The points are copied into a new list, so shuffling it leaves scene.points untouched.
        List<Vector2> positions = new ArrayList<>(Arrays.asList(scene.points));
        // Only flipped scenes get a random point order; the others keep the scene's own order.
        if (scene.flipped) {
            ArrayUtil.shuffle(positions);
        }

        Pattern017Data data = new Pattern017Data();
        data.missingPosition = missingPosition;
        data.numbers = numbers;
        data.sceneNo = sceneNo;
        data.choices = IntSequences.spreadDefault(numbers.get(missingPosition), choiceCount);
        data.positions = positions;
        return new Json().toJson(data, Pattern017Data.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pattern017Data data = new Json().fromJson(Pattern017Data.class, parameter);

        int sceneNo = data.sceneNo;
        missingIndex = data.missingPosition;
        choices = data.choices;
        numbers = data.numbers;
        positions = data.positions;

        // 撷取一组场景
        scene = scenes[sceneNo];

        // 載入選項素材
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        ContainerEntity panel = new HorizontalLayout();
        // Unlike Pattern016, rows are added with no margin between them.
        for (int i = 0; i < rowCount; i++) {
            Entity row = buildRow(i);
            panel.addChild(row);
        }

        template.contentPanel.addChild(panel);

        List<Entity> choices = new ArrayList<>();
        for (int choice : this.choices) {
            choices.add(qonFactory.createNumberTextDefault(choice));
        }
        template.setChoices(choices);

        return template;
    }

    /**
     * Samples size triples for sum; the false flag is passed straight through to
     * TripleSumGenerator.getItems.
     */
    private List<TripleSum> pickItems(int sum, int size) {
        return ListUtil.sample(new TripleSumGenerator().getItems(sum, false), size);
    }
}
