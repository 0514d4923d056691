/*
 * Builds a match-line question that pairs three question pictures with three answer pictures,
 * chosen from a pool of fifteen numbered assets. generateParams picks the asset numbers and two
 * display permutations, then serializes them. applyParams restores them into the fields that
 * createTemplate reads, so it must run first. createTemplate builds one row per picture, each with
 * a placeholder entity as the line endpoint, and pairs the placeholders by index. It then places
 * the rows into the two panels in the shuffled orders, so on-screen position does not show the
 * pairing.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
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

public class Han006 extends MatchLineGenerator {
    private final int maxAssetNo = 15;
    private final int matchCount = 3;
    private final int cellSize = 40;

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> assetsNo;

    public Han006() {}

    @Override
    public String generateParams(String serialString) {
        // srcOrder is a shuffled permutation of the indexes from ListUtil.range(0, matchCount).
        // destOrder is a second, independent shuffle of that permutation, so the two columns are
        // arranged separately.
        List<Integer> srcList = ListUtil.range(0, matchCount);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(srcList);
        Collections.copy(srcOrder, srcList);
        ArrayUtil.shuffle(srcOrder);
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        // The whole pool of asset numbers is shuffled and the first matchCount are kept, which
        // makes the three chosen numbers distinct. For example, a pool shuffled to 7, 2, 11, …
        // keeps 7, 2 and 11 before the second shuffle.
        List<Integer> assetList = new ArrayList<>(ListUtil.range(1, maxAssetNo, true));
        ArrayUtil.shuffle(assetList);
        ArrayList<Integer> assetList2 = new ArrayList<>(ListUtil.take(assetList, matchCount));
        ArrayUtil.shuffle(assetList2);


        Han006Data data = new Han006Data();
        data.srcOrder = srcOrder;
        data.destOrder = destOrder;
        data.assetsNo = assetList2;

        return new Json().toJson(data, Han006Data.class);
    }

    @Override
    public void applyParams(String serialString) {
        Json json = new Json();
        Han006Data data = json.fromJson(Han006Data.class, serialString);

        srcOrder = data.srcOrder;
        destOrder = data.destOrder;
        assetsNo = data.assetsNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate mt = new MatchLineTemplate(qonFactory, matchCount, 2);
        mt.setDescription(getQonKey());

        List<Entity> srcList = new ArrayList<>();
        List<Entity> dstList = new ArrayList<>();

        List<Entity> questionList = new ArrayList<>();
        List<Entity> answerList = new ArrayList<>();
        String path = getGeneratorName();

        // Question i and answer i come from the same asset number, so index i is the correct
        // pairing everywhere below.
        for (int i = 0; i < matchCount; ++i) {
            Asset asset = new Asset(path, "question_" + assetsNo.get(i));
            Entity e = qonFactory.createSpriteFromTexture(asset.texture);
            e.setGravity(17);
            questionList.add(e);

            asset = new Asset(path, "answer_" + assetsNo.get(i));
            e = qonFactory.createSpriteFromTexture(asset.texture);
            e.setGravity(17);
            answerList.add(e);
        }

        // 做一个对应map
        Map<String, String> viewMap = new HashMap<>();
        List<HorizontalLayout> horizontalLayoutList = new ArrayList<>();
        // In a question row, the placeholder follows the sprite. Each placeholder goes into
        // srcList and into viewMap, keyed by its own id and mapped to the id of its row layout,
        // which is handed to MatchLineLayout at the end.
        for (int i = 0; i < questionList.size(); i++) {
            HorizontalLayout ho = new HorizontalLayout();
            ho.setGravity(19);
            ho.setSpacing(30);
            ho.setMarginBottom(cellSize * 2);
            horizontalLayoutList.add(ho);
            ho.addChild(questionList.get(i));
            Entity ex = qonFactory.createPlaceholder();
            ex.setGravity(17);
            ex.setMarginLeft(20);
            ho.addChild(ex);
            srcList.add(ex);

            viewMap.put(ex.getId(), ho.getId());
        }

        List<HorizontalLayout> horizontalLayoutList2 = new ArrayList<>();
        // Answer rows mirror the question rows: the placeholder comes first, then the answer
        // sprite. The placeholders are collected in dstList and viewMap in the same way.
        for (int i = 0; i < answerList.size(); i++) {
            HorizontalLayout ho = new HorizontalLayout();
            ho.setGravity(17);
            ho.setSpacing(30);
            ho.setMarginBottom(cellSize * 2);
            horizontalLayoutList2.add(ho);
            Entity ex = qonFactory.createPlaceholder();
            ex.setGravity(17);
            ex.setMarginRight(20);

            // Asset numbers start at 1 and the lexicon array starts at 0, so asset number 1 is
            // labelled with TRANSPORTATION01.
            Resource asset = getAssetByIndex(assetsNo.get(i) - 1);
            putEntityLabel(ex, asset);

            ho.addChild(ex);
            ho.addChild(answerList.get(i));
            dstList.add(ex);

            viewMap.put(ex.getId(), ho.getId());
        }

        // Pairs are fixed here by list index, before any reordering, so the permutations below
        // change only where the rows appear.
        mt.setMatchPairs(srcList, dstList);

        // 按打乱后的顺序放入面板
        mt.addAllToSrcPanel(ListUtil.reorder(horizontalLayoutList, srcOrder));
        // Destination rows follow destOrder, which is separate from srcOrder, so a row and its
        // partner can sit at different heights.
        mt.addAllToDstPanel(ListUtil.reorder(horizontalLayoutList2, destOrder));
        ((MatchLineLayout) mt.view).setViewMap(viewMap);
        mt.matchPanel.setGravity(17);
        // cellSize * 2.5 = 100 of left margin separates the destination column from the source
        // column.
        mt.dstPanel.setMarginLeft(cellSize * 2.5f);

        return mt;
    }

    /**
     * JSON payload; its field names are the keys written by generateParams.
     */
    public static class Han006Data {
        List<Integer> assetsNo;
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }

    /**
     * Fifteen resources at indexes 0..14, matching asset numbers 1..maxAssetNo shifted down by
     * one.
     */
    private Resource getAssetByIndex(int index) {
        Resource[] resources = {
                WordLexicon.TRANSPORTATION01,
                WordLexicon.TRANSPORTATION02,
                WordLexicon.TRANSPORTATION03,
                WordLexicon.TRANSPORTATION04,
                WordLexicon.TRANSPORTATION05,
                WordLexicon.TRANSPORTATION06,
                WordLexicon.TRANSPORTATION07,
                WordLexicon.TRANSPORTATION08,
                WordLexicon.TRANSPORTATION09,
                WordLexicon.TRANSPORTATION10,
                WordLexicon.TRANSPORTATION11,
                WordLexicon.TRANSPORTATION12,
                WordLexicon.TRANSPORTATION13,
                WordLexicon.TRANSPORTATION14,
                WordLexicon.TRANSPORTATION15,
        };

        return resources[index];
    }
}
