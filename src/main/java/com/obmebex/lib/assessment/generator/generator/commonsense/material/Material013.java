/*
 * Builds a drag-and-sort question in which four pictures from the recycle_N set belong in the left
 * box and four from the unrecycle_N set belong in the right box. The constructor turns fixed
 * canvas coordinates into layout offsets once. generateParams picks the picture ids and serializes
 * them, and applyParams turns that string back into the two asset lists. createTemplate reads
 * those lists to build the entities, so applyParams must run before it. Correct answers travel as
 * a map from each option's name to its box's name, and slot-to-box membership goes to the
 * validation object.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据题干分别将物品拖拽到对应框中：不可回收物、可回收物。
 */
public class Material013 extends DragClassifyGenerator {

    //资源编号从1开始。
    private final int assetCount = 8;

    //拖拽板
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    //图标
    private final Asset recycleIconAsset = new Asset(getGeneratorName(), "recycle_icon");
    private final Asset unrecycleIconAsset = new Asset(getGeneratorName(), "unrecycle_icon");
    //限定框
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");

    //可回收物图片
    private Asset[] recycleAssets = new Asset[assetCount];
    //不可回收物图片
    private Asset[] unrecycleAssets = new Asset[assetCount];

    //拖拽板
    private int x, y;
    /**
     * Every position below is stored relative to the canvas origin (195, 112), which the
     * constructor subtracts from each fixed canvas coordinate.
     */
    private final Vector2 leftBoxPosition;
    private final Vector2 rightBoxPosition;
    /**
     * One entry per option picture. createTemplate places the i-th shuffled option at
     * itemPositions[i], so these eight entries have to cover every option built from the two
     * four-picture lists.
     */
    private final Vector2[] itemPositions;
    /**
     * Four slots per box in a two-by-two grid, with 136 px between columns (400 - 264) and 137 px
     * between rows (530 - 393) in canvas coordinates.
     */
    private final Vector2[] leftSlotPositions;
    private final Vector2[] rightSlotPositions;
    private final Vector2 panelPosition;
    private final Vector2 recycleIconPosition;
    private final Vector2 unrecycleIconPosition;

    /**
     * Filled by applyParams from the serialized ids and null until then; createTemplate iterates
     * them directly.
     */
    private List<Asset> leftAssets;
    private List<Asset> rightAssets;

    /**
     * Creates asset handles recycle_1..recycle_8 and unrecycle_1..unrecycle_8, so array index i
     * holds file number i + 1, then precomputes every layout position.
     */
    public Material013() {
        String name = getGeneratorName();
        for (int i = 0; i < assetCount; i++) {
            recycleAssets[i] = new Asset(name, "recycle_" + (i + 1));
            unrecycleAssets[i] = new Asset(name, "unrecycle_" + (i + 1));
        }

        //常量设置
        Vector2 canvasOffset = new Vector2(195, 112);
        // After subtracting the canvas origin, the panel sits at (-1, -6), slightly negative on
        // both axes.
        Vector2 panelOffset = new Vector2(194, 106);
        Vector2 leftBoxVec = new Vector2(252, 384);
        Vector2 rightBoxVec = new Vector2(648, 384);
        Vector2 recycleIconVec = new Vector2(344, 472);
        Vector2 unrecycleIconVec = new Vector2(740, 470);
        // Width and height of the background placeholder added to the drag panel: 809 by 550.
        x = 809;
        y = 550;

        Vector2[] leftSlotGroundVec = new Vector2[] {
                new Vector2(264, 393),
                new Vector2(400, 393),
                new Vector2(264, 530),
                new Vector2(400, 530)
        };
        Vector2[] rightSlotGroundVec = new Vector2[] {
                new Vector2(659, 393),
                new Vector2(795, 393),
                new Vector2(659, 530),
                new Vector2(795, 530)
        };

        Vector2[] itemGroundVec = new Vector2[] {
                new Vector2(199, 117),
                new Vector2(303, 244),
                new Vector2(443, 114),
                new Vector2(478, 240),
                new Vector2(629, 118),
                new Vector2(653, 244),
                new Vector2(797, 239),
                new Vector2(875, 115),
        };

        // cpy() is needed because Vector2.sub changes its receiver; without it the source vectors
        // would change. Left box (252, 384) minus (195, 112) gives (57, 272), and the right box
        // (648, 384) gives (453, 272).
        leftBoxPosition = leftBoxVec.cpy().sub(canvasOffset.cpy());
        rightBoxPosition = rightBoxVec.cpy().sub(canvasOffset.cpy());

        itemPositions = new Vector2[itemGroundVec.length];
        for (int i = 0; i < itemPositions.length; i++) {
            // For example, the first item (199, 117) becomes (4, 5).
            itemPositions[i] = itemGroundVec[i].cpy().sub(canvasOffset.cpy());
        }

        leftSlotPositions = new Vector2[leftSlotGroundVec.length];
        for (int i = 0; i < leftSlotPositions.length; i++) {
            // The first left slot (264, 393) becomes (69, 281).
            leftSlotPositions[i] = leftSlotGroundVec[i].cpy().sub(canvasOffset.cpy());
        }

        rightSlotPositions = new Vector2[rightSlotGroundVec.length];
        for (int i = 0; i < rightSlotPositions.length; i++) {
            rightSlotPositions[i] = rightSlotGroundVec[i].cpy().sub(canvasOffset.cpy());
        }

        panelPosition = panelOffset.cpy().sub(canvasOffset.cpy());
        recycleIconPosition = recycleIconVec.cpy().sub(canvasOffset.cpy());
        unrecycleIconPosition = unrecycleIconVec.cpy().sub(canvasOffset.cpy());
    }

    /**
     * Serialized form of the chosen ids. libGDX Json writes and reads these fields by name, so
     * renaming them would stop earlier params strings from loading. The class is static so the
     * reflective reader can create it without an enclosing generator.
     */
    static public class AssetOrder {
        List<Integer> leftAssetsNo; //可回收物
        List<Integer> rightAssetsNo; //不可回收物
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);
        // Zero-based ids, which applyParams later uses directly as indexes into recycleAssets and
        // unrecycleAssets.
        List<Integer> ids = ListUtil.range(0, assetCount);
        // The two samples are drawn separately from the same id pool, so the same number can
        // appear on both sides. That does no harm because each side indexes a different array.
        List<Integer> leftAssetIds = ListUtil.sample(ids, 4);
        List<Integer> rightAssetIds = ListUtil.sample(ids, 4);

        AssetOrder order = new AssetOrder();
        order.leftAssetsNo = leftAssetIds;
        order.rightAssetsNo = rightAssetIds;
        return new Json().toJson(order, AssetOrder.class);
    }

    @Override
    public void applyParams(String params) {
        // Restores the ids exactly as generateParams stored them, so the same params string always
        // gives the same picture sets.
        AssetOrder order = new Json().fromJson(AssetOrder.class, params);

        List<Integer> leftAssetIds = order.leftAssetsNo;
        List<Integer> rightAssetIds = order.rightAssetsNo;
        leftAssets = new ArrayList<>();
        for (Integer id : leftAssetIds) {
            // An id below 0 or at least assetCount throws ArrayIndexOutOfBoundsException here.
            leftAssets.add(recycleAssets[id]);
        }
        rightAssets = new ArrayList<>();
        for (Integer id : rightAssetIds) {
            rightAssets.add(unrecycleAssets[id]);
        }

        setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        template.setDescriptionWithLimit(getQonKey(), 30);

        // The two boxes share one texture and differ only in position. Their entity names are the
        // answer targets stored in classifyMap and entityContainerMap.
        Entity leftBoxEntity = qonFactory.createSpriteFromTexture(boxAsset.texture);
        leftBoxEntity.setProperty("layout_x", leftBoxPosition.x);
        leftBoxEntity.setProperty("layout_y", leftBoxPosition.y);

        Entity rightBoxEntity = qonFactory.createSpriteFromTexture(boxAsset.texture);
        rightBoxEntity.setProperty("layout_x", rightBoxPosition.x);
        rightBoxEntity.setProperty("layout_y", rightBoxPosition.y);

        Map<String, String> classifyMap = new HashMap<>();
        Map<String, String> entityContainerMap = new HashMap<>();

        // Options are collected left list first, then right list. Before shuffling, indices 0-3
        // are recyclable pictures and 4-7 are unrecyclable ones.
        List<Entity> options = new ArrayList<>();
        for (int i = 0; i < leftAssets.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            entity.setGravity(17);
            options.add(entity);
            // Records the correct answer: this option's name maps to the left box's name.
            classifyMap.put(entity.getName(), leftBoxEntity.getName());
        }
        for (int i = 0; i < rightAssets.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            entity.setGravity(17);
            options.add(entity);
            classifyMap.put(entity.getName(), rightBoxEntity.getName());
        }
        // A shuffled index permutation reorders the options for display only. The unshuffled
        // options list and classifyMap still describe the answers.
        List<Integer> indices = ListUtil.range(0, options.size());
        ArrayUtil.shuffle(indices);
        List<Entity> shuffledOptions = ListUtil.reorder(options, indices);

        List<Entity> slots = new ArrayList<>();
        // Slots always show the first four pictures of each set, whatever ids were sampled, and
        // setVisibility(1) is applied to every slot.
        for (int i = 0; i < leftSlotPositions.length; i++) {
            Entity slotEntity = qonFactory.createSpriteFromTexture(recycleAssets[i].texture);
            slotEntity.setGravity(17);
            slotEntity.setVisibility(1);
            slotEntity.setProperty("layout_x", leftSlotPositions[i].x);
            slotEntity.setProperty("layout_y", leftSlotPositions[i].y);
            slots.add(slotEntity);
            // Records which box each slot belongs to; the map goes to validation at the end.
            entityContainerMap.put(slotEntity.getName(), leftBoxEntity.getName());
        }
        for (int i = 0; i < rightSlotPositions.length; i++) {
            Entity slotEntity = qonFactory.createSpriteFromTexture(unrecycleAssets[i].texture);
            slotEntity.setGravity(17);
            slotEntity.setVisibility(1);
            slotEntity.setProperty("layout_x", rightSlotPositions[i].x);
            slotEntity.setProperty("layout_y", rightSlotPositions[i].y);
            slots.add(slotEntity);
            entityContainerMap.put(slotEntity.getName(), rightBoxEntity.getName());
        }

        template.setClassifyData(options, slots, shuffledOptions, classifyMap);

        Entity bgEntity = qonFactory.createPlaceholder();
        bgEntity.setWidth(x);
        bgEntity.setHeight(y);
        // The 809 by 550 placeholder is added to the drag panel first, then the absolute layout
        // with a 15 px top margin that holds every sprite.
        template.dragPanel.addChild(bgEntity);
        AbsoluteLayout absoluteLayout = new AbsoluteLayout();
        absoluteLayout.setMarginTop(15);
        template.dragPanel.addChild(absoluteLayout);

        Entity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panelEntity.setProperty("layout_x", panelPosition.x);
        panelEntity.setProperty("layout_y", panelPosition.y);
        absoluteLayout.addChild(panelEntity);

        // Children of the absolute layout are added in this order: panel, boxes, icons, options,
        // slots.
        absoluteLayout.addChild(leftBoxEntity);
        absoluteLayout.addChild(rightBoxEntity);

        Entity recycleIconEntity = qonFactory.createSpriteFromTexture(recycleIconAsset.texture);
        recycleIconEntity.setProperty("layout_x", recycleIconPosition.x);
        recycleIconEntity.setProperty("layout_y", recycleIconPosition.y);
        absoluteLayout.addChild(recycleIconEntity);

        Entity unrecycleIconEntity = qonFactory.createSpriteFromTexture(unrecycleIconAsset.texture);
        unrecycleIconEntity.setProperty("layout_x", unrecycleIconPosition.x);
        unrecycleIconEntity.setProperty("layout_y", unrecycleIconPosition.y);
        absoluteLayout.addChild(unrecycleIconEntity);

        for (int i = 0; i < shuffledOptions.size(); i++) {
            Entity option = shuffledOptions.get(i);
            // Shuffled option i takes item position i. The scatter layout stays fixed while the
            // picture at each spot varies.
            option.setProperty("layout_x", itemPositions[i].x);
            option.setProperty("layout_y", itemPositions[i].y);
            absoluteLayout.addChild(option);
        }

        for (int i = 0; i < slots.size(); i++) {
            absoluteLayout.addChild(slots.get(i));
        }

        template.dragPanel.setGravity(17);
        template.validation.setEntityContainerMap(entityContainerMap);
        // Icon names are passed in recycle, unrecycle order, which matches the left box and then
        // the right box.
        template.view.setIconNames(new ArrayList<>(Arrays.asList(recycleIconEntity.getName(), unrecycleIconEntity.getName())));
        template.view.setAutoMatched(false);
        return template;
    }

}
