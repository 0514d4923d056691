/*
 * Builds a drag-and-drop question with four names over a panel, each with a running time beneath
 * it and a drop slot, plus a star on a plate that must be dragged onto the slot of the smallest
 * time. generateParams picks the times, shuffles them and records where the smallest landed.
 * applyParams restores names, records and that index before setupStaticQon, and createTemplate
 * turns them into placeholders, positioned text and sprites. The names, records and places lists
 * are all walked by position, so index i in each refers to the same column.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragPlaceGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragPlaceTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Ses068 extends DragPlaceGenerator {

    public static class Params {
        int index;
        List<String> names;
        List<Integer> records;
    }

    private final int gridSize = 4;

    private final String tag;
    private final String description;


    private List<String> names;
    private List<Integer> records;
    private int index;
    /**
     * Fixed name labels in column order; generateParams copies them without shuffling.
     */
    private final String[] nameOptions;
    /**
     * Horizontal spacing between columns: each column's x offset is i * itemWidth - itemWidth, so
     * with 136 the four columns sit at -136, 0, 136 and 272.
     */
    private final float itemWidth;
    /**
     * Vertical gap: names are raised by this amount and drop slots pushed down by it through a top
     * margin, leaving the time labels between them.
     */
    private final float itemHeight;

    private Asset panelAsset;
    private Asset starAsset;
    private Asset plateAsset;

    public Ses068() {
        panelAsset = new Asset("ses068", "panel");
        starAsset = new Asset("ses068", "star");
        plateAsset = new Asset("ses068", "plate");
        tag = "ses068";
        description = "下面记录的是四名同学50米跑的时间，他们谁跑的最快？给跑的最快的贴上小星星。";
        nameOptions = new String[] {"小花", "小郭", "小平", "小灯"};

        itemWidth = 136;
        itemHeight = 78;
    }

    /**
     * Look up table for options
     */
    private static Resource extractOptions(String label) {
        // Keys match the text createTemplate builds from records, so 9, 10 and 15 seconds and 60
        // (shown as one minute) each find a resource; any other value returns null.
        if(label.equals("10秒")) {
            return WordLexicon.WORD_1121;
        }
        if(label.equals("9秒")) {
            return WordLexicon.WORD_1122;
        }
        if(label.equals("15秒")) {
            return WordLexicon.WORD_1123;
        }
        if(label.equals("1分钟")) {
            return WordLexicon.WORD_1124;
        }
        return null;
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        List<String> names = new ArrayList<String>(Arrays.asList(nameOptions));
        // The four times come from this base: with 9 the list is 10, 60, 9 and 15.
        int record = 9;
        ArrayUtil.randomInt(record, record + 5);

        List<Integer> records = new ArrayList<>(Arrays.asList(10, 60, record, record + 6));
        // Sorting only serves to read the minimum from position 0; for 10, 60, 9, 15 that is 9.
        Collections.sort(records);

        // Shuffle the records and remember where the fastest one ended up
        int indexValue = records.get(0);
        ArrayUtil.shuffle(records);
        // indexOf returns the first match, which is unambiguous because the four times are
        // distinct; after a shuffle to 15, 9, 60, 10 the index is 1.
        int index = records.indexOf(indexValue);

        Params p = new Params();
        p.index = index;
        p.names = names;
        p.records = records;
        return new Json().toJson(p, Params.class);
    }

    @Override
    public void applyParams(String params) {
        Params p = new Json().fromJson(Params.class, params);
        this.names = p.names;
        this.records = p.records;
        // index must lie within records, because createTemplate uses it to pick the correct drop
        // slot.
        this.index = p.index;
        setupStaticQon();
    }

    @Override
    public DragPlaceTemplate createTemplate() {
        DragPlaceTemplate template = new DragPlaceTemplate(qonFactory);

        template.descriptionLayout.getDescriptionText().setText(getQonKey());
        template.descriptionLayout.getDescriptionText().setSize(30);

        List<Entity> labels = new ArrayList<Entity>();

        // The star is the only draggable label; the same entity is later added to the plate so it
        // starts there.
        Entity star = qonFactory.createSpriteFromTexture(starAsset.atlas);
        star.setLayoutGravity(17);
        labels.add(star);

        List<Entity> places = new ArrayList<Entity>();
        // One placeholder per record, so the slot count follows the stored records rather than the
        // names.
        for(int i = 0; i < records.size(); i++) {
            Entity place = qonFactory.createPlaceholder();
            place.setLayoutGravity(17);
            places.add(place);
        }

        List<Entity> choices = new ArrayList<Entity>();
        // Only the slot at the fastest time's position is listed as a correct target.
        choices.add(places.get(index));

        template.setPlaceData(labels, places, choices);

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setMarginTop(40);
        template.dragPanel.addChild(verticalLayout);

        FrameLayout content = new FrameLayout();
        content.setLayoutGravity(17);
        verticalLayout.addChild(content);

        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setLayoutGravity(17);
        content.addChild(panel);

        // Draw student names
        for(int i = 0; i < names.size(); i++) {
            String nameLabel = names.get(i);
            Entity label = qonFactory.createText(nameLabel, 40, Color.BLACK, "shared/font/source_han_sans_regular.ttf");
            label.setLayoutGravity(17);
            // Same column formula as the times and slots, so each name sits above its own time.
            label.setOffsetX(i * itemWidth - itemWidth);
            label.setOffsetY(itemHeight);
            content.addChild(label);
        }

        // Draw record label
        for(int i = 0; i < records.size(); i++) {
            int record = records.get(i);
            // 60 is displayed as one minute and every other value as seconds, producing exactly
            // the keys extractOptions recognises.
            String recordLabel = record == 60 ? "1分钟" : record + "秒";
            Entity label = qonFactory.createText(recordLabel, 40, Color.YELLOW, "shared/font/source_han_sans_regular.ttf");
            label.setLayoutGravity(17);
            label.setOffsetX(i * itemWidth - itemWidth);
            putEntityLabel(label, extractOptions(recordLabel));
            content.addChild(label);
        }

        // Place drop target
        for(int i = 0; i < places.size(); i++) {
            // The cast relies on createPlaceholder returning a PlaceholderEntity.
            PlaceholderEntity place = (PlaceholderEntity)places.get(i);
            place.setOffsetX(i * itemWidth - itemWidth);
            place.setMarginTop(itemHeight);
            // Slot size is fixed at 82 by 79, independent of itemWidth and itemHeight.
            place.setWidth(82);
            place.setHeight(79);
            content.addChild(place);
        }

        FrameLayout plate = new FrameLayout();
        plate.setLayoutGravity(17);
        verticalLayout.addChild(plate);

        Entity plateImage = qonFactory.createSpriteFromTexture(plateAsset.atlas);
        plateImage.setLayoutGravity(17);
        plate.addChild(plateImage);
        // The star handed to setPlaceData is placed on the plate, which follows the panel in the
        // vertical layout.
        plate.addChild(star);
        template.dragPanel.setLayoutGravity(17);

        return template;
    }
}
