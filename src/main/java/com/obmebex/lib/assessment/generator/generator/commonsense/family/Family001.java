/*
 * Builds a three-column match-line question that pairs phone_N sprites with scene_N sprites.
 * generateParams draws three random orders and serializes them as JSON. applyParams restores them
 * into fields and calls setupStaticQon, and createTemplate reads those fields, so it needs
 * applyParams to have run first. The arrangement order reorders both asset arrays the same way, so
 * a phone and its scene stay at the same index. The other two orders shuffle the top and bottom
 * rows independently of each other.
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
public class Family001 extends MatchLineGenerator {

    private final int rowCount = 3;
    private final int itemCount = 3;

    /**
     * Permutation applied to both asset arrays; using the same one for both keeps the phone and
     * scene of a pair at one index.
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
     * Filled in the constructor as phone_1..phone_3 and scene_1..scene_3, one-based in the names
     * but stored from index zero.
     */
    private Asset[] phoneAssets;
    private Asset[] sceneAssets;

    public Family001() {
        phoneAssets = new Asset[itemCount];
        sceneAssets = new Asset[itemCount];

        String generatorName = this.getGeneratorName();
        for (int i = 0; i < itemCount; i++) {
            phoneAssets[i] = new Asset(generatorName, "phone_" + (i + 1));
            sceneAssets[i] = new Asset(generatorName, "scene_" + (i + 1));
        }
    }


    /**
     * Field names are the JSON keys under libGDX Json, so renaming any of them breaks params
     * stored earlier.
     */
    public static class OrderConfig {
        List<Integer> arrange;

        /**
         * 目标素材(scene)
         * 随机出题的目标位置顺序
         */
        List<Integer> destOrder;

        /**
         * 源素材(phone)
         * 随机出题的起始位置索引
         */
        List<Integer> srcOrder;
    }

    @Override
    public String generateParams(String param) {
        // 转换索引list作为param json传入
        OrderConfig srcDestOrderConfig = new OrderConfig();

        // 获取0..3即[0, 1, 2], 随机排序作为素材在panel中的顺序
        List<Integer> arrangement = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(arrangement);

        // 随机获取源位置顺序
        List<Integer> sourceOrder = ListUtil.range(0, itemCount - 1, true);
        List<Integer> newSourceOrder = new ArrayList<>();
        newSourceOrder.addAll(sourceOrder);
        Collections.copy(newSourceOrder, sourceOrder);
        // The shuffled copy sets the left-to-right order of the three source columns.
        ArrayUtil.shuffle(newSourceOrder);

        // 随机获取目标位置顺序
        List<Integer> targetOrder = new ArrayList<>();
        // targetOrder starts as a copy of the shuffled source order and is shuffled again, so the
        // top and bottom rows are ordered independently; a pair can still land in the same column
        // by chance.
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
        List<Asset> arrangedPhoneAssets = ListUtil.reorder(Arrays.asList(this.phoneAssets), arrangement);
        List<Asset> arrangedSceneAssets = ListUtil.reorder(Arrays.asList(this.sceneAssets), arrangement);

        // 创建源面板
        List<Entity> srcPanel = new ArrayList<Entity>();
        // Each column stacks the phone sprite above a placeholder, and the placeholder, not the
        // sprite, goes into srcEntityList.
        for (int i = 0; i < itemCount; ++i) {
            // 创建容器
            VerticalLayout layout = new VerticalLayout();

            // 挂载图片,箱子到容器
            SpriteEntity item = qonFactory.createSpriteFromTexture(arrangedPhoneAssets.get(i).texture);
            layout.addChild(item);

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setGravity(17);
            placeholderEntity.setMarginTop(10);
            layout.addChild(placeholderEntity);

            srcPanel.add(layout);

            // Margins are set after the layout is added to srcPanel; this still takes effect
            // because the list holds the same object.
            layout.setMarginLeft(40);
            layout.setMarginRight(40);

            srcEntityList.add(placeholderEntity);
            // Links the placeholder id to its sprite id; the finished map goes to the view through
            // setViewMap.
            matchDependMap.put(placeholderEntity.getId(), item.getId());
        }

        // 创建目标面板
        List<Entity> dstPanel = new ArrayList<Entity>();
        for (int i = 0; i < itemCount; ++i) {
            VerticalLayout layout = new VerticalLayout();

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setGravity(17);
            placeholderEntity.setMarginBottom(10);
            layout.addChild(placeholderEntity);

            SpriteEntity item = qonFactory.createSpriteFromTexture(arrangedSceneAssets.get(i).texture);
            layout.addChild(item);

            dstPanel.add(layout);

            layout.setMarginLeft(40);
            layout.setMarginRight(40);

            targetEntityList.add(placeholderEntity);
            matchDependMap.put(placeholderEntity.getId(), item.getId());
        }

        // 设置配对, src/des: 配对pairs
        template.setMatchPairs(srcEntityList, targetEntityList);

        // Only the displayed containers are reordered, each row by its own permutation, so a top
        // column's partner usually sits in another bottom column; the pair lists passed above are
        // unaffected.
        List<Entity> shuffledSrcPanel = ListUtil.reorder(srcPanel, sourceOrder);
        List<Entity> shuffledDestPanel = ListUtil.reorder(dstPanel, targetOrder);
        // 将容器添加到src/des面板
        template.addAllToSrcPanel(shuffledSrcPanel);
        template.addAllToDstPanel(shuffledDestPanel);
        // 源/目标面板间距
        template.dstPanel.setMarginTop(40);

        template.view.setViewMap(matchDependMap);

        // 居中对齐
        template.matchPanel.setGravity(17);

        return template;
    }

}
