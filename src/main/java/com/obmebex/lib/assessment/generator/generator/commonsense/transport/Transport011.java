/*
 * Builds a two-group drag-and-drop jigsaw puzzle from vehicle pictures. generateParams picks two
 * vehicle indices and serializes them as JSON. applyParams reads that JSON back, loads a numbered
 * picture list for each chosen vehicle and calls setupStaticQon. createTemplate turns the two
 * lists into draggable pieces spread over fixed target spots, plus slot sprites laid out in one
 * 2x2 grid per vehicle. All positions are fixed in the constructor and shifted so the left holder
 * lands at the origin.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragJigsawGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragJigsawTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Transport011 extends DragJigsawGenerator {

    /**
     * JSON-serialized parameters: the pair of indices into vehicleNames, first for the left group
     * and second for the right group.
     */
    public static class AssetSettings {
        IntPair assetsNo;
    }

    /**
     * The vehicle picture families; generateParams draws its indices from a range over this array,
     * so the array's length bounds the choice.
     */
    private final String[] vehicleNames = new String[]{"plane", "bus", "boat", "rocket"};
    /**
     * Filled by applyParams with the pictures of the first chosen vehicle. createTemplate reads
     * them for both the left pieces and the left slots, so applyParams must run before
     * createTemplate.
     */
    private List<Asset> leftAssets;
    private List<Asset> rightAssets;
    /**
     * Background picture used twice, once under each slot grid.
     */
    private Asset jigsawAsset = new Asset(getGeneratorName(), "jigsaw");

    private int panelWidth;
    private int panelHeight;
    private final Vector2 leftAssetPosition;
    private final Vector2 rightAssetPosition;
    private final Vector2[] targetPositions;
    private final Vector2[] leftSlotPositions;
    private final Vector2[] rightSlotPositions;

    public Transport011() {
        // Every raw coordinate below has this offset subtracted, so positions become relative to
        // the left holder's raw corner. For example, the left holder (191, 107) becomes (0, 0) and
        // the right holder (191, 394) becomes (0, 287).
        final Vector2 gap = new Vector2(191f, 107f);
        final Vector2 rawLeftAssetPosition = new Vector2(191f, 107f);
        final Vector2 rawRightAssetPosition = new Vector2(191f, 394f);
        // Size of the empty placeholder that createTemplate adds to the drag panel.
        this.panelWidth = 874;
        this.panelHeight = 548;

        // A 2x2 grid with 130-unit steps; after the shift the left slots sit at (0, 0), (130, 0),
        // (0, 130) and (130, 130).
        final Vector2[] rawLeftSlotPositions = new Vector2[]{
                new Vector2(191f, 107f), new Vector2(321f, 107f),
                new Vector2(191f, 237f), new Vector2(321f, 237f)
        };
        // The same grid 287 units lower, matching the right holder's shifted position.
        final Vector2[] rawRightSlotPositions = new Vector2[]{
                new Vector2(191f, 394f), new Vector2(321f, 394f),
                new Vector2(191f, 524f), new Vector2(321f, 524f)
        };

        // Nine spots in a 3x3 grid where the shuffled pieces are placed. createTemplate fills them
        // in order, so only as many spots as there are pieces are used; for example, the first
        // spot (552, 137) becomes (361, 30).
        final Vector2[] rawTargetPositions = new Vector2[]{
                new Vector2(552f, 137f), new Vector2(741f, 137f), new Vector2(930f, 137f),
                new Vector2(552f, 311f), new Vector2(741f, 311f), new Vector2(930f, 311f),
                new Vector2(552f, 489f), new Vector2(741f, 489f), new Vector2(930f, 489f)
        };

        // cpy() leaves gap and the raw vectors unchanged, because Vector2.sub modifies the vector
        // it is called on.
        leftAssetPosition = rawLeftAssetPosition.cpy().sub(gap.cpy());
        rightAssetPosition = rawRightAssetPosition.cpy().sub(gap.cpy());

        this.targetPositions = new Vector2[rawTargetPositions.length];
        for (int i = 0; i < targetPositions.length; i++) {
            targetPositions[i] = rawTargetPositions[i].cpy().sub(gap.cpy());
        }

        this.leftSlotPositions = new Vector2[rawLeftSlotPositions.length];
        for (int i = 0; i < leftSlotPositions.length; i++) {
            leftSlotPositions[i] = rawLeftSlotPositions[i].cpy().sub(gap.cpy());
        }

        this.rightSlotPositions = new Vector2[rawRightSlotPositions.length];
        for (int i = 0; i < rightSlotPositions.length; i++) {
            rightSlotPositions[i] = rawRightSlotPositions[i].cpy().sub(gap.cpy());
        }
    }

    /**
     * 收集每组实体的名称
     */
    private String[][] collectAssetNames(List<? extends Entity>... lists) {
        // Returns one name array per input list, keeping both the list order and the entry order.
        // createTemplate uses this to keep the left and right groups apart; an empty list gives an
        // empty inner array.
        String[][] namesArray = new String[lists.length][];
        for (int i = 0; i < lists.length; i++) {
            List<? extends Entity> list = lists[i];
            namesArray[i] = new String[list.size()];
            for (int j = 0; j < list.size(); j++) {
                namesArray[i][j] = list.get(j).getName();
            }
        }
        return namesArray;
    }

    @Override
    public String generateParams(String difficulty) {
        // The difficulty is only checked; it does not change the parameters.
        ArgumentChecker.check(difficulty);
        List<Integer> randomIndices = ListUtil.range(0, this.vehicleNames.length);
        // Samples two entries of the index range over vehicleNames, the first for the left group
        // and the second for the right group.
        IntPair assetsNo = new IntPair(ListUtil.sample(randomIndices, 2));
        AssetSettings settings = new AssetSettings();
        settings.assetsNo = assetsNo;
        return new Json().toJson(settings, AssetSettings.class);
    }

    @Override
    public void applyParams(String paramJson) {
        AssetSettings settings = new Json().fromJson(AssetSettings.class, paramJson);
        IntPair assetsNo = settings.assetsNo;
        String classification = getGeneratorName();
        // The vehicle name becomes the pattern for the numbered pictures; for example, a first
        // index of 1 gives the pattern "bus_%d" for the left list.
        this.leftAssets = Arrays.asList(
                AssetArrays.buildNumberedAssets(classification, this.vehicleNames[assetsNo.first] + "_%d", 1, 4, true)
        );
        this.rightAssets = Arrays.asList(
                AssetArrays.buildNumberedAssets(classification, this.vehicleNames[assetsNo.second] + "_%d", 1, 4, true)
        );
        setupStaticQon();
    }

    @Override
    public DragJigsawTemplate createTemplate() {
        final DragJigsawTemplate template = new DragJigsawTemplate(this.qonFactory);
        template.setDescription(this.getQonKey());
        // Two sprites from the same background texture, one placed at each holder position.
        final Entity leftAssetHolder = this.qonFactory.createSpriteFromTexture(this.jigsawAsset.texture);
        leftAssetHolder.setProperty("layout_x", leftAssetPosition.x);
        leftAssetHolder.setProperty("layout_y", leftAssetPosition.y);
        final Entity rightAssetHolder = this.qonFactory.createSpriteFromTexture(this.jigsawAsset.texture);
        rightAssetHolder.setProperty("layout_x", rightAssetPosition.x);
        rightAssetHolder.setProperty("layout_y", rightAssetPosition.y);
        // build left/right entities
        List<Entity> assets = new ArrayList<>(), leftList = new ArrayList<>(), rightList = new ArrayList<>();
        // Left pieces are appended first and right pieces second, so in assets and in the name
        // groups the left group comes first.
        for (int i = 0; i < leftAssets.size(); i++) {
            final Entity leftEntity = this.qonFactory.createSpriteFromTexture(this.leftAssets.get(i).texture);
            leftEntity.setGravity(17);
            assets.add(leftEntity);
            leftList.add(leftEntity);
        }
        for (int i = 0; i < rightAssets.size(); i++) {
            final Entity rightEntity = this.qonFactory.createSpriteFromTexture(this.rightAssets.get(i).texture);
            rightEntity.setGravity(17);
            assets.add(rightEntity);
            rightList.add(rightEntity);
        }
        // The fixed bound of 8 matches four left pieces plus four right pieces. The shuffled order
        // decides which target spot each piece takes in the layout below.
        List<Integer> randomIndicies = ListUtil.range(0, 8);
        ArrayUtil.shuffle(randomIndicies);
        List<Entity> shuffledAssets = ListUtil.reorder(assets, randomIndicies);
        // build slot dynamic entities
        List<Entity> slots = new ArrayList<>(), leftSlots = new ArrayList<>(), rightSlots = new ArrayList<>();
        // Slot i uses the texture of picture i on its side, so each slot shows the picture that
        // belongs there. This loop reads leftAssets.get(0) through get(3), so each side needs at
        // least four pictures.
        for (int i = 0; i < this.leftSlotPositions.length; i++) {
            final Entity slotEntity = this.qonFactory.createSpriteFromTexture(this.leftAssets.get(i).texture);
            slotEntity.setGravity(17);
            slotEntity.setValue(0b1);
            slotEntity.setProperty("layout_x", leftSlotPositions[i].x);
            slotEntity.setProperty("layout_y", leftSlotPositions[i].y);
            slots.add(slotEntity);
            leftSlots.add(slotEntity);
        }
        for (int i = 0; i < this.rightSlotPositions.length; i++) {
            final Entity slotEntity = this.qonFactory.createSpriteFromTexture(this.rightAssets.get(i).texture);
            slotEntity.setGravity(17);
            slotEntity.setValue(0b1);
            slotEntity.setProperty("layout_x", rightSlotPositions[i].x);
            slotEntity.setProperty("layout_y", rightSlotPositions[i].y);
            slots.add(slotEntity);
            rightSlots.add(slotEntity);
        }
        // build qon set
        template.setJigsawData(assets, slots, shuffledAssets, collectAssetNames(leftList, rightList));
        // build interface
        {
            // An empty placeholder of panelWidth by panelHeight (874 by 548), added to the drag
            // panel before the absolute layout.
            final Entity panelEntity = this.qonFactory.createPlaceholder();
            panelEntity.setWidth(this.panelWidth);
            panelEntity.setHeight(this.panelHeight);
            template.dragPanel.addChild(panelEntity);
        }
        {
            final AbsoluteLayout absoluteLayout = new AbsoluteLayout();
            template.dragPanel.addChild(absoluteLayout);
            // The holders are added first, then the shuffled pieces, then the slots.
            absoluteLayout.addChild(leftAssetHolder);
            absoluteLayout.addChild(rightAssetHolder);
            // Piece i of the shuffled order goes to target spot i, so there must be no more pieces
            // than the nine target spots.
            for (int i = 0; i < shuffledAssets.size(); i++) {
                Entity entity = shuffledAssets.get(i);
                entity.setProperty("layout_x", targetPositions[i].x);
                entity.setProperty("layout_y", targetPositions[i].y);
                absoluteLayout.addChild(entity);
            }
            for (int i = 0; i < slots.size(); i++) {
                absoluteLayout.addChild(slots.get(i));
            }
        }
        template.dragPanel.setGravity(17);
        // Slot names are grouped the same way as the piece names passed to setJigsawData, with the
        // left group first.
        template.view.setDestGroupNames(collectAssetNames(leftSlots, rightSlots));
        return template;
    }
}
