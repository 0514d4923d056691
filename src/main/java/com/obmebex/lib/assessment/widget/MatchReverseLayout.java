/*
 * Question layout that overrides centerContentPanel with an empty body, leaving the content
 * panel's margins and gravity as they were set.
 */
package com.obmebex.lib.assessment.widget;

/**
 * 反向布局，不对内容面板做居中处理
 */
public class MatchReverseLayout extends QuestionLayout {
    @Override
    public void centerContentPanel(float bottom) {
    }

    public MatchReverseLayout() {
    }

    public MatchReverseLayout(String contentPanelName) {
        super(contentPanelName);
    }
}
