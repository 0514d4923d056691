/*
 * Builds a pick-many question with eight pictures on a panel, in which the two water images are
 * the correct picks. All eight images are always used; only their arrangement varies from question
 * to question. generateParams puts both index lists in random order and serialises them to JSON.
 * applyParams restores the waters and nonWaters fields from that JSON and calls setupStaticQon,
 * and createTemplate turns those fields into shuffled sprites at fixed slot offsets.
 * createTemplate iterates the fields that applyParams sets, so it must be called after
 * applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选出需要浇水喝水的东西 - 植物
 */
public class Plant002 extends PickManyGenerator {

    /**
     * 2 water images plus 6 non-water images make exactly the 8 slots, so every slot gets one
     * picture and none is left empty.
     */
    private final int slotCount = 8;
    private final int waterCount = 2;
    private final int nonWaterCount = 6;

    /** 背景板 */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /** 植物图片 */
    private final Asset[] waterAssets = new Asset[waterCount];
    /** 非植物图片 */
    private final Asset[] nonWaterAssets = new Asset[nonWaterCount];

    /** 分布位置 */
    private Vector2[] slotPositions = new Vector2[slotCount];

    /** 正确选项, 由该条题目的{@link #generateParams(String)}生成 */
    private List<Integer> waters;
    /** 干扰选项, 由该条题目的{@link #generateParams(String)}生成 */
    private List<Integer> nonWaters;

    public Plant002() {
        String prefix = getGeneratorName();

        // 中心点从 169, 120 开始
        Vector2 center = new Vector2(169, 120);
        Vector2[] positions = {
                new Vector2(204, 135),
                new Vector2(373, 265),
                new Vector2(551, 124),
                new Vector2(803, 127),
                new Vector2(631, 321),
                new Vector2(183, 420),
                new Vector2(456, 462),
                new Vector2(806, 415)
        };

        // 加载图片
        for (int i = 0; i < waterCount; i++) {
            // Asset names count from 1 ("water/1", "water/2"), while the indices kept in waters
            // count from 0.
            waterAssets[i] = new Asset(prefix, "water/" + (i + 1));
        }
        for (int i = 0; i < nonWaterCount; i++) {
            nonWaterAssets[i] = new Asset(prefix, "non_water/" + (i + 1));
        }

        // 初始化图块位置
        for (int i = 0; i < slotCount; ++i) {
            // Slots are stored as offsets from center, e.g. the last one, (806,415) minus
            // (169,120), is (637,295).
            slotPositions[i] = positions[i].cpy().sub(center.cpy());
        }
    }

    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);

        // 选取全部2张需要浇水的图片和6张干扰图片, 顺序随机
        List<Integer> waters = ListUtil.sample(ListUtil.range(0, this.waterCount), waterCount);
        // The same applies to the distractors: all six indices 0 to 5 come back in random order.
        // createTemplate shuffles the options again, so this order does not decide where the
        // images end up.
        List<Integer> nonWaters = ListUtil.sample(ListUtil.range(0, this.nonWaterCount), nonWaterCount);

        WaterSelection selection = new WaterSelection();
        selection.waters = waters;
        selection.nonWaters = nonWaters;

        return new Json().toJson(selection, WaterSelection.class);
    }

    @Override
    public void applyParams(String param) {
        WaterSelection selection = new Json().fromJson(WaterSelection.class, param);
        this.waters = selection.waters;
        this.nonWaters = selection.nonWaters;

        setupStaticQon();
    }

    /** 植物对象选项 */
    public static class WaterSelection {
        /**
         * These field names are the JSON keys, so they must stay stable for earlier parameter
         * strings to decode.
         */
        List<Integer> waters;
        List<Integer> nonWaters;
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        // 内容布局
        HorizontalLayout content = new HorizontalLayout();
        content.setGravity(17);
        template.contentPanel.addChild(content);

        // 选择布局
        AbsoluteLayout pickingLayout = new AbsoluteLayout();
        pickingLayout.setGravity(17);
        content.addChild(pickingLayout);

        // 添加背景
        pickingLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<Entity> options = new ArrayList<>();
        List<Entity> answers = new ArrayList<>();

        // 添加选项和答案
        for (Integer index : waters) {
            // The answer entity is added to options as the same object, not as a copy.
            Entity image = qonFactory.createSpriteFromTexture(waterAssets[index].texture);
            image.setGravity(17);
            answers.add(image);
            options.add(image);
        }
        // 添加非选项
        for (Integer index : nonWaters) {
            Entity ent = qonFactory.createSpriteFromTexture(nonWaterAssets[index].texture);
            ent.setGravity(17);
            options.add(ent);
        }

        // 打乱选项位置
        ArrayUtil.shuffle(options);

        // 添加到布局
        for (Entity option : options) {
            SpriteEntity ent = (SpriteEntity) option;
            // The position in the shuffled list selects the slot, covering indices 0 to 7 for the
            // eight options.
            int i = options.indexOf(ent);
            ent.setProperty("layout_x", slotPositions[i].x);
            ent.setProperty("layout_y", slotPositions[i].y);
            pickingLayout.addChild(ent);
        }

        // options holds all eight sprites, and answers holds only the two water sprites.
        template.applyEntities(options, answers);
        template.bindPickingPanel(pickingLayout);
        template.view.setVisibility(0);

        return template;
    }

}
