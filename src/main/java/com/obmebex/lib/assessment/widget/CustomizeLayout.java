/*
 * Question layout with an extra panel that is looked up by name. When the content ends beyond that
 * panel's far edge, centerContentPanel clears the description's bottom margin. It then places the
 * panel past the description, offset by part of the spare height.
 */
package com.obmebex.lib.assessment.widget;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;

/**
 * 自定义布局，说明面板 + 问题 RootEntity
 */
public class CustomizeLayout extends QuestionLayout {
    public static final float GOLDEN_RATIO = 0.618f;
    protected String customizePanelName;

    public FrameLayout getCustomizePanel() {
        // Casts the entity found under customizePanelName, so an entity of another type throws
        // ClassCastException.
        return (FrameLayout) findEntity(customizePanelName);
    }

    @Override
    public void centerContentPanel(float bottom) {
        Entity customizePanel = getCustomizePanel();
        Entity descriptionTextPanel = getDescriptionPanel();

        float customizePanelMaxY = customizePanel.getY() + customizePanel.getHeight();

        // The spare height sums the margins and the gap between bottom and the panel's far edge.
        // Only GOLDEN_RATIO / 2 of it is used: a spare height of 200 adds 61.8 past the
        // description's far edge.
        if (bottom > customizePanelMaxY) {
            // content = customize + description
            float contentHeight = descriptionTextPanel.getMarginBottom() + customizePanel.getMarginTop()
                    + customizePanel.getMarginBottom() + bottom - customizePanelMaxY;

            descriptionTextPanel.setMarginBottom(0);

            customizePanel.setMarginTop(descriptionTextPanel.getY()
                    + descriptionTextPanel.getHeight() + contentHeight * GOLDEN_RATIO / 2 - customizePanel.getY());

        }
        // Gravity is set whether or not the margin was recomputed.
        customizePanel.setGravity(1);

    }

    public CustomizeLayout() {

    }

    public CustomizeLayout(String contentPanelName, String customizePanelName) {
        super(contentPanelName);
        this.customizePanelName = customizePanelName;
    }
}
