/*
 * Builds a line-matching question with pairCount items on each side. generateParams shuffles two
 * independent display orders and picks an asset set, and applyParams restores them into fields.
 * createTemplate loads left_n and right_n images, wraps each in a panel with a placeholder end
 * point, and passes the placeholders to setMatchPairs in creation order. It then adds the panels
 * in the shuffled orders. applyParams must run before createTemplate, which reads srcOrder,
 * destOrder and assetIndex.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Word010 extends MatchLineGenerator {

    /**
     * JSON payload: srcOrder and destOrder are the display orders of the left and right panels,
     * and assetsNo is the asset set folder number.
     */
    public static class MatchLineSetup {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        int assetsNo;
    }

    private final int itemCount = 6;
    /**
     * With itemCount 6 this gives 3 pairs, so three left and three right items.
     */
    private final int pairCount = itemCount / 2;
    private final int lineSpacing = 100;
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private int assetIndex;

    @Override
    public String generateParams(String params) {
        // srcMapping is the index list for the pairs; its shuffled copy becomes srcOrder, and a
        // second copy, shuffled again, becomes destOrder, so the two columns are ordered
        // independently.
        List<Integer> srcMapping = ListUtil.range(0, pairCount);
        List<Integer> dstMapping = new ArrayList<>();
        dstMapping.addAll(srcMapping);
        Collections.copy(dstMapping, srcMapping);
        ArrayUtil.shuffle(dstMapping);

        List<Integer> rightMapping = new ArrayList<>();
        rightMapping.addAll(dstMapping);
        Collections.copy(rightMapping, dstMapping);
        ArrayUtil.shuffle(rightMapping);

        // Asset set number drawn starting at 1 and bounded by 6; params is not read.
        int assetsNo = ArrayUtil.randomInt(1, 6, true);

        MatchLineSetup setup = new MatchLineSetup();
        setup.srcOrder = dstMapping;
        setup.destOrder = rightMapping;
        setup.assetsNo = assetsNo;

        return new Json().toJson(setup, MatchLineSetup.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        MatchLineSetup setup = json.fromJson(MatchLineSetup.class, params);

        srcOrder = setup.srcOrder;
        destOrder = setup.destOrder;
        assetIndex = setup.assetsNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, pairCount, pairCount - 1);
        template.setDescription(getQonKey());

        List<Entity> keyEntities = new ArrayList<>();
        List<Entity> valueEntities = new ArrayList<>();
        List<Entity> srcEntities = new ArrayList<>();
        List<Entity> rightEntities = new ArrayList<>();

        String name = getGeneratorName();
        // Both images for idx come from the same asset set and number, e.g. assetIndex 2 and idx 0
        // load "2/left_1" and "2/right_1".
        for (int idx = 0; idx < pairCount; idx++) {
            Asset leftAsset = new Asset(name, assetIndex + "/left_" + (idx + 1));
            Entity leftIcon = qonFactory.createSpriteFromTexture(leftAsset.texture);
            leftIcon.setGravity(17);
            srcEntities.add(leftIcon);

            Asset rightAsset = new Asset(name, assetIndex + "/right_" + (idx + 1));
            Entity rightIcon = qonFactory.createSpriteFromTexture(rightAsset.texture);
            rightIcon.setGravity(17);
            rightEntities.add(rightIcon);
        }

        Map<String, String> pairMaps = new HashMap<>();
        List<Entity> srcPanels = new ArrayList<>();
        for (int i = 0; i < srcEntities.size(); i++) {
            HorizontalLayout srcPanel = new HorizontalLayout();
            srcPanel.setGravity(19);
            srcPanel.setMarginTop(lineSpacing);
            srcPanels.add(srcPanel);
            srcPanel.addChild(srcEntities.get(i));

            // The placeholder after each left icon is that row's line end point; valueEntities
            // keeps it at the same index as its icon.
            Entity valueEntity = qonFactory.createPlaceholder();
            valueEntity.setGravity(17);
            valueEntity.setMarginLeft(10f);
            srcPanel.addChild(valueEntity);
            valueEntities.add(valueEntity);

            // pairMaps links each placeholder id to the id of the panel holding it; the view
            // receives the map through setViewMap below.
            pairMaps.put(valueEntity.getId(), srcPanel.getId());
        }

        List<Entity> dstPanels = new ArrayList<>();
        for (int i = 0; i < rightEntities.size(); i++) {
            HorizontalLayout dstPanel = new HorizontalLayout();
            dstPanel.setGravity(17);
            dstPanel.setMarginTop(lineSpacing);
            dstPanels.add(dstPanel);

            // On the right the placeholder is added before the icon, so the end points of both
            // columns face the gap between them.
            Entity keyEntity = qonFactory.createPlaceholder();
            keyEntity.setGravity(17);
            keyEntity.setMarginRight(10f);
            dstPanel.addChild(keyEntity);

            dstPanel.addChild(rightEntities.get(i));
            keyEntities.add(keyEntity);

            pairMaps.put(keyEntity.getId(), dstPanel.getId());
        }

        // The placeholder lists are passed before any reordering, so index i in both still refers
        // to left_(i+1) and right_(i+1).
        template.setMatchPairs(valueEntities, keyEntities);
        // Reordering only changes the order in which panels are added to the columns; the
        // placeholder lists given to setMatchPairs are untouched.
        template.addAllToSrcPanel(ListUtil.reorder(srcPanels, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstPanels, destOrder));

        MatchLineLayout matcherView = template.view;
        matcherView.setViewMap(pairMaps);

        template.matchPanel.setGravity(17);
        template.dstPanel.setMarginLeft(150f);
        return template;
    }
}
