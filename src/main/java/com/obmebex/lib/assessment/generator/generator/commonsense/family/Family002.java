/*
 * Builds a match-line question that pairs item_N sprites with refer_N sprites, showing three pairs
 * out of four. generateParams serializes three random orders to JSON, and applyParams restores
 * them into fields that createTemplate reads, so createTemplate needs applyParams first. The
 * arrangement order is a permutation of four indices that reorders both asset arrays alike. Only
 * the first three arranged entries become columns, and sourceOrder and targetOrder then shuffle
 * the top and bottom rows independently.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.family;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MATCH_LINE 连线题
 */
public class Family002 extends MatchLineGenerator {

    private final int rowCount = 3;
    /**
     * Four assets are loaded, but createTemplate builds only itemCount - 1 columns, so one pair is
     * left out of each question.
     */
    private final int itemCount = 4;

    /**
     * Permutation of four indices applied to both asset arrays; using the same one for both keeps
     * item_N and refer_N at one index.
     */
    private List<Integer> arrangement;

    /**
     * 随机出题的起始位置索引
     */
    private List<Integer> sourceOrder;

    /**
     * 随机出题的目标位置顺序
     */
    private List<Integer> targetOrder;

    /**
     * Filled in the constructor as item_1..item_4 and refer_1..refer_4, one-based in the names but
     * stored from index zero.
     */
    private Asset[] itemAssets;
    private Asset[] referAssets;

    public Family002() {
        itemAssets = new Asset[itemCount];
        referAssets = new Asset[itemCount];

        String generatorName = this.getGeneratorName();
        for (int i = 0; i < itemCount; i++) {
            itemAssets[i] = new Asset(generatorName, "item_" + (i + 1));
            referAssets[i] = new Asset(generatorName, "refer_" + (i + 1));
        }
    }


    /**
     * Field names are the JSON keys under libGDX Json, so renaming any of them breaks params
     * stored earlier.
     */
    public static class OrderConfig {
        List<Integer> arrange;

        /**
         * 目标素材(refer)
         * 随机出题的目标位置顺序
         */
        List<Integer> destOrder;

        /**
         * 源素材(item)
         * 随机出题的起始位置索引
         */
        List<Integer> srcOrder;
    }

    @Override
    public String generateParams(String param) {
        // 转换索引list作为param json传入
        OrderConfig srcDestOrderConfig = new OrderConfig();

        // 获取0..4即[0, 1, 2, 3], 随机排序作为素材在panel中的顺序
        List<Integer> arrangement = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(arrangement);

        // 随机获取源位置顺序
        List<Integer> sourceOrder = ListUtil.range(0, rowCount - 1, true);
        List<Integer> newSourceOrder = new ArrayList<>();
        newSourceOrder.addAll(sourceOrder);
        Collections.copy(newSourceOrder, sourceOrder);
        ArrayUtil.shuffle(newSourceOrder);

        // 随机获取目标位置顺序
        List<Integer> targetOrder = new ArrayList<>();
        // Copied from the shuffled source order and then shuffled again, so the bottom row gets
        // its own order, independent of the top.
        targetOrder.addAll(newSourceOrder);
        Collections.copy(targetOrder, newSourceOrder);
        ArrayUtil.shuffle(targetOrder);

        srcDestOrderConfig.srcOrder = newSourceOrder;
        srcDestOrderConfig.destOrder = targetOrder;
        srcDestOrderConfig.arrange = arrangement;

        return new Json().toJson(srcDestOrderConfig, OrderConfig.class);
    }

    @Override
    public void applyParams(String param) {
        OrderConfig srcDestOrderConfigparam = new Json().fromJson(OrderConfig.class, param);
        sourceOrder = srcDestOrderConfigparam.srcOrder;
        targetOrder = srcDestOrderConfigparam.destOrder;
        arrangement = srcDestOrderConfigparam.arrange;
        this.setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {

        MatchLineTemplate template = new MatchLineTemplate(qonFactory, 3, 1);

        // 设置description为生成器的QonKey
        template.setDescription(getQonKey());

        // 源/目标连线占位实体及对应表
        List<Entity> srcEntityList = new ArrayList<>();
        List<Entity> targetEntityList = new ArrayList<>();
        Map<String, String> matchDependMap = new HashMap<>();

        // 打乱素材在源/目标panel中的顺序
        List<Asset> arrangedSrcAssets = ListUtil.reorder(Arrays.asList(this.itemAssets), arrangement);
        List<Asset> arrangedDstAssets = ListUtil.reorder(Arrays.asList(this.referAssets), arrangement);

        // 创建源面板
        List<Entity> srcPanel = new ArrayList<Entity>();
        // Loops itemCount - 1 = 3 times, once per column; each column puts the item sprite above
        // the placeholder that goes into srcEntityList.
        for (int i = 0; i < itemCount - 1; ++i) {
            // 创建容器
            VerticalLayout layout = new VerticalLayout();

            // 挂载图片,箱子到容器
            SpriteEntity item = qonFactory.createSpriteFromTexture(arrangedSrcAssets.get(i).texture);
            layout.addChild(item);

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setGravity(17);
            placeholderEntity.setMarginTop(10);
            layout.addChild(placeholderEntity);

            srcPanel.add(layout);

            layout.setMarginLeft(40);
            layout.setMarginRight(40);

            srcEntityList.add(placeholderEntity);
            // Links the placeholder id to its sprite id; the finished map goes to the view through
            // setViewMap.
            matchDependMap.put(placeholderEntity.getId(), item.getId());
        }

        // 创建目标面板
        List<Entity> dstPanel = new ArrayList<Entity>();
        for (int i = 0; i < itemCount - 1; ++i) {
            VerticalLayout layout = new VerticalLayout();

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setGravity(17);
            placeholderEntity.setMarginBottom(10);
            layout.addChild(placeholderEntity);

            SpriteEntity item = qonFactory.createSpriteFromTexture(arrangedDstAssets.get(i).texture);
            layout.addChild(item);

            dstPanel.add(layout);

            layout.setMarginLeft(40);
            layout.setMarginRight(40);

            targetEntityList.add(placeholderEntity);
            matchDependMap.put(placeholderEntity.getId(), item.getId());
        }

        // 设置配对, src/des: 配对pairs
        template.setMatchPairs(srcEntityList, targetEntityList);

        // Only the displayed containers are reordered, each row by its own permutation, so the
        // correct partners usually sit in different columns.
        List<Entity> shuffledSrcPanel = ListUtil.reorder(srcPanel, sourceOrder);
        List<Entity> shuffledDestPanel = ListUtil.reorder(dstPanel, targetOrder);
        // 将容器添加到src/des面板
        template.addAllToSrcPanel(shuffledSrcPanel);
        template.addAllToDstPanel(shuffledDestPanel);
        // 源/目标面板间距
        template.dstPanel.setMarginTop(60);

        template.view.setViewMap(matchDependMap);

        // 居中对齐
        template.matchPanel.setGravity(17);

        return template;
    }

}
