/*
 * Builds a multiple-choice addition or subtraction question whose answer is the third value of a
 * triple picked from PairTable. generateParams reads the rule from the seed and stores the triple,
 * a description number, the answer choices and an extra number as JSON. applyParams turns that
 * into a spoken question key with its arguments and keeps the choices. createTemplate then shows
 * the choices as white text blocks.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;

import app.assessment.model.IntTriple;
import app.sum.table.PairTable;
import app.sequence.IntSequences;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class AddSub025 extends ChoiceBlockGenerator {
    private List<Integer> choices;
    private final int optionCount = 3;
    private final int columnCount = optionCount;

    public AddSub025() {
    }

    @Override
    public String generateParams(String seed) {
        // The keys computeType, numberType and carryType fall back to "+", "under10" and "non"
        // when absent.
        var root = ArgumentChecker.check(seed);
        String computeTypeMod = root.getString("computeType", "+");
        String rangeMod = root.getString("numberType", "under10");
        String carryMod = root.getString("carryType", "non");
        var dataset = new PairTable().filter.clone();
        var candidates = dataset.selectByRule(rangeMod, computeTypeMod, carryMod);
        var filtered=new ArrayList<IntTriple>();
        // Triples with 0 or 1 in either of the first two values are dropped. The chosen rule must
        // therefore leave at least one triple with both values above 1 for randomElement to pick
        // from.
        for(var c:candidates){
            if (c.first > 1 && c.second > 1) {
                filtered.add(c);
            }
        }
        var data = ArrayUtil.randomElement(filtered);

        computeTypeMod.equals("+");
        int descriptionNo = ArrayUtil.randomInt(optionCount);

        var choices = IntSequences.sequenceAround(data.third);
        var payload = new Payload();
        payload.computeType = computeTypeMod;
        payload.descriptionNo = descriptionNo;
        payload.choices = choices;
        payload.data = data;
        // For "+" the extra number is drawn between 1 and the smaller operand (for 3 and 7,
        // between 1 and 3). For any other type it is drawn between 1 and data.first.
        payload.dummy = computeTypeMod.equals("+") ? ArrayUtil.randomInt(1, Math.min(data.first, data.second)) : ArrayUtil.randomInt(1, data.first, true);
        return new Json().toJson(payload, Payload.class);
    }

    @Override
    public void applyParams(String params) {
        var payload = new Json().fromJson(Payload.class, params);
        String computeType = payload.computeType;
        var data = payload.data;

        int descriptionNo = payload.descriptionNo;
        this.choices = payload.choices;
        var first = NumberVoice.getInstruction(data.first);
        var second = NumberVoice.getInstruction(data.second);
        var part = NumberVoice.getInstruction(payload.dummy);
        // The key joins computeType and the letter for descriptionNo with an underscore. The
        // spoken arguments follow in the order first, extra number, second.
        super.setupQon(computeType + "_" + CharSupport.fromIndex(descriptionNo), first, part, second);
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        // With optionCount 3 the first argument is 4, the same value the counting generators pass.
        var template = new ChoiceBlockTemplate(qonFactory, 1 + columnCount, 1);
        template.setDescription(getQonKey());
        List<Entity> listOptions = new ArrayList<>();
        for (Integer choice : choices) {
            listOptions.add(qonFactory.createTextEntityWithColor(String.valueOf(choice), 60, Color.WHITE));
        }
        template.assignChoices(listOptions);
        return template;
    }

    public static class Payload {
        String computeType;
        IntTriple data;
        int descriptionNo;
        List<Integer> choices;
        int dummy;
    }
}
