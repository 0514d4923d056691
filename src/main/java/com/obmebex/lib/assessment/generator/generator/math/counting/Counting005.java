/*
 * Builds a counting question with numeric choices. generateParams picks a random count, an
 * operation sign and an animal picture, builds choices around the count, and serializes all of it
 * to JSON. applyParams reads that JSON back into fields and derives how many pictures to show.
 * createTemplate draws that many copies of the picture in a table, with a text button for each
 * choice. applyParams must run before createTemplate, because targetCount, asset and choices are
 * set only there.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

public class Counting005 extends ChoiceBlockGenerator {

    private static class Counting005Description {
        String additionDescription;
        String subtractionDescription;
        String viewType;
    }

    public static class Counting005Data {
        Asset asset;
        int count;
        String computeType;
        String viewType;
        List<Integer> choices;
    }

    /**
     * This field is copied into the generated data by generateParams but assigned only in
     * applyParams, so a fresh instance writes null.
     */
    private String viewType;

    private Asset asset;
    private int targetCount;
    private List<Integer> choices;


    private final Asset[] assets = AssetArrays.AnimalAssets.animalsSubset;

    private final String[] computeTypes = new String[]{"+", "-"};


    @Override
    public String generateParams(String qonParam) {
        // The optional keys min, max and computeType override the defaults 2, 19 and a random pick
        // from computeTypes. The random default is drawn on every call, even when computeType is
        // present.
        final JsonValue json = ArgumentChecker.check(qonParam);
        int min = json.getInt("min", 2);
        int max = json.getInt("max", 19);
        String computeType = json.getString("computeType", ArrayUtil.randomElement(computeTypes));

        Counting005Data data = new Counting005Data();

        data.count = ArrayUtil.randomInt(min, max, true);
        data.computeType = computeType;
        data.viewType = viewType;
        data.asset = ArrayUtil.randomElement(assets);

        // Choices are built around count, not around targetCount, which applyParams derives later
        // from count.
        data.choices = IntSequences.sequenceAround(data.count);


        Json json3 = new Json();
        return json3.toJson(data, Counting005Data.class);
    }

    @Override
    public void applyParams(String params) {

        Counting005Data model = new Counting005Data();
        Json json = new Json();
        model = json.fromJson(Counting005Data.class, params);

        int count = model.count;
        this.viewType = model.viewType;
        String computeType = model.computeType;
        this.asset = model.asset;
        this.choices = model.choices;

        // The number of pictures shown is one off from count: with count 7, "+" draws 6 pictures
        // and "-" draws 8. Any other sign leaves targetCount at its old value and skips setupQon.
        if (computeType.equals("+")) {
            this.targetCount = count - 1;
            setupQon("add_image", this.asset);
        } else if (computeType.equals("-")) {
            this.targetCount = count + 1;
            setupQon("sub_image", this.asset);
        }


    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, 4, 1);
        template.setDescription(getQonKey());

        List<Entity> assetImages = new ArrayList<>();
        // One sprite is added per counted item, so a targetCount of zero or less gives an empty
        // table.
        for (int i = 0; i < this.targetCount; i++) {
            assetImages.add(qonFactory.createSpriteFromTexture(this.asset.texture));
        }

        TableLayout assetTable = qonFactory.layoutTable(assetImages, 10);

        template.contentPanel.addChild(assetTable);


        List<Entity> options = new ArrayList<>();
        for (Integer i : choices) {
            // Each choice becomes a text button at size 60 in white, in the same order as the
            // stored list.
            options.add(qonFactory.createTextEntity(String.valueOf(i), 60, Color.WHITE));
        }
        template.assignChoices(options);

        return template;
    }
}
