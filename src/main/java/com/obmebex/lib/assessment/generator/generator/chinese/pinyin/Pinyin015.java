/*
 * Builds a line-matching question with three left images and three right images, where left and
 * right images with the same asset number form a pair. generateParams draws two display orders and
 * three asset numbers and serializes them. applyParams stores them, and createTemplate builds one
 * row per image with a line dot. It pairs the dots by creation index and only then reorders each
 * column for display, so a pair stays matched whatever the on-screen order.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 左右两列图片，小朋友用连线把对应的图片连起来。
 */
public class Pinyin015 extends MatchLineGenerator {
    /**
     * srcOrder and destOrder are orderings of 0 to 2 used to arrange the left and right columns;
     * assetNo holds the three asset numbers that are shown.
     */
    public static class MatchLineConfig {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> assetNo;
    }

    private final int assetCount = 16;
    private final int pairCount = 3;

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> assetNos;

    private final int itemSize = 40;

    @Override
    public String generateParams(String rawJson) {
        // 3个点
        List<Integer> indices = ListUtil.range(0, pairCount);
        // 3个点随机两组序
        List<Integer> srcOrder = new ArrayList<>();
        List<Integer> dstOrder = new ArrayList<>();
        srcOrder.addAll(indices);
        // After addAll, srcOrder already equals indices, and the shuffle that follows is what sets
        // the left column order.
        Collections.copy(srcOrder, indices);
        ArrayUtil.shuffle(srcOrder);
        dstOrder.addAll(srcOrder);
        Collections.copy(dstOrder, srcOrder);
        // destOrder starts as a copy of srcOrder and is shuffled again, so the right column order
        // is drawn apart from the left.
        ArrayUtil.shuffle(dstOrder);
        List<Integer> possibleAssetNos = ListUtil.range(1, assetCount, true);
        // Three asset numbers are sampled from 1 to assetCount; element i names both the left and
        // the right image of pair i.
        List<Integer> assetNos = new ArrayList<>(ListUtil.sample(possibleAssetNos, pairCount));
        MatchLineConfig config = new MatchLineConfig();
        config.srcOrder = srcOrder;
        config.destOrder = dstOrder;
        config.assetNo = assetNos;
        return new Json().toJson(config, MatchLineConfig.class);
    }

    @Override
    public void applyParams(String rawJson) {
        MatchLineConfig config = new Json().fromJson(MatchLineConfig.class, rawJson);
        srcOrder = config.srcOrder;
        destOrder = config.destOrder;
        assetNos = config.assetNo;
        setupStaticQon(new Resource[] { });
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, pairCount, 2);
        template.setDescription(getQonKey());

        List<Entity> srcDots = new ArrayList<>();
        List<Entity> dstDots = new ArrayList<>();
        List<Entity> srcItemEntities = new ArrayList<>();
        List<Entity> dstItemEntities = new ArrayList<>();

        String generatorName = getGeneratorName();

        // 素材图片
        for (int i = 0; i < pairCount; i++) {
            // Using the same number for "left_" and "right_" keeps srcItemEntities and
            // dstItemEntities aligned, so index i in both lists is the same pair.
            Asset srcAsset = new Asset(generatorName, "left_"+String.valueOf(assetNos.get(i)));
            Entity srcImage = qonFactory.createSpriteFromTexture(srcAsset.texture);
            srcImage.setGravity(17);
            srcItemEntities.add(srcImage);
            Asset dstAsset = new Asset(generatorName, "right_"+String.valueOf(assetNos.get(i)));
            Entity dstImage = qonFactory.createSpriteFromTexture(dstAsset.texture);
            dstImage.setGravity(17);
            dstItemEntities.add(dstImage);
        }

        // 连线点句柄到项目句柄的映射
        Map<String, String> matches = new HashMap<>();
        List<Entity> srcItems = new ArrayList<>();
        for (int i = 0; i < srcItemEntities.size(); i++) {
            HorizontalLayout srcItem = new HorizontalLayout();
            srcItem.setGravity(17);
            srcItem.setMarginTop(25);
            srcItem.setMarginBottom(25);
            srcItems.add(srcItem);

            Entity srcItemEntity = srcItemEntities.get(i);
            srcItem.addChild(srcItemEntity);

            // In a left row the dot is added after the image, so it sits on the inner side facing
            // the right column.
            Entity matchLineDot = qonFactory.createSprite();
            matchLineDot.setGravity(17);
            srcItem.addChild(matchLineDot);
            srcDots.add(matchLineDot);

            // 匹配连线点句柄到项目句柄
            matches.put(matchLineDot.getId(), srcItem.getId());
        }

        List<Entity> dstItems = new ArrayList<>();
        for (int i = 0; i < dstItemEntities.size(); i++) {
            HorizontalLayout dstItem = new HorizontalLayout();
            dstItem.setGravity(17);
            dstItem.setMarginTop(25);
            dstItem.setMarginBottom(25);
            dstItems.add(dstItem);

            // In a right row the dot comes before the image, again facing the other column.
            Entity matchLineDot = qonFactory.createSprite();
            matchLineDot.setGravity(17);
            dstItem.addChild(matchLineDot);

            Entity dstItemEntity = dstItemEntities.get(i);
            dstItem.addChild(dstItemEntity);
            dstDots.add(matchLineDot);

            // 匹配连线点句柄到项目句柄
            matches.put(matchLineDot.getId(), dstItem.getId());
        }

        // Dots are paired by list index before any reordering, so srcDots[i] matches dstDots[i]
        // and both belong to asset assetNos[i].
        template.setMatchPairs(srcDots, dstDots);

        // Only the row containers are reordered here, which shuffles the display without breaking
        // the pairs set above. For example, with srcOrder [2,0,1] the top row could show the third
        // pair's image.
        template.addAllToSrcPanel(ListUtil.reorder(srcItems, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstItems, destOrder));
        template.view.setViewMap(matches);

        template.matchPanel.setGravity(17);
        // The left margin sets the gap between the two columns where the lines are drawn.
        template.dstPanel.setMarginLeft(180);
        return template;
    }
}
