/*
 * Sets up a matchstick puzzle chosen by a 1-based index. generateParams takes idx from the request
 * JSON, or a random index, and serializes it. applyParams builds the pattern through
 * StickPatternFactory and sets the qon from the index. createTemplate hands the pattern's data to
 * a StickTemplate. applyParams must run first, since createTemplate reads stickPattern.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.StickGenerator;
import com.obmebex.lib.assessment.generator.generator.math.logic.matchstick.StickPatternFactory;
import com.obmebex.lib.assessment.generator.generator.math.logic.matchstick.MatchstickPuzzle;
import com.obmebex.lib.assessment.qon.template.StickTemplate;

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *  火柴棍摆拼
 */
public class Logic010 extends StickGenerator {

    /**
     * Number of available patterns and the upper bound of a valid index.
     */
    private final int stickCount = 8;
    private MatchstickPuzzle stickPattern;

    @Override
    public String generateParams(String raw) {
        JsonValue json = ArgumentChecker.check(raw);

        int randomIndex = ArrayUtil.randomInt(1, stickCount, true);
        // A missing "idx" falls back to the random index. So does any value outside 1..stickCount,
        // such as 0 or 9.
        int index = json.getInt("idx", randomIndex);
        if (index > stickCount || index < 1) {
            index = randomIndex;
        }

        IndexState result = new IndexState();
        result.index = index;

        return new Json().toJson(result, IndexState.class);
    }

    @Override
    public void applyParams(String raw) {
        Json json = new Json();

        IndexState state = json.fromJson(IndexState.class, raw);

        int index = state.index;

        StickPatternFactory patternFactory = new StickPatternFactory();
        stickPattern = patternFactory.create(index);

        // The index is 1-based, so it is shifted to zero-based before CharSupport.fromIndex.
        setupQon(CharSupport.fromIndex(index - 1));
    }

    @Override
    public StickTemplate createTemplate() {
        StickTemplate template = new StickTemplate(qonFactory);
        template.setDescription(getQonKey());

        // Copies the pattern array into a new ArrayList, so the template gets a resizable list
        // separate from the array.
        ArrayList sticks = new ArrayList<>(Arrays.asList(stickPattern.patterns));
        template.setStickData(sticks, stickPattern.sticks, stickPattern.level);
        return template;
    }

    public static class IndexState {
        int index;
    }
}
