/*
 * Base for text drawables that keeps text, font, alignment, padding, maximum width and line limit,
 * and sets layoutDirty whenever text, alignment, width or line limit change. Subclasses supply
 * updateLayout, which is expected to rebuild the GlyphLayout while the flag is set; getWidth and
 * getHeight call it first and report -1 while no layout exists. Getters and setters lock on the
 * instance so text and layout are read together.
 */
package com.obmebex.gdx.drawable.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.proguard.Duplicable;

import game.engine.core.drawable.BaseDrawable;
import game.engine.core.drawable.TextDrawable;

/** 文本绘制基类，可调整最大宽度、内边距、对齐以及行数 */
abstract public class BaseTextDrawable extends BaseDrawable implements TextDrawable, Duplicable {

    // 字体
    protected transient BitmapFont font;

	protected String text;

    // 8 = 左对齐，2 = 顶部对齐
    protected int horizontalAlign = 8;
    protected int verticalAlign = 2;

	// 文本四周的内边距
	protected transient float paddingTop, paddingLeft, paddingBottom, paddingRight;

	// 当前文本的排版
	protected transient GlyphLayout layout;

    /**
     * Zero or less means no wrapping; subclasses only wrap, and only apply maxLines, when it is
     * positive.
     */
    protected float maxWidth;

    // 行数限制
    protected int maxLines;

    // 限制后的文字
    protected String visibleText;

	// 是否需要重新排版
	protected transient boolean layoutDirty;

	abstract public void updateLayout();

    /**
     * Padding does not set layoutDirty, so a new padding only shows in width and height after
     * another change forces a relayout.
     */
    public void setPadding(float paddingTop, float paddingLeft, float paddingBottom, float paddingRight) {
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
    }

    @Override
	public void setPadding(float padding) {
		setPadding(padding, padding, padding, padding);
    }

    @Override
	public abstract void fitWidth(float targetWidth);

    @Override
	public synchronized float getWidth() {
		updateLayout();

        if (layout != null) {
			return layout.width;
        } else {
			// -1 means no layout has been built yet, for example while the font is still null.
			return -1f;
		}
    }

    @Override
	public synchronized float getHeight() {
		updateLayout();

        if (layout != null) {
			return layout.height;
        } else {
			return -1f;
		}
    }

	@Override
	public abstract void draw(com.badlogic.gdx.graphics.g2d.Batch canvas);

    @Override
    public synchronized float getX() {
        return super.getX();
    }

    @Override
    public synchronized float getY() {
        return super.getY();
    }

    @Override
	public synchronized void setText(String text) {
		this.text = text;
        this.layoutDirty = true;
	}

    @Override
	public synchronized String getText() {
        return text;
    }

    public synchronized int getHorizontalAlign() {
        return horizontalAlign;
    }

    public synchronized void setHorizontalAlign(int horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
        this.layoutDirty = true;
    }

	public synchronized int getMaxLines() {
        return maxLines;
    }

	public synchronized void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        this.layoutDirty = true;
    }

    @Override
	public synchronized void setMaxWidth(float maxWidth) {
		this.maxWidth = maxWidth;
        this.layoutDirty = true;
    }

    @Override
	public synchronized float getMaxWidth() {
        return maxWidth;
    }

	public abstract Rectangle getGlyphBounds(int index);

	@Override
	public void setCenterX(float x) {
		// Centres using the current laid-out width, which includes padding, so text and font
		// should be set first.
		setX(x - getWidth() / 2);
	}

	@Override
	public void setCenterY(float y) {
		setY(y - getHeight() / 2);
	}
}
