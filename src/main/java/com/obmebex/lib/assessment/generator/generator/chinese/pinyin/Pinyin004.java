/*
 * Builds a line-matching question that pairs three pictures with their tone marks. generateParams
 * picks three tone numbers, one picture number for each tone, and two separate display orders,
 * then serializes them as JSON. applyParams stores them and calls setupStaticQon. createTemplate
 * builds a picture row and a tone row for each pair at the same index and links their dots with
 * setMatchPairs. The rows are reordered for display only after that, so the shuffles move rows on
 * screen without changing which picture matches which tone.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pinyin004 extends MatchLineGenerator {
    /**
     * All four lists have pairCount entries; index i of assetsNo and assetsNoForPerTone together
     * names the i-th pair.
     */
    public static class MatchLineData {
        List<Integer> assetsNo;
        List<Integer> assetsNoForPerTone;
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }

    private final int optionCount = 4;
    private final int pairCount = 3;
    /**
     * How many pictures exist for each tone, indexed by tone number minus one.
     */
    private int[] toneCounts = {6, 6, 6, 6};

    private List<Integer> srcOrderList;
    private List<Integer> destOrderList;
    private List<Integer> assetNoList;
    private List<Integer> assetNoPerToneList;

    @Override
    public String generateParams(String point) {
        // srcOrderCopy becomes a shuffled permutation of the pair indices for the left column, and
        // destOrder a separately shuffled copy for the right column, so the two columns are
        // usually in different orders.
        List<Integer> srcOrder = ListUtil.range(0, pairCount);
        List<Integer> srcOrderCopy = new ArrayList<>();
        srcOrderCopy.addAll(srcOrder);
        Collections.copy(srcOrderCopy, srcOrder);
        ArrayUtil.shuffle(srcOrderCopy);

        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrderCopy);
        Collections.copy(destOrder, srcOrderCopy);
        ArrayUtil.shuffle(destOrder);

        // Draws 3 distinct tones from 1..4; range is exclusive at the top.
        List<Integer> assetsNo = new ArrayList<>(ListUtil.sample(ListUtil.range(1, optionCount + 1), pairCount));
        ArrayUtil.shuffle(assetsNo);

        List<Integer> assetsNoForPerTone = new ArrayList<>();
        // For each tone, draws a picture number from that tone's count and adds one to match the
        // one-based item_ file names; tone 3, for example, reads toneCounts[2] = 6.
        for (int i = 0; i < assetsNo.size(); ++i) {
            int choosedNumber = assetsNo.get(i);
            assetsNoForPerTone.add(ArrayUtil.randomInt(toneCounts[choosedNumber - 1]) + 1);
        }

        MatchLineData data = new MatchLineData();
        data.srcOrder = srcOrderCopy;
        data.destOrder = destOrder;
        data.assetsNo = assetsNo;
        data.assetsNoForPerTone = assetsNoForPerTone;

        return new Json().toJson(data, MatchLineData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        MatchLineData data = json.fromJson(MatchLineData.class, params);

        srcOrderList = data.srcOrder;
        destOrderList = data.destOrder;
        assetNoList = data.assetsNo;
        assetNoPerToneList = data.assetsNoForPerTone;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate t = new MatchLineTemplate(qonFactory, pairCount, 2);

        // 设置主问题
        t.setDescription(getQonKey());

        // 创建entity组件
        List<Entity> leftDots = new ArrayList<>();
        List<Entity> rightDots = new ArrayList<>();
        List<Entity> contentList = new ArrayList<>();
        List<Entity> toneList = new ArrayList<>();

        String folderName = getGeneratorName();

        // 内容
        for (int i = 0; i < pairCount; ++i) {
            // The file name combines tone and picture number, so tone 2 with picture 5 loads
            // item_2_5; its partner tone_2 is built in the same iteration.
            String assetName = "item_" + assetNoList.get(i) + "_" + assetNoPerToneList.get(i);
            Asset contentAsset = new Asset(folderName, assetName);
            Entity contentEntity = qonFactory.createSpriteFromTexture(contentAsset.texture);
            contentEntity.setLayoutGravity(17);
            contentList.add(contentEntity);

            assetName = "tone_" + assetNoList.get(i);
            Asset toneAsset = new Asset(folderName, assetName);
            Entity toneEntity = qonFactory.createSpriteFromTexture(toneAsset.texture);
            toneEntity.setLayoutGravity(17);
            toneList.add(toneEntity);
        }

        // Maps every dot to the row layout that holds it; the map is passed to the view at the
        // end.
        Map<String, String> map = new HashMap<>();
        List<HorizontalLayout> srcLayoutList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); ++i) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setLayoutGravity(19);
            srcLayoutList.add(layout);

            layout.addChild(contentList.get(i));
            // Invisible dot to the right of the picture, 10 pixels away, serving as the left end
            // of the line.
            Entity dot = qonFactory.createPlaceholder();
            dot.setLayoutGravity(17);
            dot.setMarginLeft(10);
            layout.addChild(dot);
            leftDots.add(dot);
            map.put(dot.getId(), layout.getId());
        }

        List<HorizontalLayout> dstLayoutList = new ArrayList<>();
        for (int i = 0; i < toneList.size(); ++i) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setLayoutGravity(17);
            dstLayoutList.add(layout);

            // This dot comes before the tone mark and serves as the right end of the line.
            Entity dot = qonFactory.createPlaceholder();
            dot.setLayoutGravity(17);
            dot.setMarginRight(10);
            layout.addChild(dot);
            layout.addChild(toneList.get(i));
            rightDots.add(dot);
            map.put(dot.getId(), layout.getId());
        }

        // leftDots[i] and rightDots[i] come from the same pair index, so this pairing is the
        // answer; it is made on the lists before any reordering.
        t.setMatchPairs(leftDots, rightDots);
        // Only the display order changes here; the dot pairing set above stays as it is.
        t.addAllToSrcPanel(ListUtil.reorder(srcLayoutList, srcOrderList));
        t.addAllToDstPanel(ListUtil.reorder(dstLayoutList, destOrderList));

        t.view.setViewMap(map);
        t.matchPanel.setLayoutGravity(17);
        t.dstPanel.setMarginLeft(80f);

        return t;
    }
}
