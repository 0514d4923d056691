/*
 * Asks for the day of the month reached by stepping whole weeks from SeasonCalendar.firstDayOfWeek
 * for a random weekday in a random season asset's month. generateParams picks the weekday and an
 * occurrence index, works out that day and three nearby days as distractors, and saves the key,
 * choices, weekday and index as JSON. applyParams restores the asset and choices and puts the
 * ordinal and weekday into the question text, and createTemplate shows the asset picture and
 * numeric blocks.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAsset;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAssetLoader;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonCalendar;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import app.core.util.check.ArgumentChecker;
import app.sequence.ListChains;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 *  时间基本概念 
 */

public class Season022 extends ChoiceBlockGenerator {
	public static class Season022State {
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
		// answerWeek is 1-based so it can feed ordinalWord directly; while randomInt stays below
		// its bound it never exceeds weekCount.
		int answerWeek = ArrayUtil.randomInt(weekCount) + 1;

		Calendar cal = Calendar.getInstance();
		cal.setTime(asset.getDate());

		int maxDay = SeasonCalendar.daysInMonth(asset.getDate());
		int firstDay = SeasonCalendar.firstDayOfWeek(asset.getDate(), week);
		// Each earlier occurrence adds 7 days: with firstDay 3 and answerWeek 2, the answer is day
		// 10.
		int answerDay = (answerWeek - 1) * 7 + firstDay;

		// Each distractor steps forward from answerDay and steps back instead when the forward day
		// passes maxDay. With answerDay 29 in a 30-day month, the three values are 22, 15 and 30.
		int plus1 = answerDay + 7;
		int minus1 = (plus1 > maxDay) ? (answerDay - 7) : plus1;

		int plus2 = answerDay + 14;
		int minus2 = (plus2 > maxDay) ? (answerDay - 14) : plus2;

		int plus3 = answerDay + 1;
		int minus3 = (plus3 > maxDay) ? (answerDay - 1) : plus3;

		// The answer goes first and the three derived days follow, with 4 as the wanted length.
		List<Integer> q3ChoiceDays = ListChains.uniqueChain(answerDay, Arrays.asList(minus1, minus2, minus3), 4);

		Season022State state = new Season022State();
		state.assetKey = assetKey;
		state.choices = q3ChoiceDays;
		state.dayOfWeek = week;
		state.index = answerWeek;

		return new Json().toJson(state, Season022State.class);
	}

	@Override
	public void applyParams(String params) {
		Season022State state = new Json().fromJson(Season022State.class, params);

		String assetKey = state.assetKey;
		this.asset = assetLoader.getSeason(assetKey);

		this.choices = state.choices;

		int index = state.index;
		int dayOfWeek = state.dayOfWeek;

		setupStaticQon(SeasonCalendar.ordinalWord(index), SeasonCalendar.weekDayWord(dayOfWeek));
	}

	@Override
	public ChoiceBlockTemplate createTemplate() {
		ChoiceBlockTemplate tmpl = new ChoiceBlockTemplate(qonFactory, 4, 1);
		tmpl.setDescription(getQonKey());

		Entity contentEntity = qonFactory.createSpriteFromTexture(asset.getAsset().texture);
		contentEntity.setGravity(17);
		tmpl.contentPanel.addChild(contentEntity);

		List<Entity> choiceEntities = new ArrayList<Entity>();
		for (int month : choices) {
			choiceEntities.add(qonFactory.createTextEntity(String.valueOf(month), 60, Color.WHITE));
		}

		tmpl.assignChoices(choiceEntities);

		return tmpl;
	}

}
