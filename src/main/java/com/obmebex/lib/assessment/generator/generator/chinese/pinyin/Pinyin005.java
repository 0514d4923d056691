/*
 * Builds a drag-and-match question with three picture slots on the left and three draggable items
 * on the right. generateParams samples three picture numbers with ListUtil.range from 1 to
 * assetCount and serializes them as JSON. applyParams stores them and calls setupStaticQon.
 * createTemplate loads question_N and item_N for each number, so the i-th draggable belongs to the
 * i-th slot, and it shows the draggables in a separately shuffled order.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyin005 extends DragMatchGenerator {

    public static class DragMatchData {
        List<Integer> assetsNo;
    }

    /**
     * Number of question/item image pairs available; the files are numbered from 1.
     */
    private final int assetCount = 11;
    /**
     * Width and height, in pixels, of each invisible drop slot.
     */
    private final int slotX = 150;
    private final int slotY = 147;

    private List<Integer> selectedAssetNos;

    /**
     * Stacks a question image and its drop placeholder in one FrameLayout; the placeholder's
     * 134-pixel left margin shifts the drop area to the right of the image's left edge.
     */
    private FrameLayout buildSlotLayout(SpriteEntity content, PlaceholderEntity placeholder) {
        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setLayoutGravity(17);
        frameLayout.addChild(content);

        placeholder.setMarginLeft(134);
        frameLayout.addChild(placeholder);

        return frameLayout;
    }

    @Override
    public String generateParams(String point) {
        ArgumentChecker.check(point);
        // Draws three picture numbers, the same count passed to DragMatchTemplate.
        List<Integer> assetsNo = new ArrayList<>(ListUtil.sample(ListUtil.range(1, assetCount, true), 3));

        DragMatchData data = new DragMatchData();
        data.assetsNo = assetsNo;

        return new Json().toJson(data, DragMatchData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        DragMatchData data = json.fromJson(DragMatchData.class, params);

        selectedAssetNos = data.assetsNo;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate t = new DragMatchTemplate(qonFactory, 3);

        // 设置主问题
        t.setDescription(getQonKey());

        List<Asset> matchAssets = new ArrayList<>();
        List<Asset> dragAssets = new ArrayList<>();

        String folderName = getGeneratorName();

        // The question and the item share the number, which ties each item to its question.
        for (Integer assetNo : selectedAssetNos) {
            matchAssets.add(new Asset(folderName, "question_" + assetNo));
            dragAssets.add(new Asset(folderName, "item_" + assetNo));
        }

        List<Entity> matchImages = new ArrayList<>();
        for (Asset matchAsset : matchAssets) {
            matchImages.add(qonFactory.createSpriteFromTexture(matchAsset.texture));
        }

        // One placeholder per question image serves as the drop target, so matchEntities[i] pairs
        // with dragEntities[i].
        List<Entity> matchEntities = new ArrayList<>();
        for (int i = 0; i < matchImages.size(); ++i) {
            Entity placeHolder = qonFactory.createPlaceholder();
            placeHolder.setWidth(slotX);
            placeHolder.setHeight(slotY);
            matchEntities.add(placeHolder);
        }

        List<Entity> dragEntities = new ArrayList<>();
        for (Asset dragAsset : dragAssets) {
            Entity dragEntity = qonFactory.createSpriteFromTexture(dragAsset.texture);
            dragEntity.setLayoutGravity(17);
            dragEntities.add(dragEntity);
        }

        // Shuffled copy used only for display order, so dragEntities stays in answer order.
        List<Entity> dragOrderList = new ArrayList<>();
        dragOrderList.addAll(dragEntities);
        ArrayUtil.shuffle(dragOrderList);

        // Hands over the answer-ordered draggables, their targets, and the display order.
        t.setMatchEntities(dragEntities, matchEntities, dragOrderList);

        HorizontalLayout dragPanelLayout = new HorizontalLayout();
        dragPanelLayout.setMarginTop(30);
        dragPanelLayout.setLayoutGravity(17);
        t.dragPanel.addChild(dragPanelLayout);

        {
            VerticalLayout leftLayout = new VerticalLayout();
            leftLayout.setLayoutGravity(17);
            dragPanelLayout.addChild(leftLayout);
            for (int i = 0; i < matchEntities.size(); ++i) {
                // The casts require createSpriteFromTexture and createPlaceholder to return
                // SpriteEntity and PlaceholderEntity; any other type throws ClassCastException.
                Entity frameLayout = buildSlotLayout((SpriteEntity) matchImages.get(i), (PlaceholderEntity) matchEntities.get(i));

                frameLayout.setMarginTop(15);
                frameLayout.setMarginBottom(15);
                leftLayout.addChild(frameLayout);
            }
        }

        {
            VerticalLayout rightLayout = new VerticalLayout();
            rightLayout.setLayoutGravity(17);
            // A 300-pixel gap separates the slot column from the draggable column.
            rightLayout.setMarginLeft(300);
            dragPanelLayout.addChild(rightLayout);
            for (int i = 0; i < dragOrderList.size(); ++i) {
                Entity dragEntity = dragOrderList.get(i);
                dragEntity.setMarginTop(15);
                dragEntity.setMarginBottom(15);
                rightLayout.addChild(dragEntity);
            }
        }

        t.dragPanel.setLayoutGravity(17);

        return t;
    }
}
