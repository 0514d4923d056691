/*
 * A customize template whose validation is an AnnotateNumberGridQuestion; setNumbers hands the
 * given number order to it as its sequences, with no copy and no check.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.customize.AnnotateNumberGridQuestion;

import java.util.List;

/**
 * 根据给定顺序，标注对应数字的格子模版
 */
public class AnnotateNumberGridTemplate extends CustomizeTemplate<AnnotateNumberGridQuestion> {

    private static final String TAG = "AnnotateNumberGridTemplate";

    public AnnotateNumberGridTemplate(QonFactory factory) {
        super(factory);
        validation = new AnnotateNumberGridQuestion();
    }

    public void setNumbers(List<Integer> numbers) {
        validation.setSequences(numbers);
    }
}
