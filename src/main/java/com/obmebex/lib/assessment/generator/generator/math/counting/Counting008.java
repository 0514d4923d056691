/*
 * Builds a "how many" question from a single picture. generateParams picks a count, chooses a
 * random picture from the numberObjects group for that count, and builds numeric choices around
 * the count. It serializes only the picture and the choices. applyParams restores them and passes
 * the picture to setupStaticQon. createTemplate shows the picture with a text button per choice,
 * so applyParams must run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

public class Counting008 extends ChoiceCircleGenerator {

    public static class Counting008Data {
        Asset asset;

        List<Integer> choices;
    }

    private final String questionTemplate = "数一数图中有多少%s%s？";

    private Asset asset;
    private List<Integer> choices;


    public Counting008() {

    }

    @Override
    public String generateParams(String qonParam) {
        final JsonValue json = ArgumentChecker.check(qonParam);
        int min = json.getInt("min", 1);
        int max = json.getInt("max", 9);

        Counting008Data data = new Counting008Data();

        int count = ArrayUtil.randomInt(min, max, true);

        // numberObjects is indexed by count - 1, so min must be at least 1; count 1 reads the
        // first group. The count itself is not stored, only implied by the chosen picture and
        // choices.
        data.asset = ArrayUtil.randomElement(AssetArrays.NumberAssets.NumberObject.numberObjects[count - 1]);

        data.choices = IntSequences.sequenceAround(count);

        Json json3 = new Json();
        return json3.toJson(data, Counting008Data.class);
    }

    @Override
    public void applyParams(String params) {
        Counting008Data model = new Counting008Data();
        Json json = new Json();
        model = json.fromJson(Counting008Data.class, params);

        this.asset = model.asset;
        this.choices = model.choices;

        // The same picture both fills the question through setupStaticQon and is drawn as the
        // content in createTemplate.
        setupStaticQon(this.asset);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 1);

        template.setDescription(getQonKey());

        Entity entity = this.qonFactory.createSpriteFromTexture(this.asset.texture);
        template.contentPanel.addChild(entity);


        List<Entity> options = new ArrayList<>();
        // One default text button is created per stored choice, keeping the serialized order.
        for (Integer i : choices) {
            options.add(qonFactory.createDefaultTextEntity(String.valueOf(i)));
        }
        template.setChoices(options);

        return template;
    }
}
