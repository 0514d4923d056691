/*
 * Builds a block-choice puzzle from three pictures whose numbers follow one or more sequences
 * described by an option string, with one number hidden. generateParams splits the "patterns"
 * option on '&' and asks SequenceParser for three terms of each part. It lays the terms out so
 * that picture i shows term i of every sequence, then serializes the puzzle. applyParams restores
 * it and picks the same picture set by patternSize, and createTemplate draws the three pictures
 * side by side with four numeric choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction.FourPattern;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction.PatternShape;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction.ThreePattern;
import app.sequence.IntSequences;

import com.obmebex.lib.assessment.generator.generator.math.pattern.sequence.SequenceParser;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pattern015 extends ChoiceBlockGenerator {

    /**
     * numbers is row-major with patternSize entries per picture: the entry at row * patternSize +
     * k is term row of sequence k.
     */
    public static class Pattern015Data {
        int sceneNo;
        int missingPosition;
        List<Integer> numbers;
        List<Integer> choices;
        List<Vector2> positions;
        int patternSize;

    }

    private int patternSize;
    private int missingPosition;
    private List<Integer> numbers;
    private List<Integer> choices;
    private List<Vector2> positions;
    private PatternShape scene;

    private final int choiceCount = 4;
    private final int rowCount = 3;
    private final PatternShape[] threeStepScenes = ThreePattern.shapes;
    private final PatternShape[] otherScenes = FourPattern.shapes;
    private final Asset missingAsset = PatternFraction.questionMark;

    private final String prompt = "根据下面图片的规律，找出问号应该对应的数字。";

    private FrameLayout buildRow(int row) {
        FrameLayout layout = new FrameLayout();
        layout.addChild(qonFactory.createSpriteFromTexture(scene.asset.texture));
        // Draws one picture with patternSize numbers; slot k uses positions[k], the same slot in
        // every picture.
        for (int i = 0; i < patternSize; ++i) {
            int position = row * patternSize + i;
            Entity entity;
            if (position == missingPosition) {
                entity = qonFactory.createSpriteFromTexture(missingAsset.texture);
            } else {
                entity = qonFactory.createText(String.valueOf(numbers.get(position)),
                    60, Color.BLACK, "shared/font/arial.ttf");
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
        JsonValue json = ArgumentChecker.check(languageName);

        // Without a "patterns" option three parts are used, which selects the ThreePattern
        // pictures; any other part count selects the FourPattern set.
        String pattern = json.getString("patterns", "+1&+1&-1");
        String[] singlePatternNames = pattern.split("&");
        PatternShape[] scenes;
        if (singlePatternNames.length == 3) {
            scenes = threeStepScenes;
        } else {
            scenes = otherScenes;
        }
        // 题目参数
        int sceneNo = ArrayUtil.randomInt(scenes.length);
        PatternShape scene = scenes[sceneNo];
        // Drawn from all patternSize * 3 cells; missingPosition % patternSize is the sequence the
        // cell belongs to.
        int missingPosition = ArrayUtil.randomInt(singlePatternNames.length * 3);

        List<Integer> randomPattern = new ArrayList<>();
        for (int i = 0; i < singlePatternNames.length; i++) {
            // Parts equal to "!" mark sequences whose cells may not be hidden; the loop below
            // redraws until the hidden cell lies in another sequence.
            if (singlePatternNames[i].equals("!")) {
                randomPattern.add(i);
            }
        }
        while (randomPattern.contains(missingPosition % singlePatternNames.length)) {
            missingPosition = ArrayUtil.randomInt(singlePatternNames.length * 3);
        }

        SequenceParser parser = new SequenceParser();
        int[][] sequences = parser.parseAll(singlePatternNames, 3);
        List<Integer> numbers = new ArrayList<>();
        // Interleaves the terms: with parts A, B and C the list is A0 B0 C0 A1 B1 C1 A2 B2 C2, so
        // position 4 is B1, shown in the middle picture.
        for (int i = 0; i < 3; i++) {
            for (int[] ints : sequences) {
                numbers.add(ints[i]);
            }
        }

        // The points are always shuffled here, and the order is saved in the JSON so that display
        // uses the same slots.
        List<Vector2> positions = new ArrayList<>(Arrays.asList(scene.points));
        ArrayUtil.shuffle(positions);

        Pattern015Data data = new Pattern015Data();
        data.missingPosition = missingPosition;
        data.numbers = numbers;
        data.sceneNo = sceneNo;
        // The four choices are derived from the hidden number with IntSequences.spreadDefault.
        data.choices = IntSequences.spreadDefault(numbers.get(missingPosition), choiceCount);
        data.positions = positions;
        data.patternSize = singlePatternNames.length;
        return new Json().toJson(data, Pattern015Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Pattern015Data data = json.fromJson(Pattern015Data.class, params);
        patternSize = data.patternSize;
        int sceneNo = data.sceneNo;
        missingPosition = data.missingPosition;
        this.choices = data.choices;
        numbers = data.numbers;
        positions = data.positions;

        // Uses the same part-count test as generateParams, so sceneNo indexes the array it was
        // drawn from.
        if (patternSize == 3) {
            scene = threeStepScenes[sceneNo];
        } else {
            scene = otherScenes[sceneNo];
        }

        setupStaticQon();
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate qon = new ChoiceBlockTemplate(qonFactory, choiceCount, 1);

        qon.setDescription(getQonKey());

        ContainerEntity body = new HorizontalLayout();
        for (int i = 0; i < rowCount; ++i) {
            FrameLayout row = buildRow(i);
            // Every picture except the last gets a right margin of 50 to separate it from the
            // next.
            if (i != rowCount - 1) {
                row.setMarginRight(50);
            }
            body.addChild(row);
        }
        qon.contentPanel.addChild(body);

        List<Entity> choiceEntities = new ArrayList<>();
        for (int choice : choices) {
            choiceEntities.add(qonFactory.createNumberText(choice, 60, Color.WHITE));
        }
        qon.assignChoices(choiceEntities);

        return qon;
    }
}
