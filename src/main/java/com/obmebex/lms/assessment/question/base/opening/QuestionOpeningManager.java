package com.obmebex.lms.assessment.question.base.opening;

import com.obmebex.lib.assessment.qon.opening.QuestionOpening;

/**
 * 问题片头管理者接口
 */
public interface QuestionOpeningManager<T extends QuestionOpening> {

    /**
     * @param opCode 操作码
     * @return 是否成功触发
     */
    boolean dispatch(int opCode);

    /**
     * 触发题干
     */
    void play();

    /**
     * 准备
     */
    void prepare();

    /**
     * 跳过题干
     */
    void skip();
}
