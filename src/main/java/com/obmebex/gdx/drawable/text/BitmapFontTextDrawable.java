/*
 * Draws text with a libGDX BitmapFont, wrapping to maxWidth and cutting the text to maxLines when
 * both are positive. updateLayout measures the text into a GlyphLayout and, under a line limit,
 * finds the longest prefix that fits, which draw renders as visibleText. Rotation or scale is
 * applied by swapping in a transformed batch matrix and restoring it afterwards. Text size is
 * emulated by scaling the font data against bitmapFontSize.
 */
package com.obmebex.gdx.drawable.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.config.GameConfig;

import game.engine.core.font.FontUtils;

/** 基于位图字体的文本，可通过缩放调整字体大小，可调对齐 */
public class BitmapFontTextDrawable extends BaseTextDrawable {

	static final String TAG = "BitmapFontTextDrawable";

	private int bitmapFontSize;
	private int textSize;
  private Color textColor;

	@Deprecated
	public BitmapFontTextDrawable() {
	}

	public BitmapFontTextDrawable(BitmapFont font) {
		this("", font);
	}

	public BitmapFontTextDrawable(BitmapFont font, int bitmapFontSize) {
    this.text = "";
    this.font = font;
    this.layoutDirty = true;
    this.bitmapFontSize = bitmapFontSize;
  }

	public BitmapFontTextDrawable(String text, BitmapFont font) {
		this.text = text;
		this.font = font;
		this.layoutDirty = true;
		this.bitmapFontSize = FontUtils.getFontSize(font);
	}

	public void setFont(BitmapFont font) {
		this.font = font;
		this.layoutDirty = true;
	}

	@Override
	public synchronized void draw(Batch canvas) {
		if (this.font == null || this.text == null || this.text.equals("")) {
			return;
		}

    float x = getX() + paddingLeft;
		float y = getY() + paddingTop;
		// Writes alpha into the font's own colour object, so any drawable sharing this font sees
		// the change.
		this.font.getColor().a = getAlpha(); // 字体颜色的透明度跟随当前透明度
		try {
      if (getRotation() == 0 && getScale() == 1) {
				// 没有旋转
				if (maxWidth > 0) {
        	// visibleText is only refreshed by updateLayout, which draw does not call, so a size
        	// query after a text change keeps the line limit current.
        	String text = maxLines > 0 && visibleText != null ? visibleText : this.text;
					font.draw(canvas, text, x, y, maxWidth, horizontalAlign, true);
				} else {
					font.draw(canvas, text, x, y);
				}
			} else {
				Matrix4 matrix = canvas.getTransformMatrix().cpy();
				Matrix4 tempMatrix = canvas.getTransformMatrix().cpy();
				// Translates to the origin, then scales and rotates, so the text pivots on its
				// origin.
				tempMatrix.translate(x + getOriginX(), y + getOriginY(), 0f);
				tempMatrix.scl(getScale());
				tempMatrix.rotate(new Vector3(0f, 0f, 1f), getRotation());
				canvas.setTransformMatrix(tempMatrix);
				// 旋转，缩放
				if (maxWidth > 0) {
        	String text = maxLines > 0 && visibleText != null ? visibleText : this.text;
					font.draw(canvas, text, -1 * getOriginX(), -1 * getOriginY(), maxWidth, horizontalAlign, true);
				} else {
					font.draw(canvas, text, -1 * getOriginX(), -1 * getOriginY());
				}
				canvas.setTransformMatrix(matrix);
			}
		} catch (Throwable e) {
			if (GameConfig.debug) {
				e.printStackTrace();
			}
		}
	}

	public int getTextSize() {
    return textSize;
  }

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		this.layoutDirty = true;
    if (this.bitmapFontSize != textSize) {
      // Scales a fixed-size bitmap font; for example a 32px font at textSize 16 gives 0.5. The
      // font must be non-null and bitmapFontSize nonzero.
      font.getData().setScale((float) textSize / bitmapFontSize);
    }
	}

	public Color getTextColor() {
    return textColor;
  }

	public void setTextColor(Color textColor) {
    font.setColor(textColor);
    this.textColor = textColor;
	}

	public BitmapFont getFont() {
    return font;
  }

  @Override
  public synchronized Rectangle getGlyphBounds(int index) {
    if (index < 0 || index >= this.text.length()) {
      return null;
    }

    com.badlogic.gdx.graphics.g2d.GlyphLayout prevLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
		com.badlogic.gdx.graphics.g2d.GlyphLayout charLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();

    charLayout.setText(font, this.text.substring(index, index + 1), Color.CLEAR, maxWidth, horizontalAlign, true);
    // Laying out the prefix up to this glyph puts it at the end of the last run, so its left edge
    // is the run's right edge minus the glyph width; for example a run at x 10 that is 60 wide
    // with a 12-wide glyph gives x 58 past getX().
    prevLayout.setText(font, this.text.substring(0, index + 1), Color.CLEAR, maxWidth, horizontalAlign, true);

    if (prevLayout.runs.size > 0) {
      com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun glyphLayout = prevLayout.runs.get(prevLayout.runs.size - 1);

      // 以下bounds为整体位置
      float height = font.getCapHeight() + font.getAscent() * -1f + font.getDescent() * -1f;
      // Uses the last run's line offset shifted by the ascent; the height spans cap height, ascent
      // and descent.
      float y = getY() + glyphLayout.y + font.getAscent() * -1f;
      float x = getX() + glyphLayout.x + glyphLayout.width - charLayout.width;

      return new Rectangle(x, y, charLayout.width, height);
    } else {
      return null;
    }
  }

  @Override
	public synchronized void fitWidth(float targetWidth) {
		// Only shrinks, never enlarges, and needs a layout to exist; for example width 400 at
		// scale 1 with target 300 sets scale 0.75.
		updateLayout();

        // 出界的时候才修改缩放
        if (layout.width * getScale() > targetWidth) {
			// The scale shrinks to the ratio of the target width to the laid-out width.
			setScale(targetWidth / layout.width);
		}
    }

	/**
	 * 根据maxWidth来计算这个格子内的文本范围，GlyphLayout.width以及height
	 */
	@Override
	public synchronized void updateLayout() {
		// Each pass starts from a new GlyphLayout; null or empty text keeps that empty layout and
		// clears the flag.
		if (layoutDirty && font != null) {
			this.layout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
			if (text == null || text.equals("")) {
				this.layoutDirty = false;
				return;
			}
			try {
				if (maxWidth > 0) {
					layout.setText(font, text, Color.CLEAR, maxWidth, horizontalAlign, true);
					visibleText = text;

          // 处理行数限制
          if (maxLines > 0 && layout.height > maxLines * font.getLineHeight()) {
            com.badlogic.gdx.graphics.g2d.GlyphLayout layout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();

            // 从末尾开始每次减少一个字，直到行数足够
	          int length = this.text.length();
            // Tries prefixes from longest to shortest until the wrapped height fits; for example
            // with line height 20 and maxLines 2 the height must be 40 or less. Each step lays out
            // the whole prefix again.
            for (int i = length; i >= 0; i--) {
              visibleText = this.text.substring(0, i);
	            layout.setText(font, visibleText, Color.CLEAR, maxWidth, horizontalAlign, true);
	            if (layout.height <= maxLines * font.getLineHeight()) {
	              break;
	            }
            }

            // 只修改高度，宽度不变
            this.layout.height = layout.height;
          }
				} else {
					layout.setText(font, text);
				}
				// 加上内边距
        this.layout.width = this.layout.width + paddingLeft + paddingRight;
				// Padding is added after the line check, so the limit ignores it but the reported
				// sizes include it.
				this.layout.height += paddingTop + paddingBottom;

				// Reached only without an exception; a failed pass leaves the flag set so later
				// queries retry.
				this.layoutDirty = false;
			} catch (Throwable e) {
				if (GameConfig.debug) {
					e.printStackTrace();
				}
			}
		}
	}
}
