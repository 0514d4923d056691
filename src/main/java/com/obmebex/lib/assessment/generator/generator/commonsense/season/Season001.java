/*
 * Builds a question where four season pictures are shown and the target season must be circled.
 * generateParams draws a target index and an option order and serialises them to JSON. applyParams
 * restores them into fields and sets the question key from the target's name. createTemplate needs
 * applyParams to have run first, and turns the stored order into sprites; the choices and season
 * fields only carry state between those calls.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonNames;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 哪个是xxx
 */
public class Season001 extends ChoiceCircleGenerator {
    private final int optionCount = 4;

    private Asset[] assets;

    private List<Integer> choices;
    private int season;

    public Season001() {
        String name = getGeneratorName();
        // One asset per entry of SeasonNames.names, in the same order, so an index into the names
        // also indexes assets.
        assets = new Asset[SeasonNames.names.length];
        for (int i = 0; i < SeasonNames.names.length; i++) {
            assets[i] = new Asset(name, SeasonNames.names[i]);
        }
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);
        // 需要选的
        int season = ArrayUtil.randomInt(assets.length);

        List<Integer> choices = ListUtil.range(0, optionCount);
        ListUtil.swap(choices, 0, season);  // 把在列表中的需要去选的季节跟第一个交换
        // Example: target 2 turns [0, 1, 2, 3] into [2, 1, 0, 3] before the sorter runs, so the
        // target starts at index 0.
        FirstFixedSorter.sortKeepingFirst(choices);

        ChoiceState state = new ChoiceState();
        state.choices = choices;
        state.season = season;
        return new Json().toJson(state, ChoiceState.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceState state = new Json().fromJson(ChoiceState.class, params);

        this.choices = state.choices;
        this.season = state.season;
        // The question key is the name of the season at the stored index, so the JSON state must
        // keep the same order as SeasonNames.names.
        setupQon(SeasonNames.names[season]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, optionCount - 1);
        template.setDescription(getQonKey());

        List<Entity> choiceEntities = new ArrayList<>();
        for (int i = 0; i < optionCount; i++) {
            // Sprites follow the stored order, so the target season becomes the first choice
            // entity.
            Entity entity = qonFactory.createSpriteFromTexture(assets[this.choices.get(i)].atlas);
            entity.setGravity(17);
            choiceEntities.add(entity);
        }

        template.setChoices(choiceEntities);
        return template;
    }

    public static class ChoiceState {
        List<Integer> choices;
        int season;
    }
}
