/*
 * Builds a three-row line-matching question whose paired left and right images are sampled by
 * asset number. generateParams draws three asset numbers and two independently shuffled row orders
 * and writes them as JSON. applyParams reads them into the fields and sets up the question.
 * createTemplate reads those fields, so it must come after applyParams. The correct pairing is
 * fixed by index, and the shuffled orders change only where rows appear in each column.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Word016 extends MatchLineGenerator {

    /**
     * libGDX Json writes and reads these fields by name, so renaming any of them stops earlier
     * parameter strings from loading into it.
     */
    public static class MatchLineOrderStateB {
        @SuppressWarnings("FieldCanBeLocal")
        List<Integer> assetNo;
        @SuppressWarnings("FieldCanBeLocal")
        List<Integer> destOrder;
        @SuppressWarnings("FieldCanBeLocal")
        List<Integer> srcOrder;
    }

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> assetNo;
    private final int assetRange = 18;
    private final int itemCount = 3;
    private final int maxLines = 40;

    @Override
    public String generateParams(String s) {
        // srcOrder is a new list filled from range and shuffled; destOrder starts as a copy of the
        // shuffled srcOrder and is shuffled again, so the two column orders are unrelated.
        List<Integer> range = ListUtil.range(0, itemCount);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(range);
        Collections.copy(srcOrder, range);
        ArrayUtil.shuffle(srcOrder);
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        // The local list assetRange hides the int field, which is reached as this.assetRange;
        // sample takes itemCount numbers from it, one per pair.
        List<Integer> assetRange = ListUtil.range(1, this.assetRange, true);
        List<Integer> assetNo = ListUtil.sample(assetRange, itemCount);
        MatchLineOrderStateB state = new MatchLineOrderStateB();
        state.srcOrder = srcOrder;
        state.destOrder = destOrder;
        state.assetNo = new ArrayList<>(assetNo);

        return new Json().toJson(state, MatchLineOrderStateB.class);
    }

    @Override
    public void applyParams(String s) {
        // If the JSON lacks assetNo, the field is left null and createTemplate fails on
        // assetNo.get(0).
        MatchLineOrderStateB state = new Json().fromJson(MatchLineOrderStateB.class, s);
        srcOrder = state.srcOrder;
        destOrder = state.destOrder;
        assetNo = state.assetNo;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, itemCount, 2);
        template.setDescription(getQonKey());

        List<Entity> leftSpaceEntityList = new ArrayList<>();
        List<Entity> rightSpaceEntityList = new ArrayList<>();
        List<Entity> leftImageEntityList = new ArrayList<>();
        List<Entity> rightImageEntityList = new ArrayList<>();

        String name = getGeneratorName();
        // The same number N names left_N and right_N, so pair i always joins the two halves of one
        // asset.
        for (int i = 0; i < itemCount; i++) {
            Asset asset = new Asset(name, "left_" + String.valueOf(assetNo.get(i)));
            Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setGravity(17);
            leftImageEntityList.add(entity);

            Asset asset1 = new Asset(name, "right_" + String.valueOf(assetNo.get(i)));
            Entity entity1 = qonFactory.createSpriteFromTexture(asset1.texture);
            entity1.setGravity(17);
            rightImageEntityList.add(entity1);
        }

        Map<String, String> viewMap = new HashMap<>();
        List<Entity> leftSpacesList = new ArrayList<>();
        for (int i = 0; i < leftImageEntityList.size(); i++) {
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(17);
            hl.setWidth(60);
            hl.setHeight(60);
            leftSpacesList.add(hl);

            // The image goes first, then a blank connector sprite offset 20; the connector joins
            // leftSpaceEntityList, and viewMap maps its id to the cell holding it.
            hl.addChild(leftImageEntityList.get(i));
            Entity entity = qonFactory.createSprite();
            entity.setGravity(17);
            entity.setOffsetX(20);
            hl.addChild(entity);
            leftSpaceEntityList.add(entity);

            viewMap.put(entity.getId(), hl.getId());
        }

        List<Entity> rightSpacesList = new ArrayList<>();
        for (int i = 0; i < rightImageEntityList.size(); i++) {
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(17);
            hl.setWidth(60);
            hl.setHeight(60);
            rightSpacesList.add(hl);
            // Mirrors the left cell: the connector comes before the image and is offset -20.
            Entity entity = qonFactory.createSprite();
            entity.setGravity(17);
            entity.setOffsetX(-20);
            hl.addChild(entity);
            hl.addChild(rightImageEntityList.get(i));
            rightSpaceEntityList.add(entity);

            viewMap.put(entity.getId(), hl.getId());
        }

        // Matching uses the unshuffled connector lists, so left i pairs with right i; the panels
        // get the cells reordered by srcOrder and destOrder.
        template.setMatchPairs(leftSpaceEntityList, rightSpaceEntityList);
        template.addAllToSrcPanel(ListUtil.reorder(leftSpacesList, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(rightSpacesList, destOrder));
        template.view.setViewMap(viewMap);
        template.matchPanel.setGravity(17);
        // Moves the destination column 250 along x.
        template.dstPanel.setOffsetX(250);

        return template;
    }

}
