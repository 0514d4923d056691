/*
 * Builds a drag-and-sort exercise: two of ten radical groups are chosen, four answer pictures are
 * drawn for each, and the eight pictures must be dragged into the box of their own group.
 * generateParams makes the random choice and returns it as JSON. applyParams reads that JSON back,
 * turns the indices into Asset paths kept in fields, then calls setupStaticQon. createTemplate
 * builds the scene from those fields and from the fixed offsets worked out in the constructor.
 * applyParams must therefore run before createTemplate, or the asset lists and icon assets are
 * still null.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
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

public class Han001 extends DragClassifyGenerator {
    

    /**
     * JSON payload handed from generateParams to applyParams: the two group indices, counted from
     * zero, and for each group the answer indices drawn for it.
     */
    public static class PianPangData {
        int leftPianPang;
        int rightPianPang;
        List<Integer> leftItems;
        List<Integer> rightItems;
    }

    /**
     * Size of the index range the two groups are drawn from; rightCount is the range for answer
     * pictures inside one group.
     */
    private int leftCount = 10; // 偏旁数
    private int rightCount = 4; // 选项数

    /**
     * Width and height of the placeholder that sizes the drag panel, set in the constructor to 809
     * by 550.
     */
    private int panelX;
    private int panelY;

    private List<Asset> leftAssets;
    private List<Asset> rightAssets;
    private Asset leftIconAsset;
    private Asset rightIconAsset;
    private final Asset panelAsset =  new Asset(getGeneratorName(), "panel");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");

    /**
     * Each position below is an offset from the base point, ready to use as layout_x and layout_y
     * inside the absolute layout.
     */
    private final Vector2 leftBoxPos;
    private final Vector2 rightBoxPos;
    /**
     * Eight starting spots for the draggable pictures; createTemplate indexes this by a picture's
     * shuffled position, so no more than eight pictures may be shown.
     */
    private final Vector2[] itemSlots;
    private final Vector2[] leftSlots;
    private final Vector2[] rightSlots;

    private final Vector2 panelPos;
    private final Vector2 leftIconPos;
    private final Vector2 rightIconPos;

    public Han001() {
        // 原点数据，其余坐标均相对于此点
        Vector2 base = new Vector2(195, 112);
        Vector2 panelPos = new Vector2(194, 106);
        Vector2 leftBox = new Vector2(252, 384);
        Vector2 rightBox = new Vector2(648, 384);
        Vector2 leftIcon = new Vector2(344, 472);
        Vector2 rightIcon = new Vector2(740, 470);
        panelX = 809;
        panelY = 550;
        Vector2[] leftSlots = new Vector2[]{new Vector2(264, 393), new Vector2(400, 393), new Vector2(264, 530), new Vector2(400, 530)};
        Vector2[] rightSlots = new Vector2[]{new Vector2(659, 393), new Vector2(795, 393), new Vector2(659, 530), new Vector2(795, 530)};
        Vector2[] itemSlots = new Vector2[]{new Vector2(199, 117), new Vector2(303, 244), new Vector2(443, 114), new Vector2(478, 240), new Vector2(629, 118), new Vector2(653, 244), new Vector2(797, 239), new Vector2(875, 115)};

        // Example: the left box at (252, 384) minus base (195, 112) gives (57, 272), and the right
        // box gives (453, 272). cpy() is needed because Vector2.sub changes the vector it is
        // called on.
        leftBoxPos = leftBox.cpy().sub(base.cpy());
        rightBoxPos = rightBox.cpy().sub(base.cpy());

        this.itemSlots = new Vector2[8];
        for (int i = 0; i < this.itemSlots.length; i++) {
            this.itemSlots[i] = itemSlots[i].cpy().sub(base.cpy());
        }
        this.leftSlots = new Vector2[4];
        for (int i = 0; i < this.leftSlots.length; i++) {
            this.leftSlots[i] = leftSlots[i].cpy().sub(base.cpy());
        }
        this.rightSlots = new Vector2[4];
        for (int i = 0; i < this.rightSlots.length; i++) {
            this.rightSlots[i] = rightSlots[i].cpy().sub(base.cpy());
        }
        // The panel point lies just above and left of base, so its offset is negative: (-1, -6).
        this.panelPos = panelPos.cpy().sub(base.cpy());
        this.leftIconPos = leftIcon.cpy().sub(base.cpy());
        this.rightIconPos = rightIcon.cpy().sub(base.cpy());
    }

    @Override
    public String generateParams(String typeKey) {
        ArgumentChecker.check(typeKey);
        // 随机2个[0-9]的偏旁
        List<Integer> rand = ListUtil.sample(ListUtil.range(0, leftCount), 2);
        // The first sampled index becomes the left group and the second the right group.
        int left = rand.get(0);
        int right = rand.get(1);

        // 每侧随机4个[0-3]的选项
        List<Integer> leftItems = ListUtil.sample(ListUtil.range(0, rightCount), 4);
        List<Integer> rightItems = ListUtil.sample(ListUtil.range(0, rightCount), 4);
        PianPangData pianpangData = new PianPangData();
        pianpangData.leftPianPang = left;
        pianpangData.rightPianPang = right;
        pianpangData.leftItems = leftItems;
        pianpangData.rightItems = rightItems;

        return new Json().toJson(pianpangData, PianPangData.class);
    }

    @Override
    public void applyParams(String params) {
        PianPangData pianpangData = new Json().fromJson(PianPangData.class, params);
        int left = pianpangData.leftPianPang;
        int right = pianpangData.rightPianPang;
        List<Integer> leftItems = pianpangData.leftItems;
        List<Integer> rightItems = pianpangData.rightItems;
        // 设置正式资源
        this.leftIconAsset = new Asset(this.getGeneratorName(), left + 1 + "/icon");
        this.rightIconAsset = new Asset(this.getGeneratorName(), right + 1 + "/icon");

        this.leftAssets = new ArrayList<>();
        for (Integer index : leftItems) {
            // With left 2 and index 0 the path is "/3/answer_1"; unlike the icon path it starts
            // with a slash.
            Asset asset = new Asset(this.getGeneratorName(), "/" + (left + 1) + "/answer_" + (index + 1));
            this.leftAssets.add(asset);
        }

        this.rightAssets = new ArrayList<>();
        for (Integer index : rightItems) {
            Asset asset = new Asset(this.getGeneratorName(), "/" + (right + 1) + "/answer_" + (index + 1));
            this.rightAssets.add(asset);
        }

        // Called only after the icon assets and both answer lists are filled.
        this.setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        // The two boxes are created before the pictures because their ids become the values of the
        // picture-to-box map.
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        template.setDescriptionWithLimit(getQonKey(), 30);

        // 设置分类lb
        Entity leftAnswer = qonFactory.createSpriteFromTexture(this.boxAsset.atlas);
        leftAnswer.setProperty("layout_x", leftBoxPos.x);
        leftAnswer.setProperty("layout_y", leftBoxPos.y);
        Entity rightAnswer = qonFactory.createSpriteFromTexture(this.boxAsset.atlas);
        rightAnswer.setProperty("layout_x", rightBoxPos.x);
        rightAnswer.setProperty("layout_y", rightBoxPos.y);

        // rightMap ties each draggable picture id to its box id; answerMap ties each hidden slot
        // id to its box id and is the map handed to validation.
        Map<String, String> rightMap = new HashMap<>();
        Map<String, String> answerMap = new HashMap<>();
        List<Entity> drags = new ArrayList<>();
        // 设置左面题目
        for (int i = 0; i < leftAssets.size(); i++) {
            Entity left = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            left.setGravity(17);
            drags.add(left);
            rightMap.put(left.getId(), leftAnswer.getId());
        }
        // 设置右面题目
        for (int i = 0; i < rightAssets.size(); i++) {
            Entity right = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            right.setGravity(17);
            drags.add(right);
            rightMap.put(right.getId(), rightAnswer.getId());
        }
        // 打乱顺序
        List<Integer> indexes = ListUtil.range(0, drags.size());
        ArrayUtil.shuffle(indexes);
        List<Entity> entities = ListUtil.reorder(drags, indexes);

        List<Entity> slots = new ArrayList<>();
        // 槽位均使用左面第一张图作为占位
        // 左面四个槽位
        for (int i = 0; i < this.leftSlots.length; i++) {
            // Every slot uses the left side's first picture as its texture, so leftAssets must not
            // be empty; these four sit at the left box offsets and map to the left box.
            Entity right = qonFactory.createSpriteFromTexture(this.leftAssets.get(0).texture);
            right.setGravity(17);
            right.setVisibility(1);
            right.setProperty("layout_x", this.leftSlots[i].x);
            right.setProperty("layout_y", this.leftSlots[i].y);
            slots.add(right);
            answerMap.put(right.getId(), leftAnswer.getId());
        }
        // 右面四个槽位
        for (int i = 0; i < this.rightSlots.length; i++) {
            // Same as above for the right box, still using the left side's first picture as
            // texture.
            Entity right = qonFactory.createSpriteFromTexture(this.leftAssets.get(0).texture);
            right.setGravity(17);
            right.setVisibility(1);
            right.setProperty("layout_x", this.rightSlots[i].x);
            right.setProperty("layout_y", this.rightSlots[i].y);
            slots.add(right);
            answerMap.put(right.getId(), rightAnswer.getId());
        }


        // drags gives the fixed order, slots the targets, entities the shuffled display order and
        // rightMap the group of each picture.
        template.setClassifyData(drags, slots, entities, rightMap);
        // 添加拖拽面板
        Entity panelBase = qonFactory.createPlaceholder();
        panelBase.setWidth(this.panelX);
        panelBase.setHeight(this.panelY);
        template.dragPanel.addChild(panelBase);
        // 添加特殊组建
        AbsoluteLayout rules = new AbsoluteLayout();
        rules.setMarginTop(15);
        template.dragPanel.addChild(rules);

        // 添加背景
        Entity panel = qonFactory.createSpriteFromTexture(this.panelAsset.atlas);
        panel.setProperty("layout_x", this.panelPos.x);
        panel.setProperty("layout_y", this.panelPos.y);
        rules.addChild(panel);

        rules.addChild(leftAnswer);
        rules.addChild(rightAnswer);

        // 添加图标
        Entity leftIcon = qonFactory.createSpriteFromTexture(this.leftIconAsset.texture);
        leftIcon.setProperty("layout_x", this.leftIconPos.x);
        leftIcon.setProperty("layout_y", this.leftIconPos.y);
        rules.addChild(leftIcon);
        Entity rightIcon = qonFactory.createSpriteFromTexture(rightIconAsset.texture);
        rightIcon.setProperty("layout_x", this.rightIconPos.x);
        rightIcon.setProperty("layout_y", this.rightIconPos.y);
        rules.addChild(rightIcon);

        // 添加4*2的槽位
        for (int i = 0; i < entities.size(); i++) {
            Entity entity = entities.get(i);
            entity.setProperty("layout_x", this.itemSlots[i].x);
            entity.setProperty("layout_y", this.itemSlots[i].y);
            rules.addChild(entity);
        }

        // 添加左右八个隐形槽位
        for (int i = 0; i < slots.size(); i++) {
            Entity slot = slots.get(i);
            rules.addChild(slot);
        }
        // 设置对齐
        template.dragPanel.setGravity(17);

        // 设置槽位对应的答案
        template.validation.setEntityContainerMap(answerMap);

        // Icon ids are passed in left, right order.
        template.view.setIconNames(new ArrayList<>(Arrays.asList(leftIcon.getId(), rightIcon.getId())));

        template.view.setAutoMatched(false);

        return template;
    }
}
