/*
 * A FreeType generator that also serves as a BitmapFontFactory. The generateFont(parameter) it
 * inherits satisfies the interface, and each font it builds passes through the overridden
 * construction hook.
 */
package com.obmebex.gdx.text.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;

/**
 * 默认字体生成器，位图字体使用{@link BitmapFont}。
 */
public class DefaultFontGenerator extends FreeTypeFontGenerator implements BitmapFontFactory {

    public DefaultFontGenerator(FileHandle fontFile) {
        super(fontFile);
    }

    /**
     * The superclass calls this hook while generating; it wraps the rendered data and page regions
     * in a plain BitmapFont.
     */
    @Override
    protected BitmapFont newBitmapFont(BitmapFont.BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
        return new BitmapFont(data, pageRegions, integer);
    }

}
