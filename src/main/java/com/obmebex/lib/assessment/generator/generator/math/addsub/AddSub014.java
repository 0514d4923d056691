/*
 * Builds a four-option question asking for the total of three fruit counts, each drawn against
 * what remains of 20. generateParams draws the counts and the options around their total, and
 * applyParams restores them and voices the three counts. createTemplate then turns the stored
 * integers into option text.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceGridGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceGridTemplate;

import app.assessment.model.IntTriple;
import app.speech.NumberVoice;

import java.util.ArrayList;
import java.util.List;

public class AddSub014 extends ChoiceGridGenerator {

    public static class FruitQuestionState {
        List<Integer> choices;
        IntTriple data;
    }

    private List<Integer> choices;

    private final String sentenceTemplate = "阳阳去果园里摘了%s个苹果，%s个桃子，和%s个桔子，请问阳阳一共摘了多少水果？";

    @Override
    public String generateParams(String jsonQuestionRaw) {
        // The question parameters are not read; every range is fixed here.
        FruitQuestionState state = new FruitQuestionState();

        IntTriple data = new IntTriple();
        data.first = ArrayUtil.randomInt(1, 19);
        // Each later count is bounded by what remains of 20: with a first count of 7 the second is
        // drawn up to 13, and with a second count of 5 the third is drawn up to 8.
        data.second = ArrayUtil.randomInt(1, 20 - data.first);
        // When exactly one unit remains, the third count is set to 1 instead of being drawn.
        if ((20 - data.first - data.second) == 1) {
            data.third = 1;
        } else {
            data.third = ArrayUtil.randomInt(1, 20 - data.first - data.second);
        }

        state.data = new IntTriple(data.first, data.second, data.third);
        // 构建选项
        state.choices = new ArrayList<>();

        // The correct total sits at index 0: counts 7, 5 and 3 give the options 15, 14, 16 and 17.
        state.choices.add(data.first + data.second + data.third);
        // The distractors are total-1, total+1 and total+2. The options are stored in this order;
        // the template shuffles them on screen.
        state.choices.add(data.first + data.second + data.third - 1);
        state.choices.add(data.first + data.second + data.third + 1);
        state.choices.add(data.first + data.second + data.third + 2);

        Json json = new Json();
        return json.toJson(state, FruitQuestionState.class);
    }

    @Override
    public void applyParams(String jsonStateRaw) {

        Json json = new Json();
        FruitQuestionState state = json.fromJson(FruitQuestionState.class, jsonStateRaw);

        choices = state.choices;
        IntTriple data = state.data;

        // The three counts are passed in the order of the three %s slots of sentenceTemplate.
        setupStaticQon(NumberVoice.getInstruction(data.first), NumberVoice.getInstruction(data.second),
                NumberVoice.getInstruction(data.third));
    }


    @Override
    public ChoiceGridTemplate createTemplate() {
        ChoiceGridTemplate template = new ChoiceGridTemplate(qonFactory);
        template.setDescription(getQonKey());
        List<String> items = new ArrayList<>();
        for(Integer value: choices) {
            items.add(String.valueOf(value));
        }

        template.setChoicesList(items);

        return template;
    }
}
