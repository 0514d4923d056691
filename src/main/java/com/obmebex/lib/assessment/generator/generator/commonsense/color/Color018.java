/*
 * Builds a line-matching question from five a_ images and five b_ images, where a_k and b_k belong
 * together. Only the first three entries of a saved shuffle of the five are used, giving three
 * left groups and three right groups. generateParams saves that shuffle plus separate shuffles for
 * the display order of each column; applyParams restores all three and calls setupStaticQon.
 * createTemplate pairs left and right placeholders by group index, so the column shuffles change
 * only where groups appear, not which ones match.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将左右两侧对应的物品连线
 */
public class Color018 extends MatchLineGenerator {
    public static class SaveData {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> arrange;
    }

    private final int groupCount = 3;
    private final int itemCount = 5;

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> arrange;

    /**
     * Index k in aAssets and in bAssets is a matching pair, named a_(k+1) and b_(k+1).
     */
    private Asset[] aAssets = new Asset[itemCount];
    private Asset[] bAssets = new Asset[itemCount];

    {
        String assetBase = this.getGeneratorName();
        for (int i = 0; i < itemCount; i++) {
            aAssets[i] = new Asset(assetBase, "a_" + (i + 1));
            bAssets[i] = new Asset(assetBase, "b_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String qonKey) {
        SaveData saveData = new SaveData();

        // Shuffled item indices; createTemplate reorders both asset arrays by this same list, so
        // pairs stay aligned.
        List<Integer> order = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(order);

        // srcOrder and destOrder each hold a shuffle of the same range. They decide only the
        // display order of the left and right layouts.
        List<Integer> range = ListUtil.range(0, 2, true);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(range);
        Collections.copy(srcOrder, range);
        ArrayUtil.shuffle(srcOrder);

        List<Integer> destOrder = new ArrayList<>();
        // destOrder is shuffled separately from srcOrder, so matching groups need not sit at the
        // same column position.
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        saveData.srcOrder = srcOrder;
        saveData.destOrder = destOrder;
        saveData.arrange = order;

        Json json = new Json();
        return json.toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        SaveData saveData = json.fromJson(SaveData.class, params);
        // 构建数据
        srcOrder = saveData.srcOrder;
        destOrder = saveData.destOrder;
        arrange = saveData.arrange;
        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, 3, 1);
        template.setDescription(this.getQonKey());

        List<Entity> leftEntities = new ArrayList<>();
        List<Entity> rightEntities = new ArrayList<>();
        Map<String, String> classification = new HashMap<>();
        // Both arrays are reordered by the same arrange list. If arrange were [3,0,4,1,2], groups
        // 0 to 2 would use a_4/b_4, a_1/b_1 and a_5/b_5, and a_2/b_2 and a_3/b_3 would not appear.
        List<Asset> aAssetList = ListUtil.reorder(Arrays.asList(aAssets), arrange);

        List<Asset> bAssetList = ListUtil.reorder(Arrays.asList(bAssets), arrange);

        List<VerticalLayout> leftLayouts = new ArrayList<>();
        // In each left group the image sits above a placeholder. The placeholder is what goes to
        // setMatchPairs, and classification links its id to the image id for the view map.
        for (int i = 0; i < groupCount; i++) {
            VerticalLayout layout = new VerticalLayout();
            // 商品放置
            Entity good = qonFactory.createSpriteFromTexture(aAssetList.get(i).texture);
            layout.addChild(good);
            // puzzle
            Entity puzzle = qonFactory.createPlaceholder();
            puzzle.setGravity(17);
            puzzle.setMarginTop(10);
            layout.addChild(puzzle);
            leftLayouts.add(layout);
            layout.setMarginLeft(40);
            layout.setMarginRight(40);
            leftEntities.add(puzzle);
            classification.put(puzzle.getId(), good.getId());
        }

        List<VerticalLayout> rightLayouts = new ArrayList<>();
        // Right groups mirror the left ones, with the placeholder above the image and a bottom
        // margin instead of a top margin.
        for (int i = 0; i < groupCount; i++) {
            VerticalLayout layout = new VerticalLayout();
            // puzzle与商品放置
            Entity puzzle = qonFactory.createPlaceholder();
            puzzle.setGravity(17);
            puzzle.setMarginBottom(10);
            layout.addChild(puzzle);
            Entity good = qonFactory.createSpriteFromTexture(bAssetList.get(i).texture);
            layout.addChild(good);
            rightLayouts.add(layout);
            layout.setMarginLeft(40);
            layout.setMarginRight(40);
            rightEntities.add(puzzle);
            classification.put(puzzle.getId(), good.getId());
        }
        // Both placeholder lists are still in group order here, so left i and right i come from
        // the same arrange entry.
        template.setMatchPairs(leftEntities, rightEntities);

        // Only the layouts are reordered for display; the pair lists given above are unaffected.
        template.addAllToSrcPanel(ListUtil.reorder(leftLayouts, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(rightLayouts, destOrder));
        template.dstPanel.setMarginTop(40);
        template.view.setViewMap(classification);
        template.matchPanel.setGravity(17);
        return template;
    }
}
