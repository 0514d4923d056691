/*
 * Builds a three-pair line-matching question in which each pair links the left and right word
 * labels of one item number. The left side shows a picture-and-word row and the right side a
 * word-and-picture row. generateParams draws three distinct item numbers and two independently
 * shuffled display orders, and applyParams restores them before createTemplate runs.
 * createTemplate registers the labels as match pairs in item order and then rearranges only the
 * row layouts. As a result, on-screen positions are shuffled while each pair still joins the two
 * labels of the same item.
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

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br/>图物匹配
 * <br/>
 * <br/>有3组物品配对
 */
public class Zhgroup020 extends MatchLineGenerator {

    /**
     * JSON shape shared by generateParams and applyParams; libGDX Json uses the field names as
     * keys.
     */
    public static class Params {
        List<Integer> assetNo;
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }

    /**
     * 中文图物匹配的物品图片数量
     */
    private final int assetCount = 18;

    /**
     * 中文图物匹配的配对组数量
     */
    private final int pairCount = 3;

    /**
     * 左右两行物品的间隔
     */
    private final int gap = 40;

    /**
     * 左右两行物品的随机顺序
     */
    private List<Integer> srcOrder;
    /**
     * Each order is a shuffled copy of ListUtil.range(0, pairCount) and is used to rearrange the
     * left rows (srcOrder) or the right rows (destOrder).
     */
    private List<Integer> destOrder;

    /**
     * 题目图号
     */
    private List<Integer> assetNo;

    @Override
    public String generateParams(String seed) {

        // o1 is the base index list. o2 starts as a copy of it and is shuffled for the left rows.
        // o3 starts as a copy of the already shuffled o2 and is shuffled again for the right rows.
        List<Integer> o1 = ListUtil.range(0, pairCount);
        List<Integer> o2 = new ArrayList<>();
        o2.addAll(o1);

        // 复制初始顺序
        Collections.copy(o2, o1);
        // 左侧顺序随机打乱
        ArrayUtil.shuffle(o2);
        // 右侧顺序在左侧顺序基础上再次随机打乱
        List<Integer> o3 = new ArrayList<>();
        // addAll first gives o3 the same size as o2, which Collections.copy requires; without it
        // the copy would throw IndexOutOfBoundsException.
        o3.addAll(o2);

        Collections.copy(o3, o2);
        ArrayUtil.shuffle(o3);

        // 产生一个随机的不重复的3个题目图的序号
        List<Integer> temp = new ArrayList<>(ListUtil.sample(
                ListUtil.range(1, assetCount, true),
                pairCount));

        // The sampled item numbers stay 1-based here; createTemplate subtracts one before indexing
        // the word arrays in pickResource.
        Params params = new Params();
        params.srcOrder = o2;
        params.destOrder = o3;
        params.assetNo = temp;

        return new Json().toJson(params, Params.class);
    }

    @Override
    public void applyParams(String params) {

        Params p = new Json().fromJson(Params.class, params);

        srcOrder = p.srcOrder;
        destOrder = p.destOrder;
        assetNo = p.assetNo;

        setupStaticQon(new Resource[0]);

    }

    /**
     * 按题目图序号和左右位置取对应的文字资源
     */
    private Resource pickResource(int nameNo, String attribute) {

        // Both arrays hold 18 entries indexed by item number minus one, matching assetCount, so
        // nameNo must lie in 0 to 17. For example, item 5 gives index 4, which is MATCH_RIGHT_5 or
        // MATCH_LEFT_5.
        Resource resourceA[] = {
                WordLexicon.MATCH_RIGHT_1, WordLexicon.MATCH_RIGHT_2, WordLexicon.MATCH_RIGHT_3, WordLexicon.MATCH_RIGHT_4, WordLexicon.MATCH_RIGHT_5,
                WordLexicon.MATCH_RIGHT_6, WordLexicon.MATCH_RIGHT_7,
                WordLexicon.MATCH_RIGHT_8,
                WordLexicon.MATCH_RIGHT_9, WordLexicon.MATCH_RIGHT_10, WordLexicon.MATCH_RIGHT_11, WordLexicon.MATCH_RIGHT_12, WordLexicon.MATCH_RIGHT_13,
                WordLexicon.MATCH_RIGHT_14, WordLexicon.MATCH_RIGHT_15,
                WordLexicon.MATCH_RIGHT_16, WordLexicon.MATCH_RIGHT_17, WordLexicon.MATCH_RIGHT_18
        };

        Resource resourceB[] = {
                WordLexicon.MATCH_LEFT_1, WordLexicon.MATCH_LEFT_2, WordLexicon.MATCH_LEFT_3, WordLexicon.MATCH_LEFT_4, WordLexicon.MATCH_LEFT_5,
                WordLexicon.MATCH_LEFT_6, WordLexicon.MATCH_LEFT_7, WordLexicon.MATCH_LEFT_8,
                WordLexicon.MATCH_LEFT_9, WordLexicon.MATCH_LEFT_10, WordLexicon.MATCH_LEFT_11, WordLexicon.MATCH_LEFT_12, WordLexicon.MATCH_LEFT_13,
                WordLexicon.MATCH_LEFT_14, WordLexicon.MATCH_LEFT_15, WordLexicon.MATCH_LEFT_16,
                WordLexicon.MATCH_LEFT_17, WordLexicon.MATCH_LEFT_18,

        };

        // Any attribute other than "right" selects the left-hand word; a null attribute throws
        // NullPointerException at this equals call.
        if (attribute.equals("right")) {
            return resourceA[nameNo];
        }

        return resourceB[nameNo];

    }

    /**
     * 在这里创建视觉部分
     */
    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate matchLineTemplate = new MatchLineTemplate(qonFactory, pairCount, 2);
        matchLineTemplate.setDescription(getQonKey());

        List<Entity> matchSrcEntityList = new ArrayList<>();
        List<Entity> matchDestEntityList = new ArrayList<>();

        // 左边放图，右边放图
        List<Entity> left = new ArrayList<>();
        List<Entity> right = new ArrayList<>();

        final String PREFIX_LEFT = "left_";
        final String PREFIX_RIGHT = "right_";
        final String generatorName = getGeneratorName();

        // Pictures are loaded by item number, so item 7 loads left_7 and right_7. Index i in left
        // and right therefore refers to the same item.
        for (int i = 0; i < pairCount; i++) {
            Asset imageLeftAsset = new Asset(generatorName, PREFIX_LEFT + assetNo.get(i));
            Entity entityLeftImage = qonFactory.createSpriteFromTexture(imageLeftAsset.texture);
            entityLeftImage.setGravity(17);
            left.add(entityLeftImage);

            Asset imageRightAsset = new Asset(generatorName, PREFIX_RIGHT + assetNo.get(i));
            Entity entityRightImage = qonFactory.createSpriteFromTexture(imageRightAsset.texture);
            entityRightImage.setGravity(17);
            right.add(entityRightImage);

        }

        // Maps each word label's id to the id of the row layout that contains it; the map is
        // handed to the MatchLineView at the end.
        Map<String, String> map = new HashMap<>();

        // 左图和文字水平放置
        List<Entity> leftLayout = new ArrayList<>();
        for (int i = 0; i < left.size(); i++) {
            HorizontalLayout srcPicTextLayout = new HorizontalLayout();
            srcPicTextLayout.setGravity(17);
            // Each row gets gap + 20 = 60 above and below, and the word label sits gap / 2 = 20
            // (integer division) away from its picture.
            srcPicTextLayout.setMarginTop(gap + 20f);
            srcPicTextLayout.setMarginBottom(gap + 20f);
            leftLayout.add(srcPicTextLayout);

            // 图
            srcPicTextLayout.addChild(left.get(i));

            // 文字
            Entity labelWord = qonFactory.createPlaceholder();
            labelWord.setGravity(17);
            labelWord.setMarginLeft(gap / 2);
            Resource resLeft = pickResource(assetNo.get(i) - 1, "left");
            putEntityLabel(labelWord, resLeft);
            srcPicTextLayout.addChild(labelWord);

            // Only the word label, not the picture, becomes the left match endpoint. Index i here
            // is the same item as index i of matchDestEntityList.
            matchSrcEntityList.add(labelWord);

            map.put(labelWord.getId(), srcPicTextLayout.getId());
        }

        // 右文字和图水平放置
        List<Entity> rightLayout = new ArrayList<>();
        for (int i = 0; i < right.size(); i++) {
            HorizontalLayout destPicTextLayout = new HorizontalLayout();
            destPicTextLayout.setGravity(17);
            destPicTextLayout.setMarginTop(gap + 20f);
            destPicTextLayout.setMarginBottom(gap + 20f);
            rightLayout.add(destPicTextLayout);

            Entity wordEntity = qonFactory.createPlaceholder();
            wordEntity.setGravity(17);
            wordEntity.setMarginRight(gap / 2);
            Resource resRight = pickResource(assetNo.get(i) - 1, "right");
            putEntityLabel(wordEntity, resRight);
            destPicTextLayout.addChild(wordEntity);
            destPicTextLayout.addChild(right.get(i));

            matchDestEntityList.add(wordEntity);

            map.put(wordEntity.getId(), destPicTextLayout.getId());
        }

        // Pairs are registered before the rows are reordered, so index i on both sides refers to
        // item assetNo.get(i) wherever its rows end up on screen.
        matchLineTemplate.setMatchPairs(matchSrcEntityList, matchDestEntityList);

        // 拿到左右两边的Entity的顺序
        leftLayout = ListUtil.reorder(leftLayout, srcOrder);
        rightLayout = ListUtil.reorder(rightLayout, destOrder);

        matchLineTemplate.addAllToSrcPanel(leftLayout);
        matchLineTemplate.addAllToDstPanel(rightLayout);

        // 文字实体到所在布局的对应关系
        ((MatchLineLayout) matchLineTemplate.view).setViewMap(map);

        // 对整体模板做排列
        matchLineTemplate.matchPanel.setGravity(17);
        // Fixed left margin on the right-hand column, separating it from the left-hand column.
        matchLineTemplate.dstPanel.setMarginLeft(180);

        return matchLineTemplate;
    }

}
