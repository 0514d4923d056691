/*
 * A customize template for a grid of string choices; its validation stores the choices in shuffled
 * order and the first given string as the answer.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceGridQuestion;

import java.util.Arrays;
import java.util.List;

public class ChoiceGridTemplate extends CustomizeTemplate<ChoiceGridQuestion> {

    private static final String TAG = "ChoiceGridTemplate";

    public ChoiceGridTemplate(QonFactory factory) {
        super(factory);

        validation = new ChoiceGridQuestion();
    }

    public void setChoices(String... choices) {
        // 第一个为正确答案，打乱前先记录
        String answer = choices[0];

        // Arrays.asList is backed by the choices array, so any reordering of the list also
        // reorders the array, which is why the answer is read first. With no arguments, choices[0]
        // throws.
        List<String> choiceList = Arrays.asList(choices);
        ArrayUtil.shuffle(choiceList);

        validation.setChoices(choiceList.toArray(new String[0]));

        validation.setAnswer(answer);
    }

    public void setChoicesList(List<String> choices) {
        setChoices(choices.toArray(new String[0]));
    }
}
