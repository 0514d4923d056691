/*
 * Builds a line-matching question from one row of answerTable: three left rows each hold an image
 * and then a label, and three right rows each hold a label and then an image. generateParams picks
 * that row and two random display orders and writes them as JSON. applyParams loads them into the
 * fields and calls setupStaticQon. createTemplate builds the entities in table order and pairs
 * left label i with right label i; only after that does it reorder the row layouts by srcOrder and
 * destOrder for display. Each label's id is mapped to its row layout's id in viewMap, which is
 * handed to the MatchLineLayout.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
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

public class Sentence020 extends MatchLineGenerator {
    /**
     * A permutation of 0..columnCount-1 that sets the display order of the left rows; destOrder
     * does the same for the right rows. Both are set only by applyParams.
     */
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    /**
     * The 1-based row of answerTable, from 1 to rowCount, that supplies all three image numbers.
     */
    private int assetNo;

    // 素材总数
    private final int rowCount = 5;
    // 每一行的素材数量
    private final int columnCount = 3;

    // 每个素材对应的图号
    private int[][] answerTable = {
            {1, 2, 3},
            {4, 5, 6},
            {7, 8, 12},
            {9, 10, 13},
            {11, 14, 15}
    };

    private final int lineGap = 40;


    public Sentence020() {
    }

    /**
     * Returns one of fifteen LEFT or RIGHT word resources using a 0-based index. Any type other
     * than "right" selects the left table, and a null type throws NullPointerException. Callers
     * pass the answerTable value minus one, so table entry 12 maps to index 11, which is
     * SENTENCE020_LEFT_12 or SENTENCE020_RIGHT_12.
     */
    private Resource lookupAsset(int no, String type) {
        Resource[] rightWordAsset = {
                WordLexicon.SENTENCE020_RIGHT_1, WordLexicon.SENTENCE020_RIGHT_2, WordLexicon.SENTENCE020_RIGHT_3,
                WordLexicon.SENTENCE020_RIGHT_4, WordLexicon.SENTENCE020_RIGHT_5, WordLexicon.SENTENCE020_RIGHT_6,
                WordLexicon.SENTENCE020_RIGHT_7, WordLexicon.SENTENCE020_RIGHT_8, WordLexicon.SENTENCE020_RIGHT_9,
                WordLexicon.SENTENCE020_RIGHT_10, WordLexicon.SENTENCE020_RIGHT_11, WordLexicon.SENTENCE020_RIGHT_12,
                WordLexicon.SENTENCE020_RIGHT_13, WordLexicon.SENTENCE020_RIGHT_14, WordLexicon.SENTENCE020_RIGHT_15
        };
        Resource[] leftWordAsset = {
                WordLexicon.SENTENCE020_LEFT_1, WordLexicon.SENTENCE020_LEFT_2, WordLexicon.SENTENCE020_LEFT_3,
                WordLexicon.SENTENCE020_LEFT_4, WordLexicon.SENTENCE020_LEFT_5, WordLexicon.SENTENCE020_LEFT_6,
                WordLexicon.SENTENCE020_LEFT_7, WordLexicon.SENTENCE020_LEFT_8, WordLexicon.SENTENCE020_LEFT_9,
                WordLexicon.SENTENCE020_LEFT_10, WordLexicon.SENTENCE020_LEFT_11, WordLexicon.SENTENCE020_LEFT_12,
                WordLexicon.SENTENCE020_LEFT_13, WordLexicon.SENTENCE020_LEFT_14, WordLexicon.SENTENCE020_LEFT_15
        };
        return type.equals("right") ? rightWordAsset[no] : leftWordAsset[no];
    }

    @Override
    public String generateParams(String args) {
        // 左侧列表号
        List<Integer> srcOrder = ListUtil.range(0, columnCount);
        // tempA is a copy of 0..columnCount-1 that gets shuffled, which leaves the local srcOrder
        // sorted. The shuffled copy is the one stored as srcOrder in the payload.
        List<Integer> tempA = new ArrayList<>();
        tempA.addAll(srcOrder);
        Collections.copy(tempA, srcOrder);
        ArrayUtil.shuffle(tempA);
        // 右侧列表号
        List<Integer> destOrder = new ArrayList<>();
        // destOrder starts from the already shuffled left order and is shuffled again, so the
        // right side's order is drawn separately from the left.
        destOrder.addAll(tempA);
        Collections.copy(destOrder, tempA);
        ArrayUtil.shuffle(destOrder);
        // 图号
        int assetNo = ArrayUtil.randomInt(1, rowCount, true);

        LineData arg = new LineData();
        arg.srcOrder = tempA;
        arg.destOrder = destOrder;
        arg.assetNo = assetNo;

        return new Json().toJson(arg, LineData.class);
    }

    @Override
    public void applyParams(String params) {
        LineData arg = new Json().fromJson(LineData.class, params);
        this.srcOrder = arg.srcOrder;
        this.destOrder = arg.destOrder;
        this.assetNo = arg.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        // The MatchLineTemplate is built with columnCount, the same count that sizes each side's
        // lists below.
        MatchLineTemplate qon = new MatchLineTemplate(qonFactory, columnCount, 2);
        qon.setDescription(getQonKey());

        List<Entity> leftImageList = new ArrayList<>();
        List<Entity> rightImageList = new ArrayList<>();

        List<Entity> leftTextList = new ArrayList<>();
        List<Entity> rightTextList = new ArrayList<>();

        List<HorizontalLayout> leftImageFramList = new ArrayList<>();
        List<HorizontalLayout> rightImageFramList = new ArrayList<>();

        String assetsKey = getGeneratorName();
        // Loads the left_n and right_n textures for the three image numbers in the chosen row. For
        // example, assetNo 3 loads left_7, left_8 and left_12 together with the matching right
        // images.
        for (int i = 0; i < columnCount; i++) {
            // (1)获取左侧图片
            Asset leftAssets = new Asset(assetsKey, "left_" + answerTable[assetNo - 1][i]);
            SpriteEntity leftEntity = qonFactory.createSpriteFromTexture(leftAssets.texture);
            leftEntity.setGravity(17);
            leftImageList.add(leftEntity);

            // (2)获取右侧图片
            Asset rightAssets = new Asset(assetsKey, "right_" + answerTable[assetNo - 1][i]);
            SpriteEntity rightEntity = qonFactory.createSpriteFromTexture(rightAssets.texture);
            rightEntity.setGravity(17);
            rightImageList.add(rightEntity);

        }

        // One map shared by both sides, keyed by label entity id, with each label's row layout id
        // as the value.
        Map<String, String> viewMap = new HashMap<>();

        // 放置左侧图片和文字
        for (int i = 0; i < leftImageList.size(); i++) {
            HorizontalLayout itemLayout = new HorizontalLayout();
            itemLayout.setGravity(17);
            itemLayout.setMarginTop(60);
            itemLayout.setMarginBottom(60);

            leftImageFramList.add(itemLayout);
            itemLayout.addChild(leftImageList.get(i));

            /** 文字 */
            Entity textEntity = qonFactory.createPlaceholder();
            textEntity.setGravity(17);
            textEntity.setMarginLeft(20);
            // The label index is the image number minus one, so each left label belongs to the
            // same image as the sprite beside it.
            putEntityLabel(textEntity, lookupAsset(answerTable[assetNo - 1][i] - 1, "left"));
            itemLayout.addChild(textEntity);

            leftTextList.add(textEntity);

            viewMap.put(textEntity.getId(), itemLayout.getId());
        }

        // 放置右侧图片和文字
        for (int i = 0; i < rightImageList.size(); i++) {
            HorizontalLayout itemLayout = new HorizontalLayout();
            itemLayout.setGravity(17);
            itemLayout.setMarginTop(60);
            itemLayout.setMarginBottom(60);
            rightImageFramList.add(itemLayout);

            /** 文字 */
            Entity textEntity = qonFactory.createPlaceholder();
            textEntity.setGravity(17);
            textEntity.setMarginRight(20);
            putEntityLabel(textEntity, lookupAsset(answerTable[assetNo - 1][i] - 1, "right"));
            itemLayout.addChild(textEntity);
            // On the right the label is added before the image, which places the text between the
            // two columns.
            itemLayout.addChild(rightImageList.get(i));

            rightTextList.add(textEntity);

            viewMap.put(textEntity.getId(), itemLayout.getId());
        }


        // 判定对错
        qon.setMatchPairs(leftTextList, rightTextList);

        // 放置到界面上
        qon.addAllToSrcPanel(ListUtil.reorder(leftImageFramList, srcOrder));
        // Both panels are filled only after setMatchPairs has already used table order, so
        // reordering the rows changes where they appear but not which labels pair.
        qon.addAllToDstPanel(ListUtil.reorder(rightImageFramList, destOrder));


        ((MatchLineLayout) qon.view).setViewMap(viewMap);
        qon.matchPanel.setGravity(17);
        qon.dstPanel.setMarginLeft(180);

        return qon;
    }

    /**
     * JSON payload passed from generateParams to applyParams; srcOrder and destOrder each hold
     * columnCount indices.
     */
    public static class LineData {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        int assetNo;
    }
}
