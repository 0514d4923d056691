/*
 * Builds a four-option budget question: a pen costs a few yuan, and the child works out how many
 * can be bought with a given total. generateParams picks the total and a price that does not
 * divide it, computes the answer by integer division, and serializes price, total and options from
 * IntSequences.sequenceAround. applyParams restores them and passes price then total to
 * setupStaticQon. createTemplate shows a pen picture and the options as white text.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.sequence.IntSequences;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Logic012 extends ChoiceBlockGenerator {

    private final String assetGroup = "logic012";
    private final String questionText = "一支签字笔%s元， %s元最多可以买几支";
    private final int optionCount = 4;
    private final Asset penAsset = new Asset(assetGroup, "pen");
    private List<Integer> choices;

    @Override
    public String generateParams(String raw) {
        ArgumentChecker.check(raw);

        int total = ArrayUtil.randomElement(new Integer[]{15, 20, 25});
        // 选一个不能整除总钱数的单价
        int num = 1;
        while (total % num == 0) {
            num = ArrayUtil.randomInt(2, 6, true);
        }

        // Integer division rounds down to the most pens that can be afforded. A total of 20 at
        // price 3 gives 6, with 2 yuan left over.
        int answer = total / num;

        PriceState result = new PriceState();
        // The pair holds price first and total second, the same order as the two %s in
        // questionText and the two setupStaticQon arguments.
        result.price = new IntPair(num, total);
        result.choices = IntSequences.sequenceAround(answer);

        return new Json().toJson(result, PriceState.class);
    }

    @Override
    public void applyParams(String raw) {
        Json json = new Json();

        PriceState state = json.fromJson(PriceState.class, raw);

        IntPair price = state.price;
        choices = state.choices;

        setupStaticQon(NumberVoice.getInstruction(price.first), NumberVoice.getInstruction(price.second));
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, optionCount, 1);

        template.setDescription(getQonKey());

        Entity pen = qonFactory.createSpriteFromTexture(penAsset.texture);
        pen.setLayoutGravity(17);
        template.contentPanel.addChild(pen);

        List<Entity> options = new ArrayList<>();
        for (Integer choice : choices) {
            options.add(qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE));
        }
        template.assignChoices(options);

        return template;
    }

    /**
     * JSON shape shared by generateParams and applyParams.
     */
    public static class PriceState {
        IntPair price;
        List<Integer> choices;
    }
}
