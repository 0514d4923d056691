/*
 * Asks which weekday a given date falls on. generateParams takes a random season asset, picks a
 * day inside that asset's month, reads that date's weekday through java.util.Calendar, and saves
 * the key, four weekday choices and the day as JSON. applyParams rebuilds the same date from the
 * asset's date and the saved day to fill the month and day into the question text. createTemplate
 * shows the asset picture with four labelled weekday choices in a circle layout. Only the day is
 * saved, so the month always comes from the asset's date.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAsset;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAssetLoader;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonCalendar;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  时间基本概念 
 */

public class Season020 extends ChoiceCircleGenerator {
    public static class Season020State {
        String assetKey;
        List<Integer> choices;
        int dayOfMonth;
    }

    private SeasonAssetLoader assetLoader = new SeasonAssetLoader();

    private SeasonAsset asset;
    private List<Integer> choices;

    @Override
    public String generateParams(String style) {
        ArgumentChecker.check(style);

        String assetKey = assetLoader.randomKey();
        SeasonAsset asset = assetLoader.getSeason(assetKey);

        int daysInMonth = SeasonCalendar.daysInMonth(asset.getDate());

        // Adding 1 makes the day 1-based, as Calendar.DAY_OF_MONTH counts, and staying at most
        // daysInMonth keeps the date from rolling into the next month.
        int answer = ArrayUtil.randomInt(daysInMonth) + 1;

        Calendar cal = Calendar.getInstance();
        cal.setTime(asset.getDate());
        cal.set(Calendar.DAY_OF_MONTH, answer);

        List<Integer> possibleWeeks = SeasonCalendar.weekDays();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and that value is passed
        // as the correct choice along with the weekday pool.
        List<Integer> q4ChoiceWeeks = IntSequences.extendSequence(cal.get(Calendar.DAY_OF_WEEK), possibleWeeks, 4);

        Season020State state = new Season020State();
        state.assetKey = assetKey;
        state.choices = q4ChoiceWeeks;
        state.dayOfMonth = answer;

        return new Json().toJson(state, Season020State.class);
    }

    @Override
    public void applyParams(String params) {
        Season020State state = new Json().fromJson(Season020State.class, params);

        String assetKey = state.assetKey;
        this.asset = assetLoader.getSeason(assetKey);

        this.choices = state.choices;

        int dayOfMonth = state.dayOfMonth;
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.asset.getDate());
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Calendar.MONTH is 0-based, so 1 is added to turn it into the month number put into the
        // question.
        setupStaticQon(WordLexicon.numberEntry(cal.get(Calendar.MONTH) + 1), WordLexicon.numberEntry(cal.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate tmpl = new ChoiceCircleTemplate(qonFactory, 4, 1);
        tmpl.setDescription(getQonKey());

        Entity contentEntity = qonFactory.createSpriteFromTexture(asset.getAsset().texture);
        contentEntity.setGravity(17);
        tmpl.contentPanel.addChild(contentEntity);

        List<Entity> choiceEntities = new ArrayList<Entity>();
        for (int week : choices) {
            String key = SeasonCalendar.weekDayKey(week);
            TextEntity choice = qonFactory.createDefaultTextEntity(key);
            putEntityLabel(choice, SeasonCalendar.weekDayWord(week));
            choiceEntities.add(choice);
        }

        tmpl.setChoices(choiceEntities);
        return tmpl;
    }
}
