/*
 * Wraps a PaintPaletteQuestion. setPaletteData sets no crayon list; it gives only the item string
 * and passes the colour list itself as the answer.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.PaintPaletteQuestion;

import java.util.List;

public class PaintPaletteTemplate extends CustomizeTemplate<PaintPaletteQuestion> {

	private static final String TAG7 = "PaintPaletteTemplate";

	public PaintPaletteTemplate(QonFactory factory) {
		super(factory);
		validation = new PaintPaletteQuestion();
	}

	public void setPaletteData(List<String> colors, String items){
		validation.setItem(items);
		validation.setAnswer(colors);
	}
}
