/*
 * Builds a line-matching question that pairs three vehicle pictures with their silhouettes.
 * generateParams shuffles the indices of all twelve assets and draws separate display orders for
 * the top and bottom rows. It serializes all three lists together. applyParams stores the lists,
 * and createTemplate uses the shared asset order to take three vehicles and their matching
 * silhouettes. It lays them out as one row of pictures over one row of silhouettes.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交通工具与其剪影连线
 */
public class Transport008 extends MatchLineGenerator {

    // Index排列数据
    public static class ArrangeOrderData {

        /**
         * Field names become JSON keys in libGDX Json, so renaming any of these three fields
         * breaks loading of saved parameter strings.
         */
        List<Integer> srcOrder;
        List<Integer> destOrder;
        /**
         * Shuffled order over every asset index. Its first entries choose which vehicles appear.
         */
        List<Integer> arrange;
    }

    // 列数
    private final int columnCount = 3;

    // 图片总数
    private final int assetCount = 12;

    // 交通工具图片
    private Asset[] transportAssets = new Asset[assetCount];

    // 交通工具剪影
    private Asset[] shadowAssets = new Asset[assetCount];

    /**
     * Display order of the top row, set by applyParams.
     */
    private List<Integer> srcOrder;

    private List<Integer> destOrder;

    /**
     * Asset order shared by both picture arrays, set by applyParams.
     */
    private List<Integer> arrangeOrder;

    public Transport008() {
        String gName = getGeneratorName();

        for (int i = 0; i < assetCount; i++) {
            // Files are numbered from 1, so index i loads transport_{i+1} and shadow_{i+1}. The
            // same index in both arrays is one vehicle and its silhouette.
            int no = i + 1;

            transportAssets[i] = new Asset(gName, "transport_" + no);
            shadowAssets[i] = new Asset(gName, "shadow_" + no);
        }
    }

    // 初始化参数
    @Override
    public String generateParams(String config) {
        ArrangeOrderData orderData = new ArrangeOrderData();

        // 排序
        List<Integer> indice = ListUtil.range(0, assetCount);
        ArrayUtil.shuffle(indice);
        // 生成连线图片排列顺序
        List<Integer> picSrc = ListUtil.range(0, 2, true);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(picSrc);
        Collections.copy(srcOrder, picSrc);
        ArrayUtil.shuffle(srcOrder);
        List<Integer> destOrder = new ArrayList<>();
        // The bottom-row order starts as a copy of the top one and is shuffled again, so the two
        // rows are ordered separately.
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        orderData.srcOrder = srcOrder;
        orderData.destOrder = destOrder;
        orderData.arrange = indice;

        Json json = new Json();
        return json.toJson(orderData, ArrangeOrderData.class);
    }

    // 应用参数
    @Override
    public void applyParams(String params) {
        Json json = new Json();
        ArrangeOrderData orderData = json.fromJson(ArrangeOrderData.class, params);
        this.srcOrder = orderData.srcOrder;
        this.destOrder = orderData.destOrder;
        this.arrangeOrder = orderData.arrange;

        setupStaticQon(new Resource[]{});
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate matchLineTemplate = new MatchLineTemplate(qonFactory, columnCount, 1);
        matchLineTemplate.setDescription(getQonKey());
        List<Entity> srcSlotList = new ArrayList<>();
        List<Entity> destSlotList = new ArrayList<>();
        Map<String, String> viewMap = new HashMap<>();

        // Both arrays are reordered by the same arrangeOrder, so answerSrcList.get(i) and
        // answerDstList.get(i) are always the same vehicle.
        List<Asset> answerSrcList = ListUtil.reorder(Arrays.asList(transportAssets), arrangeOrder);
        List<Asset> answerDstList = ListUtil.reorder(Arrays.asList(shadowAssets), arrangeOrder);

        List<VerticalLayout> srcLayouts = new ArrayList<>();
        // Only the first columnCount entries (3) of the reordered lists are used.
        for (int i = 0; i < columnCount; i++) {
            VerticalLayout layout = new VerticalLayout();
            Entity srcImage = qonFactory.createSpriteFromTexture(answerSrcList.get(i).texture);
            layout.addChild(srcImage);
            // The slot goes below the vehicle picture, on the side facing the silhouette row.
            Entity srcSlot = qonFactory.createPlaceholder();
            srcSlot.setGravity(17);
            srcSlot.setMarginTop(10);
            layout.addChild(srcSlot);
            srcLayouts.add(layout);
            layout.setMarginLeft(40);
            layout.setMarginRight(40);
            srcSlotList.add(srcSlot);
            // Here each slot id maps to its picture's id, not to the column layout.
            viewMap.put(srcSlot.getId(), srcImage.getId());
        }

        List<VerticalLayout> destLayouts = new ArrayList<>();
        for (int i = 0; i < columnCount; i++) {
            VerticalLayout layout = new VerticalLayout();
            // The slot goes above the silhouette, facing the vehicle row.
            Entity dstSlot = qonFactory.createPlaceholder();
            dstSlot.setGravity(17);
            dstSlot.setMarginBottom(10);
            layout.addChild(dstSlot);
            Entity dstImage = qonFactory.createSpriteFromTexture(answerDstList.get(i).texture);
            layout.addChild(dstImage);
            destLayouts.add(layout);
            layout.setMarginLeft(40);
            layout.setMarginRight(40);
            destSlotList.add(dstSlot);
            viewMap.put(dstSlot.getId(), dstImage.getId());
        }

        // Pairs are fixed by build order, so top slot i pairs with bottom slot i, the same
        // vehicle, before either row is reordered.
        matchLineTemplate.setMatchPairs(srcSlotList, destSlotList);
        // Only the layouts are reordered by srcOrder and destOrder, which moves columns on screen
        // without changing the pairs.
        srcLayouts = ListUtil.reorder(srcLayouts, srcOrder);
        matchLineTemplate.addAllToSrcPanel(srcLayouts);
        destLayouts = ListUtil.reorder(destLayouts, destOrder);
        matchLineTemplate.addAllToDstPanel(destLayouts);
        // Puts vertical space between the vehicle row and the silhouette row.
        matchLineTemplate.dstPanel.setMarginTop(40);

        MatchLineLayout view = matchLineTemplate.view;
        view.setViewMap(viewMap);
        matchLineTemplate.matchPanel.setGravity(17);

        return matchLineTemplate;
    }
}
