/*
 * Builds a pick-one question from three numbered images shown as rows of a vertical panel.
 * generateParams picks the answer index, 0 or 2, and serialises it as JSON. applyParams reads it
 * back and sets up the question under a key from CharSupport.fromIndex. createTemplate places the
 * options in random rows, then moves the correct option's row to the front of the list it gives
 * the template.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;

public class Measurement015 extends PickOneGenerator {
    public static class PickState {
        int pickingNo;
    }

    final private String assetGroup = "measurement015";
    final private int count = 3;
    private Asset[] assets;
    private int pickIndex;

    /**
     * Wraps an image in a centred frame, with a 560 by 100 placeholder added before the image.
     */
    private FrameLayout buildItemRow(Entity image) {
        FrameLayout itemBase = new FrameLayout();
        itemBase.setGravity(17);

        Entity pinHead = qonFactory.createPlaceholder();
        pinHead.setGravity(80);
        pinHead.setWidth(560);
        pinHead.setHeight(100);

        itemBase.addChild(pinHead);

        image.setGravity(19);
        itemBase.addChild(image);

        return itemBase;
    }

    public Measurement015() {
        super();
        // Assets are named "1" to "3", so index i holds the asset named i + 1.
        this.assets = new Asset[count];
        for(int i = 0; i < assets.length; ++i) {
            assets[i] = new Asset(assetGroup, String.valueOf(i + 1));
        }
    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);
        PickState pickState = new PickState();
        pickState.pickingNo = ArrayUtil.randomElement(new Integer[]{0, 2});

        Json jsonStr = new Json();
        String pickStr = jsonStr.toJson(pickState, PickState.class);
        return pickStr;
    }

    @Override
    public void applyParams(String s) {
        Json pickJson = new Json();
        PickState pickState = pickJson.fromJson(PickState.class, s);
        this.pickIndex = pickState.pickingNo;
        setupQon(CharSupport.fromIndex(pickIndex));
    }

    private List<Entity> buildOptionEntities() {
        List<Entity> optionEntities = new ArrayList<>();

        // The correct image is built first, then the other images in ascending index order.
        optionEntities.add(qonFactory.createSpriteFromTexture(assets[pickIndex].atlas));

        List<Integer> otherIndices = ListUtil.range(0, count);
        // remove(int) removes by position. Because the indices are consecutive from 0, this
        // matches removing the value pickIndex.
        otherIndices.remove(pickIndex);
        for(int index:otherIndices) {
            optionEntities.add(qonFactory.createSpriteFromTexture(assets[index].atlas));
        }

        // sortKeepingFirst receives the list with the correct option at position 0.
        FirstFixedSorter.sortKeepingFirst(optionEntities);

        for(Entity option : optionEntities) {
            option.setGravity(17);
        }

        return optionEntities;
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> options = buildOptionEntities();

        VerticalLayout optionPanel = new VerticalLayout();
        optionPanel.setGravity(17);

        // A shuffled order over 3 entries sets the rows the options stand in.
        List<Integer> panelIdx = ListUtil.randomRange(0, 3, false);
        // Row i takes the option at panelIdx[i]. With panelIdx [2, 0, 1], the correct option lands
        // in row 1, which is the position of 0.
        List<Entity> optionBases = ListUtil.reorder(options, panelIdx);

        List<Entity> frames = new ArrayList<>();
        for(Entity optionBase : optionBases) {
            FrameLayout itemBase = buildItemRow(optionBase);
            itemBase.setMarginTop(50);
            frames.add(itemBase);
            optionPanel.addChild(itemBase);
        }
        // applyEntities takes its first entity as the answer: the row of the correct option.
        frames.add(0, frames.remove(panelIdx.indexOf(0)));

        template.contentPanel.addChild(optionPanel);

        // The template gets frames with the correct row first. The move does not change
        // optionPanel, whose rows were already added, so the list [row0, row1, row2] becomes
        // [row1, row0, row2] while the screen order stays the same.
        template.applyEntities(frames);
        template.bindPickingPanel(optionPanel);

        return template;
    }
}
