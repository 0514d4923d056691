/*
 * Builds a number-choice puzzle from three pictures, each holding numbers a, b and c, where c is a
 * + b, a + b + 1 or a + b - 1 under one rule shared by all three pictures. generateParams reads
 * optional settings from the JSON passed in as languageName. It then draws the pairs, the rule,
 * the hidden cell and the placement of numbers on the picture points, and serializes them.
 * applyParams restores them, and createTemplate draws the three pictures side by side with four
 * numeric choices.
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

import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction.PatternShape;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction.ThreePattern;
import app.assessment.model.IntTriple;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.sum.table.PairTable;
import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3*3的单一规律图案推算
 */
@Deprecated
public class Pattern014 extends ChoiceCircleGenerator {

    /**
     * numbers is row-major with three entries per picture: position = row * 3 + column, and column
     * 2 holds the result. positions gives the slot for each column and is shared by all three
     * pictures.
     */
    public static class Pattern014Data {
        int sceneNo;
        int missingPosition;
        List<Integer> numbers;
        List<Integer> choices;
        List<Vector2> positions;
    }

    private int missingPosition;
    private List<Integer> numbers;
    private List<Integer> choices;
    private List<Vector2> positions;
    private PatternShape scene;

    private final int choiceCount = 4;
    private final int columnCount = 3;
    private final int rowCount = 3;
    private final PatternShape[] scenes = ThreePattern.shapes;
    private final Asset missingAsset = PatternFraction.questionMark;
    private final String logicSum = "sum";
    private final String logicSumPlusOne = "sum+1";
    private final String logicSumMinusOne = "sum-1";
    private final String[] logics = {logicSum, logicSumPlusOne, logicSumMinusOne};
    private final String prompt = "根据下面图片的规律，找出问号应该对应的数字。";

    /**
     * Draws picture number row: first the background texture, then that row's three numbers at
     * positions[column] relative to the picture centre, with the hidden position shown as a
     * question mark.
     */
    private FrameLayout buildRow(int row) {
        FrameLayout layout = new FrameLayout();
        layout.addChild(qonFactory.createSpriteFromTexture(scene.asset.texture));
        for (int i = 0; i < columnCount; ++i) {
            int position = row * columnCount + i;
            Entity entity;
            if (position == missingPosition) {
                entity = qonFactory.createSpriteFromTexture(missingAsset.texture);
            } else {
                entity = qonFactory.createText(String.valueOf(numbers.get(position)),
                    30, Color.WHITE, "shared/font/arial.ttf");
            }
            entity.setMarginLeft(positions.get(i).x - scene.center.x);
            entity.setMarginTop(positions.get(i).y - scene.center.y);
            layout.addChild(entity);
        }
        for (Entity entity : layout.getChildren()) {
            entity.setGravity(17);
        }
        return layout;
    }

    @Override
    public String generateParams(String languageName) {
        // languageName is parsed as a JSON object of options; "logic" and "isSummation" fall back
        // to random values when absent.
        JsonValue json = ArgumentChecker.check(languageName);

        String logic = json.getString("logic",
            ArrayUtil.randomElement(logics));
        // 题目参数
        boolean isSummation = json.getBoolean("isSummation", ArrayUtil.randomBoolean());
        int missingColumn;
        // When isSummation is true the result column is hidden. Otherwise the column is drawn with
        // bound columnCount - 1, which leaves the result column visible.
        if (isSummation) {
            missingColumn = 2;
        } else {
            missingColumn = ArrayUtil.randomInt(columnCount - 1);
        }
        int sceneNo = ArrayUtil.randomInt(scenes.length);
        int missingRow = ArrayUtil.randomInt(rowCount);
        // Example: missingRow 1 and missingColumn 2 give position 5, the result of the second
        // picture.
        int missingPosition = missingRow * columnCount + missingColumn;

        List<PairSum> sequence = createSequence(3);
        List<Integer> numbers = new ArrayList<>();
        for (PairSum pairSum : sequence) {
            numbers.add(pairSum.firstAddend);
            numbers.add(pairSum.secondAddend);
            // The switch can use these fields as case labels because they are final and
            // initialised with literals, which makes them compile-time constants. Any other
            // string, including an unknown option value, falls to the default and gives sum - 1.
            switch (logic) {
                case logicSum:
                    numbers.add(pairSum.sum);
                    break;
                case logicSumPlusOne:
                    numbers.add(pairSum.sum + 1);
                    break;
                case logicSumMinusOne:
                default:
                    numbers.add(pairSum.sum - 1);
                    break;
            }
        }

        PatternShape scene = scenes[sceneNo];
        // positions is a copy of the picture's points. For flipped pictures it is shuffled, so the
        // three columns land on the points in random order, and the result is stored in the JSON
        // so that display repeats it.
        List<Vector2> positions = new ArrayList<>(Arrays.asList(scene.points));
        if (scene.flipped) {
            ArrayUtil.shuffle(positions);
        }

        Pattern014Data data = new Pattern014Data();
        data.missingPosition = missingPosition;
        data.numbers = numbers;
        data.sceneNo = sceneNo;
        data.choices = IntSequences.spreadDefault(numbers.get(missingPosition), choiceCount);
        data.positions = positions;
        return new Json().toJson(data, Pattern014Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Pattern014Data data = json.fromJson(Pattern014Data.class, params);
        int sceneNo = data.sceneNo;
        missingPosition = data.missingPosition;
        this.choices = data.choices;
        numbers = data.numbers;
        positions = data.positions;

        // sceneNo indexes ThreePattern.shapes, the same array generateParams drew from.
        scene = scenes[sceneNo];

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory,
            choiceCount, 1);

        qon.setDescription(getQonKey());

        // The three rows are laid out horizontally, so each row appears as one picture beside the
        // others.
        ContainerEntity body = new HorizontalLayout();
        for (int i = 0; i < rowCount; ++i) {
            body.addChild(buildRow(i));
        }
        qon.contentPanel.addChild(body);

        List<Entity> choiceEntities = new ArrayList<>();
        for (int choice : choices) {
            choiceEntities.add(qonFactory.createNumberTextDefault(choice));
        }
        qon.setChoices(choiceEntities);
        return qon;
    }

    /**
     * Turns the pairs that PairTable selects, with arguments 10, 0, 0 on a clone of its filter,
     * into PairSum objects. It keeps those that pass filterBelow with bound 10 and samples length
     * of them.
     */
    private List<PairSum> createSequence(int length) {
        PairTable pairTable = new PairTable();
        List<IntTriple> availablePairs = pairTable.filter.clone().selectPairs(10, 0, 0);
        List<PairSum> pairSums = new ArrayList<>();
        for (IntTriple intTriple : availablePairs) {
            pairSums.add(new PairSum(intTriple));
        }
        PairSumGenerator generator = new PairSumGenerator();
        pairSums = generator.filterBelow(pairSums, 10);
        return ListUtil.sample(pairSums, length);
    }
}
