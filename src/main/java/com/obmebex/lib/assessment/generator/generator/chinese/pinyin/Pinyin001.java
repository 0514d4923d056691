/*
 * Builds a drag-and-classify exercise in which eight picture tiles, four sheng and four yun, must
 * be sorted into a left box and a right box. generateParams picks sheng and yun indices and
 * serializes them as JSON. applyParams parses that JSON, turns the indices into Asset objects kept
 * in two instance lists, and calls setupStaticQon. createTemplate reads those lists to build the
 * sprites, the answer maps and the layout, so applyParams has to run before it. Every position is
 * a fixed pixel coordinate that the constructor turns into an offset from one shared base point.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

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

public class Pinyin001 extends DragClassifyGenerator {

    /**
     * JSON payload handed from generateParams to applyParams; each list holds zero-based indices
     * into shengAssets or yunAssets.
     */
    public static class AssetSelection {
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }

    /**
     * The constructor creates sheng_1 through sheng_14 from this count, so index i in shengAssets
     * holds sheng_(i+1).
     */
    private final int shengCount = 14;
    /**
     * Same scheme as shengCount: yun_1 through yun_6 sit at indices 0 to 5.
     */
    private final int yunCount = 6;
    private final Asset panelAsset;
    private final Asset shengIconAsset;
    private final Asset yunIconAsset;
    private final Asset boxAsset;
    private Asset[] shengAssets;
    private Asset[] yunAssets;
    /**
     * Filled by applyParams in the order of the sampled indices; createTemplate reads four entries
     * from each list, one for each entry in shengPositions and yunPositions.
     */
    private List<Asset> selectedShengAssets;
    private List<Asset> selectedYunAssets;
    /**
     * Size of the invisible placeholder that reserves room for the whole board inside the
     * template's drag panel.
     */
    private int panelWidth;
    private int panelHeight;
    private final Vector2 panelPosition;
    private final Vector2 shengIconPosition;
    private final Vector2 yunIconPosition;
    private final Vector2 leftBoxPosition;
    private final Vector2 rightBoxPosition;
    /**
     * Eight slots, one per draggable tile (four sheng plus four yun); createTemplate assigns the
     * shuffled tiles to them by list index.
     */
    private final Vector2[] dragSlotPositions;
    /**
     * Fixed spots inside the left box where the four sheng combo sprites are shown; yunPositions
     * does the same for the right box.
     */
    private final Vector2[] shengPositions;
    private final Vector2[] yunPositions;

    public Pinyin001() {
        panelAsset = new Asset(getGeneratorName(), "panel");
        shengIconAsset = new Asset(getGeneratorName(), "sheng_icon");
        yunIconAsset = new Asset(getGeneratorName(), "yun_icon");
        boxAsset = new Asset(getGeneratorName(), "box");

        shengAssets = new Asset[shengCount];
        yunAssets = new Asset[yunCount];

        String folderName = getGeneratorName();

        // Asset names are one-based while the array is zero-based.
        for (int i = 0; i < shengCount; i++) {
            shengAssets[i] = new Asset(folderName, "sheng_" + (i + 1));
        }

        for (int i = 0; i < yunCount; i++) {
            yunAssets[i] = new Asset(folderName, "yun_" + (i + 1));
        }

        // 以 base 为参照换算各坐标
        Vector2 base = new Vector2(195, 112);

        // Raw pixel coordinates, converted below into offsets from base.
        Vector2 panelPos = new Vector2(194, 106);
        Vector2 leftBoxPos = new Vector2(252, 384);
        Vector2 rightBoxPos = new Vector2(648, 384);
        Vector2 shengIconPos = new Vector2(344, 472);
        Vector2 yunIconPos = new Vector2(740, 470);

        panelWidth = 809;
        panelHeight = 550;

        Vector2[] shengPos = {
                new Vector2(264, 393),
                new Vector2(400, 393),
                new Vector2(264, 530),
                new Vector2(400, 530)
        };

        Vector2[] yunPos = {
                new Vector2(659, 393),
                new Vector2(795, 393),
                new Vector2(659, 530),
                new Vector2(795, 530)
        };

        Vector2[] dragSlotPos = {
                new Vector2(199, 117),
                new Vector2(303, 244),
                new Vector2(443, 114),
                new Vector2(478, 240),
                new Vector2(629, 118),
                new Vector2(653, 244),
                new Vector2(797, 239),
                new Vector2(875, 115)
        };

        // cpy() keeps the raw vector intact because Vector2.sub changes the vector it is called
        // on; the left box becomes (252-195, 384-112) = (57, 272).
        leftBoxPosition = leftBoxPos.cpy().sub(base.cpy());
        rightBoxPosition = rightBoxPos.cpy().sub(base.cpy());
        dragSlotPositions = new Vector2[8];
        for (int i = 0; i < dragSlotPositions.length; ++i) {
            dragSlotPositions[i] = dragSlotPos[i].cpy().sub(base.cpy());
        }
        shengPositions = new Vector2[4];
        for (int i = 0; i < shengPositions.length; ++i) {
            shengPositions[i] = shengPos[i].cpy().sub(base.cpy());
        }
        yunPositions = new Vector2[4];
        for (int i = 0; i < yunPositions.length; ++i) {
            yunPositions[i] = yunPos[i].cpy().sub(base.cpy());
        }
        // The panel ends up at (194-195, 106-112) = (-1, -6), just above and left of base.
        panelPosition = panelPos.cpy().sub(base.cpy());
        shengIconPosition = shengIconPos.cpy().sub(base.cpy());
        yunIconPosition = yunIconPos.cpy().sub(base.cpy());
    }


    @Override
    public String generateParams(String point) {
        ArgumentChecker.check(point);

        // applyParams uses these numbers directly as array indices, so they have to stay below
        // shengCount and yunCount.
        List<Integer> leftAssetsNo = ListUtil.sample(ListUtil.range(0, shengCount), 4);
        List<Integer> rightAssetsNo = ListUtil.sample(ListUtil.range(0, yunCount), 4);

        AssetSelection result = new AssetSelection();
        result.leftAssetsNo = leftAssetsNo;
        result.rightAssetsNo = rightAssetsNo;

        // Serializing with the explicit class lets fromJson in applyParams read back the same
        // field shape.
        return new Json().toJson(result, AssetSelection.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetSelection assetSelection = json.fromJson(AssetSelection.class, params);

        List<Integer> leftAssetsNo = assetSelection.leftAssetsNo;
        List<Integer> rightAssetsNo = assetSelection.rightAssetsNo;

        // 生成quiz
        selectedShengAssets = new ArrayList<>();
        // An index outside the asset array throws ArrayIndexOutOfBoundsException here.
        for (Integer no : leftAssetsNo) {
            selectedShengAssets.add(shengAssets[no]);
        }

        selectedYunAssets = new ArrayList<>();
        for (Integer no : rightAssetsNo) {
            selectedYunAssets.add(yunAssets[no]);
        }

        setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate t = new DragClassifyTemplate(qonFactory);

        // 设置主问题
        t.setDescriptionWithLimit(getQonKey(), 30);

        // 创建两个container
        Entity leftBox = qonFactory.createSpriteFromTexture(boxAsset.texture);
        leftBox.setProperty("layout_x", leftBoxPosition.x);
        leftBox.setProperty("layout_y", leftBoxPosition.y);

        Entity rightBox = qonFactory.createSpriteFromTexture(boxAsset.texture);
        rightBox.setProperty("layout_x", rightBoxPosition.x);
        rightBox.setProperty("layout_y", rightBoxPosition.y);

        // dragToBoxMap records the correct box for each draggable; entityToBoxMap does the same
        // for the combo sprites and is handed to validation at the end.
        Map<String, String> dragToBoxMap = new HashMap<>();
        Map<String, String> entityToBoxMap = new HashMap<>();

        List<Entity> dragEntities = new ArrayList<>();
        for (int i = 0; i < selectedShengAssets.size(); ++i) {
            Entity draggable = qonFactory.createSpriteFromTexture(selectedShengAssets.get(i).texture);
            draggable.setLayoutGravity(17);
            dragEntities.add(draggable);
            // Sheng tiles belong in the left box.
            dragToBoxMap.put(draggable.getId(), leftBox.getId());
        }

        for (int i = 0; i < selectedYunAssets.size(); ++i) {
            Entity draggable = qonFactory.createSpriteFromTexture(selectedYunAssets.get(i).texture);
            draggable.setLayoutGravity(17);
            dragEntities.add(draggable);
            // Yun tiles belong in the right box.
            dragToBoxMap.put(draggable.getId(), rightBox.getId());
        }

        // A random permutation of the tile positions is applied to a new list, so dragEntities
        // keeps its sheng-then-yun order for the answer data while shuffledDragEntities decides
        // which slot each tile gets.
        List<Integer> dragSnOrder = ListUtil.range(0, dragEntities.size());
        ArrayUtil.shuffle(dragSnOrder);
        List<Entity> shuffledDragEntities = ListUtil.reorder(dragEntities, dragSnOrder);
        // 创建合成图片
        List<Entity> comboEntities = new ArrayList<>();
        // The combo sprites use the selected sheng and yun assets.
        for (int i = 0; i < shengPositions.length; ++i) {
            // Index i runs up to shengPositions.length, so at least four sheng assets must have
            // been selected; the yun loop below needs four yun assets in the same way.
            Entity combo = qonFactory.createSpriteFromTexture(selectedShengAssets.get(i).texture);
            combo.setLayoutGravity(17);
            combo.setVisibility(1);
            combo.setProperty("layout_x", shengPositions[i].x);
            combo.setProperty("layout_y", shengPositions[i].y);
            comboEntities.add(combo);
            entityToBoxMap.put(combo.getId(), leftBox.getId());
        }

        for (int i = 0; i < yunPositions.length; ++i) {
            Entity combo = qonFactory.createSpriteFromTexture(selectedYunAssets.get(i).texture);
            combo.setLayoutGravity(17);
            combo.setVisibility(1);
            combo.setProperty("layout_x", yunPositions[i].x);
            combo.setProperty("layout_y", yunPositions[i].y);
            comboEntities.add(combo);
            entityToBoxMap.put(combo.getId(), rightBox.getId());
        }

        // Hands over the answer-ordered tiles, the combo sprites, the shuffled tiles and the
        // tile-to-box answers.
        t.setClassifyData(dragEntities, comboEntities, shuffledDragEntities, dragToBoxMap);

        // Placeholder sized panelWidth by panelHeight, so t.dragPanel reserves the full board area
        // next to the absolute layout added after it.
        Entity panel = qonFactory.createPlaceholder();
        panel.setWidth(panelWidth);
        panel.setHeight(panelHeight);

        t.dragPanel.addChild(panel);

        // Children of this AbsoluteLayout are placed through the layout_x and layout_y properties
        // set on them.
        AbsoluteLayout dragPanel = new AbsoluteLayout();
        dragPanel.setMarginTop(15f);
        t.dragPanel.addChild(dragPanel);

        Entity panelSprite = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panelSprite.setProperty("layout_x", panelPosition.x);
        panelSprite.setProperty("layout_y", panelPosition.y);

        dragPanel.addChild(panelSprite);

        dragPanel.addChild(leftBox);
        dragPanel.addChild(rightBox);

        // 创建icon
        Entity shengIcon = qonFactory.createSpriteFromTexture(shengIconAsset.texture);
        shengIcon.setProperty("layout_x", shengIconPosition.x);
        shengIcon.setProperty("layout_y", shengIconPosition.y);
        dragPanel.addChild(shengIcon);

        Entity yunIcon = qonFactory.createSpriteFromTexture(yunIconAsset.texture);
        yunIcon.setProperty("layout_x", yunIconPosition.x);
        yunIcon.setProperty("layout_y", yunIconPosition.y);
        dragPanel.addChild(yunIcon);

        // Slot i takes the i-th shuffled tile; with four plus four tiles, all eight
        // dragSlotPositions are used.
        for (int i = 0; i < shuffledDragEntities.size(); ++i) {
            Entity dragEntity = shuffledDragEntities.get(i);
            dragEntity.setProperty("layout_x", dragSlotPositions[i].x);
            dragEntity.setProperty("layout_y", dragSlotPositions[i].y);
            dragPanel.addChild(dragEntity);
        }

        for (int i = 0; i < comboEntities.size(); ++i) {
            Entity comboEntity = comboEntities.get(i);
            dragPanel.addChild(comboEntity);
        }

        t.dragPanel.setLayoutGravity(17);
        t.validation.setEntityContainerMap(entityToBoxMap);
        // Icon ids go in sheng-then-yun order, the same order as the left and right boxes.
        t.view.setIconNames(new ArrayList(Arrays.asList(shengIcon.getId(), yunIcon.getId())));
        t.view.setAutoMatched(false);

        return t;
    }
}
