/*
 * Builds a match-the-line question that pairs each of three transport images with its usage image.
 * generateParams draws two independent random permutations of the row indices and writes them as
 * JSON keyed by the TransportOrder field names. applyParams reads them back into sourceOrder and
 * targetOrder and then calls setupStaticQon. createTemplate links start pivot i to end pivot i by
 * asset index and places the rows in the two shuffled orders, so it needs the orders stored by
 * applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运输 - 运输工具与用处
 */
public class Transport015 extends MatchLineGenerator {

    /**
     * Builds assetCount (6) numbered pairs, transport_1 with usage_1 up to transport_6 with
     * usage_6, so index i in one array belongs with index i in the other; createTemplate only
     * reads indices below groupSize, that is 0 to 2.
     */
    public Transport015() {
        transportAssets = new Asset[assetCount];
        usageAssets = new Asset[assetCount];

        for (int i = 0; i < assetCount; ++i) {
            transportAssets[i] = new Asset(getGeneratorName(), "transport_" + (i + 1));
            usageAssets[i] = new Asset(getGeneratorName(), "usage_" + (i + 1));
        }
    }

    /**
     * fixedParams is not read; each call returns a fresh random layout. Because the JSON keys come
     * from the TransportOrder field names, renaming those fields would stop parameters already
     * written from being read back.
     */
    @Override
    public String generateParams(String fixedParams) {

        // 生成顺序
        List<Integer> range = ListUtil.range(0, groupSize);
        // srcOrder starts as a copy of the index range and is shuffled, which gives a random row
        // order for the transport column, for example [2,0,1].
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(range);
        Collections.copy(srcOrder, range);
        ArrayUtil.shuffle(srcOrder);
        // dstOrder is copied from the already shuffled srcOrder and shuffled again, so the usage
        // column gets its own permutation rather than repeating the first one.
        List<Integer> dstOrder = new ArrayList<>();
        dstOrder.addAll(srcOrder);
        Collections.copy(dstOrder, srcOrder);
        ArrayUtil.shuffle(dstOrder);

        TransportOrder order = new TransportOrder();
        order.srcOrder = srcOrder;
        order.destOrder = dstOrder;

        return new Json().toJson(order, TransportOrder.class);
    }

    /**
     * Both orders must be stored before the template is built, because createTemplate reorders its
     * panels with them.
     */
    @Override
    public void applyParams(String params) {
        TransportOrder order = new Json().fromJson(TransportOrder.class, params);
        sourceOrder = order.srcOrder;
        targetOrder = order.destOrder;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate qon = new MatchLineTemplate(qonFactory, 3, 2);
        qon.setDescription(getQonKey());

        List<Entity> startPointEntities = new ArrayList<>();
        List<Entity> endPointEntities = new ArrayList<>();
        List<Entity> srcEntities = new ArrayList<>();
        List<Entity> dstEntities = new ArrayList<>();

        // set src and dst
        for (int i = 0; i < groupSize; ++i) {
            // The same index i picks both the transport image and its usage image, so
            // srcEntities.get(i) and dstEntities.get(i) form the correct pair.
            Entity sampleEntity = qonFactory.createSpriteFromTexture(transportAssets[i].texture);
            sampleEntity.setGravity(17);
            srcEntities.add(sampleEntity);

            Entity swapEntity = qonFactory.createSpriteFromTexture(usageAssets[i].texture);
            swapEntity.setGravity(17);
            dstEntities.add(swapEntity);
        }

        // setup viewMap
        Map<String, String> viewMap = new HashMap<>();

        // 引导图像
        List<Entity> startPanels = new ArrayList<>();
        for (int i = 0; i < srcEntities.size(); ++i) {
            HorizontalLayout startPanel = new HorizontalLayout();
            startPanel.setGravity(19);
            startPanels.add(startPanel);
            startPanel.addChild(srcEntities.get(i));

            // The pivot is added after the image, with a 10 px left margin. viewMap links its id
            // to the row panel that holds it.
            Entity pivot = qonFactory.createPlaceholder();
            pivot.setGravity(17);
            pivot.setMarginLeft(10);
            startPanel.addChild(pivot);

            startPointEntities.add(pivot);
            viewMap.put(pivot.getId(), startPanel.getId());
        }

        // 选择图像
        List<Entity> endPanels = new ArrayList<>();
        for (int i = 0; i < dstEntities.size(); ++i) {
            HorizontalLayout endPanel = new HorizontalLayout();
            endPanel.setGravity(17);
            endPanels.add(endPanel);

            // On the usage side the pivot is added before the image and its margin is on the
            // right, mirroring the start rows.
            Entity pivot = qonFactory.createPlaceholder();
            pivot.setGravity(17);
            pivot.setMarginRight(10);
            endPanel.addChild(pivot);

            endPanel.addChild(dstEntities.get(i));

            endPointEntities.add(pivot);

            viewMap.put(pivot.getId(), endPanel.getId());
        }

        // Pairs are set from the lists in index order, not in display order, so start pivot i
        // always matches end pivot i whatever shuffle was applied.
        qon.setMatchPairs(startPointEntities, endPointEntities);
        // Only the display order of the rows is permuted, by sourceOrder for this column and
        // targetOrder for the other. The match pairs set above stay tied to asset index.
        qon.addAllToSrcPanel(ListUtil.reorder(startPanels, sourceOrder));
        qon.addAllToDstPanel(ListUtil.reorder(endPanels, targetOrder));
        qon.view.setViewMap(viewMap);

        qon.matchPanel.setGravity(17);
        qon.dstPanel.setMarginLeft(80);

        return qon;
    }

    /**
     * Holds the two permutations; generateParams writes it and applyParams reads it, with field
     * names as JSON keys.
     */
    public static class TransportOrder {
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }

    /**
     * Number of asset pairs loaded by the constructor.
     */
    private final int assetCount = 6;
    /**
     * Rows per question. It also bounds the index range in generateParams, so it must not exceed
     * assetCount or createTemplate would index past the asset arrays.
     */
    private final int groupSize = 3;

    private Asset[] transportAssets;
    private Asset[] usageAssets;

    /**
     * Display permutations set by applyParams and read by createTemplate; they are null until
     * applyParams runs.
     */
    private List<Integer> sourceOrder;
    private List<Integer> targetOrder;
}
