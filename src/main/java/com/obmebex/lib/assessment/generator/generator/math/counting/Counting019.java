/*
 * Builds a drag-and-drop question: three number pictures stand in a row, each above a drop slot,
 * and three number cards below must be dragged under the matching picture. generateParams picks
 * three numbers from 1 to 10 and a shuffled index order and serializes them. applyParams stores
 * both, and createTemplate reads them to build the slots, the cards and the correct mapping.
 * Assets are loaded once, in the constructor.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.math.counting.common.ItemLayouts;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 把数字拖到对应的卡片下
 *
 */
public class Counting019 extends DragMatchGenerator {
    // region parameters

    private final String prompt = "找一找下面的图中缺了哪个数字。";

    private final int slotCount = 3;

    // endregion parameters

    private List<Integer> selectedNumbers;

    private List<Integer> arrangement;

    private ItemLayouts numberMapper = new ItemLayouts();

    private Asset containerAsset;

    private Asset grooveAsset;

    private Asset cardAssets[];

    public Counting019() {
        containerAsset = loadAsset("container");
        grooveAsset = loadAsset("groove");

        // Card pictures for the numbers 1 to 10 are stored at index number - 1. Names are
        // zero-padded to two digits, so 1 loads card01 and 10 loads card10.
        cardAssets = new Asset[10];
        for (int i = 0; i < cardAssets.length; i++) {
            int number = i + 1;
            String str = String.valueOf(number);
            if (number < 10) {
                str = "0" + str;
            }
            cardAssets[i] = loadAsset("card" + str);
        }
    }

    /**
     * Frame with the container sprite and the number text centred on it. Each frame gets a fresh
     * random UUID as its id.
     */
    private FrameLayout createNumberLayout(int number) {
        FrameLayout layout = new FrameLayout();
        layout.setId(UUID.randomUUID().toString());

        Entity holderEntity = qonFactory.createSpriteFromTexture(containerAsset.atlas);
        holderEntity.setLayoutGravity(17);
        layout.addChild(holderEntity);

        Entity numberEntity = qonFactory.createText(String.valueOf(number), 64, Color.WHITE, "shared/font/arial_bold.ttf");
        numberEntity.setLayoutGravity(17);
        layout.addChild(numberEntity);

        return layout;
    }

    /**
     * JSON form passed from generateParams to applyParams; the field names are the keys.
     */
    public static class Counting019Data {
        List<Integer> selected; // 被选中的数字

        List<Integer> arrange; // 排列顺序
    }

    @Override
    public String generateParams(String paramsJson) {
        ArgumentChecker.check(paramsJson);

        // Picks three numbers from the 1 to 10 range and shuffles them. Their order sets both the
        // card order and which picture sits above each slot.
        List<Integer> selected = ListUtil.sample(ListUtil.range(1, 10, true), 3); // 选择的数字
        ArrayUtil.shuffle(selected);

        // Shuffled order of the three indices, which createTemplate uses to reorder the number
        // cards into the correct mapping.
        List<Integer> arrange = ListUtil.range(0, 3);
        ArrayUtil.shuffle(arrange);

        Counting019Data data = new Counting019Data();
        data.arrange = arrange;
        data.selected = selected;
        return new Json().toJson(data, Counting019Data.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        Counting019Data params = new Json().fromJson(Counting019Data.class, paramsJson);
        selectedNumbers = params.selected;
        arrangement = params.arrange;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<Entity> choiceEntities = new ArrayList<>();
        for (int value : selectedNumbers) {
            Entity numberLayout = createNumberLayout(value);
            numberLayout.setLayoutGravity(17);
            choiceEntities.add(numberLayout);
        }

        List<Entity> slotEntities = new ArrayList<>();
        // Three groove sprites become the drop slots, in the same order as the picture columns
        // built below.
        for (int i = 0; i < 3; i++) {
            Entity slotEntity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            slotEntity.setMarginTop(15f);
            slotEntity.setLayoutGravity(17);
            slotEntities.add(slotEntity);
        }

        // The cards reordered by arrangement form the correct mapping passed to setMatchEntities
        // with the three slots.
        List<Entity> correctMappings = ListUtil.reorder(choiceEntities, arrangement);
        template.setMatchEntities(choiceEntities, slotEntities, correctMappings);

        VerticalLayout contentView = new VerticalLayout();
        contentView.setMarginTop(40f);
        template.dragPanel.addChild(contentView);

        HorizontalLayout destRow = new HorizontalLayout();
        // Column i puts the picture for selectedNumbers[i] over destination slot i. Because
        // cardAssets is indexed by number - 1, each selected number must be from 1 to 10. Example:
        // selected [7, 2, 9] shows card07, card02 and card09 from left to right.
        for (int i = 0; i < 3; i++) {
            VerticalLayout slotView = new VerticalLayout();
            slotView.setLayoutGravity(17);

            Asset cardAsset = cardAssets[selectedNumbers.get(i) - 1];
            Entity keyEntity = qonFactory.createSpriteFromTexture(cardAsset.atlas);
            keyEntity.setLayoutGravity(17);
            slotView.addChild(keyEntity);
            slotView.addChild(template.destEntitySet[i]);

            if (i != 0) {
                slotView.setMarginLeft(30f);
            }
            destRow.addChild(slotView);
        }
        contentView.addChild(destRow);

        HorizontalLayout choiceRow = new HorizontalLayout();
        choiceRow.setLayoutGravity(17);
        // The number cards go in one row below the slots, with a 20 margin before every card after
        // the first.
        for (int i = 0; i < template.srcEntitySet.length; i++) {
            Entity entity = template.srcEntitySet[i];
            if (i != 0) {
                entity.setMarginLeft(20f);
            }
            choiceRow.addChild(entity);
        }
        choiceRow.setMarginTop(70f);
        contentView.addChild(choiceRow);

        template.dragPanel.setLayoutGravity(17);
        return template;
    }
}
