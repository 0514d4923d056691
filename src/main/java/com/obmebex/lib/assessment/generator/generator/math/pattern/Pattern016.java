/*
 * Builds a number-pattern multiple-choice question. Twelve numbers, drawn as six pairs that all
 * share one random sum, are laid out four per row over three copies of a scene image, and one
 * number is replaced by a question mark. generateParams picks the scene, the sum, the hidden slot
 * and the slot order, then serializes them to JSON. applyParams loads that JSON into the state
 * fields. createTemplate builds the rows and the answer choices from that state, so it must run
 * after applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.asset.catalog.AssetArrays.PatternFractionAssets;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 同时给出若干数字，找出「问号」处的数字
 */
public class Pattern016 extends ChoiceCircleGenerator {
    /**
     * JSON payload passed from generateParams to applyParams; numbers holds twelve values in
     * row-major order, and missingPosition indexes into that list.
     */
    public static class Pattern016Data {
        List<Integer> choices;
        int missingPosition;
        List<Integer> numbers;
        List<Vector2> positions;
        int sceneNo;
    }

    // Settings
    private final int columns = 4;
    private final int choiceCount = 4;
    private final int rowCount = 3;
    /**
     * Candidate background scenes; each supplies a texture, a center point and the points where a
     * row's numbers are placed.
     */
    private final PatternFraction.PatternShape[] scenes = PatternFractionAssets.PatternFraction.FourPattern.shapes;
    private final Asset missingAsset = PatternFractionAssets.PatternFraction.questionMark;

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

        // The scene texture is added as the row's first child and serves as its background.
        panel.addChild(qonFactory.createSpriteFromTexture(scene.asset.texture));

        for (int i = 0; i < columns; i++) {
            // Index into the row-major numbers list; for example, row 2, column 1 gives 2 * 4 + 1
            // = 9.
            int p = row * columns + i;
            Entity entity;
            if (p == missingIndex) {
                entity = qonFactory.createSpriteFromTexture(missingAsset.texture);
            } else {
                entity = qonFactory.createText(String.valueOf(numbers.get(p)), 60, Color.BLACK, "shared/font/arial.ttf");
            }
            // The offsets use the column i, not p, so every row puts its four numbers on the same
            // scene points, measured from the scene center.
            entity.setMarginLeft(positions.get(i).x - scene.center.x);
            entity.setMarginTop(positions.get(i).y - scene.center.y);
            panel.addChild(entity);
        }

        // Gravity is set on every child, the background included, once all of them have been
        // added.
        for (Entity entity : panel.getChildren()) {
            entity.setLayoutGravity(17);
        }

        return panel;
    }

    /**
     * Returns an order of the indices 0 to 3 built from the pairs {0,1} and {2,3}, where each pair
     * and the order of the pairs are randomly flipped, for example [3,2,0,1]. With zWay the pairs
     * stay adjacent; otherwise the list is reshuffled until its first two entries differ by more
     * than one.
     */
    private List<Integer> shuffledPositions(boolean zWay) {
        List<Integer> positions = new ArrayList<>();
        int[] a = ArrayUtil.randomBoolean() ? new int[]{0, 1} : new int[]{1, 0};
        int[] b = ArrayUtil.randomBoolean() ? new int[]{2, 3} : new int[]{3, 2};
        if (ArrayUtil.randomBoolean()) {
            positions.addAll(Arrays.asList(ArrayUtil.box(a)));
            positions.addAll(Arrays.asList(ArrayUtil.box(b)));
        } else {
            positions.addAll(Arrays.asList(ArrayUtil.box(b)));
            positions.addAll(Arrays.asList(ArrayUtil.box(a)));
        }

        if (zWay) {
            return positions;
        }

        // The loop ends only when the first two entries are {0,2}, {0,3} or {1,3} in either order;
        // each pass shuffles the whole list, so the pair structure is not kept in this branch.
        while (Math.abs(positions.get(0) - positions.get(1)) == 1) {
            ArrayUtil.shuffle(positions);
        }

        return positions;
    }
    //endregion

    @Override
    public String generateParams(String argument) {
        JsonValue v = ArgumentChecker.check(argument);
        // The "opposite" argument defaults to true, which keeps the pair-adjacent order.
        boolean zWay = v.getBoolean("opposite", true);

        int sceneNo = ArrayUtil.randomInt(scenes.length);
        // Any of the twelve slots can be hidden, not just one column.
        int missingPosition = ArrayUtil.randomInt(rowCount * columns);

        // 3 * choiceCount / 2 is 6 pairs, and 6 pairs of two addends give the twelve numbers that
        // fill 3 rows of 4. Changing choiceCount, rowCount or columns breaks that match. All pairs
        // share one sum, so numbers 2k and 2k+1 always add up to it.
        List<PairSum> items = pickItems(ArrayUtil.randomInt(7, 19, true), 3 * choiceCount / 2);
        List<Integer> numbers = new ArrayList<>();
        for (PairSum item : items) {
            numbers.add(item.firstAddend);
            numbers.add(item.secondAddend);
        }

        // The scene points are reordered by the shuffled index order, so the way numbers map to
        // points varies between questions.
        List<Vector2> positions = ListUtil.reorder(Arrays.asList(scenes[sceneNo].points), shuffledPositions(zWay));

        Pattern016Data data = new Pattern016Data();
        data.missingPosition = missingPosition;
        data.numbers = numbers;
        data.sceneNo = sceneNo;
        // The choices are spread around the hidden number itself.
        data.choices = IntSequences.spreadDefault(numbers.get(missingPosition), choiceCount);
        data.positions = positions;
        return new Json().toJson(data, Pattern016Data.class);
    }

    @Override
    public void applyParams(String parameter) {
        // This restores exactly what generateParams chose, so the same parameter string rebuilds
        // the same question.
        Pattern016Data data = new Json().fromJson(Pattern016Data.class, parameter);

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
        for (int i = 0; i < rowCount; i++) {
            Entity row = buildRow(i);
            // Every row except the last gets a right margin of 50 to separate the three scenes.
            if (i != rowCount - 1) {
                row.setMarginRight(50);
            }
            panel.addChild(row);
        }

        template.contentPanel.addChild(panel);

        List<Entity> choices = new ArrayList<>();
        // The choice entities follow the order of the stored choices list.
        for (int choice : this.choices) {
            choices.add(qonFactory.createNumberTextDefault(choice));
        }
        template.setChoices(choices);

        return template;
    }

    /**
     * Samples size items from all pairs the generator returns for sum; the true flag is passed
     * straight through to PairSumGenerator.getItems.
     */
    private List<PairSum> pickItems(int sum, int size) {
        PairSumGenerator generator = new PairSumGenerator();
        List<PairSum> items = generator.getItems(sum, true);
        return ListUtil.sample(items, size);
    }
}
