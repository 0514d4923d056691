/*
 * Asks the learner to pick among text choices for a two-digit number: generateParams draws a
 * number that is not a multiple of 10 and stores the texts returned by HintBuilder.buildHints for
 * it as JSON choices. applyParams restores them and sets the prompt from the number's word entry.
 * createTemplate sizes the circle template by the number of choices and renders each one as a text
 * entity.
 */
package com.obmebex.lib.assessment.generator.generator.math.placevalue;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.asset.catalog.WordLexicon;
import app.sum.hint.HintBuilder;

import java.util.ArrayList;
import java.util.List;

public class PlaceValue005 extends ChoiceCircleGenerator {


    private final String questionFormat = "以下哪个选项可以代表数字%s。";

    private List<String> choices;
    @Override
    public String generateParams(String param) {
        HintBuilder builder = new HintBuilder();

        // Starting at 10 forces at least one draw; a draw such as 30 is rejected and redrawn,
        // while 47 ends the loop.
        int num = 10;
        while (num % 10 == 0) { // num can't be a multiple of 10
            num = ArrayUtil.randomInt(11, 100); // 两位数
        }

        PlaceValue005Data data = new PlaceValue005Data();
        data.data = num;
        data.choices = builder.buildHints(data.data);

        Json json = new Json();
        return json.toJson(data, PlaceValue005Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        PlaceValue005Data data = json.fromJson(PlaceValue005Data.class, params);

        int num = data.data;
        this.choices = data.choices;
        setupStaticQon(WordLexicon.numberEntry(num));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate ret = new ChoiceCircleTemplate(qonFactory, choices.size(), 2);
        ret.setDescription(getQonKey());

        List textureEntities = new ArrayList<>();
        for (String s : choices) {
            TextEntity textEntity = qonFactory.createDefaultTextEntity(s);
            // Each option text is capped at a width of 900 before layout.
            textEntity.setMaxWidth(900);
            textureEntities.add(textEntity);
        }

        ret.setChoices(textureEntities);
        for (int i = 0; i < ret.choiceEntities.length; i++) {
            ret.choiceEntities[i].setPadding(15, 15);
        }
        return ret;
    }

    public static class PlaceValue005Data {

        Integer data;

        List<String> choices;
    }
}
