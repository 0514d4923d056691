/*
 * A TextDrawable whose text has a font spec, an integer size and a colour that can be changed.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;

import game.engine.core.drawable.TextDrawable;

/**
 * 有字号和颜色的文字，字体来自 {@link FontSpec}
 */
public interface SizedTextDrawable extends TextDrawable {

    FontSpec getFontSpec();

    int getTextSize();

    void setTextSize(int textSize);

    Color getTextColor();

    void setTextColor(Color textColor);
}
