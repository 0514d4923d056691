/*
 * Builds a drag-and-classify question where four animal pictures and four plant pictures must be
 * dropped into a left box and a right box on a background panel, with an animal icon and a plant
 * icon placed near the boxes. generateParams samples two sets of four indices into JSON.
 * applyParams maps them to animalAssets and plantAssets pictures and calls setupStaticQon.
 * createTemplate then builds every entity from the lists applyParams filled, so it needs that call
 * first. Layout offsets are computed once in the constructor from one origin point.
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
import com.obmebex.lib.assessment.widget.drag.DragClassifyLayout;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Animal015 extends DragClassifyGenerator {

    // 每一种动物的数量
    private final int slotCount = 8;
    // 每边提供几个拖动元素
    private final int dragCount = 4;

    /**
     * A single box texture serves both sides; the two box entities made from it differ only by
     * position and entity name, and the name is what the classify and validation maps use.
     */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset animalIconAsset = new Asset(getGeneratorName(), "animal_icon");
    private final Asset plantIconAsset = new Asset(getGeneratorName(), "plant_icon");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");

    /**
     * Index i holds the picture whose name ends in i + 1, e.g. index 3 is animal_4; JSON indices
     * must stay within the eight entries.
     */
    private Asset[] animalAssets = new Asset[slotCount];
    private Asset[] plantAssets = new Asset[slotCount];


    private int panelWidth;
    private int panelHeight;

    /**
     * Offsets from the origin computed in the constructor; panelPosition and the two icon
     * positions place the decoration sprites, the others place the boxes, slots and drag items.
     */
    private final Vector2 leftBoxPosition;
    private final Vector2 rightBoxPosition;
    private final Vector2[] dragItemPositions;
    private final Vector2[] leftSlotPositions;
    private final Vector2[] rightSlotPositions;
    private final Vector2 panelPosition;
    private final Vector2 animalIconPosition;
    private final Vector2 plantIconPosition;

    /**
     * Null until applyParams runs; createTemplate reads them directly.
     */
    private List<Asset> leftAssets;
    private List<Asset> rightAssets;

    public Animal015() {
        String name = getGeneratorName();
        for (int i = 0; i < slotCount; i++) {
            animalAssets[i] = new Asset(name, "animal_" + (i + 1));
            plantAssets[i] = new Asset(name, "plant_" + (i + 1));
        }


        // Absolute coordinates below become offsets by subtracting this origin, e.g. the left box
        // (252, 384) becomes (57, 272) and the right box (648, 384) becomes (453, 272).
        Vector2 originPosition = new Vector2(195f, 112f);
        Vector2 topPanelPosition = new Vector2(194f, 106f);
        Vector2 topLeftBox = new Vector2(252f, 384f);
        Vector2 topRightBox = new Vector2(648f, 384f);
        Vector2 topAnimalIcon = new Vector2(344f, 472f);
        Vector2 topPlantIcon = new Vector2(740f, 470f);
        panelWidth = 809;
        panelHeight = 550;

        // Four drop slots per side laid out as two rows of two; the loops read only the first
        // dragCount entries.
        Vector2[] leftDropPosition = new Vector2[] {
                new Vector2(264f, 393f),
                new Vector2(400f, 393f),
                new Vector2(264f, 530f),
                new Vector2(400f, 530f),
        };

        Vector2[] rightDropPosition = new Vector2[] {
                new Vector2(659f, 393f),
                new Vector2(795f, 393f),
                new Vector2(659f, 530f),
                new Vector2(795f, 530f),
        };
        // Eight spots for the shuffled drag items; spot i receives the shuffled item at position
        // i.
        Vector2[] dragItemPositionRows = new Vector2[] {
                new Vector2(199f, 117f),
                new Vector2(303f, 244f),
                new Vector2(443f, 114f),
                new Vector2(478f, 240f),
                new Vector2(629f, 118f),
                new Vector2(653f, 244f),
                new Vector2(797f, 239f),
                new Vector2(875f, 115f),
        };

        // cpy() is needed because Vector2.sub alters the vector it is called on; without it the
        // source vectors would be changed in place.
        leftBoxPosition = topLeftBox.cpy().sub(originPosition.cpy());
        rightBoxPosition = topRightBox.cpy().sub(originPosition.cpy());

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

        // The background panel ends up at (-1, -6), just before the origin on both axes, and the
        // icons at (149, 360) and (545, 358).
        panelPosition = topPanelPosition.cpy().sub(originPosition.cpy());
        animalIconPosition = topAnimalIcon.cpy().sub(originPosition.cpy());
        plantIconPosition = topPlantIcon.cpy().sub(originPosition.cpy());
    }

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        List<Integer> slotIndices = ListUtil.range(0, slotCount);

        // The two samples are drawn separately from the same index list; the left list indexes
        // animal pictures and the right list plant pictures, so a shared number still yields two
        // different pictures.
        List<Integer> leftIndices = ListUtil.sample(slotIndices, dragCount);
        List<Integer> rightIndices = ListUtil.sample(slotIndices, dragCount);

        Animal015Selection selection = new Animal015Selection();
        selection.leftAssetsNo = leftIndices;
        selection.rightAssetsNo = rightIndices;

        // libgdx Json keys the output by field name, so renaming the selection fields would break
        // reading strings produced earlier.
        return new Json().toJson(selection, Animal015Selection.class);
    }

    @Override
    public void applyParams(String json) {
        Animal015Selection selection = new Json().fromJson(Animal015Selection.class, json);
        List<Integer> leftIndices = selection.leftAssetsNo;
        List<Integer> rightIndices = selection.rightAssetsNo;

        leftAssets = new ArrayList<>();
        for (Integer i : leftIndices) {
            // An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
            leftAssets.add(animalAssets[i]);
        }
        rightAssets = new ArrayList<>();
        for (Integer i : rightIndices) {
            rightAssets.add(plantAssets[i]);
        }

        setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        template.setDescriptionWithLimit(getQonKey(), 30);

        Entity labelLeftBox = qonFactory.createSpriteFromTexture(boxAsset.texture);
        labelLeftBox.setProperty("layout_x", leftBoxPosition.x);
        labelLeftBox.setProperty("layout_y", leftBoxPosition.y);
        Entity labelRightBox = qonFactory.createSpriteFromTexture(boxAsset.texture);
        labelRightBox.setProperty("layout_x", rightBoxPosition.x);
        labelRightBox.setProperty("layout_y", rightBoxPosition.y);


        // topic: classify

        Map<String, String> classifyMap = new HashMap<>();
        Map<String, String> validationMap = new HashMap<>();

        // Animal items come first in dragItems and map to the left box; plant items follow and map
        // to the right box.
        List<Entity> dragItems = new ArrayList<>();
        for (int i = 0; i < leftAssets.size(); i++) {
            Entity seaItem = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            seaItem.setGravity(17);
            dragItems.add(seaItem);
            classifyMap.put(seaItem.getName(), labelLeftBox.getName());
        }
        for (int i = 0; i < rightAssets.size(); i++) {
            Entity landItem = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            landItem.setGravity(17);
            dragItems.add(landItem);
            classifyMap.put(landItem.getName(), labelRightBox.getName());
        }

        // random
        List<Integer> randomIndices = ListUtil.range(0, dragItems.size());
        // Built from dragItems.size(), so the index list follows the number of drag items;
        // dragItemPositions still holds eight spots, which bounds how many shuffled items can be
        // placed.
        ArrayUtil.shuffle(randomIndices);
        List<Entity> shuffledItems = ListUtil.reorder(dragItems, randomIndices);

        List<Entity> dropItems = new ArrayList<>();
        // Drop slots take the first four animal and the first four plant pictures regardless of
        // the sampled indices; each slot's name maps to its box's name in validationMap.
        for (int i = 0; i < leftSlotPositions.length; i++) {
            Entity itemEntity = qonFactory.createSpriteFromTexture(animalAssets[i].texture);
            itemEntity.setGravity(17);
            itemEntity.setVisibility(1);
            itemEntity.setProperty("layout_x", leftSlotPositions[i].x);
            itemEntity.setProperty("layout_y", leftSlotPositions[i].y);
            dropItems.add(itemEntity);
            validationMap.put(itemEntity.getName(), labelLeftBox.getName());
        }
        for (int i = 0; i < rightSlotPositions.length; i++) {
            Entity itemEntity = qonFactory.createSpriteFromTexture(plantAssets[i].texture);
            itemEntity.setGravity(17);
            itemEntity.setVisibility(1);
            itemEntity.setProperty("layout_x", rightSlotPositions[i].x);
            itemEntity.setProperty("layout_y", rightSlotPositions[i].y);
            dropItems.add(itemEntity);
            validationMap.put(itemEntity.getName(), labelRightBox.getName());
        }
        template.setClassifyData(dragItems, dropItems, shuffledItems, classifyMap);

        // layout

        Entity panel = qonFactory.createPlaceholder();
        // The placeholder fixes the drag panel's size at 809 by 550 before the absolute layout is
        // added.
        panel.setWidth(panelWidth);
        panel.setHeight(panelHeight);
        template.dragPanel.addChild(panel);

        // Children go in this order: background panel, both boxes, both icons, the shuffled drag
        // items, then the drop slots.
        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setSpacing(15f);

        // 添加容器
        template.dragPanel.addChild(layout);

        // 添加Panel
        Entity entityPanel = qonFactory.createSpriteFromTexture(panelAsset.texture);
        entityPanel.setProperty("layout_x", panelPosition.x);
        entityPanel.setProperty("layout_y", panelPosition.y);
        layout.addChild(entityPanel);


        // 添加Box
        layout.addChild(labelLeftBox);
        layout.addChild(labelRightBox);

        // 添加Icon
        Entity entityAnimalIcon = qonFactory.createSpriteFromTexture(animalIconAsset.texture);
        entityAnimalIcon.setProperty("layout_x", animalIconPosition.x);
        entityAnimalIcon.setProperty("layout_y", animalIconPosition.y);
        layout.addChild(entityAnimalIcon);

        Entity entityPlantIcon = qonFactory.createSpriteFromTexture(plantIconAsset.texture);
        entityPlantIcon.setProperty("layout_x", plantIconPosition.x);
        entityPlantIcon.setProperty("layout_y", plantIconPosition.y);
        layout.addChild(entityPlantIcon);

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

        // group

        DragClassifyLayout view = template.view;
        // The icon entity names reach the view in a fresh mutable list, animal first and then
        // plant, and automatic matching is switched off.
        List<String> iconNames = new ArrayList<>(Arrays.asList(entityAnimalIcon.getName(), entityPlantIcon.getName()));
        view.setIconNames(iconNames);
        view.setAutoMatched(false);

        return template;
    }

    /**
     * Serialized form of the two index lists, read and written by libgdx Json through the default
     * constructor.
     */
    public static class Animal015Selection {
        /**
         * 包含动物序号
         */
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }

}
