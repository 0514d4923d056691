/*
 * Builds a choose-the-number question at two scales: generateParams draws a base digit, gets
 * candidate values from IntSequences.spreadAround and serializes them as JSON, multiplying each by
 * 10 for the "ten" type. applyParams must run next: it reads that JSON back, keeps the choices in
 * a field and sets the prompt, which createTemplate then combines with the choices as strings.
 */
package com.obmebex.lib.assessment.generator.generator.math.placevalue;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceGridGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceGridTemplate;

import app.asset.catalog.WordLexicon;
import app.sequence.IntSequences;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 题干：选出与以下书写的数字相等的数 10 / 80
 * 选项：以轴为中心种两边呈现的数
 */
public class PlaceValue002 extends ChoiceGridGenerator {

    private final String oneType = "one";

    private final String tenType = "ten";

    private List<Integer> choices;

    @Override
    public String generateParams(String param) {
        String type = ArgumentChecker.check(param).getString("questionType", oneType);
        PlaceValue002Data data = new PlaceValue002Data();
        data.questionType = type;
        data.baseData = ArrayUtil.randomInt(2, 10);
        // This is a local list; the choices field is only set in applyParams, so generateParams
        // leaves this instance untouched.
        List<Integer> choices = IntSequences.spreadAround(data.baseData);

        if (type.equals(tenType)) {
            data.choices = new ArrayList<>();
            for (Integer val : choices) {
                data.choices.add(val * 10);
            }
        } else if (type.equals(oneType)) {
            // A questionType other than "one" or "ten" leaves data.choices null.
            data.choices = choices;
        }


        Json json = new Json();
        return json.toJson(data, PlaceValue002Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        PlaceValue002Data data = json.fromJson(PlaceValue002Data.class, params);
        String type = data.questionType;
        Integer num = data.baseData;
        this.choices = data.choices;

        // For "one" the prompt names the number num * 10, e.g. 40 for base 4, while the choices
        // stay unscaled; for "ten" the prompt uses num and the choices are the scaled ones.
        if (type.equals(oneType)) {
            setupQon(type, WordLexicon.numberEntry(num * 10));
        } else if (type.equals(tenType)) {
            setupQon(type, NumberVoice.getInstruction(num));
        }
    }

    @Override
    public ChoiceGridTemplate createTemplate() {
        ChoiceGridTemplate ret = new ChoiceGridTemplate(qonFactory);
        ret.setDescription(getQonKey());

        List<String> cList = new ArrayList<>();
        for (Integer i : choices) {
            cList.add(String.valueOf(i));
        }
        ret.setChoicesList(cList);
        return ret;
    }

    public static class PlaceValue002Data {

        String questionType;

        Integer baseData;

        List<Integer> choices;
    }
}
