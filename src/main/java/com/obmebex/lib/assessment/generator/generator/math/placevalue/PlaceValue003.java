/*
 * Poses questions about a two-digit number's tens and ones. generateParams picks a question type,
 * from the param or at random, draws the number and stores candidate answers around the whole
 * number, its tens digit or its ones digit depending on the type, all as JSON. applyParams parses
 * that JSON into the questionType and choices fields and sets the prompt from the digits.
 * createTemplate then renders the choices as text, so applyParams must have run first.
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

public class PlaceValue003 extends ChoiceGridGenerator {

    /**
     * These names serve as switch case labels, which need constant expressions, so each must stay
     * final and initialised with a literal.
     */
    private final String resultType = "result";

    private final String totalOnesType = "total_ones";

    private final String tensType = "tens";

    private final String onesType = "ones";

    private String[] questionTypes = {resultType, totalOnesType, tensType, onesType};

    private String questionType;

    private List<Integer> choices;

    @Override
    public String generateParams(String param) {
        String type = ArgumentChecker.check(param).getString("questionType", ArrayUtil.randomElement(questionTypes));
        PlaceValue003Data data = new PlaceValue003Data();

        // 随机两位数，个位不为 0
        int w = ArrayUtil.randomInt(2, 10) * 10 + ArrayUtil.randomInt(1, 10);

        data.data = w;
        data.questionType = type;

        // For 47 the answers centre on 47 for result and total_ones, on 4 for tens and on 7 for
        // ones; a type outside the four leaves choices null.
        switch (type) {
            case resultType:
                data.choices = IntSequences.sequenceAround(w);
                break;
            case totalOnesType:
                data.choices = IntSequences.sequenceAround(w);
                break;
            case tensType:
                data.choices = IntSequences.sequenceAround(w / 10);
                break;
            case onesType:
                data.choices = IntSequences.sequenceAround(w % 10);
                break;
        }

        Json json = new Json();
        return json.toJson(data, PlaceValue003Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        PlaceValue003Data model = json.fromJson(PlaceValue003Data.class, params);
        this.questionType = model.questionType;
        this.choices = model.choices;

        int num = model.data;
        switch (questionType) {
            case resultType:
                // The result prompt voices the tens digit and the ones digit separately, while
                // tens and ones show the whole number plus the other digit.
                setupQon(questionType, NumberVoice.getInstruction(num / 10), NumberVoice.getInstruction(num % 10));
                break;
            case totalOnesType:
                setupQon(questionType, WordLexicon.numberEntry(num));
                break;
            case tensType:
                setupQon(questionType, WordLexicon.numberEntry(num), NumberVoice.getInstruction(num % 10));
                break;
            case onesType:
                setupQon(questionType, WordLexicon.numberEntry(num), NumberVoice.getInstruction(num / 10));
                break;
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


    public static class PlaceValue003Data {
        String questionType;

        int data;

        List<Integer> choices;
    }
}
