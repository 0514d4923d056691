/*
 * Asks for the day count of the month of a randomly chosen season asset's date, offering four
 * counts drawn from 28 to 31. generateParams saves the asset key, the choices and a random
 * description number as JSON. applyParams restores the asset and choices and picks the question
 * text variant from that number, and createTemplate shows the asset's picture above four numeric
 * blocks. applyParams has to run first, since createTemplate reads the asset and choices it sets.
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
import app.core.util.text.CharSupport;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基于日历的时间理解
 */
public class Season019 extends ChoiceBlockGenerator {
	public static class Season019State {
		String assetKey;
		List<Integer> choices;
		int descriptionNo;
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
		// Only four day counts are in this pool and four choices are requested, so the pool and
		// the choice count are the same size.
		List<Integer> resultSequence = Arrays.asList(28, 29, 30, 31);
		List<Integer> q3ChoiceMonths = IntSequences.extendSequence(daysInMonth, resultSequence, 4);

		// Kept in the state so the same description variant is chosen every time the params are
		// applied; CharSupport.fromIndex turns it into the value handed to setupQon.
		int descriptionNo = ArrayUtil.randomInt(2);

		Season019State state = new Season019State();
		state.assetKey = assetKey;
		state.choices = q3ChoiceMonths;
		state.descriptionNo = descriptionNo;

		return new Json().toJson(state, Season019State.class);
	}

	@Override
	public void applyParams(String params) {
		Season019State state = new Json().fromJson(Season019State.class, params);

		String assetKey = state.assetKey;
		this.asset = assetLoader.getSeason(assetKey);

		this.choices = state.choices;

		setupQon(CharSupport.fromIndex(state.descriptionNo));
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
