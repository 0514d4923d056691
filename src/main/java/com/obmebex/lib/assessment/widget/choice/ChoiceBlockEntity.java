/*
 * A choice block: a FrameLayout that builds two FrameLayout panels as children 0 and 1, gives
 * itself and the first panel random UUID names, and takes equal side margins of MARGIN. The
 * getters cast by index, so the constructor's child order must be kept.
 */
package com.obmebex.lib.assessment.widget.choice;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;

import java.util.UUID;

/**
 * 储存选项的数据结构, 使用FrameLayout
 */
public class ChoiceBlockEntity extends FrameLayout {

    public static final int MARGIN = 30;

    public ChoiceBlockEntity() {
        Entity firstPanel = new FrameLayout();
        firstPanel.setGravity(17);
        firstPanel.setName(UUID.randomUUID().toString());
        addChild(firstPanel);
        Entity secondPanel = new FrameLayout();
        secondPanel.setGravity(17);
        addChild(secondPanel);
        setName(UUID.randomUUID().toString());
        setGravity(17);

        setMarginLeft(MARGIN);
        setMarginRight(MARGIN);
    }

    public FrameLayout getFirstPanel() {
        return (FrameLayout) getChild(0);
    }

    public FrameLayout getSecondPanel() {
        return (FrameLayout) getChild(1);
    }

}
