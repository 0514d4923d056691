/*
 * Builds a drag-and-classify question: three of six colours are chosen, four pictures of each (12
 * in all) are scattered over a panel, and each picture belongs in the box under its colour's icon.
 * generateParams samples and shuffles the three colours, and applyParams stores them in colors.
 * createTemplate builds the boxes, items, drop slots and icons, records which box each item and
 * each slot belongs to, and lays them all out in one AbsoluteLayout. The constructor turns fixed
 * screen coordinates into offsets from basePosition (137, 99), so the panel sits at (0, 0).
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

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

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Color008 extends DragClassifyGenerator {

    /**
     * Pool from which the three question colours are sampled.
     */
    private final String[] colorNames = {"red", "green", "yellow", "blue", "pink", "purple"};
    // 固定参数
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");
    private final Asset placeholderAsset = new Asset(getGeneratorName(), "placeholder");


    /**
     * Width and height of the placeholder decoration that createTemplate adds to dragPanel (923 ×
     * 547).
     */
    private int anchorX;
    private int anchorY;

    private final Vector2 box3Position;

    /**
     * Set by applyParams; colors.get(i) is paired with box, icon and slot group i + 1.
     */
    private List<String> colors;

    /**
     * Twelve start positions for the drag items, one per item, in shuffled order.
     */
    private final Vector2[] mainItemEntityPositions;
    private final Vector2[] slotAssetEntityPositions1;
    private final Vector2[] slotAssetEntityPositions2;
    private final Vector2[] slotAssetEntityPositions3;

    private final Vector2 box1Position;
    private final Vector2 box2Position;
    private final Vector2 panelPosition;
    private final Vector2 icon1Position;
    private final Vector2 icon2Position;
    private final Vector2 icon3Position;

    /**
     * JSON payload carrying the three colours in box order.
     */
    public static class DragClassifyData {
        List<String> colors;
    }

    public Color008() {
        // basePosition equals the panel's own coordinates, so panelPosition works out to (0, 0).
        Vector2 basePosition = new Vector2(137, 99);

        // 题干干扰图中面板，题板中框，题板上icon的相对坐标
        final Vector2 panelRelativePosition = new Vector2(137, 99);
        final Vector2 BoxRelativePosition1 = new Vector2(167, 415);
        final Vector2 BoxRelativePosition2 = new Vector2(482, 415);
        final Vector2 BoxRelativePosition3 = new Vector2(797, 415);
        final Vector2 IconRelativePosition1 = new Vector2(243, 491);
        final Vector2 IconRelativePosition2 = new Vector2(559, 491);
        final Vector2 IconRelativePosition3 = new Vector2(873, 491);
        anchorX = 923;
        anchorY = 547;

        // 题板槽相对坐标
        final Vector2[] relativeItemBoxPositions1 = new Vector2[] {
                new Vector2(176, 422), new Vector2(287, 422),
                new Vector2(176, 535), new Vector2(287, 535)
        };
        final Vector2[] relativeItemBoxPositions2 = new Vector2[] {
                new Vector2(492, 422), new Vector2(603, 422),
                new Vector2(492, 535), new Vector2(603, 535)
        };
        final Vector2[] relativeItemBoxPositions3 = new Vector2[] {
                new Vector2(806, 422), new Vector2(917, 422),
                new Vector2(806, 535), new Vector2(917, 535)
        };
        // 待拖拽图片的相对坐标
        final Vector2[] mainItemRelativePositions = new Vector2[] {
                new Vector2(163, 123), new Vector2(299, 150), new Vector2(175, 267), new Vector2(327, 273),
                new Vector2(422, 121), new Vector2(469, 259), new Vector2(609, 283), new Vector2(598, 134),
                new Vector2(766, 125), new Vector2(741, 259), new Vector2(885, 272), new Vector2(933, 131),
        };

        // E.g. box 1 at (167, 415) becomes (30, 316) relative to the base.
        box1Position = BoxRelativePosition1.cpy().sub(basePosition.cpy());
        box2Position = BoxRelativePosition2.cpy().sub(basePosition.cpy());
        box3Position = BoxRelativePosition3.cpy().sub(basePosition.cpy());

        // Twelve positions, for 3 colours × 4 pictures.
        mainItemEntityPositions = new Vector2[12];
        for (int i = 0; i < mainItemEntityPositions.length; i++) {
            mainItemEntityPositions[i] = mainItemRelativePositions[i].cpy().sub(basePosition.cpy());
        }

        // E.g. the first slot of box 1, at (176, 422), becomes (39, 323), just inside box 1's
        // offset of (30, 316).
        slotAssetEntityPositions1 = new Vector2[4];
        for (int i = 0; i < slotAssetEntityPositions1.length; i++) {
            slotAssetEntityPositions1[i] = relativeItemBoxPositions1[i].cpy().sub(basePosition.cpy());
        }
        slotAssetEntityPositions2 = new Vector2[4];
        for (int i = 0; i < slotAssetEntityPositions2.length; i++) {
            slotAssetEntityPositions2[i] = relativeItemBoxPositions2[i].cpy().sub(basePosition.cpy());
        }

        slotAssetEntityPositions3 = new Vector2[4];
        for (int i = 0; i < slotAssetEntityPositions3.length; i++) {
            slotAssetEntityPositions3[i] = relativeItemBoxPositions3[i].cpy().sub(basePosition.cpy());
        }

        panelPosition = panelRelativePosition.cpy().sub(basePosition.cpy());
        icon1Position = IconRelativePosition1.cpy().sub(basePosition.cpy());
        icon2Position = IconRelativePosition2.cpy().sub(basePosition.cpy());
        icon3Position = IconRelativePosition3.cpy().sub(basePosition.cpy());
    }

    @Override
    public String generateParams(String module) {
        ArgumentChecker.check(module);

        // 随机选出3种颜色
        List<String> questionColors = new ArrayList<>(ListUtil.sample(Arrays.asList(colorNames), 3));
        // The order after this shuffle decides which colour lands in which box.
        ArrayUtil.shuffle(questionColors);

        DragClassifyData data = new DragClassifyData();
        data.colors = questionColors;
        return new Json().toJson(data, DragClassifyData.class);
    }

    @Override
    public void applyParams(String json) {
        this.colors = new Json().fromJson(DragClassifyData.class, json).colors;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);

        template.setDescription(getQonKey());

        // 将要使用的图片的prefix
        String assetPrefix = getGeneratorName();

        // 三个框
        Entity box1 = qonFactory.createSpriteFromTexture(boxAsset.atlas);
        box1.setProperty("layout_x", this.box1Position.x);
        box1.setProperty("layout_y", this.box1Position.y);
        Entity box2 = qonFactory.createSpriteFromTexture(boxAsset.atlas);
        box2.setProperty("layout_x", this.box2Position.x);
        box2.setProperty("layout_y", this.box2Position.y);
        Entity box3 = qonFactory.createSpriteFromTexture(boxAsset.atlas);
        box3.setProperty("layout_x", this.box3Position.x);
        box3.setProperty("layout_y", this.box3Position.y);

        // assetsMap maps each drag item id to its box id, and slotsMap maps each slot id to its
        // box id; because both use box ids as values, an item and a slot belong together when they
        // map to the same box.
        Map<String, String> assetsMap = new HashMap<>();
        Map<String, String> slotsMap = new HashMap<>();
        List<Entity> dragItemsList = new ArrayList<>();

        // 对classify的内容匹配
        for (int i = 0; i < 4; i++) {
            Asset asset = new Asset(assetPrefix,
                    colors.get(0) + "_" + (i + 1));
            Entity imageEntity = qonFactory.createSpriteFromTexture(asset.texture);
            imageEntity.setGravity(17);
            // 所有的选项成为一个列表
            dragItemsList.add(imageEntity);
            // 每个选项id对应盒子的id
            assetsMap.put(imageEntity.getId(), box1.getId());
        }
        for (int i = 0; i < 4; i++) {
            Asset asset = new Asset(assetPrefix,
                    colors.get(1) + "_" + (i + 1));
            Entity imageEntity = qonFactory.createSpriteFromTexture(asset.texture);
            imageEntity.setGravity(17);
            // 所有的选项成为一个列表
            dragItemsList.add(imageEntity);
            // 每个选项id对应盒子的id
            assetsMap.put(imageEntity.getId(), box2.getId());
        }
        for (int i = 0; i < 4; i++) {
            Asset asset = new Asset(assetPrefix,
                    colors.get(2) + "_" + (i + 1));
            Entity imageEntity = qonFactory.createSpriteFromTexture(asset.texture);
            imageEntity.setGravity(17);
            // 所有的选项成为一个列表
            dragItemsList.add(imageEntity);
            // 每个选项id对应盒子的id
            assetsMap.put(imageEntity.getId(), box3.getId());
        }

        // 索引列表
        List<Integer> tmp = ListUtil.range(0, dragItemsList.size());
        // 索引列表随机重排
        ArrayUtil.shuffle(tmp);
        // 选项打乱
        List<Entity> dragItemsListAfterShuffle = ListUtil.reorder(dragItemsList, tmp);

        // Twelve drop slots, four per box, in box order.
        List<Entity> optionsDropLocationsList = new ArrayList<>();

        // 每个框的放置槽
        for (int i = 0; i < slotAssetEntityPositions1.length; i++) {
            // Each slot is a placeholder sprite placed at its precomputed offset and recorded
            // against its box.
            Entity entity = qonFactory.createSpriteFromTexture(placeholderAsset.texture);
            entity.setGravity(17);
            entity.setProperty("layout_x", slotAssetEntityPositions1[i].x);
            entity.setProperty("layout_y", slotAssetEntityPositions1[i].y);

            optionsDropLocationsList.add(entity);
            slotsMap.put(entity.getId(), box1.getId());
        }
        for (int i = 0; i < slotAssetEntityPositions2.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(placeholderAsset.texture);
            entity.setGravity(17);
            entity.setProperty("layout_x", slotAssetEntityPositions2[i].x);
            entity.setProperty("layout_y", slotAssetEntityPositions2[i].y);

            optionsDropLocationsList.add(entity);
            slotsMap.put(entity.getId(), box2.getId());
        }

        for (int i = 0; i < slotAssetEntityPositions3.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(placeholderAsset.texture);
            entity.setGravity(17);
            entity.setProperty("layout_x", slotAssetEntityPositions3[i].x);
            entity.setProperty("layout_y", slotAssetEntityPositions3[i].y);

            optionsDropLocationsList.add(entity);
            slotsMap.put(entity.getId(), box3.getId());
        }


        // The template receives the items in creation order, the slots, the shuffled items and the
        // item-to-box map.
        template.setClassifyData(dragItemsList, optionsDropLocationsList,
                dragItemsListAfterShuffle, assetsMap);

        // An empty placeholder of anchorX × anchorY is added to dragPanel before the drag board.
        Entity decoration = qonFactory.createPlaceholder();
        decoration.setWidth(anchorX);
        decoration.setHeight(anchorY);

        template.dragPanel.addChild(decoration);

        // 拖拽板
        AbsoluteLayout dr = new AbsoluteLayout();
        // The drag board holds the panel, boxes, icons, items and slots in one absolute coordinate
        // space.
        dr.setPadding(15.0F);
        template.dragPanel.addChild(dr);

        // 干扰图面板
        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setProperty("layout_x", this.panelPosition.x);
        panel.setProperty("layout_y", this.panelPosition.y);

        // Elements are added to the board in this order: panel, boxes, icons, drag items, then
        // slots.
        dr.addChild(panel);

        dr.addChild(box1);
        dr.addChild(box2);
        dr.addChild(box3);

        // icon
        Asset assetIcon1 = new Asset(assetPrefix, colors.get(0) + "_icon");
        Entity icon1 = qonFactory.createSpriteFromTexture(assetIcon1.texture);
        icon1.setProperty("layout_x", this.icon1Position.x);
        icon1.setProperty("layout_y", this.icon1Position.y);
        dr.addChild(icon1);

        Asset assetIcon2 = new Asset(assetPrefix, colors.get(1) + "_icon");
        Entity icon2 = qonFactory.createSpriteFromTexture(assetIcon2.texture);
        icon2.setProperty("layout_x", this.icon2Position.x);
        icon2.setProperty("layout_y", this.icon2Position.y);
        dr.addChild(icon2);

        Asset assetIcon3 = new Asset(assetPrefix, colors.get(2) + "_icon");
        Entity icon3 = qonFactory.createSpriteFromTexture(assetIcon3.texture);
        icon3.setProperty("layout_x", this.icon3Position.x);
        icon3.setProperty("layout_y", this.icon3Position.y);
        dr.addChild(icon3);

        // 拖拽对象
        for (int i = 0; i < dragItemsListAfterShuffle.size(); i++) {
            // The i-th shuffled item takes the i-th start position, so pictures of one colour are
            // spread across the panel rather than grouped.
            Entity drawing = dragItemsListAfterShuffle.get(i);

            drawing.setProperty("layout_x", this.mainItemEntityPositions[i].x);
            drawing.setProperty("layout_y", this.mainItemEntityPositions[i].y);

            dr.addChild(drawing);
        }

        // 槽位
        for (int i = 0; i < optionsDropLocationsList.size(); i++) {
            // Slots were positioned when they were created, so here they are only added to the
            // board.
            Entity answerEntity = optionsDropLocationsList.get(i);

            dr.addChild(answerEntity);
        }
        template.dragPanel.setGravity(17);

        DragClassifyQuestion validation = template.validation;
        // Validation receives the slot-to-box map, while the item-to-box map went to
        // setClassifyData above.
        validation.setEntityContainerMap(slotsMap);

        DragClassifyLayout view = template.view;
        // Icon ids are passed in box order, matching box1, box2 and box3.
        view.setIconNames(new ArrayList<>(Arrays.asList(icon1.getId(), icon2.getId(), icon3.getId())));

        template.view.setAutoMatched(false);
        return template;
    }
}
