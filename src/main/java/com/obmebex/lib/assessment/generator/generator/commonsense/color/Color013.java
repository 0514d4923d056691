/*
 * Builds a line-matching question that pairs items with colors over three rows. generateParams
 * shuffles seven pair indexes and creates two independently shuffled orders of the three rows,
 * then stores all three lists as JSON. createTemplate uses the first three shuffled pairs: each
 * left column is an item picture above an anchor, and each right column is an anchor above the
 * matching color picture. It registers the anchor pairs by row and only then places the columns in
 * the two stored orders, so the panels need not line up. applyParams must run first, because it
 * fills the orders and the arrangement.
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

public class Color013 extends MatchLineGenerator {
    static public class OrderConfig {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> arrange;
    }

    final private int rowCount = 3;
    final private int itemCount = 7;
    private List<Integer> sourceOrder;
    private List<Integer> targetOrder;
    private List<Integer> arrangement;
    /**
     * Index i of both arrays is loaded from files numbered i+1, and both arrays are reordered by
     * the same arrangement, so they stay paired.
     */
    private Asset[] itemAssets = new Asset[itemCount];
    private Asset[] colorAssets = new Asset[itemCount];

    public Color013() {
        String generator = getGeneratorName();
        for (int i = 0; i < itemCount; i++) {
            itemAssets[i] = new Asset(generator, "item_" + (i + 1));
            colorAssets[i] = new Asset(generator, "color_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String questionKey) {
        OrderConfig config = new OrderConfig();
        // 0,1,2,3,4,5,6一共7个物体
        List<Integer> arrangement = ListUtil.range(0, 7);
        ArrayUtil.shuffle(arrangement);

        // The true flag makes the range include its end, giving the row indexes 0 to 2.
        List<Integer> srcOrder = ListUtil.range(0, rowCount - 1, true);
        List<Integer> targetOrder = new ArrayList<>();
        targetOrder.addAll(srcOrder);
        Collections.copy(targetOrder, srcOrder);
        ArrayUtil.shuffle(targetOrder);
        // A second copy is shuffled again, so the right panel's order does not follow the left
        // panel's.
        List<Integer> realSrcOrder = new ArrayList<>();
        realSrcOrder.addAll(targetOrder);
        Collections.copy(realSrcOrder, targetOrder);
        ArrayUtil.shuffle(realSrcOrder);

        // srcOrder gets the first shuffle and destOrder the second; the unshuffled range itself is
        // not stored.
        config.srcOrder = targetOrder;
        config.destOrder = realSrcOrder;
        config.arrange = arrangement;
        return new Json().toJson(config, OrderConfig.class);
    }

    @Override
    public void applyParams(String params) {
        OrderConfig config = new Json().fromJson(OrderConfig.class, params);
        sourceOrder = config.srcOrder;
        targetOrder = config.destOrder;
        arrangement = config.arrange;
        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate t = new MatchLineTemplate(qonFactory, rowCount, 1);
        t.setDescription(getQonKey());
        List<Entity> srcAnchor = new ArrayList<>();
        List<Entity> dstAnchor = new ArrayList<>();
        Map<String, String> currentState = new HashMap<>();

        // Both lists are reordered by the same arrangement, so index i in each still refers to the
        // same numbered pair.
        List<Asset> practiceA = ListUtil.reorder(Arrays.asList(itemAssets), arrangement);
        List<Asset> practiceB = ListUtil.reorder(Arrays.asList(colorAssets), arrangement);

        List<VerticalLayout> leftItems = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            VerticalLayout vl = new VerticalLayout();
            Entity bg = qonFactory.createSpriteFromTexture(practiceA.get(i).texture);
            vl.addChild(bg);
            Entity anchor = qonFactory.createPlaceholder();
            anchor.setGravity(17);
            anchor.setMarginTop(10f);
            vl.addChild(anchor);
            leftItems.add(vl);
            vl.setMarginLeft(40);
            vl.setMarginRight(40);
            srcAnchor.add(anchor);
            // currentState maps each anchor's name to the name of the picture above it.
            currentState.put(anchor.getName(), bg.getName());
        }

        List<VerticalLayout> rightItems = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            VerticalLayout vl = new VerticalLayout();
            Entity anchor = qonFactory.createPlaceholder();
            anchor.setGravity(17);
            anchor.setMarginBottom(10f);
            vl.addChild(anchor);
            Entity bg = qonFactory.createSpriteFromTexture(practiceB.get(i).texture);
            vl.addChild(bg);
            rightItems.add(vl);
            vl.setMarginLeft(40);
            vl.setMarginRight(40);
            dstAnchor.add(anchor);
            currentState.put(anchor.getName(), bg.getName());
        }

        // Both anchor lists are still in row order here, so entry i of each comes from the same
        // pair; the stored orders apply only to the columns added to the panels below.
        t.setMatchPairs(srcAnchor, dstAnchor);
        t.addAllToSrcPanel(ListUtil.reorder(leftItems, sourceOrder));
        t.addAllToDstPanel(ListUtil.reorder(rightItems, targetOrder));
        t.dstPanel.setMarginTop(40);
        t.view.setViewMap(currentState);
        t.matchPanel.setGravity(17);
        return t;
    }
}
