/*
 * Builds a listening choice question: a spoken word is played and the learner circles one of four
 * pictures. generateParams draws two indices from 0..3, the correct picture and a variant column,
 * and applyParams restores them. createOpening selects the spoken word from a 4×4 table by those
 * indices. createTemplate loads the four option pictures and puts the correct one first before
 * sorting.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.assessment.sort.FirstFixedSorter;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Pinyin010 extends ChoiceCircleGenerator {
	/**
	 * Json carrier; answer is the zero-based correct option and assetNo the column of the
	 * spoken-word table.
	 */
	public static class AnswerState {
		int answer;
		int assetNo;
	}

	private final int optionCount = 4;
	private final int columnCount = 4;
	private int answer;
	private int assetNo;

	/**
	 * Treats the 16 resources as four rows of columnCount words: the row is answer and the column
	 * is assetNo. For example, answer 2 and assetNo 1 give 1 + 2 * 4 = 9, the tenth entry. The
	 * spoken word therefore varies with assetNo, while the correct picture depends only on answer.
	 */
	private Resource currentAsset() {
		Resource[] assets = {WordLexicon.PINYIN010_LISTENING_1, WordLexicon.PINYIN010_LISTENING_2, WordLexicon.PINYIN006_ANSWER_15, WordLexicon.PINYIN010_LISTENING_4, WordLexicon.PINYIN010_LISTENING_5, WordLexicon.PINYIN006_ANSWER_22, WordLexicon.PINYIN010_LISTENING_7,
				WordLexicon.PINYIN010_LISTENING_8, WordLexicon.PINYIN010_LISTENING_9, WordLexicon.PINYIN010_LISTENING_10, WordLexicon.PINYIN010_LISTENING_11, WordLexicon.PINYIN010_LISTENING_12,
				WordLexicon.PINYIN010_LISTENING_13, WordLexicon.PINYIN010_LISTENING_14, WordLexicon.PINYIN010_LISTENING_15, WordLexicon.PINYIN006_ANSWER_2};
		return assets[assetNo + answer * columnCount];
	}

	@Override
	public QuestionOpening createOpening() {
		ListeningQuestionOpening opening = new ListeningQuestionOpening();
		String generatorName = getGeneratorName();
		// The instruction text and its voice parts come from the formatter keyed by the generator
		// name; the chosen word is added separately as the listening asset, converted to its zh
		// path.
		FormatResult formatResult = Formatter.format(generatorName, "listening");
		Resource listeningAsset = currentAsset();
		opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
		opening.setDescription(formatResult.getText());
		opening.setListeningAssets(
				QonFactory.toVoicePaths(new String[]{InstructionPath.toZhPath(listeningAsset.getPath())})
		);
		return opening;
	}

	@Override
	public String generateParams(String argument) {
		ArgumentChecker.check(argument);

		// The argument is only validated. Both values share the option-count range so that they
		// fit the 4×4 table.
		int answer = ArrayUtil.randomInt(0, optionCount);
		int assetNo = ArrayUtil.randomInt(0, optionCount);

		AnswerState state = new AnswerState();
		state.answer = answer;
		state.assetNo = assetNo;
		return new Json().toJson(state, AnswerState.class);
	}

	@Override
	public void applyParams(String params) {
		AnswerState state = new Json().fromJson(AnswerState.class, params);
		answer = state.answer;
		assetNo = state.assetNo;
		// answer and assetNo set here drive both createOpening and createTemplate.
		setupStaticQon(new Resource[0]);
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, 4, 3, 1);
		qon.setDescription(getQonKey());

		List<SpriteEntity> choices = new ArrayList<SpriteEntity>();
		List<SpriteEntity> distractors = new ArrayList<SpriteEntity>();
		SpriteEntity answerEntity = null;

		String generatorName = getGeneratorName();
		for (int i = 0; i < optionCount; i++) {
			Asset aAsset = new Asset(generatorName, "answer_" + (i + 1));
			SpriteEntity oEntity = qonFactory.createSpriteFromTexture(aAsset.texture);
			oEntity.setMarginBottom(100);
			// If answer were outside 0..3, answerEntity would stay null and a null would enter
			// choices.
			if (i == answer) {
				answerEntity = oEntity;
			} else {
				distractors.add(oEntity);
			}
		}

		// The correct entity goes in first, ahead of the three distractors, before
		// sortKeepingFirst is applied to the whole list.
		choices.add(answerEntity);
		choices.addAll(distractors);

		FirstFixedSorter.sortKeepingFirst(choices);

		// The margins here replace the bottom margin set at creation and give every option the
		// same spacing.
		for (SpriteEntity entity : choices) {
			entity.setGravity(17);
			entity.setMarginRight(200);
			entity.setMarginLeft(80);
			entity.setMarginTop(100);
			entity.setMarginBottom(100);
		}

		qon.setChoices(choices);
		return qon;
	}
}
