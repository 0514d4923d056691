/*
 * A HorizontalLayout that builds two FrameLayout panels side by side, with 10 units between them
 * from the first panel's right margin. It gives itself and the first panel random UUID names and
 * takes side margins of MARGIN. The getters rely on the panels staying at children 0 and 1.
 */
package com.obmebex.lib.assessment.widget.choice;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;

import java.util.UUID;

/**
 * 放圆的非题干部分
 */
public class ChoiceCircleEntity extends HorizontalLayout {
    public static final int MARGIN = 30;

    public ChoiceCircleEntity() {
        Entity firstPanel = new FrameLayout();
        firstPanel.setGravity(17);
        firstPanel.setName(UUID.randomUUID().toString());
        firstPanel.setMarginRight(10);
        addChild(firstPanel);
        Entity secondPanel = new FrameLayout();
        secondPanel.setGravity(17);
        addChild(secondPanel);
        setName(UUID.randomUUID().toString());
        setGravity(17);

        setMarginLeft(MARGIN);
        setMarginRight(MARGIN);
    }

    public FrameLayout getSecondPanel() {
        return (FrameLayout) getChild(1);
    }

    public FrameLayout getFirstPanel() {
        return (FrameLayout) getChild(0);
    }
}
