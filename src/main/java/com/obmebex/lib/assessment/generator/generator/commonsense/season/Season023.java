/*
 * Asks for a day of the month tied to the n-th occurrence of a random weekday in a random season
 * asset's month, with four numeric choices shown in a circle layout. generateParams derives the
 * answer and three distractor days, and saves the key, choices, weekday and index as JSON.
 * applyParams restores the asset and choices and puts the ordinal and weekday into the question
 * text. createTemplate then shows the asset picture and the numbers, so it needs applyParams to
 * have run.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAsset;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAssetLoader;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonCalendar;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import app.core.util.check.ArgumentChecker;
import app.sequence.ListChains;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 *  时间基本概念 
 */

public class Season023 extends ChoiceCircleGenerator {
    public static class Season023State {
        String assetKey;
        List<Integer> choices;
        int dayOfWeek;
        int index;
    }

    private SeasonAssetLoader assetLoader = new SeasonAssetLoader();

    private SeasonAsset asset;
    private List<Integer> choices;

    @Override
    public String generateParams(String style) {
        ArgumentChecker.check(style);

        String assetKey = assetLoader.randomKey();
        SeasonAsset asset = assetLoader.getSeason(assetKey);

        int week = SeasonCalendar.randomWeekDay();
        int weekCount = SeasonCalendar.countWeekDay(asset.getDate(), week);
        int answerWeek = ArrayUtil.randomInt(weekCount) + 1;

        Calendar cal = Calendar.getInstance();
        cal.setTime(asset.getDate());

        int maxDay = SeasonCalendar.daysInMonth(asset.getDate());
        int firstDay = SeasonCalendar.firstDayOfWeek(asset.getDate(), week);
        // Here 1 is added after the whole weeks are counted: with firstDay 3 and answerWeek 2 the
        // answer is day 11, where Season022 gives 10.
        int answerDay = (answerWeek - 1) * 7 + firstDay + 1;

        // Distractors step forward 7, 14 and 1 days and fall back by the same amount when the
        // forward day passes maxDay. With answerDay 28 and maxDay 28, the values are 21, 14 and
        // 27.
        int plus1 = answerDay + 7;
        int minus1 = (plus1 > maxDay) ? (answerDay - 7) : plus1;

        int plus2 = answerDay + 14;
        int minus2 = (plus2 > maxDay) ? (answerDay - 14) : plus2;

        int plus3 = answerDay + 1;
        int minus3 = (plus3 > maxDay) ? (answerDay - 1) : plus3;

        // When answerDay passes maxDay, 1 is passed as the answer, while the three other values
        // still come from the unchanged answerDay.
        List<Integer> q3ChoiceDays = ListChains.<Integer> uniqueChain((answerDay > maxDay) ? 1 : answerDay, Arrays.asList(minus1, minus2, minus3), 4);

        Season023State state = new Season023State();
        state.assetKey = assetKey;
        state.choices = q3ChoiceDays;
        state.dayOfWeek = week;
        state.index = answerWeek;

        return new Json().toJson(state, Season023State.class);
    }

    @Override
    public void applyParams(String params) {
        Season023State state = new Json().fromJson(Season023State.class, params);

        String assetKey = state.assetKey;
        this.asset = assetLoader.getSeason(assetKey);

        this.choices = state.choices;

        int index = state.index;
        int dayOfWeek = state.dayOfWeek;

        setupStaticQon(SeasonCalendar.ordinalWord(index), SeasonCalendar.weekDayWord(dayOfWeek));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate tmpl = new ChoiceCircleTemplate(qonFactory, 4, 1);
        tmpl.setDescription(getQonKey());

        Entity contentEntity = qonFactory.createSpriteFromTexture(asset.getAsset().texture);
        contentEntity.setGravity(17);
        tmpl.contentPanel.addChild(contentEntity);

        List<Entity> choiceEntities = new ArrayList<Entity>();
        for (int month : choices) {
            choiceEntities.add(qonFactory.createDefaultTextEntity(String.valueOf(month)));
        }

        tmpl.setChoices(choiceEntities);

        return tmpl;
    }

}
