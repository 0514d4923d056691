/*
 * Plain holder for one question's error report: the question's category, a time string and an
 * exception trace text. Each field is set and read through its own accessor, with no checks.
 */
package com.obmebex.lib.assessment.report;

import com.obmebex.lib.assessment.qon.CategoryInfo;

/**
 * 题目错误报告
 */
public class QuestionException {

    private CategoryInfo categoryInfo;

    private String time;

    private String exceptionTrace;

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public String getExceptionTrace() {
        return exceptionTrace;
    }

    public String getTime() {
        return time;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setExceptionTrace(String exceptionTrace) {
        this.exceptionTrace = exceptionTrace;
    }
}
