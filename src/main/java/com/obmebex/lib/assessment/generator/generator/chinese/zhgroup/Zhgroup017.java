/*
 * Builds a line-matching question with three pairs. generateParams chooses three of twelve item
 * numbers and two random orders of 0..2, one per column, and serializes all three lists;
 * applyParams restores them. createTemplate builds a left row for each item (image then labeled
 * placeholder) and a right row (labeled placeholder then image). It registers the pairs by
 * matching index before the rows are reordered, then adds the rows to the two panels in the stored
 * orders.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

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
import app.asset.catalog.WordLexicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连线匹配
 */
public class Zhgroup017 extends MatchLineGenerator {
    //题目数量
    private final int assetCount = 12;
    //答案数量
    private final int pairCount = 3;
    private final int lineSpacing = 40;
    //图片顺序（不重复）
    private List<Integer> srcOrder;
    /**
     * Display order of the right-column rows, separate from srcOrder; both hold each index from 0
     * to pairCount-1 once.
     */
    private List<Integer> destOrder;
    //题目编号
    private List<Integer> assetNo;

    //***********************************逻辑层****************************************//

    //--------------------------构造函数--------------------------//

    public Zhgroup017() {
    }

    /**
     * Returns the lexicon label for item index 0..11 on the given side; any side other than
     * "right" yields the left entry. Callers pass the item number minus one.
     */
    private Resource getSideAsset(int index, String side) {
        Resource[] rightAsset = new Resource[]{
                WordLexicon.GROUP017_RIGHT_1,
                WordLexicon.GROUP017_RIGHT_2,
                WordLexicon.GROUP017_RIGHT_3,
                WordLexicon.GROUP017_RIGHT_4,
                WordLexicon.GROUP017_RIGHT_5,
                WordLexicon.GROUP017_RIGHT_6,
                WordLexicon.GROUP017_RIGHT_7,
                WordLexicon.GROUP017_RIGHT_8,
                WordLexicon.GROUP017_RIGHT_9,
                WordLexicon.GROUP017_RIGHT_10,
                WordLexicon.GROUP017_RIGHT_11,
                WordLexicon.GROUP017_RIGHT_12
        };

        Resource[] leftAsset = new Resource[]{
                WordLexicon.GROUP017_LEFT_1,
                WordLexicon.GROUP017_LEFT_2,
                WordLexicon.GROUP017_LEFT_3,
                WordLexicon.GROUP017_LEFT_4,
                WordLexicon.GROUP017_LEFT_5,
                WordLexicon.GROUP017_LEFT_6,
                WordLexicon.GROUP017_LEFT_7,
                WordLexicon.GROUP017_LEFT_8,
                WordLexicon.GROUP017_LEFT_9,
                WordLexicon.GROUP017_LEFT_10,
                WordLexicon.GROUP017_LEFT_11,
                WordLexicon.GROUP017_LEFT_12
        };
        if (side.equals("right"))
            return rightAsset[index];
        else {
            return leftAsset[index];
        }
    }

//--------------------------基础方法--------------------------//

    /**
     * 生成参数
     *
     * @param param 此方法的输入参数，在该出题器中没有用处，可传入空字符串
     * @return json 字符串
     */
    @Override
    public String generateParams(String param) {

        // A is 0..pairCount-1. B is a shuffled copy used for the left column, and C is a further
        // shuffle of B used for the right, so both lists hold every index exactly once.
        List<Integer> assetOrderA = ListUtil.range(0, pairCount);
        List<Integer> assetOrderB = new ArrayList<>();
        assetOrderB.addAll(assetOrderA);
        Collections.copy(assetOrderB, assetOrderA);
        ArrayUtil.shuffle(assetOrderB);

        List<Integer> assetOrderC = new ArrayList<>();
        assetOrderC.addAll(assetOrderB);
        Collections.copy(assetOrderC, assetOrderB);
        ArrayUtil.shuffle(assetOrderC);

        // Three item numbers drawn from 1 to 12; each names a left_n and right_n image pair and
        // lexicon entry n-1 on each side.
        ArrayList<Integer> assetNo = new ArrayList<>(ListUtil.sample(ListUtil.range(1, assetCount, true), pairCount));

        OrderConfig orderConfig = new OrderConfig();
        orderConfig.srcOrder = assetOrderB;
        orderConfig.destOrder = assetOrderC;
        orderConfig.assetNo = assetNo;

        final Json json = new Json();
        return json.toJson(orderConfig, OrderConfig.class);
    }

    @Override
    public void applyParams(String params) {
        final Json json = new Json();
        final OrderConfig orderConfig = json.fromJson(OrderConfig.class, params);

        // These lists must come from generateParams: createTemplate reads assetNo up to index
        // pairCount-1 and reorders rows by srcOrder and destOrder.
        srcOrder = orderConfig.srcOrder;
        destOrder = orderConfig.destOrder;
        assetNo = orderConfig.assetNo;

        setupStaticQon(new Resource[0]);
    }

    /**
     * 出题
     *
     * @return 连线模板
     */
    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, pairCount, 2);
        template.setDescription(getQonKey());

        List<Entity> all_source = new ArrayList<>();
        List<Entity> all_destination = new ArrayList<>();

        List<Entity> source_imageData = new ArrayList<>();
        List<Entity> destination_imageData = new ArrayList<>();

        String name = getGeneratorName();

        // Item i supplies both the left and the right image, so index i on each side belongs to
        // the same pair.
        for (int i = 0; i < pairCount; i++) {
            Asset sourceAsset = new Asset(name, "left_" + assetNo.get(i));
            Entity sourceEntity = qonFactory.createSpriteFromTexture(sourceAsset.texture);
            sourceEntity.setGravity(17);
            source_imageData.add(sourceEntity);

            Asset destinationAsset = new Asset(name, "right_" + assetNo.get(i));
            Entity destinationEntity = qonFactory.createSpriteFromTexture(destinationAsset.texture);
            destinationEntity.setGravity(17);
            destination_imageData.add(destinationEntity);
        }

        Map<String, String> labelMap = new HashMap<>();

        List<Entity> sourceEntity = new ArrayList<>();
        for (int i = 0; i < source_imageData.size(); i++) {
            HorizontalLayout holderLayoutSrc = new HorizontalLayout();
            holderLayoutSrc.setGravity(17);
            holderLayoutSrc.setMarginTop(60);
            holderLayoutSrc.setMarginBottom(60);
            sourceEntity.add(holderLayoutSrc);

            holderLayoutSrc.addChild(source_imageData.get(i));

            Entity txt = qonFactory.createPlaceholder();
            txt.setGravity(17);
            txt.setMarginLeft(20);

            // Example: item number 7 gives getSideAsset(6, "left"), the seventh left label.
            putEntityLabel(txt, getSideAsset(assetNo.get(i) - 1, "left"));

            holderLayoutSrc.addChild(txt);

            all_source.add(txt);
            // labelMap links each label placeholder to the row that holds it; the whole map goes
            // to the view once the panels are filled.
            labelMap.put(txt.getId(), holderLayoutSrc.getId());
        }

        List<Entity> destinationEntity = new ArrayList<>();
        for (int i = 0; i < destination_imageData.size(); i++) {
            HorizontalLayout holderLayoutDst = new HorizontalLayout();
            holderLayoutDst.setGravity(17);
            holderLayoutDst.setMarginTop(60);
            holderLayoutDst.setMarginBottom(60);
            destinationEntity.add(holderLayoutDst);

            Entity txt = qonFactory.createPlaceholder();
            txt.setGravity(17);
            txt.setMarginRight(20);

            putEntityLabel(txt, getSideAsset(assetNo.get(i) - 1, "right"));

            holderLayoutDst.addChild(txt);
            holderLayoutDst.addChild(destination_imageData.get(i));

            all_destination.add(txt);
            labelMap.put(txt.getId(), holderLayoutDst.getId());
        }

        // Pairs are registered while both lists are still in item order, so the correct match is
        // source i to destination i; the reordering below only changes where rows appear.
        template.setMatchPairs(all_source, all_destination);

        // reorder uses the stored permutations, so the same JSON always yields the same row
        // arrangement.
        sourceEntity = ListUtil.reorder(sourceEntity, srcOrder);
        destinationEntity = ListUtil.reorder(destinationEntity, destOrder);

        template.addAllToSrcPanel(sourceEntity);
        template.addAllToDstPanel(destinationEntity);
        ((MatchLineLayout) template.view).setLabelMap(labelMap);

        template.matchPanel.setGravity(17);
        template.dstPanel.setMarginLeft(180);

        return template;
    }

//--------------------------数据类--------------------------//
    public static class OrderConfig {
        /**
         * Serialized by libGDX Json; the field names are the JSON keys that generateParams writes
         * and applyParams reads.
         */
        List<Integer> assetNo;
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }
}
