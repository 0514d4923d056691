/*
 * Builds a counting question: several copies of one picture are shown, and the learner picks how
 * many there are from a block of number choices. generateParams draws the count, the picture and
 * the choices from the seed's bounds and stores them as JSON with the layout type. applyParams
 * restores them and sets up the question from the layout type and picture. createTemplate then
 * draws the pictures either in a table or scattered over a background.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.RandomLayout;

import app.asset.catalog.AssetArrays;
import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 数一数，下方有几个xxx
 */
public class Counting001 extends ChoiceBlockGenerator {
    /**
     * Candidate pictures are the animal, clothes and fruit lists joined into one array.
     */
    private final Asset[] assets = ArrayUtil.flatten(new Asset[][]{AssetArrays.AnimalAssets.allAnimalsOrdered,
            AssetArrays.ClothesAssets.clothesList,
            AssetArrays.FruitAssets.fruitList});
    private final String promptFormat = "数一数，下面有几%s%s。";
    private final String randomPromptFormat = "数一数，下面的图片里有几%s%s。";
    private Asset asset;
    private int count;
    private List<Integer> choices;
    private final String orderedLayout = "ordered";
    private final String randomLayout = "random";
    private String layoutType;

    @Override
    public String generateParams(String seed) {
        var el = ArgumentChecker.check(seed);
        // min and max bound the count and default to 1 and 20; layoutType defaults to random.
        int lowerBound = el.getInt("min", 1);
        int upperBound = el.getInt("max", 20);
        var layoutType = el.getString("layoutType", randomLayout);
        var payload = new Payload();
        payload.count = ArrayUtil.randomInt(lowerBound, upperBound, true);
        payload.asset = ArrayUtil.randomElement(assets);
        payload.choices = IntSequences.sequenceAround(payload.count);
        payload.layoutType = layoutType;
        return new Json().toJson(payload, Payload.class);
    }

    @Override
    public void applyParams(String seed) {
        var payload = new Json().fromJson(Payload.class, seed);
        // applyParams must run before createTemplate, which reads layoutType, count, asset and
        // choices.
        this.layoutType = payload.layoutType;
        this.count = payload.count;
        this.asset = payload.asset;
        this.choices = payload.choices;
        super.setupQon(layoutType, asset);
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        var template = new ChoiceBlockTemplate(this.qonFactory, 4, 1);
        template.setDescription(this.getQonKey());
        // A layoutType other than ordered or random adds no pictures, and only the choices are
        // shown.
        if (layoutType.equals(orderedLayout)) {
            var content = new ArrayList<Entity>();
            // The ordered layout passes count sprites to layoutTable with 10 as its second
            // argument.
            for (int i = 0; i < count; i++) {
                var sprite = qonFactory.createSpriteFromTexture(asset.texture);
                content.add(sprite);
            }
            var layout = qonFactory.layoutTable(content, 10);
            template.contentPanel.addChild(layout);
        } else if (layoutType.equals(randomLayout)) {
            // The background canvas is added to the content panel before the scattered layout.
            // That layout is fixed at 960 by 360 with padding 20 and holds count sprites made with
            // 0.8f.
            var canvas = new FrameLayout();
            var background = qonFactory.createSpriteFromTexture(AssetArrays.CountingAssets.imageRectangleBackground.texture);
            canvas.addChild(background);
            template.contentPanel.addChild(canvas);
            var layout = new RandomLayout();
            layout.setGravity(17);
            layout.setLayoutWidth(960);
            layout.setLayoutHeight(360);
            layout.setPadding(20);
            layout.setGravity(17);
            for (int i = 0; i < count; i++) {
                var sprite = qonFactory.createCenteredSprite(asset.texture, 0.8f);
                sprite.setGravity(51);
                layout.addChild(sprite);
            }
            template.contentPanel.addChild(layout);
        }

        // Choices are built in generateParams by IntSequences.sequenceAround from the count.
        List<Entity> options = new ArrayList<Entity>();
        for (var choice : choices) {
            options.add(qonFactory.createTextEntityWithColor(String.valueOf(choice), 60, Color.WHITE));
        }
        template.assignChoices(options);
        return template;
    }

    public static class Payload {
        Asset asset;
        int count;
        List<Integer> choices;
        String layoutType;
    }
}
