/*
 * Builds a listening question that asks for a count after a story: the opening plays an intro and
 * the chosen story's audio, and the answer choices are four numbers. generateParams starts from
 * that story's fixed numbers and tops them up with different random ones from ListUtil.range(1,
 * 12, true). applyParams restores the state and chooses the question with a 'static_' key built
 * from the story index. createTemplate shows each choice as default number text.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.assessment.sort.FirstFixedSorter;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Memory015 extends ChoiceCircleGenerator {

	// region Constants
	// 选项数量
	private final int choiceCount = 4;
	// 故事数量
	private final int storyCount = 4;
	private String instruction = "请问“花”字出现了几次";

	/**
	 * One row per story, each no longer than choiceCount; shorter rows have the difference filled
	 * with random numbers.
	 */
	private Integer[][] storyChoices = {
			{ 8, 12, 4 },
			{ 4, 3 },
			{ 10, 8, 5 },
			{ 6, 4, 3 } };

	private int storyIndex;
	private List<Integer> choiceList;

	@Override
	public QuestionOpening createOpening() {
		ListeningQuestionOpening opening = new ListeningQuestionOpening();
		FormatResult intro = Formatter.format(getGeneratorName(), "listening");
		FormatResult s = Formatter.format(getGeneratorName(), "story_" + CharSupport.fromIndex(this.storyIndex));
		opening.setVoiceAssets(QonFactory.toVoicePaths(intro.getParts()));
		opening.setDescription(intro.getText());
		opening.setListeningAssets(QonFactory.toVoicePaths(s.getParts()));
		return opening;
	}

	@Override
	public String generateParams(String data) {
		// A 'story' value from data overrides the random pick and must be below
		// storyChoices.length (4), or the row lookup throws.
		int story = ArgumentChecker.check(data).getInt("story", ArrayUtil.randomInt(storyCount));

		List<Integer> allChoices = ListUtil.range(1, 12, true);
		// Copied into an ArrayList because Arrays.asList gives a fixed-size view over the shared
		// row, where addAll would throw and sorting would reorder storyChoices itself.
		List<Integer> choices = new ArrayList<Integer>(Arrays.asList(storyChoices[story]));
		// Example: story 1 starts as [4, 3], so two extra numbers are drawn, kept apart from 4 and
		// 3.
		List<Integer> rand = ListUtil.sample(allChoices, choiceCount - choices.size(), choices);
		choices.addAll(rand);

		// Runs with the story's first listed value at index 0.
		FirstFixedSorter.sortKeepingFirst(choices);

		ChoiceStoryState state = new ChoiceStoryState();
		state.story = story;
		state.choices = choices;

		return new Json().toJson(state, ChoiceStoryState.class);
	}

	@Override
	public void applyParams(String data) {
		ChoiceStoryState jd = new Json().fromJson(ChoiceStoryState.class, data);
		this.choiceList = jd.choices;
		this.storyIndex = jd.story;
		setupQon("static_" + CharSupport.fromIndex(this.storyIndex));
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
		template.setDescription(getQonKey());

		List<Entity> choiceEntities = new ArrayList<Entity>();

		for (Integer e : choiceList) {
			Entity ie = qonFactory.createNumberTextDefault(e);
			ie.setGravity(17);
			choiceEntities.add(ie);
		}
		template.setChoices(choiceEntities);

		return template;
	}

	/**
	 * JSON params shape shared by generateParams and applyParams.
	 */
	public static class ChoiceStoryState {
		int story;
		List<Integer> choices;
	}
}
