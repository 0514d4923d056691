/*
 * Text drawable whose bitmap font is generated on demand from a FontHandle for the current
 * characters, size and colour. Text with unseen characters, a new size or a new colour sets
 * fontDirty, and refreshFont regenerates the font before drawing, glyph lookup or fitting. Width
 * and height queries refresh only on the UI thread, so other threads measure with the last
 * generated font. While autoSize is on, the origin follows the centre of the text.
 */
package com.obmebex.gdx.drawable.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.text.freetype.BitmapFontFactory;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.text.FontHandle;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.util.StringUtil;
import com.obmebex.gdx.util.Tracer;

import com.obmebex.gdx.text.SizedTextDrawable;
import app.plugin.WebLauncher;

/** 按需生成字体的文本，可调整字体大小、颜色以及对齐 */
public class FreeTypeFontTextDrawable extends BitmapFontTextDrawable implements SizedTextDrawable {

    static final String TAG = "FreeTypeFontTextDrawable";
    static final int DEFAULT_SIZE = 48;
    static final int DEFAULT_COLOR = 0xFF;

    // 上次生成字体时包含的字符
    private String characters;

    /**
     * Shadows the parent's textSize; this class's setTextSize overrides the parent's font scaling,
     * so size comes from regenerating the font.
     */
    private int textSize;

    // 字体及是否需要重新生成字体
    private transient FontHandle font2;
    private transient boolean fontDirty;

    // 是否自适应大小
    private transient boolean autoSize;

    private Color textColor;

    @Deprecated
    public FreeTypeFontTextDrawable() {
        this(null);
    }

    public FreeTypeFontTextDrawable(FontHandle font) {
        this("", font);
    }

    public FreeTypeFontTextDrawable(String text, FontHandle font) {
        // This path defaults to size 32, while the FontSpec constructors use DEFAULT_SIZE.
        this(text, 32, DEFAULT_COLOR, font);
    }

    public FreeTypeFontTextDrawable(String text, FontSpec font) {
        this(text, DEFAULT_SIZE, DEFAULT_COLOR, font);
    }

    public FreeTypeFontTextDrawable(String text, int textSize, FontSpec spec) {
        this(text, textSize, DEFAULT_COLOR, spec);
    }

    public FreeTypeFontTextDrawable(String text, int textSize, int textColor, FontSpec font) {
        this(text, textSize, new Color(textColor), font);
    }

    public FreeTypeFontTextDrawable(String text, int textSize, int textColor, FontHandle font) {
        this(text, textSize, new Color(textColor), font);
    }

    public FreeTypeFontTextDrawable(String text, int textSize, Color textColor, FontSpec font) {
        // Resolves the spec to a handle through the shared font factory at construction time.
        this(text, textSize, textColor, WebLauncher.fontFactory.getFont(font));
    }

    public FreeTypeFontTextDrawable(String text, int textSize, Color textColor, FontHandle font) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.font2 = font;
        this.characters = "";
        // Both flags start set so the first draw or measurement builds the font and the layout.
        this.fontDirty = true;
        this.layoutDirty = true;
        this.autoSize = true;
    }

    @Override
    public synchronized FontSpec getFontSpec() {
        return font2.getSpec();
    }

    @Override
    public float getOriginX() {
        // With autoSize the origin is the centre of the current laid-out size, so rotation and
        // scaling pivot on the middle and follow text changes.
        return autoSize ? getWidth() / 2f : super.getOriginX();
    }

    @Override
    public float getOriginY() {
        return autoSize ? getHeight() / 2f : super.getOriginY();
    }

    public synchronized void setFont(FontHandle font) {
        this.font2 = font;
        this.fontDirty = true;
        this.layoutDirty = true;
    }

    @Override
    public void setText(String text) {
        if (StringUtil.equals(this.text, text)) {
            return;
        }

        // A null text that differs from the current one throws here. Only characters missing from
        // the last generated set force regeneration; going from "ab" to "ba" only needs a
        // relayout.
        char[] chars = text.toCharArray();
        for (char c : chars) {
            // check for new characters
            if (characters.indexOf(c) == -1) {
                // update the font if the text contains new characters
                this.fontDirty = true;
                break;
            }
        }
        this.text = text;
        this.layoutDirty = true;
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public void setTextSize(int textSize) {
        if (this.textSize == textSize) {
            return;
        }
        this.textSize = textSize;
        this.fontDirty = true;
        this.layoutDirty = true;
    }

    @Override
    public Color getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(Color textColor) {
        // Compared by reference, so a new Color with equal values still regenerates; layout is
        // left alone because colour does not change size.
        if (this.textColor == textColor) {
            return;
        }
        this.textColor = textColor;
        this.fontDirty = true;
    }

    public synchronized void refreshFont() {
        if (font2 != null) {
            BitmapFontFactory generator = font2.getSource();

            // 当前字体要求重建时，重新生成字体
            if (font instanceof com.badlogic.gdx.graphics.g2d.BitmapFont && !font2.isTextureValid(font)) {
                this.fontDirty = true;
            }

            // 需要重新生成字体
            if (this.fontDirty) {
                if (GameConfig.traceFont) {
                    Tracer.trace();
                }

                // The font is built only for the text's unique characters, and that set is kept so
                // setText can tell when new ones appear.
                this.font = generator.generateFont(font2.buildParameter(font2.uniqueChars(text), textSize, textColor));
                this.characters = font2.uniqueChars(text);
                this.fontDirty = false;
            }
        } else if (GameConfig.debug) {
            Gdx.app.log(TAG, "Font is null");
        }
    }

    @Override
    public synchronized float getWidth() {
        if (WebLauncher.uiThread.isCurrent()) {
            refreshFont();
        }
        return super.getWidth();
    }

    @Override
    public synchronized float getHeight() {
        if (WebLauncher.uiThread.isCurrent()) {
            refreshFont();
        }
        return super.getHeight();
    }

    @Override
    public synchronized Rectangle getGlyphBounds(int index) {
        refreshFont();

        return super.getGlyphBounds(index);
    }

    @Override
    public synchronized void fitWidth(float targetWidth) {
        refreshFont();

        // For example width 400, scale 1, target 300 and textSize 40 give (300 / 400) / 1 * 40 =
        // 30, truncated to an int and applied at the next regeneration.
        updateLayout();
        // 出界的时候才修改字号
        if (layout.width * getScale() > targetWidth) {
            // 按比例缩小字号
            setTextSize((int) ((targetWidth / layout.width) / getScale() * textSize));
        }
    }

    @Override
    public synchronized void draw(com.badlogic.gdx.graphics.g2d.Batch canvas) {
        // Refreshes before drawing so pending text, size or colour changes show in this frame.
        refreshFont();

        super.draw(canvas);
    }

    @Override
    public void setOriginY(float origin) {
        super.setOriginY(origin);
        // An explicit origin turns off centring; nothing in this class turns autoSize back on.
        this.autoSize = false;
    }

    @Override
    public void setOriginX(float origin) {
        super.setOriginX(origin);
        this.autoSize = false;
    }
}
