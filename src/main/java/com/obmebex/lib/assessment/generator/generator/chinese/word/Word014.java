/*
 * Builds a three-row line-matching question whose left and right images come from the same
 * randomly sampled asset numbers. generateParams draws the asset numbers and two independent row
 * orders and writes them as JSON. applyParams reads that JSON back into the fields and sets up the
 * question. createTemplate reads those fields, so it must run after applyParams. Pair i is always
 * left_N and right_N for the i-th sampled N, and the shuffled orders only change where each row is
 * shown.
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

public class Word014 extends MatchLineGenerator {

    /**
     * Carries the parameters from generateParams to applyParams; libGDX Json writes and reads
     * these fields by name, so renaming one stops stored parameter strings from filling it.
     */
    public static class MatchLineOrderState {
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
    private final int assetRange = 12;
    private final int itemCount = 3;
    private final int maxLines = 40;

    @Override
    public String generateParams(String s) {
        // srcOrder is a new list filled from range and then shuffled, so range itself is
        // untouched; destOrder starts as a copy of the shuffled srcOrder and is shuffled again,
        // which makes the two column orders unrelated.
        List<Integer> range = ListUtil.range(0, itemCount);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(range);
        Collections.copy(srcOrder, range);
        ArrayUtil.shuffle(srcOrder);
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        // This local list hides the int field of the same name, which is reached as
        // this.assetRange; sample takes itemCount numbers from it, and each one names both a left_
        // and a right_ image.
        List<Integer> assetRange = ListUtil.range(1, this.assetRange, true);
        List<Integer> assetNo = ListUtil.sample(assetRange, itemCount);
        MatchLineOrderState state = new MatchLineOrderState();
        state.srcOrder = srcOrder;
        state.destOrder = destOrder;
        state.assetNo = new ArrayList<>(assetNo);

        return new Json().toJson(state, MatchLineOrderState.class);
    }

    @Override
    public void applyParams(String s) {
        // If the JSON lacks assetNo, that field stays null and createTemplate fails on its first
        // assetNo.get.
        MatchLineOrderState state = new Json().fromJson(MatchLineOrderState.class, s);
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

            // Each left cell holds the image and then a blank connector sprite offset 20; the
            // connector is what goes into leftSpaceEntityList, and viewMap maps its id to the id
            // of the cell holding it.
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
            // Mirrors the left cell: the connector is added before the image and offset -20.
            Entity entity = qonFactory.createSprite();
            entity.setGravity(17);
            entity.setOffsetX(-20);
            hl.addChild(entity);
            hl.addChild(rightImageEntityList.get(i));
            rightSpaceEntityList.add(entity);

            viewMap.put(entity.getId(), hl.getId());
        }

        // Pairs come from the unshuffled connector lists, so left connector i matches right
        // connector i; only the cells handed to the two panels are reordered, by srcOrder and
        // destOrder.
        template.setMatchPairs(leftSpaceEntityList, rightSpaceEntityList);
        template.addAllToSrcPanel(ListUtil.reorder(leftSpacesList, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(rightSpacesList, destOrder));
        template.view.setViewMap(viewMap);
        template.matchPanel.setGravity(17);
        template.dstPanel.setOffsetX(180);

        return template;
    }

}
