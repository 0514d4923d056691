package com.obmebex.gdx.drawable.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.config.GameConfig2;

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

	public BitmapFontTextDrawable(b font) {
		this("", font);
	}

	public BitmapFontTextDrawable(b font, int bitmapFontSize) {
    this.text = "";
    this.font = font;
    this.layoutDirty = true;
    this.bitmapFontSize = bitmapFontSize;
  }

	public BitmapFontTextDrawable(String text, b font) {
		this.text = text;
		this.font = font;
		this.layoutDirty = true;
		this.bitmapFontSize = FontUtils.getFontSize(font);
	}

	public void setFont(b font) {
		this.font = font;
		this.layoutDirty = true;
	}

	@Override
	public synchronized void draw(a canvas) {
		if (this.font == null || this.text == null || this.text.equals("")) {
			return;
		}

    float x = getX() + paddingLeft;
		float y = getY() + paddingTop;
		// Overwrites the alpha of the font's shared colour every draw, so alpha follows this
		// drawable.
		this.font.Q().a = getAlpha(); // 字体颜色的透明度跟随当前透明度
		try {
      // The fast path skips the matrix work only when there is no rotation and the scale is
      // exactly 1.
      if (getRotation() == 0 && getScale() == 1) {
				// 没有旋转
				if (maxWidth > 0) {
        	// The truncated text is used only when a line limit produced it.
        	String text = maxLines > 0 && visibleText != null ? visibleText : this.text;
					font.a(canvas, text, x, y, maxWidth, horizontalAlign, true);
				} else {
					font.a(canvas, text, x, y);
				}
			} else {
				// The current transform is saved so it can be restored after drawing; text is
				// drawn at minus the origin so rotation and scale pivot around the origin.
				Matrix4 matrix = canvas.U().a();
				Matrix4 tempMatrix = canvas.U().a();
				tempMatrix.i(x + getOriginX(), y + getOriginY(), 0f);
				tempMatrix.a(getScale());
				tempMatrix.a(new Vector3(0f, 0f, 1f), getRotation());
				canvas.a(tempMatrix);
				// 旋转，缩放
				if (maxWidth > 0) {
        	String text = maxLines > 0 && visibleText != null ? visibleText : this.text;
					font.a(canvas, text, -1 * getOriginX(), -1 * getOriginY(), maxWidth, horizontalAlign, true);
				} else {
					font.a(canvas, text, -1 * getOriginX(), -1 * getOriginY());
				}
				// Skipped if drawing throws, which leaves the rotated transform in place.
				canvas.a(matrix);
			}
		} catch (Throwable e) {
			if (GameConfig2.debug) {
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
      // Scales a fixed-size bitmap font; for example a 32px font at textSize 16 gives 2.0. The
      // font must be non-null and textSize nonzero.
      font.i().c((float) bitmapFontSize / textSize);
    }
	}

	public Color getTextColor() {
    return textColor;
  }

	public void setTextColor(Color textColor) {
    font.a(textColor);
    this.textColor = textColor;
	}

	public b getFont() {
    return font;
  }

  @Override
  public synchronized Rectangle getGlyphBounds(int index) {
    // Assumes text is non-null.
    if (index < 0 || index >= this.text.length()) {
      return null;
    }

    com.badlogic.gdx.graphics.g2d.f_2 prevLayout = new com.badlogic.gdx.graphics.g2d.f_2();
		com.badlogic.gdx.graphics.g2d.f_2 charLayout = new com.badlogic.gdx.graphics.g2d.f_2();

    // The layout up to and including the glyph gives the end position of its last run, and the
    // glyph's own width is subtracted to find its left edge.
    charLayout.a(font, this.text.substring(index, index + 1), Color.CLEAR, maxWidth, horizontalAlign, true);
    prevLayout.a(font, this.text.substring(0, index + 1), Color.CLEAR, maxWidth, horizontalAlign, true);

    if (prevLayout.a.size > 0) {
      com.badlogic.gdx.graphics.g2d.f_2.a glyphLayout = prevLayout.a.get(prevLayout.a.size - 1);

      // 以下bounds为整体位置
      float height = font.h() + font.b() * -1f + font.j() * -1f;
      float y = getY() + glyphLayout.d + font.b() * -1f;
      float x = getX() + glyphLayout.c + glyphLayout.e - charLayout.b_3;

      return new Rectangle(x, y, charLayout.b_3, height);
    } else {
      return null;
    }
  }

  @Override
	public synchronized void fitWidth(float targetWidth) {
		updateLayout();

        // 出界的时候才修改缩放
        if (layout.b_3 * getScale() > targetWidth) {
			// The int cast truncates, so any ratio below 1 becomes scale 0.
			setScale((int) (targetWidth / layout.b_3));
		}
    }

	/**
	 * 根据maxWidth来计算这个格子内的文本范围，GlyphLayout.width以及height
	 */
	@Override
	public synchronized void updateLayout() {
		// Nothing is laid out without a font, so layout stays null and the size queries return -1.
		if (layoutDirty && font != null) {
			this.layout = new com.badlogic.gdx.graphics.g2d.f_2();
			if (text == null || text.equals("")) {
				this.layoutDirty = false;
				return;
			}
			try {
				if (maxWidth > 0) {
					layout.a(font, text, Color.CLEAR, maxWidth, horizontalAlign, true);
					visibleText = text;

          // 处理行数限制
          if (maxLines > 0 && layout.c > maxLines * font.o()) {
            com.badlogic.gdx.graphics.g2d.f_2 layout = new com.badlogic.gdx.graphics.g2d.f_2();

            // 从末尾开始每次减少一个字，直到行数足够
	          int length = this.text.length();
            // Drops one character at a time from the end, so cost grows with length times layout
            // cost.
            for (int i = length; i >= 0; i--) {
              visibleText = this.text.substring(0, i);
	            layout.a(font, visibleText, Color.CLEAR, maxWidth, horizontalAlign, true);
	            if (layout.c <= maxLines * font.o()) {
	              break;
	            }
            }

            // 只修改高度，宽度不变
            this.layout.c = layout.c;
          }
				} else {
					layout.a(font, text);
				}
				// 加上内边距
        this.layout.b_3 = this.layout.b_3 + paddingLeft + paddingRight;
				this.layout.c += paddingTop + paddingBottom;

				// On an exception the flag stays set, so the layout is retried on the next call.
				this.layoutDirty = false;
			} catch (Throwable e) {
				if (GameConfig2.debug) {
					e.printStackTrace();
				}
			}
		}
	}
}
