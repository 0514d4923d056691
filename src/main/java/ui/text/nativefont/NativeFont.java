/*
 * A y-down BitmapFont that records its size at construction and rescales its glyph data to reach a
 * requested size.
 */
package ui.text.nativefont;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import game.engine.core.font.FontUtils;

/**
 * 平台字体：按 y 轴向下的坐标系绘制的位图字体
 */
public class NativeFont extends BitmapFont {

    /**
     * libGDX 自带的默认字体
     */
    private final int baseSize;

    public NativeFont() {
        super(true);
        this.baseSize = FontUtils.getFontSize(this);
    }

    public NativeFont(FileHandle fontFile) {
        super(fontFile, true);
        this.baseSize = FontUtils.getFontSize(this);
    }

    /**
     * 按字号缩放字体
     */
    public void setSize(int size) {
        if (baseSize > 0 && size > 0) {
            // With a base of 24, setSize(36) gives scale 1.5; a zero base or a non-positive size
            // leaves the scale unchanged.
            getData().setScale((float) size / baseSize);
        }
    }
}
