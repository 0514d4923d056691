/*
 * Builds a three-row line-matching question that pairs each of three vehicle pictures with a
 * matching "where" picture. generateParams draws a random display order for each column and
 * serializes both orders as JSON. applyParams parses that string back into the srcOrder and
 * destOrder fields. createTemplate reads those fields, so it must run after applyParams. The
 * pairing is fixed by build order, and the two orders only shuffle the rows on screen.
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
 * 交通工具向左向右移动图片一样的连线
 */
public class Transport006 extends MatchLineGenerator {

    // Index排列数据
    public static class MatchOrderData {

        /**
         * libGDX Json writes these fields under their own names, so renaming srcOrder or destOrder
         * changes the keys, and parameter strings made earlier would no longer fill them.
         */
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }

    // 图片数量
    private final int ASSET_COUNT = 4;

    // 匹配数量
    private final int MATCH_COUNT = 3;

    // 交通工具图片
    private final Asset[] transportAssets = new Asset[ASSET_COUNT];

    // 移动背景图片
    private final Asset[] whereAssets = new Asset[ASSET_COUNT];

    /**
     * Display order for the left column's rows. It is null until applyParams stores it, and
     * createTemplate reads it.
     */
    private List<Integer> srcOrder;

    private List<Integer> destOrder;

    public Transport006() {
        // 加载交通工具图片
        for (int i = 0; i < ASSET_COUNT; i++) {
            // Asset names are 1-based, so index 0 loads transport_1 and where_1. Both arrays share
            // the index, so transportAssets[i] and whereAssets[i] are always one pair.
            int count = i + 1;
            transportAssets[i] = new Asset(getGeneratorName(), "transport_" + count);
            whereAssets[i] = new Asset(getGeneratorName(), "where_" + count);
        }
    }

    // 初始化参数
    @Override
    public String generateParams(String config) {
        // 生成连线图片排列顺序
        List<Integer> picSrc = ListUtil.range(0, ASSET_COUNT - 1);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(picSrc);
        Collections.copy(srcOrder, picSrc);
        ArrayUtil.shuffle(srcOrder);
        // destOrder starts with the same values as the shuffled srcOrder and is shuffled again, so
        // the right column's order is drawn separately from the left one.
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        MatchOrderData orderData = new MatchOrderData();
        orderData.srcOrder = srcOrder;
        orderData.destOrder = destOrder;
        Json json = new Json();
        // The returned string holds all the state this question needs; applyParams turns it back
        // into the two order lists.
        return json.toJson(orderData, MatchOrderData.class);
    }

    // 应用参数
    @Override
    public void applyParams(String params) {
        Json json = new Json();
        // Parses exactly the shape written by generateParams; a key missing from the string leaves
        // its list field null.
        MatchOrderData orderData = json.fromJson(MatchOrderData.class, params);
        this.srcOrder = orderData.srcOrder;
        this.destOrder = orderData.destOrder;

        setupStaticQon(new Resource[]{});
    }

    // 创建模版
    @Override
    public MatchLineTemplate createTemplate() {
        // 创建连线模版
        MatchLineTemplate matchLineTemplate = new MatchLineTemplate(qonFactory, 3, 2);
        matchLineTemplate.setDescription(getQonKey());
        // 匹配列表
        List<Entity> srcImageList = new ArrayList<>();
        List<Entity> destImageList = new ArrayList<>();
        List<Entity> srcSlotList = new ArrayList<>();
        List<Entity> destSlotList = new ArrayList<>();
        Map<String, String> viewMap = new HashMap<>();
        // 取前三种交通工具
        for (int i = 0; i < 3; i++) {
            // Only indices 0 to 2 are read, so the fourth loaded pair is not shown. Row i of both
            // columns uses the same index i, which makes transport_{i+1} the answer for
            // where_{i+1}.
            int num = i;
            Entity srcImage = qonFactory.createSpriteFromTexture(transportAssets[num].texture);
            srcImage.setGravity(17);
            srcImageList.add(srcImage);
            Entity destImage = qonFactory.createSpriteFromTexture(whereAssets[num].texture);
            destImage.setGravity(17);
            destImageList.add(destImage);
        }
        List<HorizontalLayout> srcList = new ArrayList<>();
        for (int i = 0; i < srcImageList.size(); i++) {
            Entity image = srcImageList.get(i);
            HorizontalLayout srcLayout = new HorizontalLayout();
            // 靠左并垂直居中
            srcLayout.setGravity(19);
            srcLayout.setMarginTop(20);
            srcLayout.setMarginBottom(20);
            srcList.add(srcLayout);
            // The picture is added before its slot, so on the left the connection point sits on
            // the side facing the other column.
            srcLayout.addChild(image);
            Entity srcSlot = qonFactory.createPlaceholder();
            srcSlot.setGravity(17);
            srcSlot.setMarginLeft(10);
            srcLayout.addChild(srcSlot);
            srcSlotList.add(srcSlot);
            // Maps each slot id to the id of the row layout holding it; the map is handed to the
            // view once both columns are built.
            viewMap.put(srcSlot.getId(), srcLayout.getId());
        }
        List<HorizontalLayout> destList = new ArrayList<>();
        for (int i = 0; i < destImageList.size(); i++) {
            Entity image = destImageList.get(i);
            HorizontalLayout destLayout = new HorizontalLayout();
            destLayout.setGravity(17);
            destLayout.setMarginTop(20);
            destLayout.setMarginBottom(20);
            destList.add(destLayout);
            Entity destSlot = qonFactory.createPlaceholder();
            destSlot.setGravity(17);
            destSlot.setMarginRight(10);
            // On the right the slot is added before the picture, so here too the slot faces the
            // left column.
            destLayout.addChild(destSlot);
            destLayout.addChild(image);
            destSlotList.add(destSlot);
            viewMap.put(destSlot.getId(), destLayout.getId());
        }
        // Pairs are set from the slot lists in build order, before any reordering, so left slot i
        // always pairs with right slot i.
        matchLineTemplate.setMatchPairs(srcSlotList, destSlotList);
        // The shuffled orders are applied only to the row layouts and never to the slot lists, so
        // moving rows on screen keeps the pairing set above.
        srcList = ListUtil.reorder(srcList, srcOrder);
        matchLineTemplate.addAllToSrcPanel(srcList);
        destList = ListUtil.reorder(destList, destOrder);
        matchLineTemplate.addAllToDstPanel(destList);

        MatchLineLayout view = matchLineTemplate.view;
        view.setViewMap(viewMap);
        matchLineTemplate.matchPanel.setGravity(17);
        // Opens a gap between the left and right columns.
        matchLineTemplate.dstPanel.setMarginLeft(80);

        return matchLineTemplate;
    }
}
