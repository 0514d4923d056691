/*
 * Builds a match-line question linking plant pictures to season pictures. The constructor loads
 * four plant assets and four season assets, where index i pairs plant_(i+1) with season_(i+1).
 * generateParams draws a random item permutation and two display orders and saves them as JSON,
 * and applyParams restores them. createTemplate applies the permutation to both asset lists and
 * keeps the first three of each. It builds one placeholder endpoint per picture and registers
 * same-index endpoints as pairs, then lays the columns out in the saved display orders.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连线题：植物与季节连线
 */
public class Plant013 extends MatchLineGenerator {
    /**
     * Number of pairs shown. Both builder loops read only this many entries of the reordered asset
     * lists, so pictures past this index are not shown.
     */
    private final int matchCount = 3;
    private final int itemCount = 4;
    private Asset[] plantAssets = new Asset[itemCount];
    private Asset[] seasonAssets = new Asset[itemCount];
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> arrange;

    public Plant013() {
        String raw = getGeneratorName();
        for (int i = 0; i < itemCount; ++i) {
            plantAssets[i] = new Asset(raw, "plant_" + (i + 1));
            seasonAssets[i] = new Asset(raw, "season_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String qS) {
        MatchOrderState state = new MatchOrderState();
        // Permutation of item indices. The same list reorders plants and seasons in
        // createTemplate, which keeps each plant at the same position as its season.
        List<Integer> arrange = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(arrange);
        List<Integer> srcOrder = ListUtil.range(0, 2, true);
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);
        List<Integer> dO = new ArrayList<>();
        dO.addAll(destOrder);
        Collections.copy(dO, destOrder);
        ArrayUtil.shuffle(dO);
        // The saved srcOrder is the list shuffled once, and the saved destOrder is a copy shuffled
        // again, so the two columns get independent layouts.
        state.srcOrder = destOrder;
        state.destOrder = dO;
        state.arrange = arrange;
        return new Json().toJson(state, MatchOrderState.class);
    }

    @Override
    public void applyParams(String sS) {
        MatchOrderState state = new Json().fromJson(MatchOrderState.class, sS);
        srcOrder = state.srcOrder;
        destOrder = state.destOrder;
        arrange = state.arrange;
        setupStaticQon(new Resource[]{});
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, 3, 1);
        template.setDescription(getQonKey());

        List<Entity> srcArtLabels = new ArrayList<>();
        List<Entity> dstArtLabels = new ArrayList<>();
        // 连线端点 id -> 对应图片 id
        Map<String, String> viewMap = new HashMap<>();

        // Reordering both arrays with the same arrange means aList.get(i) and bList.get(i) come
        // from the same original index, which is what makes the pairing below line up.
        List<Asset> aList = ListUtil.reorder(Arrays.asList(plantAssets), arrange);
        List<Asset> bList = ListUtil.reorder(Arrays.asList(seasonAssets), arrange);
        List<Entity> srcArts = new ArrayList<>();
        for (int i = 0; i < matchCount; ++i) {
            VerticalLayout artLabel = new VerticalLayout();
            SpriteEntity art = qonFactory.createSpriteFromTexture(aList.get(i).texture);
            artLabel.addChild(art);
            Entity label = qonFactory.createPlaceholder();
            label.setGravity(17);
            label.setMarginTop(10);
            artLabel.addChild(label);
            srcArts.add(artLabel);
            artLabel.setMarginLeft(40);
            artLabel.setMarginRight(40);
            srcArtLabels.add(label);
            // Maps the endpoint placeholder id to the picture id, so the match view can relate
            // each endpoint to its image.
            viewMap.put(label.getId(), art.getId());
        }

        List<Entity> dstArts = new ArrayList<>();
        for (int i = 0; i < matchCount; ++i) {
            VerticalLayout textLabel = new VerticalLayout();
            Entity label = qonFactory.createPlaceholder();
            label.setGravity(17);
            label.setMarginBottom(10);
            textLabel.addChild(label);
            SpriteEntity art = qonFactory.createSpriteFromTexture(bList.get(i).texture);
            textLabel.addChild(art);
            dstArts.add(textLabel);
            textLabel.setMarginLeft(40);
            textLabel.setMarginRight(40);
            dstArtLabels.add(label);
            viewMap.put(label.getId(), art.getId());
        }

        // Pairs are set from the label lists before any display reordering, so index i on each
        // side still means the same item. Only the panels below are reordered for display.
        template.setMatchPairs(srcArtLabels, dstArtLabels);
        template.addAllToSrcPanel(ListUtil.reorder(srcArts, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstArts, destOrder));
        template.dstPanel.setMarginTop(40);

        MatchLineLayout realView = template.view;
        realView.setViewMap(viewMap);
        template.matchPanel.setGravity(17);

        return template;
    }

    public static class MatchOrderState {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> arrange;
    }
}
