/*
 * Builds a match-line question joining pictures of group A to pictures of group B. a_(i+1) and
 * b_(i+1) are loaded at the same index i in the constructor and form the intended pair.
 * generateParams saves a shuffled permutation of the four items plus two shuffled display orders,
 * and applyParams restores them into fields. createTemplate uses the first three items of the
 * permuted lists, gives each picture a placeholder endpoint, registers the pairs and places the
 * columns in the saved orders. applyParams has to run before createTemplate, because the reorders
 * read arrange, srcOrder and destOrder.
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
 * 连线题：A 组与 B 组图片连线
 */
public class Plant014 extends MatchLineGenerator {
    private final int matchCount = 3;
    private final int itemCount = 4;
    private Asset[] aAssets = new Asset[itemCount];
    private Asset[] bAssets = new Asset[itemCount];
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> arrange;

    public Plant014() {
        String raw = getGeneratorName();
        for (int i = 0; i < itemCount; ++i) {
            aAssets[i] = new Asset(raw, "a_" + (i + 1));
            bAssets[i] = new Asset(raw, "b_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String qS) {
        MatchOrderSaveState state = new MatchOrderSaveState();
        // Shuffled list of the item indices. Applied to both asset arrays, it picks which items
        // appear while keeping A and B aligned.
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
        // Stores the once-shuffled list as the source order and the twice-shuffled copy as the
        // target order, so the two columns are laid out independently.
        state.srcOrder = destOrder;
        state.destOrder = dO;
        state.arrange = arrange;
        return new Json().toJson(state, MatchOrderSaveState.class);
    }

    @Override
    public void applyParams(String sS) {
        MatchOrderSaveState state = new Json().fromJson(MatchOrderSaveState.class, sS);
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

        List<Asset> aList = ListUtil.reorder(Arrays.asList(aAssets), arrange);
        List<Asset> bList = ListUtil.reorder(Arrays.asList(bAssets), arrange);
        List<Entity> srcArts = new ArrayList<>();
        for (int i = 0; i < matchCount; ++i) {
            VerticalLayout artLabel = new VerticalLayout();
            // Source column: picture on top with the endpoint placeholder under it. Both are
            // recorded at index i in srcArtLabels and viewMap.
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
            viewMap.put(label.getId(), art.getId());
        }

        List<Entity> dstArts = new ArrayList<>();
        for (int i = 0; i < matchCount; ++i) {
            VerticalLayout textLabel = new VerticalLayout();
            // The target column puts the endpoint above the picture, and the bottom margin
            // separates it from the image.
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

        // Label lists still follow the permuted asset order, so source label i and target label i
        // form a pair. The reorders after this only move the containers on screen.
        template.setMatchPairs(srcArtLabels, dstArtLabels);
        template.addAllToSrcPanel(ListUtil.reorder(srcArts, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstArts, destOrder));
        template.dstPanel.setMarginTop(40);

        MatchLineLayout realView = template.view;
        // Hands the endpoint-to-picture id map to the layout that draws the lines.
        realView.setViewMap(viewMap);
        template.matchPanel.setGravity(17);

        return template;
    }

    public static class MatchOrderSaveState {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> arrange;
    }
}
