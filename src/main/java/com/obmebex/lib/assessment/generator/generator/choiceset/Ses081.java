/*
 * Builds a four-choice text question with the fixed labels 5位, 10位, 15位 and 20位. generateParams
 * validates its input and stores the labels as a ChoiceList JSON string, and applyParams restores
 * that list. createTemplate turns each label into a text entity tagged with a lexicon resource and
 * marks the entity for defaultChoice as the answer.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses081 extends ChoiceCircleGenerator {

	private List<String> choices;
	private static final int choiceCount = 4;
	/**
	 * Compared by exact string equality with each stored label to pick the answer entity; if no
	 * stored label matches, fisChoice stays null.
	 */
	private static final String defaultChoice = "15位";

	@Override
	public String generateParams(String data) {
		ArgumentChecker.check(data);
		ChoiceList choice = new ChoiceList();
		choice.choices = new ArrayList<String>(Arrays.asList("5位", "10位", "15位", "20位"));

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
		List<Entity> lst = new ArrayList<Entity>();
		TextEntity fisChoice = null;
		// The answer is held as an entity reference rather than a position, so it does not depend
		// on the order of the choices list.
		for (String item : this.choices) {
			TextEntity menuItem = qonFactory.createDefaultTextEntity(String.valueOf(item));
			putEntityLabel(menuItem, extractOptions(item));
			lst.add(menuItem);
			if (item.equals(defaultChoice)) {
				fisChoice = menuItem;
			}
		}
		t.assignChoicesWithAnswer(fisChoice, lst);

		return t;
	}

	/**
	 * Maps each of the four fixed labels to its lexicon word; any other string gives null.
	 */
	private static Resource extractOptions(String choice) {
		if (choice.equals("5位")) {
			return WordLexicon.WORD_305;
		} else if (choice.equals("10位")) {
			return WordLexicon.WORD_401;
		} else if (choice.equals("15位")) {
			return WordLexicon.WORD_399;
		} else if (choice.equals("20位")) {
			return WordLexicon.WORD_299;
		} else {
			return null;
		}
	}


	public static class ChoiceList {
		List<String> choices;
	}
}
