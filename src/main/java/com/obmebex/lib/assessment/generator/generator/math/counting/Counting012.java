/*
 * Builds a two-block question asking which of two numbers is bigger or smaller. generateParams
 * draws the pair and stores it with the correct number first. applyParams restores it and sets up
 * the question for the compare type, and createTemplate shows both numbers as white text blocks in
 * stored order.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Counting012 extends ChoiceBlockGenerator {

    // 变化内容
    private List<Integer> choices;

    // 固定内容
    private final String biggerType = "bigger";
    private final String smallerType = "smaller";


    /**
     * The order of choices matters: index 0 is the correct number.
     */
    public static class Counting012Data {
        String compareType;
        List<Integer> choices;
    }

    @Override
    public String generateParams(String params) {

        JsonValue config = ArgumentChecker.check(params);
        String type = config.getString("compareType", biggerType);

        // 生成选项
        Counting012Data data = new Counting012Data();
        data.compareType = type;
        data.choices = new ArrayList<>();

        int bi = ArrayUtil.randomInt(2, 100, true);
        // si takes bi as its upper bound, and bi itself is drawn from 2 to 100.
        int si = ArrayUtil.randomInt(1, bi);
        // The answer goes first: bigger stores [bi, si] and smaller stores [si, bi]. For example,
        // smaller with bi = 42 and si = 17 stores [17, 42]. Any other type leaves the list empty.
        if (type.equals(biggerType)) {
            data.choices.add(bi);
            data.choices.add(si);
        } else if (type.equals(smallerType)) {
            data.choices.add(si);
            data.choices.add(bi);
        }
        return new Json().toJson(data, Counting012Data.class);
    }

    @Override
    public void applyParams(String params) {
        Counting012Data data = new Json().fromJson(Counting012Data.class, params);
        String compareType = data.compareType;
        choices = data.choices;
        setupQon(compareType);
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {

        // Sized for exactly the two numbers that generateParams stores.
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, 2, 1);
        template.setDescription(getQonKey());
        List<Entity> cArray = new ArrayList<>();
        for (Integer c : choices) {
            // Blocks keep the stored order, so the correct number stays in the first position.
            cArray.add(qonFactory.createTextEntity(String.valueOf(c), 60, Color.WHITE));
        }
        template.assignChoices(cArray);

        return template;
    }
}
