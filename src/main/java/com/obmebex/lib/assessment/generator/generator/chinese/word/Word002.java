/*
 * Builds a drag-to-match question with three question pictures, each overlaid by an empty 150 by
 * 147 slot, and a shuffled column of item pictures to drag onto those slots. generateParams
 * samples three numbers from 1 to itemCount and writes them as JSON. applyParams loads them into
 * assetNos and then calls setupStaticQon. createTemplate loads question_n and item_n for each
 * number and matches item i to slot i.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Word002 extends DragMatchGenerator {
    /**
     * Asset numbers in row order, set only by applyParams.
     */
    private List<Integer> assetNos;

    private final int itemCount = 12;
    private final int slotWidth = 150;
    private final int slotHeight = 147;

    public Word002() {
    }

    /**
     * Stacks the slot on top of the question sprite in a FrameLayout, with the slot shifted by a
     * left margin of 134.
     */
    private FrameLayout createFrameLayout(SpriteEntity left, PlaceholderEntity right) {
        FrameLayout ret = new FrameLayout();
        ret.setGravity(17);
        ret.addChild(left);
        right.setMarginLeft(134);
        ret.addChild(right);
        return ret;
    }

    @Override
    public String generateParams(String args) {
        ArgumentChecker.check(args);

        // Copies the sample into a new ArrayList before it is serialized.
        List<Integer> assetsNo = new ArrayList<>(ListUtil.sample(ListUtil.range(1, itemCount, true), 3));
        ItemListData arg = new ItemListData();
        arg.assetsNo = assetsNo;

        return new Json().toJson(arg, ItemListData.class);
    }

    @Override
    public void applyParams(String params) {
        ItemListData arg = new Json().fromJson(ItemListData.class, params);
        assetNos = arg.assetsNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        // The 3 here matches the three numbers sampled in generateParams.
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, 3);
        qon.setDescription(getQonKey());

        List<Asset> leftEntityAssets = new ArrayList<>();
        List<Asset> rightEntityAssets = new ArrayList<>();

        String assetsKey = getGeneratorName();
        // Each number gives a question/item texture pair; for example, [4, 9, 1] loads question_4
        // and item_4 first.
        for (Integer info : this.assetNos) {
            leftEntityAssets.add(new Asset(assetsKey, "question_" + info));
            rightEntityAssets.add(new Asset(assetsKey, "item_" + info));
        }

        List<Entity> leftEntitys = new ArrayList<>();
        for (Asset a : leftEntityAssets) {
            leftEntitys.add(qonFactory.createSpriteFromTexture(a.texture));
        }

        List<Entity> leftEntityGrooves = new ArrayList<>();
        for (int i = 0; i < leftEntityAssets.size(); i++) {
            // Slots are sized placeholders rather than textures, so only their layout size of
            // slotWidth by slotHeight defines them.
            Entity sprite = qonFactory.createPlaceholder();
            sprite.setLayoutWidth(slotWidth);
            sprite.setLayoutHeight(slotHeight);
            leftEntityGrooves.add(sprite);
        }

        List<Entity> rightEntitys = new ArrayList<>();
        for (Asset a : rightEntityAssets) {
            SpriteEntity sprite = qonFactory.createSpriteFromTexture(a.texture);
            sprite.setGravity(17);
            rightEntitys.add(sprite);
        }


        List<Entity> unorderedRightEntitys = new ArrayList<>();
        unorderedRightEntitys.addAll(rightEntitys);
        ArrayUtil.shuffle(unorderedRightEntitys);

        // Item i is paired with slot i by index, and the shuffled copy gives the display order.
        qon.setMatchEntities(rightEntitys, leftEntityGrooves, unorderedRightEntitys);

        HorizontalLayout panel = new HorizontalLayout();
        panel.setMarginTop(30);
        panel.setGravity(17);
        qon.dragPanel.addChild(panel);

        VerticalLayout leftColumn = new VerticalLayout();
        leftColumn.setGravity(17);
        panel.addChild(leftColumn);
        for (int i = 0; i < leftEntityGrooves.size(); i++) {
            // The cast to PlaceholderEntity holds only if createPlaceholder returns that type;
            // otherwise it throws ClassCastException.
            FrameLayout itemLayout = createFrameLayout((SpriteEntity) leftEntitys.get(i), (PlaceholderEntity) leftEntityGrooves.get(i));
            itemLayout.setMarginTop(15);
            itemLayout.setMarginBottom(15);
            leftColumn.addChild(itemLayout);
        }

        VerticalLayout rightColumn = new VerticalLayout();
        rightColumn.setGravity(17);
        rightColumn.setMarginLeft(300);
        panel.addChild(rightColumn);
        // Items are laid out in the shuffled order, each with a 15-pixel margin above and below.
        for (int i = 0; i < unorderedRightEntitys.size(); i++) {
            Entity entity = unorderedRightEntitys.get(i);
            entity.setMarginTop(15);
            entity.setMarginBottom(15);
            rightColumn.addChild(entity);
        }
        //右边图标边距15

        qon.dragPanel.setGravity(17);
        return qon;
    }

    /**
     * JSON payload passed from generateParams to applyParams, holding the three sampled numbers.
     */
    public static class ItemListData {
        List<Integer> assetsNo;
    }
}
