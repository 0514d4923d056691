/*
 * Builds a three-choice text question with the options 跳不出来, 1次 and 2次. generateParams validates
 * its input and serialises the options as a ChoiceList, and applyParams restores them and then
 * calls setupStaticQon. createTemplate creates a text entity for each option with a 40 margin and
 * a lexicon label, and hands the list to setChoices without naming an answer entity.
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

public class Ses083 extends ChoiceCircleGenerator {

	private List<String> choices;
	/**
	 * Must match the three labels stored by generateParams, because the template is sized by this
	 * count and not by the list length.
	 */
	private static final int choiceCount = 3;

	@Override
	public String generateParams(String data) {
		ArgumentChecker.check(data);
		ChoiceList choice = new ChoiceList();
		choice.choices = new ArrayList<String>(Arrays.asList("跳不出来", "1次", "2次"));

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
		ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 2);
		t.setDescription(getQonKey());
		List<Entity> lst = new ArrayList<Entity>();
		// Entities keep the stored label order; each label also selects its lexicon resource
		// through extractOptions.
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
	 * Returns the lexicon word for each of the three fixed labels; unknown labels give null.
	 */
	private static Resource extractOptions(String choice) {
		if (choice.equals("跳不出来")) {
			return WordLexicon.WORD_1012;
		} else if (choice.equals("1次")) {
			return WordLexicon.WORD_245;
		} else if (choice.equals("2次")) {
			return WordLexicon.WORD_282;
		} else {
			return null;
		}
	}


	public static class ChoiceList {
		List<String> choices;
	}
}
