/*
 * Builds a listening drag-to-fill question. createOpening plays a prompt and a per-question
 * listening clip; createTemplate places a question picture with two blank placeholders on it and a
 * shuffled row of four answer cards below. questionNo, set by applyParams, selects one row from
 * each per-question table. generateParams always writes 2, so only the second row is reached
 * through it. The constructor shifts blankPositions once by each question's itemOffsets entry.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Pinyinplus014 extends DragMatchGenerator {

    /**
     * Number of rows that answerOrders, itemOffsets and blankPositions must each have; the
     * constructor loops over this many.
     */
    private final int questionCount = 6;

    // 每个问题里选项的数量
    private final int choiceCount = 4;

    // 每个问题里空的数量
    private final int blankCount = 2;

    /**
     * One-based question number, so rows are read at questionNo - 1. It stays 0 until applyParams
     * runs, which would give index -1.
     */
    private int questionNo;

    /**
     * Asset names of the four cards for each question, in the order passed to setMatchEntities.
     * For example, question 2 loads "3", "4", "2", "1".
     */
    private int[][] answerOrders = new int[][]{
            {2, 4, 3, 1},
            {3, 4, 2, 1},
            {1, 4, 3, 2},
            {1, 4, 3, 2},
            {3, 4, 2, 1},
            {3, 1, 2, 4}
    };

    public static class AssetConfig {
        int assetNo;
    }

    /**
     * Needs questionNo from applyParams. The clip key comes from CharSupport.fromIndex of the
     * zero-based question index, and the prompt text also serves as the description.
     */
    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        FormatResult audio = Formatter.format(getGeneratorName(), "listening");
        FormatResult text = Formatter.format(getGeneratorName(), CharSupport.fromIndex(questionNo - 1));
        opening.setVoiceAssets(QonFactory.toVoicePaths(audio.getParts()));
        opening.setDescription(audio.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(text.getParts()));

        return opening;
    }

    @Override
    public String generateParams(String rule) {
        ArgumentChecker.check(rule);

        AssetConfig config = new AssetConfig();
        // The value is always 2, whatever the rule holds.
        config.assetNo = 2;
        return new Json().toJson(config, AssetConfig.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetConfig config = json.fromJson(AssetConfig.class, params);
        questionNo = config.assetNo;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        // 创建拖拽匹配题
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);

        //题干
        template.setDescription(getQonKey());

        VerticalLayout dragPanelLayout = new VerticalLayout();
        dragPanelLayout.setGravity(17);
        template.dragPanel.addChild(dragPanelLayout);

        // 构造语料实体
        final String name = getGeneratorName();

        AbsoluteLayout quesLayout = new AbsoluteLayout();
        quesLayout.setGravity(17);
        quesLayout.setMarginTop(80);
        dragPanelLayout.addChild(quesLayout);

        // Example: question 2 loads "2/question" as the picture the blanks sit on.
        Asset moonAsset = new Asset(name, questionNo + "/" + "question");

        Entity questionEntity = qonFactory.createSpriteFromTexture(moonAsset.texture);
        questionEntity.setGravity(17);
        quesLayout.addChild(questionEntity);

        // 放置空
        List<Entity> blanks = new ArrayList<>();

        // Blank i of question q goes to blankPositions[q-1][i] after the constructor's shift. For
        // question 2 that gives (331,0) and (665,0).
        for (int i = 0; i < blankCount; i++) {
            Entity blankEntity = qonFactory.createPlaceholder();
            // Blanks are 68 x 120 placeholders with no texture.
            blankEntity.setWidth(68);
            blankEntity.setHeight(120);
            blankEntity.setProperty("layout_x", blankPositions[questionNo - 1][i].x);
            blankEntity.setProperty("layout_y", blankPositions[questionNo - 1][i].y);
            blanks.add(blankEntity);
            quesLayout.addChild(blankEntity);
        }

        List<SpriteEntity> choiceAnswerEntities = new ArrayList<>();

        for (int i = 0; i < choiceCount; i++) {

            // Card i of question q uses the atlas asset named by answerOrders[q-1][i].
            int answerId = answerOrders[questionNo - 1][i];

            Asset answerAsset = new Asset(name, answerId + "");

            choiceAnswerEntities.add(qonFactory.createSpriteFromTexture(answerAsset.atlas));
        }

        List<SpriteEntity> dragAnswerEntities = new ArrayList<>();
        dragAnswerEntities.addAll(choiceAnswerEntities);
        // The displayed row is a shuffled copy, while choiceAnswerEntities keeps answerOrders
        // order.
        ArrayUtil.shuffle(dragAnswerEntities);

        HorizontalLayout dragAreaLayout = new HorizontalLayout();
        dragAreaLayout.setGravity(17);
        //处理拖动的空间和拖拽区域的距离
        dragAreaLayout.setMarginTop(150);
        for (SpriteEntity entity : dragAnswerEntities) {

            entity.setMarginLeft(40);
            entity.setMarginRight(40);
            entity.setGravity(17);

            dragAreaLayout.addChild(entity);
        }

        dragPanelLayout.addChild(dragAreaLayout);

        List<Integer> draggedEntitiesOrder = ListUtil.range(0, choiceCount);
        ArrayUtil.shuffle(draggedEntitiesOrder);

        // Four choices are passed against two blanks, with the choices in answerOrders order and a
        // random permutation of them as the third argument.
        template.setMatchEntities(choiceAnswerEntities, blanks, ListUtil.reorder(choiceAnswerEntities, draggedEntitiesOrder));

        template.dragPanel.setGravity(17);

        return template;
    }

    /**
     * Per-question offset subtracted from both blanks of that question. It is initialised before
     * the constructor body runs, even though it is declared after the methods.
     */
    Vector2[] itemOffsets = new Vector2[]{
            new Vector2(146, 170),
            new Vector2(164, 170),
            new Vector2(107, 170),
            new Vector2(127, 170),
            new Vector2(203, 170),
            new Vector2(142, 170),
    };


    /**
     * Design coordinates of the two blanks per question before the shift. Every y is 170, as is
     * every y in itemOffsets, so each y ends up 0.
     */
    Vector2[][] blankPositions = new Vector2[][]{
            {new Vector2(341, 170), new Vector2(840, 170)},
            {new Vector2(495, 170), new Vector2(829, 170)},
            {new Vector2(311, 170), new Vector2(880, 170)},
            {new Vector2(333, 170), new Vector2(785, 170)},
            {new Vector2(203, 170), new Vector2(875, 170)},
            {new Vector2(142, 170), new Vector2(598, 170)},
    };

    /**
     * Example: question 1's left blank (341,170) - (146,170) = (195,0), and its right blank
     * becomes (694,0).
     */
    public Pinyinplus014() {
        // 空的位置换算成相对于题图的位置
        for (int i = 0; i < questionCount; i++) {
            for (int j = 0; j < blankCount; j++) {
                // Changes the vectors in place. They are created per instance by the field
                // initialiser, so the shift touches only this instance and runs once.
                blankPositions[i][j].x -= itemOffsets[i].x;
                blankPositions[i][j].y -= itemOffsets[i].y;
            }
        }
    }
}
