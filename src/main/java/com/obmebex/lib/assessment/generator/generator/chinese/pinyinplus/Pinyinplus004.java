/*
 * Builds a drag-and-match question on one of six scene images. Four invisible placeholder slots
 * sit at fixed points over the scene, and four answer images appear shuffled beneath for dragging
 * onto them. The constructor turns the stored slot coordinates into offsets within each scene
 * image by subtracting that scene's origin. generateParams picks a scene and a shuffled order and
 * saves both. applyParams restores them and builds questionAsset, which createTemplate needs to be
 * non-null, so applyParams must run first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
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

public class Pinyinplus004 extends DragMatchGenerator {
    private final int choiceCount = 6;
    private int assetNo;
    private List<Integer> choices;
    private Asset questionAsset;
    private final float slotSize = 20.0f;
    /**
     * The number of answer images placed in the bottom row; it matches the four slot points per
     * scene.
     */
    private final int slotCount = 4;
    /**
     * Holds one origin per scene; the constructor subtracts it from every slot point of that
     * scene.
     */
    Vector2[] slotOffsets = new Vector2[]{
            new Vector2(160.0f, 115.0f),
            new Vector2(160.0f, 117.0f),
            new Vector2(157.0f, 118.0f),
            new Vector2(157.0f, 118.0f),
            new Vector2(163.0f, 118.0f),
            new Vector2(132.0f, 118.0f),
    };
    /**
     * Each row is a scene (index assetNo - 1) holding four slot points, with point i placed for
     * answer_(i+1).
     */
    Vector2[][] slotPositions = new Vector2[][]{
            {new Vector2(348.0f, 115.0f), new Vector2(516.0f, 220.0f), new Vector2(838.0f, 326.0f), new Vector2(516.0f, 430.0f)},
            {new Vector2(338.0f, 117.0f), new Vector2(674.0f, 218.0f), new Vector2(845.0f, 324.0f), new Vector2(508.0f, 430.0f)},
            {new Vector2(866.0f, 116.0f), new Vector2(323.0f, 218.0f), new Vector2(504.0f, 322.0f), new Vector2(157.0f, 430.0f)},
            {new Vector2(258.0f, 116.0f), new Vector2(764.0f, 220.0f), new Vector2(371.0f, 323.0f), new Vector2(647.0f, 428.0f)},
            {new Vector2(877.0f, 116.0f), new Vector2(528.0f, 219.0f), new Vector2(322.0f, 327.0f), new Vector2(712.0f, 428.0f)},
            {new Vector2(207.0f, 116.0f), new Vector2(668.0f, 223.0f), new Vector2(521.0f, 324.0f), new Vector2(214.0f, 429.0f)},
    };

    /**
     * The constructor mutates the shared Vector2 objects in place, once per instance, so it must
     * not run twice on the same arrays. The counts 6 and 4 must match the array sizes. For
     * example, scene 1 slot 0 becomes (348 - 160, 115 - 115) = (188, 0).
     */
    public Pinyinplus004() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                slotPositions[i][j].x -= slotOffsets[i].x;
                slotPositions[i][j].y -= slotOffsets[i].y;
            }
        }
    }

    public static class Pinyinplus004SaveData {
        int assetNo;

        List<Integer> choices;

    }

    @Override
    public String generateParams(String kid) {
        ArgumentChecker.check(kid);
        // Draws a scene number from 1 to 6, one for each row of slotPositions.
        int assetNo = ArrayUtil.randomInt(1, 6, true);
        List<Integer> choices = ListUtil.range(1, 4, true);
        ArrayUtil.shuffle(choices);
        Pinyinplus004SaveData data = new Pinyinplus004SaveData();
        data.choices = choices;
        data.assetNo = assetNo;
        return new Json().toJson(data, Pinyinplus004SaveData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pinyinplus004SaveData data = new Json().fromJson(Pinyinplus004SaveData.class, parameter);
        this.choices = data.choices;
        this.assetNo = data.assetNo;
        // The question asset is built here from assetNo, so applyParams must precede
        // createTemplate, or questionAsset stays null.
        questionAsset = new Asset(getGeneratorName(), assetNo + "/question");
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<Entity> choiceEntities = new ArrayList<>();
        String generatorName = getGeneratorName();
        // Answers are built in order answer_1 to answer_4, so choiceEntities.get(i) pairs with
        // slot i.
        for (int i = 0; i < 4; i++) {
            Asset answerAsset = new Asset(generatorName, assetNo + "/answer_" + (i + 1));
            SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);
            choiceEntities.add(answerEntity);
        }

        List<Integer> indices = ListUtil.range(0, 4);
        ArrayUtil.shuffle(indices);

        List<Entity> matchEntities = new ArrayList<>();
        // Each 76 x 165 placeholder gets its scene-relative point as layout_x and layout_y; scene
        // 1 slot 1 becomes (516 - 160, 220 - 115) = (356, 105).
        for (int i = 0; i < 4; i++) {
            Entity entity = qonFactory.createPlaceholder();
            entity.setWidth(76);
            entity.setHeight(165);
            entity.setProperty("layout_x", slotPositions[assetNo - 1][i].x);
            entity.setProperty("layout_y", slotPositions[assetNo - 1][i].y);
            matchEntities.add(entity);
        }
        // Answers pair with placeholders by position; the third list is the same answers in the
        // shuffled order.
        template.setMatchEntities(choiceEntities, matchEntities, ListUtil.reorder(choiceEntities, indices));

        VerticalLayout layout = new VerticalLayout();
        layout.setMarginTop(30);
        template.dragPanel.addChild(layout);

        AbsoluteLayout absoluteLayout = new AbsoluteLayout();
        // 17 = center
        absoluteLayout.setGravity(17);
        layout.addChild(absoluteLayout);

        // The scene image and its four placeholders share one AbsoluteLayout, so the slot points
        // are measured inside the same box as the image.
        Entity questionEntity = qonFactory.createSpriteFromTexture(questionAsset.texture);
        absoluteLayout.addChild(questionEntity);
        for (int i = 0; i < 4; i++) {
            absoluteLayout.addChild(matchEntities.get(i));
        }

        FrameLayout fLayout = new FrameLayout();
        fLayout.setGravity(17);
        fLayout.setMarginTop(50);
        layout.addChild(fLayout);

        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setGravity(17);
        fLayout.addChild(hLayout);

        // This second, separate shuffle sets only the on-screen order. The cast holds because
        // every entry was created as a SpriteEntity.
        List<Integer> indices2 = ListUtil.range(0, slotCount);
        ArrayUtil.shuffle(indices2);
        for (int i = 0; i < slotCount; i++) {
            SpriteEntity spriteEntity = (SpriteEntity) choiceEntities.get(indices2.get(i));
            spriteEntity.setMarginLeft(40);
            spriteEntity.setMarginRight(40);
            hLayout.addChild(spriteEntity);
        }

        template.dragPanel.setGravity(17);
        return template;
    }
}
