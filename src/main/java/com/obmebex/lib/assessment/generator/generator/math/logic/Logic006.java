/*
 * Builds a drag-and-place shelf puzzle. generateParams marks a random number of the shelf slots
 * and serializes the marks as JSON, and applyParams reads them back into selection. createTemplate
 * then turns the marks into sprites and layouts: the paper at the top shows small items only at
 * the marked cells, and the empty shelf on the right places one slot sprite per cell, so cell i on
 * the paper lines up with slot i on the shelf. The marked slots become the placement targets.
 * applyParams must run before createTemplate or either layout builder, because they all read
 * selection.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragPlaceGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragPlaceTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Logic006 extends DragPlaceGenerator {

    private final Asset bigAsset = new Asset(getGeneratorName(), "big");
    private final Asset paperAsset = new Asset(getGeneratorName(), "paper");
    private final Asset shelfAsset = new Asset(getGeneratorName(), "shelf");
    private final Asset smallAsset = new Asset(getGeneratorName(), "small");
    private final Asset woodAsset = new Asset(getGeneratorName(), "wood");
    /**
     * One flag per shelf slot, true where the slot is a target. It is null until applyParams has
     * run.
     */
    private Boolean[] selection;
    /**
     * Number of shelf slots and the length of the flag array. buildBottomLayout reads one slot
     * sprite per flag, so it needs at least this many.
     */
    private final int slotCount = 9;
    /**
     * Sprites created per kind of item. This must be at least slotCount, because buildTopLayout
     * fetches small sprites by slot index.
     */
    private final int itemCount = 11;
    /**
     * Coordinates handed to LayoutUtil.alignEntityInThreeColumns for the paper grid. lowerPosition
     * does the same for the shelf grid.
     */
    private final Vector2 upperPosition = new Vector2(82, 83);
    private final Vector2 lowerPosition = new Vector2(158, 161);

    @Override
    public String generateParams(String raw) {
        ArgumentChecker.check(raw);
        PlacementState result = new PlacementState();

        // The local list named selection holds the sampled slot indexes and shadows the field. It
        // only feeds the flag array built below.
        int selectionCount = ArrayUtil.randomInt(3, 6, true);
        List<Integer> selection = ListUtil.sample(ListUtil.range(0, slotCount), selectionCount);
        // New Boolean elements are null, and selection[i] in createTemplate would throw when it
        // unboxes one. So every slot is set to false first. With indexes 1, 4 and 7 drawn, the
        // array becomes false, true, false, false, true, false, false, true, false.
        Boolean[] state = new Boolean[slotCount];
        for (int i = 0; i < slotCount; i++) {
            state[i] = false;
        }
        for (Integer index : selection) {
            state[index] = true;
        }
        result.state = state;

        return new Json().toJson(result, PlacementState.class);
    }

    @Override
    public void applyParams(String raw) {
        Json json = new Json();

        // The state array is used as is, with no length check against slotCount, so the JSON must
        // come from this class's generateParams.
        PlacementState placementState = json.fromJson(PlacementState.class, raw);
        selection = placementState.state;
        setupStaticQon();
    }

    @Override
    public DragPlaceTemplate createTemplate() {
        DragPlaceTemplate template = new DragPlaceTemplate(qonFactory);

        template.setDescription(getQonKey());

        List<Entity> drags = new ArrayList<>();
        // Small sprites for the paper. Only those at flagged indexes are laid out, by
        // buildTopLayout.
        for (int i = 0; i < itemCount; i++) {
            Entity asset = qonFactory.createSpriteFromTexture(smallAsset.atlas);
            asset.setLayoutGravity(17);
            drags.add(asset);
        }

        List<Entity> choices = new ArrayList<>();
        // Big sprites given to setPlaceData as its first list and stacked in the frame above the
        // wood frame.
        for (int i = 0; i < itemCount; i++) {
            Entity asset = qonFactory.createSpriteFromTexture(bigAsset.atlas);
            asset.setLayoutGravity(17);
            choices.add(asset);
        }

        List<Entity> slots = new ArrayList<>();
        for (int i = 0; i < slotCount; i++) {
            Entity asset = qonFactory.createSpriteFromTexture(bigAsset.atlas);
            asset.setLayoutGravity(17);
            asset.setVisibility(1);
            slots.add(asset);
        }

        List<Entity> targets = new ArrayList<>();
        // Keeps the flagged slot sprites in slot order. With flags true at 1, 4 and 7, the targets
        // are slots 1, 4 and 7.
        for (int i = 0; i < slots.size(); i++) {
            if (selection[i]) {
                targets.add(slots.get(i));
            }
        }
        template.setPlaceData(choices, slots, targets);

        // 整体布局
        HorizontalLayout variableLayout = new HorizontalLayout();
        // The left column stacks the paper over the stocked shelf. The empty slot shelf is added
        // to its right afterwards.
        template.dragPanel.addChild(variableLayout);

        VerticalLayout contentLayout = new VerticalLayout();
        variableLayout.addChild(contentLayout);

        // 上部分
        FrameLayout upperLayout = buildTopLayout(drags);
        upperLayout.setLayoutGravity(17);
        contentLayout.addChild(upperLayout);

        // 橱柜
        VerticalLayout shelfContainer = new VerticalLayout();
        shelfContainer.setMarginTop(100f);
        shelfContainer.setLayoutGravity(17);
        contentLayout.addChild(shelfContainer);

        // 货架上的大物品
        FrameLayout middleLayout = new FrameLayout();
        middleLayout.setLayoutGravity(17);
        shelfContainer.addChild(middleLayout);

        // All itemCount big sprites go into one FrameLayout and get no per-item position here.
        for (int i = 0; i < choices.size(); i++) {
            Entity asset = choices.get(i);
            middleLayout.addChild(asset);
        }

        // 木框
        Entity woodFrame = qonFactory.createSpriteFromTexture(woodAsset.atlas);
        woodFrame.setLayoutGravity(17);
        shelfContainer.addChild(woodFrame);

        // 下部分
        FrameLayout lowerLayout = buildBottomLayout(slots);
        lowerLayout.setLayoutGravity(17);
        lowerLayout.setMarginLeft(100f);
        variableLayout.addChild(lowerLayout);

        template.dragPanel.setLayoutGravity(17);

        return template;
    }

    /**
     * Receives the small sprites. Index i of this list pairs with slot i, so the list must be at
     * least as long as selection.
     */
    private FrameLayout buildTopLayout(List<Entity> choices) {
        FrameLayout upperLayout = new FrameLayout();

        // 纸
        Entity paperAsset = qonFactory.createSpriteFromTexture(this.paperAsset.atlas);
        paperAsset.setLayoutGravity(17);
        upperLayout.addChild(paperAsset);

        // 选中的小物品
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                SpriteEntity asset = (SpriteEntity) choices.get(i);
                asset.setLayoutGravity(17);
                // The same index is passed here and in buildBottomLayout, so each shown small item
                // sits in the same grid cell as its target slot.
                LayoutUtil.alignEntityInThreeColumns(upperPosition.x, upperPosition.y, i, asset);
                upperLayout.addChild(asset);
            }
        }

        return upperLayout;
    }

    /**
     * Receives the full slot list, not only the targets, so every slot gets a grid position
     * whatever its flag.
     */
    private FrameLayout buildBottomLayout(List<Entity> targets) {
        FrameLayout lowerLayout = new FrameLayout();

        // 货架
        Entity shelfAsset = qonFactory.createSpriteFromTexture(this.shelfAsset.atlas);
        shelfAsset.setLayoutGravity(17);
        lowerLayout.addChild(shelfAsset);

        // 背景格子
        for (int i = 0; i < selection.length; i++) {
            SpriteEntity bodyAsset = (SpriteEntity) targets.get(i);
            LayoutUtil.alignEntityInThreeColumns(lowerPosition.x, lowerPosition.y, i, bodyAsset);
            lowerLayout.addChild(bodyAsset);
        }

        return lowerLayout;
    }

    /**
     * JSON shape passed from generateParams to applyParams. state has one entry per slot.
     */
    public static class PlacementState {
        Boolean[] state;
    }
}
