/*
 * Builds a drag-and-match question laid out with absolute coordinates. A panel image carries four
 * spots: the first holds a fixed frame and the other three hold grooves, and three draggable
 * frames are placed beside the panel. generateParams draws one of four frame sets and applyParams
 * builds that set's frame assets. createTemplate, which needs applyParams to have run first,
 * positions every sprite in one AbsoluteLayout inside the drag panel.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.List;

public class Animal004 extends DragMatchGenerator {

    /**
     * slotCount is the number of frames per set, one of which is fixed, and choiceCount is the
     * number of spots on the panel, including the fixed frame's spot.
     */
    private final int slotCount = 4;
    private final int choiceCount = 4;

    private Vector2[] choicePositions = new Vector2[choiceCount];
    /**
     * Only the slotCount - 1 draggable frames need positions.
     */
    private Vector2[] framePositions = new Vector2[slotCount - 1];
    /**
     * createTemplate reads entries 1 to 3 of this array for the three target spots.
     */
    private final Asset[] grooveAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "groove%d", 1, slotCount, true);
    private Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Vector2 panelOffset;
    private Asset[] frameAssets;

    {

        Vector2 panelPosition = new Vector2(182, 214);
        Vector2 panelLocalCenter = new Vector2(72, 106);
        // With the panel at (182, 214) and a local centre of (72, 106), the offset is (110, 108),
        // and the panel sprite is placed there.
        panelOffset = panelPosition.cpy().sub(panelLocalCenter.cpy());

        Vector2[] localChoicePositions = new Vector2[choiceCount];
        localChoicePositions[0] = new Vector2(275, 129);
        localChoicePositions[1] = new Vector2(485, 299);
        localChoicePositions[2] = new Vector2(275, 448);
        localChoicePositions[3] = new Vector2(72, 299);
        for (int i = 0; i < choiceCount; i++) {
            // Each spot is taken relative to the panel's local centre. For example, spot 3 at (72,
            // 299) becomes (0, 193), and spot 0 at (275, 129) becomes (203, 23).
            choicePositions[i] =  localChoicePositions[i].cpy().sub(panelLocalCenter.cpy());
        }

        Vector2[] frameLocalPosition = new Vector2[3];
        frameLocalPosition[0] = new Vector2(828, 116);
        frameLocalPosition[1] = new Vector2(975, 317);
        frameLocalPosition[2] = new Vector2(774, 438);
        for (int i = 0; i < slotCount - 1; i++) {
            // Frames use the same reference point, so (828, 116) becomes (756, 10).
            framePositions[i] = frameLocalPosition[i].cpy().sub(panelLocalCenter.cpy());
        }
    }


    @Override
    public String generateParams(String randomHolder) {
        // The frame-set index is drawn with choiceCount as its bound.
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
        // For index 0 the pattern is "1/%d", numbered from 1 to slotCount.
        frameAssets = AssetArrays.buildNumberedAssets(pkg, (index + 1) + "/%d", 1, slotCount, true);

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        // 创建拖动匹配模板
        DragMatchTemplate dragMatchTemplate = new DragMatchTemplate(qonFactory, -1);
        dragMatchTemplate.setDescription(getQonKey());

        List<Entity> entity0Set = new ArrayList<>();
        for (int i = 0; i < slotCount - 1; i++) {
            // frameAssets[0] is skipped here because it is the fixed frame shown on spot 0.
            SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(frameAssets[i + 1].texture);
            spriteEntity.setProperty("layout_x", framePositions[i].x);
            spriteEntity.setProperty("layout_y", framePositions[i].y);
            entity0Set.add(spriteEntity);
        }

        List<Entity> entity1Set = new ArrayList<>();

        List<Entity> choiceSet = new ArrayList<>();

        for (int i = 0; i < choiceCount; i++) {
            SpriteEntity spriteEntity;
            // Spot 0 holds the fixed first frame, and spots 1 to 3 get grooves. Only the grooves
            // go into entity1Set as targets, so entity0Set and entity1Set each hold three entries.
            if (i == 0) {
                spriteEntity = qonFactory.createSpriteFromTexture(frameAssets[i].texture);
            } else {
                spriteEntity = qonFactory.createSpriteFromTexture(grooveAssets[i].atlas);
            }

            spriteEntity.setProperty("layout_x", choicePositions[i].x);
            spriteEntity.setProperty("layout_y", choicePositions[i].y);
            if (i != 0) {
                entity1Set.add(spriteEntity);
            }
            choiceSet.add(spriteEntity);
        }

        // lay1 is a shuffled permutation of the three frame indexes, used to build
        // shuffledEntitySet0. The frames' layout positions were set above and do not change with
        // it.
        List<Integer> lay1 = ListUtil.range(0, slotCount - 1);
        ArrayUtil.shuffle(lay1);
        List<Entity> shuffledEntitySet0 = ListUtil.reorder(entity0Set, lay1);

        dragMatchTemplate.setMatchEntities(entity0Set, entity1Set, shuffledEntitySet0);

        // A placeholder of 1099 by 529 is added to dragPanel ahead of dragLayout.
        Entity idleEntity0 = qonFactory.createPlaceholder();
        idleEntity0.setWidth(1099);
        idleEntity0.setHeight(529);
        idleEntity0.setGravity(17);

        dragMatchTemplate.dragPanel.addChild(idleEntity0);

        AbsoluteLayout dragLayout = new AbsoluteLayout();
        dragMatchTemplate.dragPanel.addChild(dragLayout);

        // The panel image goes into dragLayout first, followed by the spot sprites and then the
        // draggable frames.
        SpriteEntity choicePanelEntity = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        choicePanelEntity.setProperty("layout_x", panelOffset.x);
        choicePanelEntity.setProperty("layout_y", panelOffset.y);
        dragLayout.addChild(choicePanelEntity);

        for (Entity spriteEntity : choiceSet) {
            dragLayout.addChild(spriteEntity);
        }
        for (Entity spriteEntity : entity0Set) {
            dragLayout.addChild(spriteEntity);
        }

        dragMatchTemplate.dragPanel.setGravity(17);
        return dragMatchTemplate;
    }

    public static class AssetIndexHolder {
        int assetIndex;
    }
}
