/*
 * Shared base for question templates, holding the description layout, the main view, the
 * validation object and a shuffle mode. Subclasses must create the description layout and the view
 * in their constructors before the setDescription methods are used. In this class the factory is
 * read only by shuffleList, to pick the shuffle routine by question mode.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.QuestionLayout;

import java.util.Collections;
import java.util.List;

public class BaseTemplate<U extends QuestionValidation, V extends QuestionLayout> {

    protected static final int DEFAULT_SPACING = 150;

    /**
     * 纯文段题干模块
     */
    public DescriptionLayout descriptionLayout;

    /**
     * 答案从左到右，从上到下排列方式
     */
    public int shuffleMode;

    /**
     * 答案
     */
    public U validation;

    /**
     * 主画面
     */
    public V view;

    /**
     * The transient modifier keeps the factory out of the template's serialized form.
     */
    protected transient QonFactory factory;

    public BaseTemplate(QonFactory factory) {
        this.factory = factory;
        // Mode 2 is the default; ChoiceCircleTemplate shuffles only under modes 0 and 1, so mode 2
        // leaves its choices in the given order.
        this.shuffleMode = 2;
    }

    public void setDescription(String description) {
        descriptionLayout.getDescriptionText().setText(description);
    }

    public void setDescriptionWithLimit(String description, int limit) {
        descriptionLayout.getDescriptionText().setText(description);

        descriptionLayout.getDescriptionText().setMaxLines(limit);
    }

    /**
     * Outside assessment mode the list goes through ArrayUtil.shuffle, and in assessment mode
     * through Collections.shuffle; the question mode must be non-null because equals is called on
     * it.
     */
    protected <T> void shuffleList(List<T> list) {
        if (!factory.getOrder().getQuestionMode().equals("assessment")) {
            ArrayUtil.shuffle(list);
            return;
        }

        Collections.shuffle(list);
    }

    public void setShuffleMode(int shuffleMode) {
        this.shuffleMode = shuffleMode;
    }
}
