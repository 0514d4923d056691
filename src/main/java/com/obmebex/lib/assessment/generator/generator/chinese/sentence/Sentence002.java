/*
 * Builds a line-matching exercise in which the first halves of three sentences are joined to their
 * second halves. generateParams picks which sentences appear and two shuffled display orders, then
 * stores them as JSON in MatchSaveData. applyParams loads them into fields, and createTemplate
 * builds one left row and one right row per sentence. Rows are created in assetsNo order, so left
 * row i and right row i belong together. The pairing is set by index before srcOrder and destOrder
 * rearrange how the rows are shown. Each row has a connector placeholder labelled with a lexicon
 * resource, and labelMap ties each connector to its row.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sentence002 extends MatchLineGenerator {

    /**
     * Display orders for the left and right rows, passed to ListUtil.reorder. Both start from the
     * same index list but are shuffled separately, so the two columns are arranged independently.
     */
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    /**
     * Sentence numbers shown, one per row. Each must be 1 to 4, the range that phraseText and
     * pickAsset handle.
     */
    private List<Integer> assetsNo;
    private final int itemCount = 4;
    private final int slotCount = 3;
    private final float gap = 40;

    /**
     * Returns the first half of sentence questionNo for "left" and the second half for any other
     * side value. Numbers outside 1 to 4 give an empty string.
     */
    private String phraseText(int questionNo, String leftOrRight) {
        if (leftOrRight.equals("left")) {
            if (questionNo == 1) {
                return "那像雪一样白的";
            } if (questionNo == 2) {
                return  "那像晚霞一样红的";
            } if (questionNo == 3) {
                return  "那像金子一样黄的";
            } if (questionNo == 4) {
                return  "那像夜晚一样黑的";
            }
        } else {
            if (questionNo == 1) {
                return  "是果园里的梨花";
            } if (questionNo == 2) {
                return  "是山坡上的桃花";
            } if (questionNo == 3) {
                return  "是田野里的油菜花";
            } if (questionNo == 4) {
                return  "是她的眼珠";
            }
        }
        return "";
    }

    /**
     * Every phrase frame holds one of these 400 by 120 placeholders beneath its text.
     */
    private PlaceholderEntity createPlaceholder() {
        PlaceholderEntity p = qonFactory.createPlaceholder();
        p.setLayoutWidth(400);
        p.setLayoutHeight(120);
        p.setGravity(17);
        return p;
    }

    @Override
    public String generateParams(String seed) {
        List<Integer> src = ListUtil.range(0, itemCount - 1);
        List<Integer> srcShuffledOrder = new ArrayList<>();
        srcShuffledOrder.addAll(src);
        Collections.copy(srcShuffledOrder, src);
        // The left order is a shuffled copy of the index list from ListUtil.range.
        ArrayUtil.shuffle(srcShuffledOrder);

        List<Integer> dest = new ArrayList<>();
        dest.addAll(srcShuffledOrder);
        Collections.copy(dest, srcShuffledOrder);
        // The right order starts from the already shuffled left order and is shuffled again,
        // giving it its own arrangement.
        ArrayUtil.shuffle(dest);

        // Takes slotCount sentence numbers with ListUtil.sample from ListUtil.range(1, itemCount,
        // true) and shuffles them. Their order becomes the row order.
        List<Integer> questionList = new ArrayList<>(ListUtil.sample(ListUtil.range(1, itemCount, true), slotCount));
        ArrayUtil.shuffle(questionList);

        MatchSaveData saveData = new MatchSaveData();
        saveData.srcOrder = srcShuffledOrder;
        saveData.destOrder = dest;
        saveData.assetsNo = questionList;
        return new Json().toJson(saveData, MatchSaveData.class);
    }

    @Override
    public void applyParams(String params) {
        MatchSaveData saveData = new Json().fromJson(MatchSaveData.class, params);
        srcOrder = saveData.srcOrder;
        destOrder = saveData.destOrder;
        assetsNo = saveData.assetsNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, slotCount, 2);
        template.setDescription(getQonKey());

        List<Entity> srcLabels = new ArrayList<>();
        List<Entity> destLabels = new ArrayList<>();
        List<Entity> srcViews = new ArrayList<>();
        List<Entity> destViews = new ArrayList<>();
        getGeneratorName();

        // Row i of both columns uses assetsNo.get(i), so the left and right entries at the same
        // index are halves of one sentence. For example, with assetsNo [3, 1, 4], row 0 holds both
        // halves of sentence 3.
        for (int i = 0; i < slotCount; i++) {
            FrameLayout left = new FrameLayout();
            Entity p = createPlaceholder();
            left.addChild(p);
            Entity e = qonFactory.createText(phraseText(assetsNo.get(i), "left"), 50, new Color(1044878079), "shared/font/source_han_sans_regular.ttf");
            e.setGravity(21);
            left.addChild(e);
            srcViews.add(left);

            FrameLayout right = new FrameLayout();
            p = createPlaceholder();
            right.addChild(p);
            e = qonFactory.createText(phraseText(assetsNo.get(i), "right"), 50, new Color(-683207937), "shared/font/source_han_sans_regular.ttf");
            e.setGravity(19);
            right.addChild(e);
            destViews.add(right);
        }

        // maps each connector id to the id of the row layout holding it
        Map<String, String> labelMap = new HashMap<>();
        List<Entity> srcOrderings = new ArrayList<>();
        // Left rows put the phrase before the connector, with a margin of gap/4 = 10 between them.
        for (int i = 0; i < srcViews.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(19);
            layout.setMarginTop(gap);
            srcOrderings.add(layout);

            layout.addChild(srcViews.get(i));
            Entity entity = qonFactory.createPlaceholder();
            entity.setGravity(17);
            entity.setMarginLeft(gap/4);
            // The connector label comes from pickAsset, which returns null for numbers outside 1
            // to 4.
            putEntityLabel(entity, pickAsset(assetsNo.get(i), "left"));
            layout.addChild(entity);
            srcLabels.add(entity);
            labelMap.put(entity.getId(), layout.getId());
        }

        List<Entity> destOrderings = new ArrayList<>();
        // Right rows mirror the left ones: the connector comes first and the phrase after it, with
        // a margin of 10 between them.
        for (int i = 0; i < destViews.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(21);
            layout.setMarginTop(gap);
            destOrderings.add(layout);

            Entity entity = qonFactory.createPlaceholder();
            entity.setGravity(17);
            entity.setMarginRight(gap/4);
            putEntityLabel(entity, pickAsset(assetsNo.get(i), "right"));
            layout.addChild(entity);
            layout.addChild(destViews.get(i));
            destLabels.add(entity);
            labelMap.put(entity.getId(), layout.getId());
        }

        // Pairs are given by list index, before either column is reordered. This keeps the correct
        // answers apart from the shuffled display order.
        template.setMatchPairs(srcLabels, destLabels);
        // Only the row layouts are reordered for display; srcLabels and destLabels keep their
        // creation order.
        template.addAllToSrcPanel(ListUtil.reorder(srcOrderings, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(destOrderings, destOrder));

        // Hands over the connector-to-row id map that both loops filled.
        template.view.setViewMap(labelMap);

        template.matchPanel.setGravity(17);
        template.srcPanel.setMarginRight(100);
        return template;
    }

    /**
     * Maps a sentence number and side to the lexicon resource used as the connector label. Numbers
     * outside 1 to 4 give null.
     */
    private Resource pickAsset(int assetNo, String leftOrRight) {
        if (leftOrRight.equals("left")) {
            if (assetNo == 1) {
                return WordLexicon.WORD_1038;
            } if (assetNo == 2) {
                return  WordLexicon.WORD_1036;
            } if (assetNo == 3) {
                return WordLexicon.WORD_1037;
            } if (assetNo == 4) {
                return WordLexicon.WORD_1035;
            }
        } else {
            if (assetNo == 1) {
                return WordLexicon.WORD_678;
            } if (assetNo == 2) {
                return WordLexicon.WORD_677;
            } if (assetNo == 3) {
                return WordLexicon.WORD_679;
            } if (assetNo == 4) {
                return WordLexicon.WORD_676;
            }
        }
        return null;
    }

    /**
     * JSON shape of the params string, holding the two display orders and the sentence numbers.
     */
    public static class MatchSaveData {
        List<Integer> srcOrder;
        List<Integer> destOrder;

        List<Integer> assetsNo;
    }
}
