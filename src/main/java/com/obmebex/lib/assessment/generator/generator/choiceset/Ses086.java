/*
 * Builds a four-choice colour question with the options 红色, 白色, 黑色 and 红蓝色. generateParams
 * validates its input and serialises the options as a ChoiceList, applyParams restores them, and
 * createTemplate makes a text entity for each option with a 40 margin and a lexicon label. The
 * list goes to setChoices with no answer entity singled out.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses086 extends ChoiceCircleGenerator {

	private List<String> choices;
	private static final int choiceCount = 4;

	@Override
	public String generateParams(String data) {
		ArgumentChecker.check(data);
		ChoiceList choice = new ChoiceList();
		choice.choices = new ArrayList<String>(Arrays.asList("红色", "白色", "黑色", "红蓝色"));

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
		// Sized for four choices, matching the four labels written by generateParams.
		ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 2);
		t.setDescription(getQonKey());
		List<Entity> lst = new ArrayList<Entity>();
		// Choices are created in stored order, and each label picks its lexicon resource through
		// extractOptions.
		for (String item : this.choices) {
			Entity menuItem = qonFactory.createDefaultTextEntity(String.valueOf(item));
			menuItem.setMargin(40f);
			putEntityLabel(menuItem, extractOptions(item));
			lst.add(menuItem);
		}
		t.setChoices(lst);

		return t;
	}

	/**
	 * Maps each of the four colour labels to its lexicon word; any other label returns null.
	 */
	private static Resource extractOptions(String choice) {
		if (choice.equals("红色")) {
			return WordLexicon.WORD_878;
		} else if (choice.equals("白色")) {
			return WordLexicon.WORD_812;
		} else if (choice.equals("黑色")) {
			return WordLexicon.WORD_1115;
		} else if (choice.equals("红蓝色")) {
			return WordLexicon.WORD_881;
		} else {
			return null;
		}
	}


	public static class ChoiceList {
		List<String> choices;
	}
}
