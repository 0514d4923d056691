/*
 * Builds a four-choice number question shown under one image. generateParams validates its input
 * and serialises the fixed answers 2, 8, 16 and 20 as a ChoiceList, and applyParams restores them.
 * createTemplate places the image in the content panel, makes a plain text entity for each number,
 * and marks the entity whose text equals defaultChoice as the answer.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses084 extends ChoiceCircleGenerator {

	private final Asset imageAsset;
	private List<String> choices;
	private static final int choiceCount = 4;
	/**
	 * Compared as a string against each stored choice, so it must be spelled exactly as in
	 * generateParams.
	 */
	private static final String defaultChoice = "16";

	public Ses084() {
		imageAsset = new Asset(this.getGeneratorName(), "image");
	}

	@Override
	public String generateParams(String data) {
		ArgumentChecker.check(data);
		ChoiceList choice = new ChoiceList();
		choice.choices = new ArrayList<String>(Arrays.asList("2", "8", "16", "20"));

		return new Json().toJson(choice, ChoiceList.class);
	}

	@Override
	public void applyParams(String params) {
		ChoiceList config = (new Json()).fromJson(ChoiceList.class, params);
		this.choices = config.choices;

		setupStaticQon();
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
		t.setDescription(getQonKey());
		t.setShuffleMode(2);

		Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
		image.setGravity(17);
		t.contentPanel.addChild(image);

		List<Entity> lst = new ArrayList<Entity>();
		TextEntity fisChoice = null;
		// Unlike the lexicon-tagged generators, no label resource is attached here; each choice
		// shows only its text.
		for (String item : this.choices) {
			TextEntity menuItem = qonFactory.createDefaultTextEntity(String.valueOf(item));
			lst.add(menuItem);
			if (item.equals(defaultChoice)) {
				fisChoice = menuItem;
			}
		}
		t.assignChoicesWithAnswer(fisChoice, lst);

		return t;
	}

	public static class ChoiceList {
		List<String> choices;
	}
}
