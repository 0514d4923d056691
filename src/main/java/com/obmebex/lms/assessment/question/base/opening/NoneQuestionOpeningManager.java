/*
 * Opening manager for questions without an opening: skip, play and prepare do nothing, and
 * dispatch returns false for every event code, so no event is ever reported as handled.
 */
package com.obmebex.lms.assessment.question.base.opening;

import com.obmebex.lib.assessment.qon.opening.NoneQuestionOpening;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

public class NoneQuestionOpeningManager extends BaseQuestionOpeningManager<NoneQuestionOpening> {

    public NoneQuestionOpeningManager(QuestionBaseWorld world, NoneQuestionOpening opening) {
        super(world, opening);
    }

    @Override
    public void skip() {

    }

    @Override
    public boolean dispatch(int eventCode) {
        return false;
    }

    @Override
    public void play() {

    }

    @Override
    public void prepare() {

    }

}
