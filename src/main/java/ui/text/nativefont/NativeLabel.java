/*
 * A Label whose line spacing can be widened. layout temporarily adds lineSpacing to the font's
 * line metrics, lays the text out, then restores them.
 */
package ui.text.nativefont;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 用 {@link NativeFont} 绘制的文字标签
 */
public class NativeLabel extends Label {

    private float lineSpacing;

    public NativeLabel(CharSequence text, NativeFont font, Color color) {
        super(text, new LabelStyle(font, color));
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    /**
     * 行距的增量，加在字体行高上
     */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        // The label's preferred height depends on the spacing, so the hierarchy is invalidated and
        // the parents lay out again.
        invalidateHierarchy();
    }

    @Override
    public void layout() {
        BitmapFont.BitmapFontData data = getStyle().font.getData();
        float lineHeight = data.lineHeight;
        float down = data.down;
        data.lineHeight = lineHeight + lineSpacing;
        // down keeps its sign: down = -20 with spacing 4 becomes -24, so lines move further apart
        // whichever way y points.
        data.down = down + (down < 0 ? -lineSpacing : lineSpacing);
        try {
            super.layout();
        } finally {
            data.lineHeight = lineHeight;
            data.down = down;
        }
    }
}
