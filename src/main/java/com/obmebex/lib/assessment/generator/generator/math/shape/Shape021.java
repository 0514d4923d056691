/*
 * Builds a line-matching question that pairs animal pictures with their shadows. generateParams
 * shuffles the animal asset indices and makes two separate shuffles of the three pair positions,
 * then saves all three lists as JSON. applyParams reads that JSON back into fields and calls
 * setupStaticQon, and createTemplate builds the question from those fields. The arrangement list
 * decides which animals appear. srcOrder and destOrder only change where each panel is shown in
 * its own row.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于MatchLineGenerator：动物与其影子配对.
 */
public class Shape021 extends MatchLineGenerator {

    /**
     * Save record for the JSON parameter string. The JSON keys are these field names, so renaming
     * a field stops older saved strings from loading into it.
     */
    public static class OrderSave {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> arrange;
    }

    /** 动物资源数 */
    private final int assetCount = 5; // 动物资源数
    /**
     * Index i of animalAssets and shadowAssets always holds a matching pair, because the
     * constructor builds both with the same suffix i + 1.
     */
    private Asset[] animalAssets = new Asset[assetCount];
    private Asset[] shadowAssets = new Asset[assetCount];

    /** 每题题组数 */
    private final int pairCount = 3;

    /** 动物图片顺序 */
    private List<Integer> srcOrder;

    /** 影子图片顺序 */
    private List<Integer> destOrder;

    /** 资源排列顺序 */
    private List<Integer> arrange;

    public Shape021() {
        String genName = getGeneratorName();
        for (int i = 0; i < assetCount; i++) {
            animalAssets[i] = new Asset(genName, "animal_" + (i + 1));
            shadowAssets[i] = new Asset(genName, "shadow_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String params) {
        // 初始化存盘
        OrderSave save = new OrderSave();

        // A shuffled list of asset indices. createTemplate reorders both asset arrays by this list
        // and reads only the first pairCount entries, so this list picks which animals take part.
        List<Integer> arrangeList = ListUtil.range(0, assetCount);
        ArrayUtil.shuffle(arrangeList);

        // Both srcOrder and destOrder start from these pair positions and are shuffled on their
        // own. This lets the top and bottom rows be permuted independently of each other.
        List<Integer> pairOrder = ListUtil.range(0, 2, true);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(pairOrder);
        Collections.copy(srcOrder, pairOrder);
        ArrayUtil.shuffle(srcOrder);
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        // 存进存盘中
        save.srcOrder = srcOrder;
        save.destOrder = destOrder;
        save.arrange = arrangeList;
        // 返回Json
        return new Json().toJson(save, OrderSave.class);
    }

    @Override
    public void applyParams(String param) {
        // 解析存盘
        OrderSave save = new Json().fromJson(OrderSave.class, param);
        // createTemplate reads these three fields, so they are assigned before setupStaticQon
        // runs.
        srcOrder = save.srcOrder;
        destOrder = save.destOrder;
        arrange = save.arrange;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, pairCount, 1);
        template.setDescription(getQonKey());

        // 1. 游戏部分
        List<Entity> srcSlots = new ArrayList<>();
        List<Entity> dstSlots = new ArrayList<>();
        Map<String, String> viewMap = new HashMap<>();

        // 随机顺序排列图片
        List<Asset> displayAniAsset = ListUtil.reorder(Arrays.asList(animalAssets), arrange);
        List<Asset> displayShadowAsset = ListUtil.reorder(Arrays.asList(shadowAssets), arrange);

        // 2. src部分
        List<VerticalLayout> panels = new ArrayList<>();
        for (int i = 0; i < pairCount; ++i) {
            VerticalLayout panel = new VerticalLayout();
            Entity ani = qonFactory.createSpriteFromTexture(displayAniAsset.get(i).texture);
            panel.addChild(ani);
            Entity srcSlot = qonFactory.createPlaceholder();
            // 17: 居中
            srcSlot.setLayoutGravity(17);
            srcSlot.setMarginTop(10);
            panel.addChild(srcSlot);
            panels.add(panel);
            panel.setMarginLeft(40);
            panel.setMarginRight(40);

            srcSlots.add(srcSlot);
            // Links each top placeholder's id to the animal picture above it. The shadow loop does
            // the same for each bottom placeholder and its shadow.
            viewMap.put(srcSlot.getId(), ani.getId());
        }

        // 3. dst部分
        List<VerticalLayout> panels2 = new ArrayList<>();
        for (int i = 0; i < pairCount; ++i) {
            VerticalLayout panel = new VerticalLayout();
            Entity dstSlot = qonFactory.createPlaceholder();
            dstSlot.setLayoutGravity(17);
            dstSlot.setMarginBottom(10);
            panel.addChild(dstSlot);
            Entity shadow = qonFactory.createSpriteFromTexture(displayShadowAsset.get(i).texture);
            panel.addChild(shadow);
            panels2.add(panel);
            panel.setMarginLeft(40);
            panel.setMarginRight(40);

            dstSlots.add(dstSlot);
            viewMap.put(dstSlot.getId(), shadow.getId());
        }

        // 设置配对
        template.setMatchPairs(srcSlots, dstSlots);

        // srcOrder and destOrder are independent shuffles, so an animal and its shadow can end up
        // in different columns.
        template.addAllToSrcPanel(ListUtil.reorder(panels, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(panels2, destOrder));
        // 调整pick分隔距离
        template.dstPanel.setMarginTop(60);
        // viewMap holds six entries, one per placeholder, each pointing to the picture that
        // placeholder belongs to.
        template.view.setViewMap(viewMap);

        template.matchPanel.setLayoutGravity(17);
        return template;
    }
}
