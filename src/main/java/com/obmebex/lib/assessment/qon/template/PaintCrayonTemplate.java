/*
 * Wraps a PaintCrayonQuestion in a customise template; setCrayonData passes the crayon colours,
 * the item string and the single answer string straight to the question.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.PaintCrayonQuestion;

import java.util.List;

public class PaintCrayonTemplate extends CustomizeTemplate<PaintCrayonQuestion> {

	private static final String TAG5 = "PaintCrayonTemplate";

	public PaintCrayonTemplate(QonFactory factory) {
		super(factory);
		validation = new PaintCrayonQuestion();
	}


	public void setCrayonData(List<String> colors, String items, String answer) {
		validation.setCrayons(colors);
		validation.setAnswer(answer);
		validation.setItem(items);
	}

}
