/*
 * Builds a four-choice circle question whose options are numbers shown as text. generateParams
 * always includes 20, adds three values sampled from a fixed pool of six, passes the list to
 * FirstFixedSorter and serializes it; applyParams restores the list into numbers, and
 * createTemplate makes one text entity per value in stored order.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Body015 extends ChoiceCircleGenerator {
    private final int choiceCount = 4;
    /**
     * Set only by applyParams; createTemplate iterates it, so applyParams must have run first.
     */
    private List<Integer> numbers;

    @Override
    public String generateParams(String qonKey) {
        ArgumentChecker.check(qonKey);
        
        List<Integer> result = new ArrayList<>();
        
        List<Integer> arbitrary = new ArrayList<>(Arrays.asList(10, 2, 40, 4, 50, 6));
        // 20 is added before sampling and is not in the pool, so it appears exactly once; for
        // example, a sample of [40, 2, 6] gives [20, 40, 2, 6] before the sorter call.
        result.add(20);
        result.addAll(new ArrayList<>(ListUtil.sample(arbitrary, choiceCount - 1)));

        // sort
        FirstFixedSorter.sortKeepingFirst(result);

        ChoiceData payload = new ChoiceData();
        payload.choices = result;
        Json json = new Json();
        return json.toJson(payload, ChoiceData.class);
    }

    @Override
    public void applyParams(String qonPayload) {
        Json json = new Json();
        ChoiceData payload = json.fromJson(ChoiceData.class, qonPayload);
        // The option count follows the stored list's length, not choiceCount.
        numbers = payload.choices;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate circle = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        circle.setDescription(getQonKey());

        List<Entity> options = new ArrayList<>();
        // Each value becomes its own text entity, in the order the list was stored.
        for (Integer number : numbers) {
            Entity tooth = qonFactory.createDefaultTextEntity(String.valueOf(number));
            options.add(tooth);
        }
        circle.setChoices(options);

        return circle;
    }

    public static class ChoiceData {
        List<Integer> choices;
    }
}
