/*
 * Wraps a PaintMultiQuestion in a customise template. Unlike the crayon variant, setMultiData
 * takes a list of answers and passes it, along with the crayon list and item string, directly to
 * the question.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.PaintMultiQuestion;

import java.util.List;

public class PaintMultiTemplate extends CustomizeTemplate<PaintMultiQuestion> {

	private static final String TAG6 = "PaintMultiTemplate";

	public PaintMultiTemplate(QonFactory factory) {
		super(factory);
		validation = new PaintMultiQuestion();
	}

	public void setMultiData(List<String> crayons, List<String> answers, String items){
		validation.setCrayons(crayons);
		validation.setItem(items);
		validation.setAnswer(answers);
	}

}
