/*
 * Contract for anything that turns a FreeType font parameter into a ready BitmapFont.
 */
package com.obmebex.gdx.text.freetype;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public interface BitmapFontFactory {

    /**
     * 按参数生成字体。
     */
    BitmapFont generateFont(FreeTypeFontGenerator.FreeTypeFontParameter parameter);

}
