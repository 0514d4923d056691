/*
 * Asks which weekday falls a given number of days after a start date whose weekday is given.
 * generateParams picks a month, a start day and a day offset, then reads both weekdays from
 * java.util.Calendar in the current year. It saves the offset, the start month and day, the start
 * weekday and four weekday choices as JSON. applyParams fills all of these into the question text,
 * and createTemplate shows one weekday picture per choice. No season asset is used here.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonCalendar;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.assessment.model.IntPair;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  时间基本概念 
 */

public class Season024 extends ChoiceCircleGenerator {

    public static class Season024State {
        int addition;
        List<Integer> choices;
        int dayOfWeek;
        IntPair start;
    }

    private List<Integer> choices;

    @Override
    public String generateParams(String style) {
        ArgumentChecker.check(style);

        int month = ArrayUtil.randomInt(12) + 1;
        // With day at most 10 and addition at most 15, and randomInt staying below its bound, the
        // end day is at most 25, so every month holds it and the question can repeat the start
        // month.
        int day = ArrayUtil.randomInt(10) + 1;
        int addition = ArrayUtil.randomInt(15) + 1;

        // Calendar.getInstance starts from the current date, so the year is the year of
        // generation; only month, day and weekdays are stored, so the question stays fixed when
        // applied later.
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.MONTH, month - 1);
        startCal.set(Calendar.DAY_OF_MONTH, day);
        int startDow = startCal.get(Calendar.DAY_OF_WEEK);

        startCal.add(Calendar.DAY_OF_MONTH, addition);

        int endDow = startCal.get(Calendar.DAY_OF_WEEK);

        List<Integer> possibleWeeks = SeasonCalendar.weekDays();
        List<Integer> q9ChoiceWeeks = IntSequences.extendSequence(endDow, possibleWeeks, 4);

        Season024State state = new Season024State();
        state.choices = q9ChoiceWeeks;
        state.dayOfWeek = startDow;
        state.start = new IntPair(month, day);
        state.addition = addition;
        state.dayOfWeek = startDow;

        return new Json().toJson(state, Season024State.class);
    }

    @Override
    public void applyParams(String params) {
        Season024State state = new Json().fromJson(Season024State.class, params);

        this.choices = state.choices;

        int addition = state.addition;
        int startDrow = state.dayOfWeek;

        IntPair startDate = state.start;
        setupStaticQon(WordLexicon.numberEntry(startDate.first), WordLexicon.numberEntry(startDate.second), SeasonCalendar.weekDayWord(startDrow),
                WordLexicon.numberEntry(startDate.first), WordLexicon.numberEntry(startDate.second + addition));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate tmpl = new ChoiceCircleTemplate(qonFactory, 4, 3);
        tmpl.setDescription(getQonKey());

        List<Entity> choiceEntities = new ArrayList<Entity>();
        for (int dayOfWeek : choices) {
            Entity contentEntity = qonFactory.createSpriteFromTexture(SeasonCalendar.weekDayImage(dayOfWeek).texture);
            contentEntity.setPadding(15.0F);
            choiceEntities.add(contentEntity);
        }

        tmpl.setChoices(choiceEntities);

        return tmpl;
    }

}
