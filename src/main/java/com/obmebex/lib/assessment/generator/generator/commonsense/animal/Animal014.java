/*
 * Builds a drag-and-classify question where four sea pictures and four land pictures must be
 * sorted onto a sea panel and a land panel. generateParams draws two random sets of four picture
 * indices and stores them as JSON. applyParams reads that JSON back, turns the indices into the
 * leftAssets and rightAssets lists and then calls setupStaticQon. createTemplate reads those two
 * lists, so applyParams must run first on the same instance. The constructor fixes every layout
 * coordinate once, as an offset from one origin point.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragClassifyQuestion;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Animal014 extends DragClassifyGenerator {

    // 每一种动物的数量
    private final int slotCount = 8;
    // 每边提供几个拖动元素
    private final int dragCount = 4;

    /**
     * The two panel sprites made from these act as the categories: their entity names are the
     * values stored in both the classify map and the validation map.
     */
    private final Asset seaPanelAsset = new Asset(getGeneratorName(), "sea");
    private final Asset landPanelAsset = new Asset(getGeneratorName(), "land");

    /**
     * Filled in the constructor so that index i holds the picture whose name ends in i + 1, e.g.
     * index 0 is sea_1; the numbers in the JSON selection are indices into these arrays.
     */
    private Asset[] seaAssets = new Asset[slotCount];
    private Asset[] landAssets = new Asset[slotCount];


    private int panelWidth;
    private int panelHeight;

    private final Vector2 leftPanelPosition;
    private final Vector2 rightPanelPosition;
    private final Vector2[] dragItemPositions;
    private final Vector2[] leftSlotPositions;
    private final Vector2[] rightSlotPositions;

    /**
     * Set only by applyParams; until then they are null and createTemplate would fail on
     * leftAssets.size().
     */
    private List<Asset> leftAssets;
    private List<Asset> rightAssets;

    public Animal014() {
        String name = getGeneratorName();
        for (int i = 0; i < slotCount; i++) {
            seaAssets[i] = new Asset(name, "sea_" + (i + 1));
            landAssets[i] = new Asset(name, "land_" + (i + 1));
        }


        // Every coordinate in this constructor becomes an offset by subtracting this origin, e.g.
        // the sea panel corner (91, 154) becomes (1, 2) and the land panel corner (845, 154)
        // becomes (755, 2).
        Vector2 originPosition = new Vector2(90f, 152f);
        Vector2 topLeftPanelPosition = new Vector2(91f, 154f);
        Vector2 topRightPanelPosition = new Vector2(845f, 154f);
        panelWidth = 1023;
        panelHeight = 443;

        // One entry per sea drop slot; the loop below reads the first dragCount entries, so this
        // array needs at least four.
        Vector2[] leftDropPosition = new Vector2[] {
                new Vector2(207f, 167f),
                new Vector2(99f, 276f),
                new Vector2(184f, 383f),
                new Vector2(111f, 490f),
        };

        Vector2[] rightDropPosition = new Vector2[] {
                new Vector2(945f, 157f),
                new Vector2(856f, 271f),
                new Vector2(906f, 380f),
                new Vector2(854f, 486f),
        };
        // Eight fixed spots for the drag items; the item at position i of the shuffled list goes
        // to spot i, so pictures move between runs while the spots stay put. E.g. the first spot
        // (391, 157) minus the origin gives (301, 5).
        Vector2[] dragItemPositionRows = new Vector2[] {
                new Vector2(391f, 157f),
                new Vector2(679f, 151f),
                new Vector2(533f, 276f),
                new Vector2(370f, 345f),
                new Vector2(693f, 322f),
                new Vector2(368f, 486f),
                new Vector2(533f, 432f),
                new Vector2(688f, 490f),
        };

        // Vector2.sub changes the vector it is called on, so cpy() leaves the source vectors
        // untouched and gives each field its own object.
        leftPanelPosition = topLeftPanelPosition.cpy().sub(originPosition.cpy());
        rightPanelPosition = topRightPanelPosition.cpy().sub(originPosition.cpy());

        dragItemPositions = new Vector2[slotCount];
        for (int i = 0; i < dragItemPositions.length; i++) {
            dragItemPositions[i] = dragItemPositionRows[i].cpy().sub(originPosition.cpy());
        }

        leftSlotPositions = new Vector2[dragCount];
        for(int i = 0; i < leftSlotPositions.length; i++) {
            leftSlotPositions[i] = leftDropPosition[i].cpy().sub(originPosition.cpy());
        }

        rightSlotPositions = new Vector2[dragCount];
        for(int i = 0; i < rightSlotPositions.length; i++) {
            rightSlotPositions[i] = rightDropPosition[i].cpy().sub(originPosition.cpy());
        }
    }

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        // Both sides sample from the same candidate list in two separate draws; left indices pick
        // sea pictures and right indices pick land pictures, so a number in both lists still
        // yields two different pictures.
        List<Integer> slotIndices = ListUtil.range(0, slotCount);

        List<Integer> leftIndices = ListUtil.sample(slotIndices, dragCount);
        List<Integer> rightIndices = ListUtil.sample(slotIndices, dragCount);

        Animal014Selection selection = new Animal014Selection();
        selection.leftAssetsNo = leftIndices;
        selection.rightAssetsNo = rightIndices;

        // libgdx Json writes fields by name, so renaming leftAssetsNo or rightAssetsNo would stop
        // strings produced earlier from being read back by applyParams.
        return new Json().toJson(selection, Animal014Selection.class);
    }

    @Override
    public void applyParams(String json) {
        Animal014Selection selection = new Json().fromJson(Animal014Selection.class, json);
        List<Integer> leftIndices = selection.leftAssetsNo;
        List<Integer> rightIndices = selection.rightAssetsNo;

        leftAssets = new ArrayList<>();
        for (Integer i : leftIndices) {
            // Each index must lie within 0 to 7, the bounds of the eight-entry arrays; any other
            // value throws ArrayIndexOutOfBoundsException here.
            leftAssets.add(seaAssets[i]);
        }
        rightAssets = new ArrayList<>();
        for (Integer i : rightIndices) {
            rightAssets.add(landAssets[i]);
        }

        // Runs after both lists are filled, leaving the instance in the state createTemplate
        // needs.
        setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        template.setDescription(getQonKey());

        Entity labelSeaPanel = qonFactory.createSpriteFromTexture(seaPanelAsset.texture);
        labelSeaPanel.setProperty("layout_x", leftPanelPosition.x);
        labelSeaPanel.setProperty("layout_y", leftPanelPosition.y);
        Entity labelLandPanel = qonFactory.createSpriteFromTexture(landPanelAsset.texture);
        labelLandPanel.setProperty("layout_x", rightPanelPosition.x);
        labelLandPanel.setProperty("layout_y", rightPanelPosition.y);

        // topic: classify

        Map<String, String> classifyMap = new HashMap<>();
        Map<String, String> validationMap = new HashMap<>();

        List<Entity> dragItems = new ArrayList<>();
        // Drag items are made in list order, sea first and then land; classifyMap records, by
        // entity name, the panel each item belongs to.
        for (int i = 0; i < leftAssets.size(); i++) {
            Entity seaItem = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            seaItem.setGravity(17);
            dragItems.add(seaItem);
            classifyMap.put(seaItem.getName(), labelSeaPanel.getName());
        }
        for (int i = 0; i < rightAssets.size(); i++) {
            Entity landItem = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            landItem.setGravity(17);
            dragItems.add(landItem);
            classifyMap.put(landItem.getName(), labelLandPanel.getName());
        }

        // random
        List<Integer> randomIndices = ListUtil.range(0, slotCount);
        // The index list is built from slotCount, which here equals the four sea plus four land
        // drag items, and its shuffle sets the on-screen order.
        ArrayUtil.shuffle(randomIndices);
        List<Entity> shuffledItems = ListUtil.reorder(dragItems, randomIndices);

        List<Entity> dropItems = new ArrayList<>();
        // Drop slots use the first four sea pictures and, below, the first four land pictures,
        // whatever indices were sampled; validationMap ties each slot's entity name to its panel's
        // name.
        for (int i = 0; i < leftSlotPositions.length; i++) {
            Entity itemEntity = qonFactory.createSpriteFromTexture(seaAssets[i].texture);
            itemEntity.setGravity(17);
            itemEntity.setVisibility(1);
            itemEntity.setProperty("layout_x", leftSlotPositions[i].x);
            itemEntity.setProperty("layout_y", leftSlotPositions[i].y);
            dropItems.add(itemEntity);
            validationMap.put(itemEntity.getName(), labelSeaPanel.getName());
        }
        for (int i = 0; i < rightSlotPositions.length; i++) {
            Entity itemEntity = qonFactory.createSpriteFromTexture(landAssets[i].texture);
            itemEntity.setGravity(17);
            itemEntity.setVisibility(1);
            itemEntity.setProperty("layout_x", rightSlotPositions[i].x);
            itemEntity.setProperty("layout_y", rightSlotPositions[i].y);
            dropItems.add(itemEntity);
            validationMap.put(itemEntity.getName(), labelLandPanel.getName());
        }
        template.setClassifyData(dragItems, dropItems, shuffledItems, classifyMap);

        // layout

        Entity panel = qonFactory.createPlaceholder();
        // The empty placeholder gives the drag panel its 1023 by 443 size before the absolute
        // layout is added after it.
        panel.setWidth(panelWidth);
        panel.setHeight(panelHeight);
        template.dragPanel.addChild(panel);

        // Children go in this order: both panel labels, then the shuffled drag items at their
        // spots, then the drop slots.
        AbsoluteLayout layout = new AbsoluteLayout();

        // 添加容器
        template.dragPanel.addChild(layout);

        // 添加Title
        layout.addChild(labelSeaPanel);
        layout.addChild(labelLandPanel);

        for (int i = 0; i < shuffledItems.size(); i++) {
            Entity entity = shuffledItems.get(i);
            entity.setProperty("layout_x", dragItemPositions[i].x);
            entity.setProperty("layout_y", dragItemPositions[i].y);
            layout.addChild(entity);
        }

        // 正确容器
        for (int i = 0; i < dropItems.size(); i++) {
            layout.addChild(dropItems.get(i));
        }

        template.dragPanel.setGravity(17);

        // validation

        DragClassifyQuestion dragClassifyQuestion = template.validation;
        dragClassifyQuestion.setEntityContainerMap(validationMap);


        return template;
    }

    /**
     * JSON form of a question's two index lists; libgdx Json fills these fields through the
     * default no-argument constructor.
     */
    public static class Animal014Selection {
        /**
         * 包含动物序号
         */
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }

}
