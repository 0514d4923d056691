/*
 * Asks for the count that SeasonCalendar.countWeekDay gives for a random weekday in the month of a
 * random season asset's date. generateParams builds choices around that count with
 * IntSequences.sequenceAround, then saves the key, choices and weekday as JSON. applyParams
 * restores the asset and choices and names the weekday in the question. createTemplate shows the
 * asset picture with one numeric block per choice, and it must run after applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAsset;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAssetLoader;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonCalendar;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import app.core.util.check.ArgumentChecker;
import app.entity.util.Log2;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

/**
 *  时间基本概念 
 */

public class Season021 extends ChoiceBlockGenerator {
	public static class Season021State {
		String assetKey;
		List<Integer> choices;
		int dayOfWeek;
	}

	private SeasonAssetLoader assetLoader = new SeasonAssetLoader();

	private SeasonAsset asset;
	private List<Integer> choices;

	@Override
	public String generateParams(String style) {
		ArgumentChecker.check(style);

		String assetKey = assetLoader.randomKey();
		SeasonAsset asset = assetLoader.getSeason(assetKey);

		// Only the weekday is stored, not the count; the correct answer sits among the choices and
		// can be recomputed from the asset date and this weekday.
		int answer = SeasonCalendar.randomWeekDay();

		List<Integer> q5Choices = IntSequences.sequenceAround(SeasonCalendar.countWeekDay(asset.getDate(), answer));

		// The choices are logged as JSON only when GameConfig.debug is set, so normal runs skip
		// the extra serialization.
		if (GameConfig.debug) {
			Log2.debug(getGeneratorName(), new Json().toJson(q5Choices));
		}

		Season021State state = new Season021State();
		state.assetKey = assetKey;
		state.choices = q5Choices;
		state.dayOfWeek = answer;

		return new Json().toJson(state, Season021State.class);
	}

	@Override
	public void applyParams(String params) {
		Season021State state = new Json().fromJson(Season021State.class, params);

		String assetKey = state.assetKey;
		this.asset = assetLoader.getSeason(assetKey);

		this.choices = state.choices;

		int dayOfWeek = state.dayOfWeek;

		setupStaticQon(SeasonCalendar.weekDayWord(dayOfWeek));
	}

	@Override
	public ChoiceBlockTemplate createTemplate() {
		ChoiceBlockTemplate tmpl = new ChoiceBlockTemplate(qonFactory, 4, 1);
		tmpl.setDescription(getQonKey());

		Entity contentEntity = qonFactory.createSpriteFromTexture(asset.getAsset().texture);
		contentEntity.setGravity(17);
		tmpl.contentPanel.addChild(contentEntity);

		List<Entity> choiceEntities = new ArrayList<Entity>();
		for (int day : choices) {
			choiceEntities.add(qonFactory.createTextEntity(String.valueOf(day), 60, Color.WHITE));
		}

		tmpl.assignChoices(choiceEntities);

		return tmpl;
	}
}
