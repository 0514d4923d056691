/*
 * Builds a horizontal row of two texts through QonFactory: an index label at child 0 and a
 * description at child 1, both starting empty. The getters cast by child position. They rely on
 * the factory constructor having added the children in that order. The no-argument constructor
 * adds no children.
 */
package com.obmebex.lib.assessment.widget;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.resource.AcademyFont;

/**
 * 题目描述布局：序号文本 (0) + 描述文本 (1)
 */
public class DescriptionLayout extends HorizontalLayout {
    public static final int MARGIN = 20;

    public static final int DESCRIPTION_MARGIN_LEFT = 150;
    public static final int DESCRIPTION_MARGIN_TOP = 50;

    public static final int DEFAULT_DESCRIPTION_SIZE = 45;
    /**
     * Colors are given as RGBA8888 ints, the form libGDX Color(int) takes.
     */
    public static final Color DEFAULT_DESCRIPTION_COLOR = new Color(0x6B5C9FFF);
    public static final Color DEFAULT_DESCRIPTION_INDEX_COLOR = new Color(0x333333FF);

    public static final int SMALL_DESCRIPTION_SIZE = 30;

    public static final float MAX_DESCRIPTION_WIDTH = 900;


    public TextEntity getIndexText() {
        return (TextEntity) getChild(0);
    }

    public TextEntity getDescriptionText() {
        return (TextEntity) getChild(1);
    }

    public DescriptionLayout() {
    }

    public DescriptionLayout(QonFactory qonFactory) {
        // The index uses Arial in a dark color and sits MARGIN units before the description. The
        // description uses Source Han Sans and is capped at MAX_DESCRIPTION_WIDTH.
        Entity indexText = qonFactory.createText("", DEFAULT_DESCRIPTION_SIZE, DEFAULT_DESCRIPTION_INDEX_COLOR, AcademyFont.FONT_ARIAL);
        indexText.setMarginRight(MARGIN);
        indexText.setGravity(17);
        addChild(indexText);

        TextEntity descriptionText = qonFactory.createText("", DEFAULT_DESCRIPTION_SIZE, DEFAULT_DESCRIPTION_COLOR, AcademyFont.FONT_SOURCE_HAN_SANS_REGULAR);
        descriptionText.setMaxWidth(MAX_DESCRIPTION_WIDTH);
        descriptionText.setGravity(17);
        addChild(descriptionText);

        // The whole row is offset from the top and left by the description margins.
        setMarginTop(DESCRIPTION_MARGIN_TOP);
        setMarginLeft(DESCRIPTION_MARGIN_LEFT);
    }


}
