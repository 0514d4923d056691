/*
 * Wraps a StickQuestion; setStickData passes the answer list, the item string and the integer
 * offset to the question unchanged, with no range check on the offset.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.customize.StickQuestion;

import java.util.List;

public class StickTemplate extends CustomizeTemplate<StickQuestion> {

	private static final String TAG8 = "StickTemplate";

	public StickTemplate(QonFactory factory) {
		super(factory);
		validation = new StickQuestion();
	}

	public void setStickData(List<String> answers, String items, int offset){
		validation.setAnswers(answers);
		validation.setData(items);
		validation.setOffset(offset);
	}

}
