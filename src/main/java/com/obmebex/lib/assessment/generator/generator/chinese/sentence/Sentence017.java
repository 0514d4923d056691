/*
 * Builds a line-matching question with three pairs drawn from 22 sentence halves. generateParams
 * picks three pair numbers and two display orders, then stores them as JSON. applyParams restores
 * them and calls setupStaticQon. createTemplate gives each left half a placeholder end point after
 * its image and each right half one before its image. The end points are paired by index, so pair
 * assetNos[i] links left i to right i, while srcOrder and destOrder only decide where each
 * column's panels appear.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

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
 连线（3，22）
 */
public class Sentence017 extends MatchLineGenerator {
    /**
     * The JSON keys follow these field names. assetNo holds the three pair numbers, and destOrder
     * and srcOrder hold the display orders of the two columns.
     */
    public static class Sentence017Data {
        List<Integer> assetNo;

        List<Integer> destOrder;

        List<Integer> srcOrder;
    }

    private List<Integer> srcOrder;

    private List<Integer> destOrder;

    private List<Integer> assetNos;

    /**
     * Pair numbers run from 1 to 22, which matches the 22 entries in each lexicon array of
     * pickImage.
     */
    private final int pairCount = 22;

    private final int groupSize = 3;

    /**
     * Returns the lexicon entry for the zero-based pair index no. Any pos other than "left"
     * selects the right-hand set, and a null pos throws NullPointerException.
     */
    private Resource pickImage(int no, String pos) {
        Resource[] leftSet = new Resource[]
                { WordLexicon.SENTENCE017_LEFT_1, WordLexicon.SENTENCE017_LEFT_2, WordLexicon.SENTENCE017_LEFT_3,
                        WordLexicon.SENTENCE017_LEFT_4, WordLexicon.SENTENCE017_LEFT_5,
                        WordLexicon.SENTENCE017_LEFT_6, WordLexicon.SENTENCE017_LEFT_7, WordLexicon.SENTENCE017_LEFT_8,
                        WordLexicon.SENTENCE017_LEFT_9, WordLexicon.SENTENCE017_LEFT_10, WordLexicon.SENTENCE017_LEFT_11,
                        WordLexicon.SENTENCE017_LEFT_12, WordLexicon.SENTENCE017_LEFT_13, WordLexicon.SENTENCE017_LEFT_14,
                        WordLexicon.SENTENCE017_LEFT_15, WordLexicon.SENTENCE017_LEFT_16, WordLexicon.SENTENCE017_LEFT_17,
                        WordLexicon.SENTENCE017_LEFT_18, WordLexicon.SENTENCE017_LEFT_19, WordLexicon.SENTENCE017_LEFT_20,
                        WordLexicon.SENTENCE017_LEFT_21, WordLexicon.SENTENCE017_LEFT_22 };
        Resource[] rightSet = new Resource[]
                { WordLexicon.SENTENCE017_RIGHT_1, WordLexicon.SENTENCE017_RIGHT_2, WordLexicon.SENTENCE017_RIGHT_3,
                        WordLexicon.SENTENCE017_RIGHT_4, WordLexicon.SENTENCE017_RIGHT_5, WordLexicon.SENTENCE017_RIGHT_6,
                        WordLexicon.SENTENCE017_RIGHT_7, WordLexicon.SENTENCE017_RIGHT_8, WordLexicon.SENTENCE017_RIGHT_9,
                        WordLexicon.SENTENCE017_RIGHT_10, WordLexicon.SENTENCE017_RIGHT_11,
                        WordLexicon.SENTENCE017_RIGHT_12, WordLexicon.SENTENCE017_RIGHT_13, WordLexicon.SENTENCE017_RIGHT_14,
                        WordLexicon.SENTENCE017_RIGHT_15, WordLexicon.SENTENCE017_RIGHT_16, WordLexicon.SENTENCE017_RIGHT_17,
                        WordLexicon.SENTENCE017_RIGHT_18, WordLexicon.SENTENCE017_RIGHT_19, WordLexicon.SENTENCE017_RIGHT_20,
                        WordLexicon.SENTENCE017_RIGHT_21, WordLexicon.SENTENCE017_RIGHT_22 };
        if (pos.equals("left")) {
            return leftSet[no];
        } else {
            return rightSet[no];
        }
    }

    @Override
    public String generateParams(String question) {

        // Both display orders start from this index list of groupSize entries.
        List<Integer> baseList = ListUtil.range(0, groupSize);

        List<Integer> srcOrder = new ArrayList<Integer>();
        srcOrder.addAll(baseList);
        // Collections.copy needs the destination to be at least as long as the source, and the
        // addAll just above makes it so.
        Collections.copy(srcOrder, baseList);
        ArrayUtil.shuffle(srcOrder);

        // destOrder starts as a copy of the already shuffled srcOrder and is then shuffled again,
        // so the two columns get separate random orders.
        List<Integer> destOrder = new ArrayList<Integer>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        // Samples groupSize pair numbers from 1..pairCount. createTemplate subtracts one from each
        // before indexing the lexicon arrays.
        List<Integer> assetNo = new ArrayList<Integer>(ListUtil.sample(ListUtil.range(1, pairCount, true), groupSize));

        Sentence017Data params = new Sentence017Data();
        params.srcOrder = srcOrder;
        params.destOrder = destOrder;
        params.assetNo = assetNo;

        Json json = new Json();
        return json.toJson(params, Sentence017Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Sentence017Data generated = json.fromJson(Sentence017Data.class, params);

        this.srcOrder = generated.srcOrder;
        this.destOrder = generated.destOrder;
        this.assetNos = generated.assetNo;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate qon = new MatchLineTemplate(qonFactory, groupSize, 2);
        qon.setDescription(getQonKey());

        List<Entity> leftEntities = new ArrayList<Entity>();
        List<Entity> rightEntities = new ArrayList<Entity>();

        List<Entity> leftImages = new ArrayList<Entity>();
        List<Entity> rightImages = new ArrayList<Entity>();

        String generatorName = getGeneratorName();
        // Both images for index i use assetNos.get(i), so pair 7, for example, loads "left_7" and
        // "right_7".
        for (int i = 0; i < groupSize; i++) {
            Asset asset = new Asset(generatorName, "left_" + assetNos.get(i));
            Entity img = qonFactory.createSpriteFromTexture(asset.texture);
            img.setGravity(17);
            leftImages.add(img);

            Asset ansAsset = new Asset(generatorName, "right_" + assetNos.get(i));
            Entity ansimg = qonFactory.createSpriteFromTexture(ansAsset.texture);
            ansimg.setGravity(17);
            rightImages.add(ansimg);
        }

        Map<String, String> viewMap = new HashMap<String, String>();
        List<Entity> leftPanels = new ArrayList<Entity>();
        for (int i = 0; i < leftImages.size(); i++) {
            HorizontalLayout panel = new HorizontalLayout();
            panel.setGravity(17);
            panel.setMarginTop(60);
            panel.setMarginBottom(60);
            leftPanels.add(panel);

            panel.addChild(leftImages.get(i));

            // The placeholder after each left image is the end point of the line. The placeholder,
            // not the panel, goes into leftEntities and carries the lexicon label.
            Entity tip = qonFactory.createPlaceholder();
            tip.setGravity(17);
            tip.setMarginLeft(20);
            panel.addChild(tip);

            leftEntities.add(tip);

            putEntityLabel(tip, pickImage(assetNos.get(i) - 1, "left"));

            // viewMap links each end point's id to its panel's id and is handed to the
            // MatchLineLayout after the pairs are set. Left and right entries share this one map.
            viewMap.put(tip.getId(), panel.getId());
        }

        List<Entity> rightPanels = new ArrayList<Entity>();
        for (int i = 0; i < rightImages.size(); i++) {
            HorizontalLayout panel = new HorizontalLayout();
            panel.setGravity(17);
            panel.setMarginTop(60);
            panel.setMarginBottom(60);
            rightPanels.add(panel);

            // On the right, the end point is added before the image, which mirrors the left
            // panels.
            Entity tip = qonFactory.createPlaceholder();
            tip.setGravity(17);
            tip.setMarginRight(20);
            panel.addChild(tip);

            panel.addChild(rightImages.get(i));

            rightEntities.add(tip);

            putEntityLabel(tip, pickImage(assetNos.get(i) - 1, "right"));

            viewMap.put(tip.getId(), panel.getId());
        }

        // The pairs are set from the lists before reordering, so left index i matches right index
        // i. Reordering the panels afterwards changes only where they are drawn.
        qon.setMatchPairs(leftEntities, rightEntities);
        qon.addAllToSrcPanel(ListUtil.reorder(leftPanels, srcOrder));
        qon.addAllToDstPanel(ListUtil.reorder(rightPanels, destOrder));
        ((MatchLineLayout) qon.view).setViewMap(viewMap);
        qon.matchPanel.setGravity(17);
        qon.dstPanel.setMarginLeft(180);
        return qon;
    }
}
