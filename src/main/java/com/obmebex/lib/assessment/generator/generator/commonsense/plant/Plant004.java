/*
 * Builds a drag-and-match question in which four plant-part name labels are dragged onto grooves
 * placed over a plant illustration. generateParams picks one of four illustrations and encodes its
 * number as JSON. applyParams loads that illustration asset and calls setupStaticQon.
 * createTemplate creates the labels, tags each one with a plant part, places grooves at fixed
 * offsets and pairs label i with groove i. The groove positions do not depend on which
 * illustration was chosen, so every illustration has to show the scape, root, petal and leaf at
 * the same four positions, in the order of labels.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.plant.parts.PlantParts;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 将植物各部位的名称拖到插图中对应的插槽
 */
public class Plant004 extends DragMatchGenerator {

    private final int slotCount = 4;
    private final int optionCount = 4;

    /** 部位名称 */
    private final String[] labels = new String[]{"scape", "root", "petal", "leaf"};
    /** 图片 */
    private Asset illustrationAsset;

    /** 背景板 */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /** 插槽 */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    /** 分布位置 */
    private final Vector2[] slotPositions = new Vector2[slotCount];

    public Plant004() {
        //= 第二步: 后台资源初始化  === 第二步: 后台资源初始化 ==== 第二步: 后台资源初始化 =======================

        // 初始化图块位置

        Vector2 center = new Vector2(312, 116);
        Vector2[] positions = {
                new Vector2(313, 204),
                new Vector2(362, 403),
                new Vector2(684, 117),
                new Vector2(741, 253)
        };
        for(int i = 0; i < slotCount; ++i) {
            // Offsets from center (312,116); e.g. the petal groove at (684,117) becomes (372,1).
            slotPositions[i] = positions[i].cpy().sub(center.cpy());
        }
    }

    @Override
    public String generateParams(String param) {
        //= 第三步: 随机选择参数  === 第三步: 随机选择参数 ======= 第三步: 随机选择参数 =======================
        ArgumentChecker.check(param);

        // Offset by one to fit the 1-based illustration_N asset names.
        int assetNo = ArrayUtil.randomInt(4) + 1;

        IllustrationChoice choice = new IllustrationChoice();
        choice.assetNo = assetNo;

        return new Json().toJson(choice, IllustrationChoice.class);
    }

    @Override
    public void applyParams(String param) {
        //= 第四步: 代入参数  === 第四步: 代入参数 ======= 第四步: 代入参数 =======================
        IllustrationChoice choice = new Json().fromJson(IllustrationChoice.class, param);
        int assetNo = choice.assetNo;

        // The asset is created here rather than in the constructor because its name depends on the
        // decoded parameter. createTemplate reads it, so applyParams has to run before
        // createTemplate.
        this.illustrationAsset = new Asset(getGeneratorName(), "illustration_" + assetNo);


        setupStaticQon();
    }

    /** 题目配置相关参数 */
    public static class IllustrationChoice {
        /**
         * Serialised under the JSON key assetNo, so renaming the field stops earlier parameter
         * strings from decoding.
         */
        int assetNo;
    }
    
    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        //= 第五步: 根据参数生成所需界面上的组件  由Generator的参数生成题目 ===
        template.setDescription(getQonKey());

        // This local list shadows the labels field; this.labels still refers to the array of part
        // names.
        List<Entity> labels = new ArrayList<>();
        String prefix = getGeneratorName();
        for (int i = 0; i < slotCount; i++) {
            Asset asset = new Asset(prefix, this.labels[i]);
            SpriteEntity ent = qonFactory.createSpriteFromTexture(asset.atlas);
            labels.add(ent);

            // Tags each label sprite with its plant part, looked up by the same name that chose
            // its image.
            putEntityLabel(ent, PlantParts.partByName(this.labels[i]));
        }


        // 随机顺序
        List<Integer> order = ListUtil.range(0, slotCount);
        // order only shuffles the third list passed to setMatchEntities. Neither the
        // label-to-groove pairing nor the order of the labels in the options row depends on it.
        ArrayUtil.shuffle(order);

        // 添加插槽
        List<Entity> targets = new ArrayList<>();
        for (int i = 0; i < slotCount; i++) {
            Entity ent = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            // Groove i gets position i, so it sits on the part named by this.labels[i].
            ent.setProperty("layout_x", slotPositions[i].x);
            ent.setProperty("layout_y", slotPositions[i].y);
            targets.add(ent);
        }


        // labels and targets share the same index order, so label i pairs with groove i.
        template.setMatchEntities(labels, targets, ListUtil.reorder(labels, order));

        VerticalLayout content = new VerticalLayout();
        content.setMarginTop(30f);
        template.dragPanel.addChild(content);

        //===== 添加图片和插槽
        {
            AbsoluteLayout layout = new AbsoluteLayout();
            layout.setGravity(17);
            content.addChild(layout);
            // The illustration is added to the AbsoluteLayout before the grooves, which are placed
            // by the layout_x and layout_y values set above.
            layout.addChild(qonFactory.createSpriteFromTexture(illustrationAsset.texture));
            for (int i = 0; i < slotCount; i++) {
                layout.addChild(targets.get(i));
            }
        }

        //===== 中间背景
        {
            FrameLayout panelLayout = new FrameLayout();
            panelLayout.setGravity(17);
            panelLayout.setMarginTop(15f);
            content.addChild(panelLayout);
            Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
            panel.setGravity(17);
            panelLayout.addChild(panel);

            HorizontalLayout options = new HorizontalLayout();
            options.setGravity(17);
            panelLayout.addChild(options);

            // Labels are added in their fixed name order, not in the shuffled order.
            for (int i = 0; i < slotCount; i++) {
                SpriteEntity ent = (SpriteEntity) labels.get(i);
                ent.setMarginLeft(30f);
                ent.setMarginRight(30f);
                options.addChild(ent);
            }
        }

        template.dragPanel.setGravity(17);

        return template;
    }

}
