/*
 * Builds a drag-and-match question from one of five sets of four frames. generateParams draws a
 * set index, and applyParams turns it into that set's four frame assets. createTemplate puts the
 * first frame, fixed, at the start of the target row, followed by three grooves. The other three
 * frames are offered in shuffled order on the source panel, with arrows between the steps.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Animal003 extends DragMatchGenerator {

    /**
     * itemCount is the number of frames per set, the first of which is fixed, and choiceCount is
     * the number of sets to draw from.
     */
    private final int itemCount = 4;
    private final int choiceCount = 5;
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final Asset arrowAsset = new Asset(getGeneratorName(), "arrow");
    /**
     * This array holds only nulls until applyParams replaces it.
     */
    private Asset[] frameAssets = new Asset[itemCount];


    @Override
    public String generateParams(String randomHolder) {
        ArgumentChecker.check(randomHolder);
        // The drawn index is all the params hold, and everything else is rebuilt from it.
        int index = ArrayUtil.randomInt(choiceCount);
        AssetIndexHolder assetIndexHolder = new AssetIndexHolder();
        assetIndexHolder.assetIndex = index;
        Json json = new Json();
        return json.toJson(assetIndexHolder, AssetIndexHolder.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetIndexHolder assetIndexHolder = json.fromJson(AssetIndexHolder.class, params);
        int index = assetIndexHolder.assetIndex;

        String pkg = getGeneratorName();

        // The set number is index + 1, so for index 2 the pattern is "3/%d", numbered from 1 to
        // itemCount.
        frameAssets = AssetArrays.buildNumberedAssets(pkg, (index + 1) + "/%d", 1, itemCount, true);

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        // 创建拖动匹配模板
        DragMatchTemplate dragMatchTemplate = new DragMatchTemplate(qonFactory, 1);
        dragMatchTemplate.setDescription(getQonKey());

        List<Entity> entity0Set = new ArrayList<>();
        // The loop starts at 1 because frameAssets[0] is the fixed first frame, which is added
        // separately as idleEntity0.
        for (int i = 1; i < itemCount; i++) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(frameAssets[i].texture);
            entity.setGravity(17);
            entity0Set.add(entity);
        }

        // 答案所处位置
        List<Integer> answerSet = ListUtil.range(0, itemCount - 1);
        ArrayUtil.shuffle(answerSet);

        List<Entity> shuffledEntitySet0 = ListUtil.reorder(entity0Set, answerSet);

        List<Entity> entity1Set = new ArrayList<>();
        for (int i = 0; i < answerSet.size(); i++) {
            // One groove is made for each draggable frame.
            SpriteEntity entity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            entity.setGravity(17);
            entity1Set.add(entity);
        }

        // The frames and the grooves are passed in matching order, with the shuffled frames as a
        // third list. The loop below reads srcEntitySet and destEntitySet back from the template
        // after this call.
        dragMatchTemplate.setMatchEntities(entity0Set, entity1Set, shuffledEntitySet0);

        // The fixed first frame and one arrow open the target row, ahead of the grooves.
        SpriteEntity idleEntity0 = qonFactory.createSpriteFromTexture(frameAssets[0].texture);
        idleEntity0.setGravity(17);
        dragMatchTemplate.dstPanel.addChild(idleEntity0);

        SpriteEntity arrowEntity0 = qonFactory.createSpriteFromTexture(arrowAsset.atlas);
        arrowEntity0.setRotation(180);
        arrowEntity0.setGravity(17);
        dragMatchTemplate.dstPanel.addChild(arrowEntity0);

        for (int i = 0; i < answerSet.size(); i++) {
            dragMatchTemplate.srcEntitySet[i].setGravity(17);
            dragMatchTemplate.srcPanel.addChild(dragMatchTemplate.srcEntitySet[i]);
            dragMatchTemplate.destEntitySet[i].setGravity(17);
            dragMatchTemplate.dstPanel.addChild(dragMatchTemplate.destEntitySet[i]);


            // Arrows go only between neighbours, so three grooves get two arrows on each panel.
            if (i != answerSet.size() - 1) {
                SpriteEntity arrowEntity = qonFactory.createSpriteFromTexture(arrowAsset.atlas);
                arrowEntity.setRotation(180);
                arrowEntity.setGravity(17);
                dragMatchTemplate.dstPanel.addChild(arrowEntity);

                SpriteEntity arrowEntity2 = qonFactory.createSpriteFromTexture(arrowAsset.atlas);
                arrowEntity2.setGravity(17);
                arrowEntity2.setVisibility(1);
                dragMatchTemplate.srcPanel.addChild(arrowEntity2);
            }
        }

        dragMatchTemplate.dragPanel.setGravity(17);
        dragMatchTemplate.srcPanel.setMarginTop(80);
        return dragMatchTemplate;
    }

    public static class AssetIndexHolder {
        int assetIndex;
    }
}
