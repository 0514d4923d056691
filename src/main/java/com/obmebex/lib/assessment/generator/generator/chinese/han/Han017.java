/*
 * Builds a drag-match question: four answer pictures are dragged onto four invisible targets laid
 * over a question picture. generateParams picks one of rowCount layouts and serialises its
 * one-based number. applyParams restores the number and loads that layout's question picture.
 * createTemplate places the targets from the matching row of positions, then shows the answers in
 * a framed horizontal strip below the picture. The constructor converts the stored target points
 * into coordinates relative to the question picture, so each instance must shift them exactly
 * once.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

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
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Han017 extends DragMatchGenerator {

    /**
     * Number of target points in each positions row; the loops in createTemplate use the literal 4
     * for the same count.
     */
    private final int answerCount = 4;
    private final int rowCount = 3;

    private int assetIndex;

    static public class AssetNoData {
        int assetNo;
    }

    private Asset questionAsset;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * One origin per layout, the corner of that layout's question picture in the coordinates used
     * by positions; it is subtracted in the constructor.
     */
    Vector2[] offsets = new Vector2[]{new Vector2(213, 125), new Vector2(278, 191), new Vector2(214, 183)};
    /**
     * Four target points per layout, indexed [assetNo - 1][target]; after construction they are
     * offsets inside the question picture.
     */
    Vector2[][] positions = new Vector2[][]{
            {new Vector2(214, 181),
                    new Vector2(868, 213),
                    new Vector2(298, 407),
                    new Vector2(629, 442),},
            {
                    new Vector2(295, 393),
                    new Vector2(868, 213),
                    new Vector2(625, 427),
                    new Vector2(278, 189),},
            {
                    new Vector2(298, 407),
                    new Vector2(629, 442),
                    new Vector2(214, 181),
                    new Vector2(868, 213),
            }
    };

    /**
     * Each point is shifted in place by its layout's offset, so row 0's first point (214,181)
     * becomes (1,56).
     */
    public Han017() {
        // 坐标改为相对于题目图片
        for (int i = 0; i < rowCount; i++)
            for (int j = 0; j < answerCount; j++) {
                positions[i][j].x -= offsets[i].x;
                positions[i][j].y -= offsets[i].y;
            }
    }

    @Override
    public String generateParams(String aiLevel) {
        ArgumentChecker.check(aiLevel);

        // The +1 makes the number one-based, which matches the folder names and the assetIndex - 1
        // row lookup in createTemplate.
        int assetIndex = ArrayUtil.randomInt(rowCount) + 1;

        AssetNoData data = new AssetNoData();
        data.assetNo = assetIndex;

        Json json = new Json();
        return json.toJson(data, AssetNoData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetNoData data = json.fromJson(AssetNoData.class, params);

        assetIndex = data.assetNo;

        // 题目素材
        String generatorName = getGeneratorName();
        // The question asset is loaded here, so createTemplate depends on applyParams having run
        // first.
        questionAsset = new Asset(generatorName, assetIndex + "/question");

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 生成选项目素材
        List<Entity> answerEntities = new ArrayList<Entity>();
        String generatorName = getGeneratorName();
        for (int i = 0; i < 4; i++) {
            // Answer sprites load in folder order: "<n>/answer_1" to "<n>/answer_4".
            Asset answerAsset = new Asset(generatorName, assetIndex + "/answer_" + (1 + i));
            answerEntities.add(qonFactory.createSpriteFromTexture(answerAsset.texture));
        }

        // 随机选项位置
        List<Integer> answerIndices = ListUtil.range(0, 4);
        ArrayUtil.shuffle(answerIndices);

        // 匹配项目
        List<Entity> matchEntities = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Entity matchEntity = qonFactory.createPlaceholder();

            // The layout_x and layout_y properties are read by the AbsoluteLayout the placeholder
            // is added to below; each target is a 126 by 76 box.
            matchEntity.setProperty("layout_x", positions[assetIndex-1][i].x);
            matchEntity.setProperty("layout_y", positions[assetIndex-1][i].y);
            matchEntity.setWidth(126);
            matchEntity.setHeight(76);

            matchEntities.add(matchEntity);
        }

        // The first two lists are in the same order, so answer_(i+1) sits beside placeholder i;
        // the third list holds the same sprites in the shuffled answerIndices order.
        template.setMatchEntities(answerEntities, matchEntities, ListUtil.reorder(answerEntities, answerIndices));

        // 显示
        VerticalLayout mainPanel = new VerticalLayout();
        mainPanel.setMarginRight(30);
        template.dragPanel.addChild(mainPanel);

        AbsoluteLayout questionLayout = new AbsoluteLayout();
        questionLayout.setLayoutGravity(17);
        mainPanel.addChild(questionLayout);

        {
            Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);

            // The question picture is added before the placeholders, so the placeholders' layout
            // coordinates share its origin inside questionLayout.
            questionLayout.addChild(question);
            for (int i = 0; i < 4; ++i)
                questionLayout.addChild(matchEntities.get(i));
        }


        FrameLayout framePanel = new FrameLayout();
        framePanel.setLayoutGravity(17);
        framePanel.setMarginRight(15);
        mainPanel.addChild(framePanel);

        {
            Entity frame = qonFactory.createSpriteFromTexture(panelAsset.atlas);
            frame.setLayoutGravity(17);
            framePanel.addChild(frame);

            HorizontalLayout choicesLayout = new HorizontalLayout();
            choicesLayout.setLayoutGravity(17);
            framePanel.addChild(choicesLayout);

            framePanel.setMarginRight(20);
            for (int i = 0; i < 4; ++i) {
                // These are the same sprite objects passed to setMatchEntities, so the draggable
                // answers start in this framed strip with 30 above and below.
                Entity answer = (SpriteEntity) answerEntities.get(i);
                answer.setMarginTop(30);
                answer.setMarginBottom(30);
                choicesLayout.addChild(answer);
            }
        }

        // 完成
        template.dragPanel.setLayoutGravity(17);
        return template;
    }
}
