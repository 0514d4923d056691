/*
 * Builds a rotation-sequence puzzle from a shape image. generateParams picks a shape and a step
 * angle. It records two successive rotations of the shape as the shown items, and the next
 * rotation plus two other rotations from the same cycle as the choices, all serialized as JSON.
 * applyParams reads that JSON back into asset, angles and choices and then calls setupStaticQon.
 * createTemplate reads those fields, so they must be set before it runs. It lays the rotated
 * sprites in a row, followed by a button over a frame that holds a "?" title and the shuffled
 * choice sprites. The sprite for the first entry of choices is registered as the toggle entity.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 2D 转动
 */
public class Pattern008 extends ToggleGenerator {

    /**
     * First number passed to createShapes, so asset names are numbered from 1.
     */
    private final int minValue = 1;
    /**
     * createChoiceLayout adds exactly this many shuffled sprites, and generateParams builds the
     * answer plus two sampled angles, which is three choices.
     */
    private final int choiceCount = 3;

    private Asset asset; // 图片
    private List<Integer> angles; // 角度
    private List<Integer> choices; // 选项

    private SpriteEntity answerEntity;

    private final int timeLimit = 30;

    private final int fullAngle = 360;

    /**
     * One row per shape family; each entry carries the step angles its rotations may use.
     */
    private final ShapeEntry[][] shapes;

    private final int shapeCount = 3;

    public Pattern008() {
        // Rows: hexagram/1 with step 60 or 120, triangle/1 to triangle/3 (shapeCount with
        // includeMax) with step 90, and square/1 with step 45 or 90.
        shapes = new ShapeEntry[][]{
                createShapes(getGeneratorName(), "hexagram/%d", new Integer[]{60, 120}, minValue, 1, true),
                createShapes(getGeneratorName(), "triangle/%d", new Integer[]{90}, minValue, shapeCount, true),
                createShapes(getGeneratorName(), "square/%d", new Integer[]{45, 90}, minValue, 1, true)
        };
    }

    /**
     * Every entry made by one createShapes call shares the same angle array instance.
     */
    public static class ShapeEntry {
        public Asset shape;
        public Integer[] angle;
    }

    /**
     * Entry count is (maxValue + 1 - minValue) with includeMax, else (maxValue - minValue); for
     * example 1, 3, true gives three entries numbered 1, 2 and 3, and 1, 1, true gives one.
     */
    public static ShapeEntry[] createShapes(String group, String format, Integer[] angle, int minValue, int maxValue, boolean includeMax) {
        int c = (includeMax ? maxValue + 1 : maxValue) - minValue;
        ShapeEntry[] shapes = new ShapeEntry[c];
        for (int i = 0; i < c; i++) {
            shapes[i] = new ShapeEntry();
            shapes[i].angle = angle;

            // The number substituted into format runs from minValue upward, so "triangle/%d"
            // yields triangle/1, triangle/2, triangle/3.
            shapes[i].shape = new Asset(group, String.format(format, minValue + i));
        }
        return shapes;
    }

    private final String instruction = "根据下面图片的规律，找出问号应该对应的图片。";

    /**
     * Large black "?" text; it is added as the first child of the choice frame, before the choice
     * sprites.
     */
    private TextEntity createTitle() {
        TextEntity textEntity = qonFactory.createText("?", 100, Color.BLACK, "shared/font/source_han_sans_regular.ttf");
        textEntity.setGravity(17);
        return textEntity;
    }

    /**
     * Each choice angle becomes a half-scale sprite of the same texture rotated by that angle;
     * answerEntity ends up as the sprite for the first entry of choices, which is where
     * generateParams put the correct angle before calling sortKeepingFirst.
     */
    private FrameLayout createChoiceLayout() {
        List<SpriteEntity> elements = new ArrayList<>();
        for (int angle : choices) {
            SpriteEntity spriteEntity = qonFactory.createCenteredSprite(asset.texture, .5f);
            spriteEntity.setRotation(angle);
            spriteEntity.setMarginVertical(10);
            elements.add(spriteEntity);
            // indexOf compares by value, so a later entry equal to the first angle would also
            // match and overwrite answerEntity.
            if (choices.indexOf(angle) == 0) {
                answerEntity = spriteEntity;
            }
        }
        // Shuffling before adding means the answer's child position differs between questions.
        ArrayUtil.shuffle(elements);

        FrameLayout frameLayout = new FrameLayout();
        frameLayout.addChild(createTitle());
        // Adds only the first choiceCount shuffled sprites; fewer than three choices would make
        // elements.get throw IndexOutOfBoundsException.
        for (int i = 0; i < choiceCount; i++) {
            frameLayout.addChild(elements.get(i));
        }
        frameLayout.setGravity(17);
        return frameLayout;
    }

    @Override
    public String generateParams(String difficultyType) {
        AnswerData answerData = new AnswerData();

        // 随机选择一种图片
        int groupIdx = ArrayUtil.randomInt(shapes.length);
        ShapeEntry shapeEntry = ArrayUtil.randomElement(shapes[groupIdx]);

        int eachAngle = ArrayUtil.randomElement(shapeEntry.angle); // 图形组合旋转为相同图形的单个角度
        // Number of distinct rotations in one full turn: 45 gives 8, 60 gives 6, 90 gives 4, 120
        // gives 3; currentA360 is a random multiple of eachAngle below 360.
        int stepCount = 360 / eachAngle;
        int currentA360 = ArrayUtil.randomInt(stepCount) * eachAngle;

        // 选择题目
        List<Integer> angles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            angles.add((currentA360 + i * eachAngle) % 360);
        }
        answerData.angles = angles;

        // 选择答案
        List<Integer> choices = new ArrayList<>();
        int choiceAngle = (currentA360 + 2 * eachAngle) % 360; // 正确答案
        List<Integer> allChoices = new ArrayList<>();
        // Lists every rotation in the cycle, including the answer and both shown angles; the
        // answer is also passed separately to ListUtil.sample.
        for (int i = 0; i < stepCount; i++) {
            allChoices.add((currentA360 + i * eachAngle) % 360);
        }
        choices.add(choiceAngle);
        choices.addAll(ListUtil.sample(allChoices, 2, Collections.singletonList(choiceAngle)));
        FirstFixedSorter.sortKeepingFirst(choices);

        answerData.angles = angles;
        answerData.asset = shapeEntry.shape;
        answerData.choices = choices;

        // libGDX Json serializes the AnswerData fields; applyParams parses the same class back.
        return new Json().toJson(answerData, AnswerData.class);
    }

    @Override
    public void applyParams(String paramString) {
        AnswerData answerData = new Json().fromJson(AnswerData.class, paramString);

        this.asset = answerData.asset;
        this.angles = answerData.angles;
        this.choices = answerData.choices;

        setupStaticQon();
    }

    @Override
    public ToggleTemplate createTemplate() {
        // The sprites shown in the row reuse the texture and half scale used for the choices, so
        // only rotation tells them apart.
        ToggleTemplate template = new ToggleTemplate(qonFactory, 1);
        template.setDescription(getQonKey());

        ContainerEntity entityPanel = new HorizontalLayout();
        template.contentPanel.addChild(entityPanel);

        for (int i = 0; i < angles.size(); i++) {
            SpriteEntity spriteEntity = qonFactory.createCenteredSprite(asset.texture, .5f);
            spriteEntity.setRotation(angles.get(i));
            spriteEntity.setMarginHorizontal(60);
            entityPanel.addChild(spriteEntity);
        }

        // The button and choice frame form one cell added after the rotated sprites, so the answer
        // slot sits at the end of the row.
        FrameLayout question = new FrameLayout();
        question.setGravity(17);
        {
            ButtonEntity buttonEntity = qonFactory.createButton();
            buttonEntity.setGravity(17);
            question.addChild(buttonEntity);

            FrameLayout choiceLayout = createChoiceLayout();
            question.addChild(choiceLayout);

            entityPanel.addChild(question);

            // createChoiceLayout has just set answerEntity, so setToggleEntities must come after
            // it.
            template.assignPanelNames(choiceLayout);

            template.setToggleEntities(answerEntity);
            template.setToggleButtons(buttonEntity);
        }
        template.view.setNinePatchPadding(60);
        template.view.setNinePatchType(2);

        return template;
    }

    /**
     * Field names become the JSON keys written by generateParams and read by applyParams.
     */
    public static class AnswerData {
        Asset asset;
        List<Integer> angles;
        List<Integer> choices;
    }

}
