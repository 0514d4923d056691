/*
 * Builds a drag-to-classify question with two category boxes on a background panel. Eight item
 * pictures, four from each of two sampled categories, start on fixed slots in random order and are
 * dragged into the box of their category. generateParams samples the zero-based category and item
 * indices and stores them as JSON. applyParams turns them into one-based Asset paths and icons.
 * createTemplate builds the entities, the membership and answer maps, and the absolute layout. All
 * positions are fixed once in the constructor, relative to one origin.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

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

public class Han014 extends DragClassifyGenerator {

    /**
     * The two category indices are sampled from range(0, leftItemCount).
     */
    private int leftItemCount = 5; // 可用分类数量
    /**
     * Item indices per side are sampled from range(0, itemMax).
     */
    private int itemMax = 15; // 物件数量

    private List<Asset> leftAssets;
    private List<Asset> rightAssets;

    /**
     * Created during field initialisation, before the constructor body, using getGeneratorName();
     * the box and panel pictures are loaded from the atlas.
     */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");

    private Asset leftIcon;
    private Asset rightIcon;

    /**
     * Size of the placeholder that reserves the drag panel's area.
     */
    private int dragPanelWidth = 809;
    private int dragPanelHeight = 550;

    private final Vector2 leftBoxPos;
    private final Vector2 rightBoxPos;

    private final Vector2[] leftSlots;
    private final Vector2[] leftItemSlots;
    private final Vector2[] rightItemSlots;

    private final Vector2 panelPos;
    private final Vector2 leftIconPos;
    private final Vector2 rightIconPos;

    /**
     * Every design coordinate is stored as an offset from startPos (195,112), so the absolute
     * layout's origin lines up with the panel area. For example, leftBoxPos (252,384) becomes
     * (57,272), and panelStartPos (194,106) becomes (-1,-6), placing the panel slightly above and
     * left of the origin. The local Vector2 variables shadow the fields, which is why the stored
     * copies are written through this.
     */
    public Han014() {
        final Vector2 startPos = new Vector2(195, 112);
        final Vector2 panelStartPos = new Vector2(194, 106);

        final Vector2 leftBoxPos = new Vector2(252, 384);
        final Vector2 rightBoxPos = new Vector2(648, 384);

        final Vector2 leftIconPos = new Vector2(344, 472);
        final Vector2 rightIconPos = new Vector2(740, 470);

        final Vector2[] leftItemSlots = { new Vector2(264, 393), new Vector2(400, 393), new Vector2(264, 530), new Vector2(400, 530) };
        final Vector2[] rightItemSlots = { new Vector2(659, 393), new Vector2(795, 393), new Vector2(659, 530), new Vector2(795, 530) };
        // One starting slot per draggable item: four left items plus four right items make eight.
        // createTemplate indexes this array by shuffled position, so it must stay at least as long
        // as the number of draggable items.
        final Vector2[] leftSlots = { new Vector2(199, 117), new Vector2(303, 244), new Vector2(443, 114), new Vector2(478, 240), new Vector2(629, 118), new Vector2(653, 244), new Vector2(797, 239), new Vector2(875, 115) };

        this.leftBoxPos = leftBoxPos.cpy().sub(startPos.cpy());
        this.rightBoxPos = rightBoxPos.cpy().sub(startPos.cpy());

        this.leftSlots = new Vector2[8];
        for (int i = 0; i < leftSlots.length; i++) {
            // Vector2.sub changes its receiver in place, so cpy() leaves the local design vectors
            // untouched.
            this.leftSlots[i] = leftSlots[i].cpy().sub(startPos.cpy());
        }
        this.leftItemSlots = new Vector2[4];
        for (int i = 0; i < leftItemSlots.length; i++) {
            this.leftItemSlots[i] = leftItemSlots[i].cpy().sub(startPos.cpy());
        }
        this.rightItemSlots = new Vector2[4];
        for (int i = 0; i < rightItemSlots.length; i++) {
            this.rightItemSlots[i] = rightItemSlots[i].cpy().sub(startPos.cpy());
        }
        this.panelPos = panelStartPos.cpy().sub(startPos.cpy());
        this.leftIconPos = leftIconPos.cpy().sub(startPos.cpy());
        this.rightIconPos = rightIconPos.cpy().sub(startPos.cpy());
    }

    @Override
    public String generateParams(String dependenceQonRawAnswer) {
        ArgumentChecker.check(dependenceQonRawAnswer);

        // Category indices are zero-based here; applyParams adds 1 before building folder paths.
        List<Integer> assetes = ListUtil.sample(ListUtil.range(0, leftItemCount), 2);
        int leftAsset = assetes.get(0);
        int rightAsset = assetes.get(1);
        // The left and right lists are sampled independently, so the same item index can appear on
        // both sides, taken from different category folders.
        List<Integer> leftItems = ListUtil.sample(ListUtil.range(0, itemMax), 4);
        List<Integer> rightItems = ListUtil.sample(ListUtil.range(0, itemMax), 4);

        DragClassifySave save = new DragClassifySave();
        save.leftAssetNo = leftAsset;
        save.rightAssetNo = rightAsset;
        save.leftItems = leftItems;
        save.rightItems = rightItems;

        return new Json().toJson(save, DragClassifySave.class);
    }

    @Override
    public void applyParams(String saved) {
        DragClassifySave save = new Json().fromJson(DragClassifySave.class, saved);
        int leftAssetNo = save.leftAssetNo;
        int rightAssetNo = save.rightAssetNo;
        List<Integer> leftItems = save.leftItems;
        List<Integer> rightItems = save.rightItems;

        final String generatorName = getGeneratorName();

        // Converts to one-based folder numbers; for example, sampled indices 0 and 3 give icons
        // "1/icon" and "4/icon".
        leftAssetNo += 1;
        leftIcon = new Asset(generatorName, leftAssetNo + "/icon");
        rightAssetNo += 1;
        rightIcon = new Asset(generatorName, rightAssetNo + "/icon");

        // 左侧物件
        leftAssets = new ArrayList<>();
        for (Integer itemNo : leftItems) {
            // Item index 0 of category folder 1 becomes "/1/answer_1".
            Asset item = new Asset(generatorName, "/" + leftAssetNo + "/answer_" + (itemNo + 1));
            leftAssets.add(item);
        }
        // 右侧物件
        rightAssets = new ArrayList<>();
        for (Integer itemNo : rightItems) {
            Asset item = new Asset(generatorName, "/" + rightAssetNo + "/answer_" + (itemNo + 1));
            rightAssets.add(item);
        }

        // createTemplate reads leftAssets, rightAssets and both icons without null checks, so they
        // must be filled before it runs.
        setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate qon = new DragClassifyTemplate(qonFactory);
        qon.setDescriptionWithLimit(getQonKey(), 30);

        // Both boxes use the same atlas picture and differ only by position and entity id.
        Entity leftBox = qonFactory.createSpriteFromTexture(boxAsset.atlas);
        leftBox.setProperty("layout_x", leftBoxPos.x);
        leftBox.setProperty("layout_y", leftBoxPos.y);
        Entity rightBox = qonFactory.createSpriteFromTexture(boxAsset.atlas);
        rightBox.setProperty("layout_x", rightBoxPos.x);
        rightBox.setProperty("layout_y", rightBoxPos.y);
        // containers maps each draggable entity id to its category box, and answer maps each fixed
        // slot entity id to its box; answer becomes the validation map.
        Map<String, String> containers = new HashMap<>();
        Map<String, String> answer = new HashMap<>();

        List<Entity> draggingNodes = new ArrayList<>();
        for (int i = 0; i < leftAssets.size(); i++) {
            Asset item = leftAssets.get(i);
            Entity entity = qonFactory.createSpriteFromTexture(item.texture);
            entity.setGravity(17);
            draggingNodes.add(entity);
            containers.put(entity.getId(), leftBox.getId());
        }
        for (int i = 0; i < rightAssets.size(); i++) {
            Asset item = rightAssets.get(i);
            Entity entity = qonFactory.createSpriteFromTexture(item.texture);
            entity.setGravity(17);
            draggingNodes.add(entity);
            containers.put(entity.getId(), rightBox.getId());
        }
        // Shuffling a list of indices and reordering by it gives a random display order, while
        // draggingNodes keeps the left-then-right order; both lists go to setClassifyData.
        List<Integer> order = ListUtil.range(0, draggingNodes.size());
        ArrayUtil.shuffle(order);
        List<Entity> shuffledNodes = ListUtil.reorder(draggingNodes, order);

        // 背景固定选项
        List<Entity> freeNodes = new ArrayList<>();
        // Creates one fixed entity per item slot inside each box, placed at the slot's offset, and
        // records in answer which box that slot belongs to.
        for (int i = 0; i < leftItemSlots.length; i++) {
            Asset item = leftAssets.get(0);
            Entity entity = qonFactory.createSpriteFromTexture(item.texture);
            entity.setGravity(17);
            entity.setVisibility(1);
            entity.setProperty("layout_x", leftItemSlots[i].x);
            entity.setProperty("layout_y", leftItemSlots[i].y);
            freeNodes.add(entity);
            answer.put(entity.getId(), leftBox.getId());
        }
        for (int i = 0; i < rightItemSlots.length; i++) {
            Asset item = leftAssets.get(0);
            Entity entity = qonFactory.createSpriteFromTexture(item.texture);
            entity.setGravity(17);
            entity.setVisibility(1);
            entity.setProperty("layout_x", rightItemSlots[i].x);
            entity.setProperty("layout_y", rightItemSlots[i].y);
            freeNodes.add(entity);
            answer.put(entity.getId(), rightBox.getId());
        }
        qon.setClassifyData(draggingNodes, freeNodes, shuffledNodes, containers);

        {
            // The placeholder fixes the drag panel at 809 x 550 before the layout holding the
            // actual pictures is added.
            Entity drop = qonFactory.createPlaceholder();
            drop.setWidth(dragPanelWidth);
            drop.setHeight(dragPanelHeight);
            qon.dragPanel.addChild(drop);

            AbsoluteLayout layout = new AbsoluteLayout();
            // Pads the whole absolute layout 15 units from the top, on top of every stored offset.
            layout.setPaddingTop(15);
            qon.dragPanel.addChild(layout);

            Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
            panel.setProperty("layout_x", panelPos.x);
            panel.setProperty("layout_y", panelPos.y);
            layout.addChild(panel);

            layout.addChild(leftBox);
            layout.addChild(rightBox);

            // icon
            Entity icon = qonFactory.createSpriteFromTexture(leftIcon.texture);
            icon.setProperty("layout_x", leftIconPos.x);
            icon.setProperty("layout_y", leftIconPos.y);
            layout.addChild(icon);

            Entity righticon = qonFactory.createSpriteFromTexture(rightIcon.texture);
            righticon.setProperty("layout_x", rightIconPos.x);
            righticon.setProperty("layout_y", rightIconPos.y);
            layout.addChild(righticon);

            // Shuffled position i takes slot i, so each run spreads the same eight slots over the
            // items in a different order.
            for (int i = 0; i < shuffledNodes.size(); i++) {
                Entity entity = shuffledNodes.get(i);
                entity.setProperty("layout_x", leftSlots[i].x);
                entity.setProperty("layout_y", leftSlots[i].y);
                layout.addChild(entity);
            }
            for (int i = 0; i < freeNodes.size(); i++) {
                layout.addChild(freeNodes.get(i));
            }

            qon.dragPanel.setGravity(17);

            qon.validation.setEntityContainerMap(answer);
            // The icon ids are passed left first, then right, matching the box order.
            qon.view.setIconNames(new ArrayList<>(Arrays.asList(icon.getId(), righticon.getId())));
            qon.view.setAutoMatched(false);
        }
        return qon;
    }

    /**
     * JSON save: zero-based category indices for each side and zero-based item indices per side.
     */
    public static class DragClassifySave {

        // 左侧
        int leftAssetNo;
        // 右侧
        int rightAssetNo;
        List<Integer> leftItems;
        List<Integer> rightItems;
    }
}
