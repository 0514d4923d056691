/*
 * Builds a missing-number question: a run of numbers with one gap is shown, and the learner picks
 * the missing value. generateParams picks the missing number, a range around it and a number type
 * from the seed. applyParams maps the missing value, the choices and the range through ItemLayouts
 * for that type and builds the row once. createTemplate then places that row above the number
 * choices, so it needs applyParams to have run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.generator.generator.math.counting.common.ItemLayouts;
import com.obmebex.lib.assessment.generator.generator.math.counting.common.NumberSampler;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.sequence.IntSequences;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已知范围和顺序，找到间隔中缺失的一个数
 */
public class Counting002 extends ChoiceBlockGenerator {
    private List<Integer> options;
    private HorizontalLayout numberLayout;
    private final String prompt = "找一找下面的图中缺了哪个数字。";
    private ItemLayouts builder = new ItemLayouts();
    private final Asset[] assets = AssetArrays.AnimalAssets.allAnimals;

    @Override
    public String generateParams(String seed) {
        var el = ArgumentChecker.check(seed);
        // min and max bound the missing number and default to 1 and 5. sequenceMin and sequenceMax
        // go to NumberSampler.range, which places the start and end around it.
        int minSequence = el.getInt("min", 1);
        int maxSequence = el.getInt("max", 5);
        int lowerSequence = el.getInt("sequenceMin", 1);
        int upperSequence = el.getInt("sequenceMax", 5);
        var typeOfNumber = el.getString("numberType", "normal");
        var payload = new Payload();
        payload.missing = ArrayUtil.randomInt(minSequence, maxSequence, true);
        var sequenceRange = NumberSampler.range(payload.missing, lowerSequence, upperSequence);
        payload.start = sequenceRange.first;
        payload.end = sequenceRange.second;
        payload.choices = IntSequences.sequenceAround(payload.missing);
        // normal maps to type 0, x10 to 1, +100 to 2 and mix to 3, and only mix picks an animal
        // picture. An unknown string leaves the type at 0 and the picture null, the Payload
        // defaults.
        switch (typeOfNumber) {
            case "normal": {
                payload.numberType = 0;
                payload.asset = null;
            }
            break;
            case "+100": {
                payload.numberType = 2;
                payload.asset = null;
            }
            break;
            case "x10": {
                payload.numberType = 1;
                payload.asset = null;
            }
            break;
            case "mix": {
                payload.numberType = 3;
                payload.asset = ArrayUtil.randomElement(assets);
            }
            default:
                break;
        }
        return new Json().toJson(payload, Payload.class);
    }

    @Override
    public void applyParams(String seed) {
        var payload = new Json().fromJson(Payload.class, seed);
        int start = payload.start;
        int end = payload.end;
        int missing = payload.missing;
        int numberType = payload.numberType;
        Asset itemTexture = payload.asset;
        var choices = payload.choices;
        // The missing value, each choice and each sequence value go through the same type mapping,
        // so the options match what the row shows.
        missing = builder.transformValue(numberType, missing);
        this.options = Arrays.asList(ArrayUtil.box(builder.transformValues(numberType, ArrayUtil.toIntArray(choices.toArray(new Integer[]{})))));
        // The row runs from start to end as returned by ListUtil.randomRange with true. It is
        // passed to buildLayout together with the mapped missing value and the optional picture.
        var sequence = builder.transformValues(numberType, ArrayUtil.toIntArray(ListUtil.randomRange(start, end, true)));
        super.setupStaticQon(new Resource[0]);
        // The cast relies on buildLayout returning a HorizontalLayout for every number type.
        this.numberLayout = (HorizontalLayout) builder.buildLayout(qonFactory, missing, sequence, numberType, itemTexture);
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        var template = new ChoiceBlockTemplate(qonFactory, 4, 1);
        template.setDescription(this.getQonKey());
        template.contentPanel.addChild(this.numberLayout);
        List<Entity> ops = new ArrayList<Entity>();
        for (var op : options) {
            ops.add(this.qonFactory.createTextEntityWithColor(String.valueOf(op), 60, Color.WHITE));
        }
        template.assignChoices(ops);
        return template;
    }

    /**
     * Field names are the JSON keys shared by generateParams and applyParams.
     */
    public static class Payload {
        int start;
        int end;
        List<Integer> choices;
        int missing;
        int numberType;
        Asset asset;
    }
}
