/*
 * Builds a line-matching question that pairs whole-shape pictures with part pictures.
 * generateParams produces two shuffled index orders and stores them as JSON. applyParams restores
 * them and calls setupStaticQon. createTemplate builds rows in fixed order, records the match
 * pairs from that fixed order, and then adds the rows to the source and destination panels
 * permuted by the stored orders. Because of this, the on-screen positions are mixed up while the
 * pairs stay linked by build index.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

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

public class Shape034 extends MatchLineGenerator {

    private List<Integer> srcOrder;
    private List<Integer> destOrder;

    /**
     * Seven whole and seven part assets are loaded, but createTemplate uses only the first
     * matchCount of each.
     */
    private final int itemCount = 7;
    private final int matchCount = 3;
    private final Asset[] wholeAssets = new Asset[itemCount];
    private final Asset[] partAssets = new Asset[itemCount];

    public Shape034() {
        // Names are 1-based: index 0 loads "whole_1" and "parts_1", so whole and part at the same
        // index form a pair.
        for (int i = 0; i < itemCount; i++) {
            wholeAssets[i] = new Asset(getGeneratorName(), "whole_" + (i + 1));
            partAssets[i] = new Asset(getGeneratorName(), "parts_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String orgQid) {
        // tempSrc starts as a copy of the index range and is shuffled. tempParts copies the
        // shuffled list and is shuffled again, so the two orders are independent permutations.
        List<Integer> rand = ListUtil.range(0,3);
        List<Integer> tempSrc = new ArrayList<>();
        tempSrc.addAll(rand);
        Collections.copy(tempSrc,rand);
        ArrayUtil.shuffle(tempSrc);
        List<Integer> tempParts = new ArrayList<>();
        tempParts.addAll(tempSrc);
        Collections.copy(tempParts,tempSrc);
        ArrayUtil.shuffle(tempParts);
        Orders orders = new Orders();
        orders.srcOrder = tempSrc;
        orders.destOrder = tempParts;
        return new Json().toJson(orders, Orders.class);
    }

    @Override
    public void applyParams(String params) {
        Orders orders = new Json().fromJson(Orders.class, params);
        this.srcOrder = orders.srcOrder;
        this.destOrder = orders.destOrder;
        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        // The 3 matches matchCount, the number of rows built below.
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, 3, 2);
        template.setDescription(getQonKey());
        List<Entity> wholes = new ArrayList<>();
        List<Entity> parts = new ArrayList<>();
        List<Entity> wholeEntities = new ArrayList<>();
        List<Entity> partEntities = new ArrayList<>();
        for (int i = 0; i < matchCount; i++) {
            Entity ent =  qonFactory.createSpriteFromTexture(wholeAssets[i].texture);
            ent.setGravity(17);
            wholeEntities.add(ent);
            Entity ent1 =  qonFactory.createSpriteFromTexture(partAssets[i].texture);
            ent1.setGravity(17);
            partEntities.add(ent1);
        }
        Map<String,String> viewMap = new HashMap<>();
        List<HorizontalLayout> srcList = new ArrayList<>();
        // Each source row is the whole picture followed by a placeholder; the placeholder goes
        // into wholes and is the point a line attaches to.
        for (int i = 0; i < wholeEntities.size(); i++) {
            HorizontalLayout wl = new HorizontalLayout();
            wl.setGravity(19);
            srcList.add(wl);
            wl.addChild(wholeEntities.get(i));
            Entity space =  qonFactory.createPlaceholder();
            space.setGravity(17);
            space.setMarginLeft(10.0F);
            wl.addChild(space);
            wholes.add(space);
            // viewMap links each placeholder id to the id of the row that holds it.
            viewMap.put(space.getId(),wl.getId());
        }
        List<HorizontalLayout> dstList = new ArrayList<>();
        // Destination rows mirror the source rows, with the placeholder placed before the part
        // picture and its margin on the right.
        for (int i = 0; i < partEntities.size(); i++) {
            HorizontalLayout pl = new HorizontalLayout();
            pl.setGravity(17);
            dstList.add(pl);
            Entity space =  qonFactory.createPlaceholder();
            space.setGravity(17);
            space.setMarginRight(10.0F);
            pl.addChild(space);
            pl.addChild(partEntities.get(i));
            parts.add(space);
            viewMap.put(space.getId(),pl.getId());
        }
        // Both lists are still in build order here, so wholes.get(i) and parts.get(i) come from
        // the same asset index i.
        template.setMatchPairs(wholes,parts);
        // Only the panel order is permuted; with srcOrder [2,0,1], for example, the rows reach
        // reorder in that index sequence.
        template.addAllToSrcPanel(ListUtil.reorder(srcList,srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstList,destOrder));
        template.view.setViewMap(viewMap);
        template.matchPanel.setGravity(17);
        template.dstPanel.setMarginLeft(80.0F);
        return template;
    }

    public static class Orders{
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }
}
