/*
 * Builds a three-row line-matching question that pairs each vehicle picture with a scene picture.
 * generateParams shuffles a left and a right display order and returns them as JSON. applyParams
 * reads that JSON into the srcOrder and destOrder fields. createTemplate then lays out the rows
 * using those fields, so it depends on applyParams having run first. Which picture matches which
 * comes from build order, not from the shuffled orders.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交通工具在左到右运动图片与在正在运动的地点
 */
public class Transport007 extends MatchLineGenerator {

    // Index排列数据
    public static class MatchOrderData {

        /**
         * libGDX Json stores these under their field names, so renaming either field breaks
         * loading of strings made by generateParams.
         */
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }

    // 图片数量
    private final int ASSET_COUNT = 3;

    // 匹配数量
    private final int MATCH_COUNT = 3;

    // 交通工具图片
    private final Asset[] transportAssets = new Asset[ASSET_COUNT];

    // 移动背景图片
    private final Asset[] sceneAssets = new Asset[ASSET_COUNT];

    /**
     * Left-column display order, filled by applyParams. It stays null until then.
     */
    private List<Integer> srcOrder;

    private List<Integer> destOrder;

    public Transport007() {
        // 加载交通工具图片
        for (int i = 0; i < ASSET_COUNT; i++) {
            // Pictures are named from 1, so index i loads transport_{i+1} and scene_{i+1}. Equal
            // indices across the two arrays form one matching pair.
            int count = i + 1;
            transportAssets[i] = new Asset(getGeneratorName(), "transport_" + count);
            sceneAssets[i] = new Asset(getGeneratorName(), "scene_" + count);
        }
    }

    // 初始化参数
    @Override
    public String generateParams(String config) {
        // 生成连线图片排列顺序
        List<Integer> picSrc = ListUtil.range(0, MATCH_COUNT);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(picSrc);
        Collections.copy(srcOrder, picSrc);
        ArrayUtil.shuffle(srcOrder);
        // Copies the already shuffled left order and shuffles it again, giving the right column
        // its own random order over the same indices.
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        MatchOrderData orderData = new MatchOrderData();
        orderData.srcOrder = srcOrder;
        orderData.destOrder = destOrder;

        Json json = new Json();
        return json.toJson(orderData, MatchOrderData.class);
    }

    // 应用参数
    @Override
    public void applyParams(String params) {
        Json json = new Json();
        // Reverses generateParams: the two lists come back in the order they were saved.
        MatchOrderData orderData = json.fromJson(MatchOrderData.class, params);
        this.srcOrder = orderData.srcOrder;
        this.destOrder = orderData.destOrder;

        setupStaticQon(new Resource[]{});
    }

    @Override
    public MatchLineTemplate createTemplate() {
        // 创建连线模版
        MatchLineTemplate matchLineTemplate = new MatchLineTemplate(qonFactory, 3, 2);
        // Unlike setDescription, this passes a limit of 30 along with the question key.
        matchLineTemplate.setDescriptionWithLimit(getQonKey(), 30);
        // 匹配列表
        List<Entity> srcImageList = new ArrayList<>();
        List<Entity> destImageList = new ArrayList<>();
        List<Entity> srcSlotList = new ArrayList<>();
        List<Entity> destSlotList = new ArrayList<>();
        Map<String, String> viewMap = new HashMap<>();
        // 取前三种交通工具
        for (int i = 0; i < 3; i++) {
            // Row i on both sides is built from index i, which is what makes transport i the
            // answer for scene i.
            int num = i;
            Entity srcImage = qonFactory.createSpriteFromTexture(transportAssets[num].texture);
            srcImage.setGravity(17);
            srcImageList.add(srcImage);
            Entity destImage = qonFactory.createSpriteFromTexture(sceneAssets[num].texture);
            destImage.setGravity(17);
            destImageList.add(destImage);
        }
        List<HorizontalLayout> srcList = new ArrayList<>();
        for (int i = 0; i < srcImageList.size(); i++) {
            Entity image = srcImageList.get(i);
            HorizontalLayout srcLayout = new HorizontalLayout();
            // 靠左并垂直居中
            srcLayout.setGravity(19);
            // Rows here use 10-unit top and bottom margins.
            srcLayout.setMarginTop(10);
            srcLayout.setMarginBottom(10);
            srcList.add(srcLayout);
            // The picture goes in before the slot, so the slot is on the side facing the right
            // column.
            srcLayout.addChild(image);
            Entity srcSlot = qonFactory.createPlaceholder();
            srcSlot.setGravity(17);
            srcSlot.setMarginLeft(10);
            srcLayout.addChild(srcSlot);
            srcSlotList.add(srcSlot);
            // Each slot id points to its whole row layout, not to the picture alone.
            viewMap.put(srcSlot.getId(), srcLayout.getId());
        }
        List<HorizontalLayout> destList = new ArrayList<>();
        for (int i = 0; i < destImageList.size(); i++) {
            Entity image = destImageList.get(i);
            HorizontalLayout destLayout = new HorizontalLayout();
            destLayout.setGravity(17);
            destLayout.setMarginTop(10);
            destLayout.setMarginBottom(10);
            destList.add(destLayout);
            Entity destSlot = qonFactory.createPlaceholder();
            destSlot.setGravity(17);
            destSlot.setMarginRight(10);
            // The slot goes in before the picture, so on the right the slot faces the left column.
            destLayout.addChild(destSlot);
            destLayout.addChild(image);
            destSlotList.add(destSlot);
            viewMap.put(destSlot.getId(), destLayout.getId());
        }

        // Pairs are fixed here from build order: left slot 0 with right slot 0, and so on.
        matchLineTemplate.setMatchPairs(srcSlotList, destSlotList);
        // Only the row layouts are reordered, never the slot lists, so the on-screen shuffle
        // leaves the answers unchanged.
        srcList = ListUtil.reorder(srcList, srcOrder);
        matchLineTemplate.addAllToSrcPanel(srcList);
        destList = ListUtil.reorder(destList, destOrder);
        matchLineTemplate.addAllToDstPanel(destList);

        MatchLineLayout view = matchLineTemplate.view;
        view.setViewMap(viewMap);
        matchLineTemplate.matchPanel.setGravity(17);
        // Spaces the right column away from the left one.
        matchLineTemplate.dstPanel.setMarginLeft(80);

        return matchLineTemplate;
    }
}
