/*
 * Sets up a match-reverse question whose view is a QuestionLayout holding only a description. The
 * caller supplies the answer afterwards through setMatchReverseAnswers.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.customize.MatchReverseQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.QuestionLayout;

import java.util.List;
import java.util.Map;

public class MatchReverseTemplate extends
		BaseTemplate<MatchReverseQuestion, QuestionLayout> {

	private static final String TAG = "MatchReverseTemplate";

	public MatchReverseTemplate(QonFactory factory) {
		super(factory);
		view = new QuestionLayout(null);
		descriptionLayout = new DescriptionLayout(factory);
		view.addChild(descriptionLayout);
		validation = new MatchReverseQuestion();
	}

	/**
	 * Hands the map and the list straight to the question, with no check on their sizes or
	 * contents.
	 */
	public void setMatchReverseAnswers(Map<Integer, Integer> questionsMap,
			List<Integer> answerList) {
		validation.setAnswer(questionsMap);
		validation.setSequence(answerList);
	}
}
