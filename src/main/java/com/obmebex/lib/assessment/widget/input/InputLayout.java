/*
 * Lays out an input question around a named input panel and a stored input type. Centering acts
 * only when the input panel's parent is a horizontal layout. It moves the panel right by half the
 * leftover width. It then gives the input panel and the content panel, each on its own, half of
 * any height shortfall as top margin.
 */
package com.obmebex.lib.assessment.widget.input;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.widget.QuestionLayout;

/**
 * 输入题布局
 * 
 */
public class InputLayout extends QuestionLayout {

    public static final float GOLDEN_RATIO = 0.6180f;

    /**
     * The only input type constant defined here; the stored type can still be any int.
     */
    public static final int INPUT_NUMBER = 0;

    // 输入面板的名字
    private String inputPanelName;

    // 输入的控件类型
    private int inputType;

    public InputLayout() {

    }

    public InputLayout(String name, String inputPanelName, int inputType) {
        super(name);
        this.inputPanelName = inputPanelName;
        this.inputType = inputType;
    }

    private boolean isHorizontalPanel() {
        return this.getInputPanel().getParent() instanceof HorizontalLayout;
    }

    private boolean isVerticalPanel() {
        return this.getInputPanel().getParent() instanceof VerticalLayout;
    }

    @Override
    public void centerContentPanel(float desirablePanelHeight) {
        Entity descriptionPanel = this.getDescriptionPanel(); // 题目说明部分
        Entity inputPanel = this.getInputPanel(); // 输入控件部分
        Entity contentPanel = this.getContentPanel(); // 内容面板部分

        if (this.isHorizontalPanel()) {
            // Half the gap between the panel's right end and the layout's right end becomes the
            // panel's left margin.
            inputPanel.setMarginLeft((this.getX() + this.getWidth() - inputPanel.getX() - inputPanel.getWidth()) / 2);

            float inputPanelTotalHeight = inputPanel.getY() + inputPanel.getHeight();
            if (desirablePanelHeight > inputPanelTotalHeight) {
                // Example: wanted 600 with panel y 100 and height 200 leaves a shortfall of 300.
                // Adding a description bottom margin of 20 and a panel top margin of 10 gives 330,
                // so the top margin becomes 165.
                float extraBottomHeight = descriptionPanel.getMarginBottom() + inputPanel.getMarginTop() + desirablePanelHeight - inputPanelTotalHeight;
                inputPanel.setMarginTop((extraBottomHeight) / 2);
            }

            float contentTotalHeight = contentPanel.getY() + contentPanel.getHeight();
            if (desirablePanelHeight > contentTotalHeight) {
                float extraBottomHeight = descriptionPanel.getMarginBottom() + contentPanel.getMarginTop() + desirablePanelHeight - contentTotalHeight;
                contentPanel.setMarginTop((extraBottomHeight) / 2);
            }
        }
    }

    /**
     * 输入面板
     */
    public ContainerEntity getInputPanel() {
        return (ContainerEntity) this.findEntity(this.inputPanelName);
    }

    /**
     * 输入控件类型
     */
    public int getInputType() {
        return this.inputType;
    }
}
