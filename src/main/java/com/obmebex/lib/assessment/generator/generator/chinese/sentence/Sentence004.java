/*
 * Builds a drag-and-drop exercise on one of nine picture questions, each with three answer
 * pictures to drop onto three slots. generateParams draws the question number and stores it as
 * JSON, and applyParams loads it. createTemplate builds the question pictures, gives each slot an
 * offset taken from targetPositions, and lines the answer pictures up below in random order. The
 * initializer block turns the position tables into offsets once per instance, and it relies on
 * both tables being declared above it. Labels come from assetAt and go on the slots or on the
 * pictures depending on launch type.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Sentence004 extends DragMatchGenerator {

    private List<Integer> choiceOrder;
    private int questionNo;
    private Asset questionAsset;
    /**
     * There are itemCount questions with slotCount slots each, so both position tables have
     * itemCount rows and slotCount columns.
     */
    private final int itemCount = 9;
    private final float slotGap = 20;
    private final int slotCount = 3;
    /**
     * Row q - 1 holds the three start points for question q, one per slot.
     */
    Vector2[][] startPositions = new Vector2[][]{
            {new Vector2(266, 141), new Vector2(283, 252), new Vector2(266, 363)},
            {new Vector2(269, 137), new Vector2(269, 250), new Vector2(269, 366)},
            {new Vector2(269, 137), new Vector2(269, 250), new Vector2(269, 366)},
            {new Vector2(272, 137), new Vector2(272, 250), new Vector2(271, 366)},
            {new Vector2(267, 140), new Vector2(265, 247), new Vector2(265, 364)},
            {new Vector2(269, 140), new Vector2(268, 247), new Vector2(269, 364)},
            {new Vector2(299, 128), new Vector2(300, 235), new Vector2(300, 359)},
            {new Vector2(286, 128), new Vector2(287, 235), new Vector2(287, 359)},
            {new Vector2(386, 128), new Vector2(384, 235), new Vector2(386, 359)}
    };

    /**
     * These are absolute points until the initializer block runs. After that, each one is the
     * offset from the matching start point.
     */
    Vector2[][] targetPositions = new Vector2[][]{
            {new Vector2(266, 142), new Vector2(520, 252), new Vector2(266, 363)},
            {new Vector2(432, 137), new Vector2(545, 250), new Vector2(269, 366)},
            {new Vector2(376, 137), new Vector2(376, 250), new Vector2(702, 366)},
            {new Vector2(704, 137), new Vector2(544, 250), new Vector2(386, 366)},
            {new Vector2(423, 140), new Vector2(507, 247), new Vector2(319, 364)},
            {new Vector2(423, 140), new Vector2(374, 247), new Vector2(269, 364)},
            {new Vector2(458, 128), new Vector2(511, 235), new Vector2(561, 359)},
            {new Vector2(446, 128), new Vector2(601, 235), new Vector2(549, 359)},
            {new Vector2(386, 128), new Vector2(494, 235), new Vector2(596, 359)},
    };

    /**
     * Takes a 1-based index over 27 resources, three per question in question order, so it accepts
     * 1 to 27. For example, question 4, row 2 gives (4 - 1) * 3 + 2 = 11 and returns
     * SENTENCE_004_11.
     */
    private Resource assetAt(int index) {
        Resource assets[] = new Resource[] {
                WordLexicon.SENTENCE_004_1, WordLexicon.SENTENCE_004_2, WordLexicon.SENTENCE_004_3,
                WordLexicon.SENTENCE_004_4, WordLexicon.SENTENCE_004_5, WordLexicon.SENTENCE_004_6,
                WordLexicon.SENTENCE_004_7, WordLexicon.SENTENCE_004_8, WordLexicon.SENTENCE_004_9,
                WordLexicon.SENTENCE_004_10, WordLexicon.SENTENCE_004_11, WordLexicon.SENTENCE_004_12,
                WordLexicon.SENTENCE_004_13, WordLexicon.SENTENCE_004_14, WordLexicon.SENTENCE_004_15,
                WordLexicon.SENTENCE_004_16, WordLexicon.SENTENCE_004_17, WordLexicon.SENTENCE_004_18,
                WordLexicon.SENTENCE_004_19, WordLexicon.SENTENCE_004_20, WordLexicon.SENTENCE_004_21,
                WordLexicon.SENTENCE_004_22, WordLexicon.SENTENCE_004_23, WordLexicon.SENTENCE_004_24,
                WordLexicon.SENTENCE_004_25, WordLexicon.SENTENCE_004_26, WordLexicon.SENTENCE_004_27
        };
        return assets[index - 1];
    }

    // make the target positions relative to the start positions
    {
        for (int i = 0; i < itemCount; i++) {
            for (int j = 0; j < slotCount; j++) {
                // Each Vector2 is a separate object, so each subtraction changes one entry. For
                // example, question 1 slot 2 goes from (520, 252) to (520 - 283, 252 - 252) =
                // (237, 0), and slot 1 goes from (266, 142) to (0, 1).
                targetPositions[i][j].x -= startPositions[i][j].x;
                targetPositions[i][j].y -= startPositions[i][j].y;
            }
        }
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // The value must stay within 1 to 9 to index both tables and to keep assetAt's index at 27
        // or below.
        int photoNo = ArrayUtil.randomInt(1, itemCount, true);

        // A shuffled list of the slot numbers is saved as well and read back into choiceOrder.
        List<Integer> choices = ListUtil.range(1, slotCount, true);
        ArrayUtil.shuffle(choices);

        DragSaveData saveData = new DragSaveData();
        saveData.choices = choices;
        saveData.assetNo = photoNo;
        return new Json().toJson(saveData, DragSaveData.class);
    }

    @Override
    public void applyParams(String params) {
        DragSaveData saveData = new Json().fromJson(DragSaveData.class, params);
        choiceOrder = saveData.choices;
        questionNo = saveData.assetNo;
        // questionAsset points into the question's folder, so question 4 gives 4/question.
        questionAsset = new Asset(getGeneratorName(), questionNo + "/question");

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<SpriteEntity> matchEntities = new ArrayList<>();
        List<Entity> slotEntities = new ArrayList<>();
        String generatorName = getGeneratorName();

        // Answer pictures are loaded from the question's folder as answer_1 to answer_3, in slot
        // order.
        for (int i = 0; i < slotCount; i++) {
            Asset answerPic = new Asset(generatorName, questionNo + "/answer_" + (i+1));
            matchEntities.add(qonFactory.createSpriteFromTexture(answerPic.texture));
        }

        List<Integer> shuffle = ListUtil.range(0, slotCount);
        //随机排列同时也供判断对错使用
        ArrayUtil.shuffle(shuffle);

        // Each slot gets its offset for this question. For example, question 1 slot 2 gets
        // layout_x 237 and layout_y 0 once the initializer has run.
        for (int i = 0; i < slotCount; i++) {
            Entity entity = qonFactory.createPlaceholder();
            slotEntities.add(entity);
            entity.setWidth(84);
            entity.setHeight(84);
            entity.setProperty("layout_x", targetPositions[questionNo - 1][i].x);
            entity.setProperty("layout_y", targetPositions[questionNo - 1][i].y);
        }

        // The third argument is the answer pictures rearranged by shuffle. It is passed together
        // with the slots, which stay in slot order.
        template.setMatchEntities(matchEntities, slotEntities, ListUtil.reorder(matchEntities, shuffle));

        Asset asset;

        VerticalLayout dragLayout = new VerticalLayout();
        // slotGap * 2 gives a margin of 40 here and above each row.
        dragLayout.setMarginTop(slotGap * 2);
        template.dragPanel.addChild(dragLayout);

        AbsoluteLayout answer = new AbsoluteLayout();
        answer.setGravity(17);
        dragLayout.addChild(answer);

        // The literal 3 equals slotCount and must not go above it, because each row reads
        // slotEntities.get(i).
        for (int i = 0; i < 3; i++) {
            AbsoluteLayout layout = new AbsoluteLayout();
            layout.setGravity(3);
            layout.setMarginTop(slotGap * 2);
            dragLayout.addChild(layout);

            SpriteEntity entity;

            asset = new Asset(generatorName, questionNo + "/question_" + (i + 1));
            entity = qonFactory.createSpriteFromTexture(asset.texture);
            layout.addChild(entity);

            layout.addChild(slotEntities.get(i));
            // The row's label index is (questionNo - 1) * slotCount + (i + 1). For example,
            // question 9 row 3 gives 8 * 3 + 3 = 27, the last resource.
            Resource lex = assetAt((questionNo - 1) * slotCount + (i + 1));
            // On TV launches the label goes on the slot placeholder; otherwise it goes on the
            // row's question picture.
            if (GameConfig.launchType == LaunchType.TV) {
                putEntityLabel(slotEntities.get(i), lex);
            } else {
                putEntityLabel(entity, lex);
            }
        }

        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setGravity(17);
        // slotGap * 2.5f puts 50 between the last question row and the answer pictures.
        frameLayout.setMarginTop(slotGap * 2.5f);
        dragLayout.addChild(frameLayout);

        HorizontalLayout choice = new HorizontalLayout();
        choice.setGravity(17);
        frameLayout.addChild(choice);

        // A new shuffle decides where the answer pictures appear on screen. It is drawn separately
        // from the one given to setMatchEntities.
        shuffle = ListUtil.range(0, slotCount);
        ArrayUtil.shuffle(shuffle);
        for (int i = 0; i < slotCount; i++) {
            SpriteEntity entity = matchEntities.get(shuffle.get(i));
            // slotGap * 2.5f gives each answer picture a margin of 50 on both sides.
            entity.setMarginLeft(slotGap*2.5f);
            entity.setMarginRight(slotGap*2.5f);
            choice.addChild(entity);
        }

        template.dragPanel.setGravity(17);
        return template;
    }


    /**
     * JSON shape of the params string: assetNo is the question number, and choices holds the
     * shuffled slot numbers.
     */
    public static class DragSaveData {
        int assetNo;
        List<Integer> choices;
    }
}
