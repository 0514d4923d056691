/*
 * Puts a TextDrawable inside an Entity so text can be placed, transformed and drawn like other
 * entities. Constructors pick the drawable from the font argument: a FontSpec goes through
 * FontFactory.createDrawable, a FontHandle builds a FreeTypeFontTextDrawable, a BitmapFont builds
 * a BitmapFontTextDrawable, and shorter overloads chain down with DEFAULT_SIZE and DEFAULT_COLOR.
 * Transform setters update both the Entity's own state and the drawable, while getters read back
 * from the drawable alone. Text, size, color and layout setters forward to the drawable and set
 * requestRedraw; size, color and line limits act only for the drawable types they test for.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.drawable.text.BaseTextDrawable;
import com.obmebex.gdx.drawable.text.BitmapFontTextDrawable;
import com.obmebex.gdx.drawable.text.FreeTypeFontTextDrawable;
import com.obmebex.gdx.drawable.text.NativeFontTextDrawable;
import com.obmebex.gdx.entity.Entity;

import com.obmebex.gdx.text.SizedTextDrawable;
import game.engine.core.drawable.TextDrawable;
import core.engine.base.platform.text.FontFactory;

/**
 * 包含文字的实体
 */
public class TextEntity extends Entity {

	static final String TAG = "TextEntity";
	/** 默认字体大小 */
	public final static int DEFAULT_SIZE = 32;
	/** 默认字体颜色 */
	public final static int DEFAULT_COLOR = 255;

	/**
	 * Source of every size, position and appearance value; the no-argument constructor leaves it
	 * null, which draw and toString check for.
	 */
	private TextDrawable textDrawable;

	/**
	 * @param textDrawable
	 *            能绘制文字的Drawable
	 */
	public TextEntity(TextDrawable textDrawable) {
		super();
		this.textDrawable = textDrawable;
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            文字大小
	 * @param color
	 *            颜色
	 * @param font
	 *            字体字族
	 */
	public TextEntity(String text, int size, Color color, FontSpec font) {
		// The factory chooses the drawable type for the spec, so which of setSize and setColor
		// take effect depends on what it returns.
		this(FontFactory.createDrawable(font));
		this.setText(text);
		this.setSize(size);
		this.setColor(color);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            文字大小
	 * @param color
	 *            颜色
	 * @param font
	 *            字体字族
	 */
	public TextEntity(String text, int size, int color, FontSpec font) {
		// libGDX reads the int as RGBA8888, so DEFAULT_COLOR 255 (0x000000FF) becomes opaque
		// black.
		this(text, size, new Color(color), font);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            文字大小
	 * @param font
	 *            字体字族
	 */
	public TextEntity(String text, int size, FontSpec font) {
		this(text, size, DEFAULT_COLOR, font);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param font
	 *            字体字族
	 */
	public TextEntity(String text, FontSpec font) {
		this(text, DEFAULT_SIZE, DEFAULT_COLOR, font);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            文字大小
	 * @param color
	 *            颜色
	 * @param fontHandle
	 *            字体句柄
	 */
	public TextEntity(String text, int size, Color color, FontHandle fontHandle) {
		// Text built from a FontHandle always goes through FreeType, so refreshFont can rebuild
		// its font.
		this(new FreeTypeFontTextDrawable(fontHandle));

		this.setText(text);
		this.setSize(size);
		this.setColor(color);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            文字大小
	 * @param color
	 *            颜色
	 * @param fontHandle
	 *            字体句柄
	 */
	public TextEntity(String text, int size, int color, FontHandle fontHandle) {
		this(text, size, new Color(color), fontHandle);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            文字大小
	 * @param fontHandle
	 *            字体句柄
	 */
	public TextEntity(String text, int size, FontHandle fontHandle) {
		this(text, size, DEFAULT_COLOR, fontHandle);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param fontHandle
	 *            字体句柄
	 */
	public TextEntity(String text, FontHandle fontHandle) {
		this(text, DEFAULT_SIZE, DEFAULT_COLOR, fontHandle);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param font
	 *            字体
	 */
	public TextEntity(String text, BitmapFont font) {
		// Only text is set here; the size overloads then call setSize, which changes the drawable
		// only if it is a SizedTextDrawable or NativeFontTextDrawable, while setColor handles
		// BitmapFontTextDrawable directly.
		this(new BitmapFontTextDrawable(font));

		this.setText(text);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            大小
	 * @param font
	 *            字体
	 */
	public TextEntity(String text, int size, BitmapFont font) {
		this(text, font);

		this.setSize(size);
	}

	/**
	 * 空构造函数
	 */
	public TextEntity() {
		// Leaves textDrawable null; draw then does nothing and toString falls back to Entity's.
		super();
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            大小
	 * @param color
	 *            颜色
	 * @param font
	 *            字体
	 */
	public TextEntity(String text, int size, Color color, BitmapFont font) {
		this(text, font);

		this.setSize(size);
		this.setColor(color);
	}

	/**
	 * @param text
	 *            文字内容
	 * @param size
	 *            大小
	 * @param color
	 *            颜色
	 * @param font
	 *            字体
	 */
	public TextEntity(String text, int size, int color, BitmapFont font) {
		this(text, size, new Color(color), font);
	}

	/**
	 * Scale, origin, size, rotation and position are read from the drawable, not from the Entity
	 * fields the transform methods also update.
	 */
	@Override
	public float getScaleX() {

		return this.textDrawable.getScaleX();
	}

	@Override
	public float getScaleY() {
		return this.textDrawable.getScaleY();
	}

	@Override
	public Vector2 getOrigin() {
		// A new Vector2 on each call, so callers may change it without moving the text.
		Vector2 origin = new Vector2();

		origin.x = this.textDrawable.getOriginX();
		origin.y = this.textDrawable.getOriginY();

		return origin;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		if (this.textDrawable != null) {

			this.textDrawable.draw(batch);
		}
	}

	/**
	 * Each transform first updates the Entity, then the drawable, keeping both in step.
	 */
	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
		this.textDrawable.setAlpha(alpha);

	}

	@Override
	public void translateX(float dx) {
		super.translateX(dx);
		this.textDrawable.translateX(dx);

	}

	@Override
	public void rotateBy(float dr) {
		super.rotateBy(dr);
		this.textDrawable.rotateBy(dr);
	}

	@Override
	public void scaleBy(float ds) {
		super.scaleBy(ds);
		this.textDrawable.scaleBy(ds);
	}

	@Override
	public void setScale(float r) {
		super.setScale(r);
		this.textDrawable.setScale(r);
	}

	/**
	 * @param height
	 *            新的Entity高度
	 */
	public void setHeight(float height) {
		// Only the drawable is resized; getHeight and getWidth read it back from there.
		this.textDrawable.setHeight(height);
		requestRedraw=true;

	}

	@Override
	public float getHeight() {
		return this.textDrawable.getHeight();
	}

	public TextDrawable getTextDrawable() {
		return textDrawable;
	}

	@Override
	public float getRotation() {
		return this.textDrawable.getRotation();
	}

	@Override
	public float getWidth() {
		return this.textDrawable.getWidth();
	}

	@Override
	public float getX() {
		return this.textDrawable.getX();
	}

	@Override
	public float getY() {
		return this.textDrawable.getY();
	}

	@Override
	public void setPosition(float x, float y) {
		// Stored on the Entity and copied to the drawable's x and y, which getX and getY report.
		super.setPosition(x, y);

		this.textDrawable.setX(x);
		this.textDrawable.setY(y);
	}

	@Override
	public float getCenterX() {
		return this.textDrawable.getCenterX();
	}

	public float getCenterY() {
		return this.textDrawable.getCenterY();
	}

	@Override
	public void setOpacity(float alpha) {
		super.setOpacity(alpha);
		this.textDrawable.setOpacity(alpha);
	}

	/**
	 * 
	 * @return 取得字体的大小, 如果无法取得则是无意义的
	 */
	public int getFontSize() {
		// A NativeFontTextDrawable sized through setSize still reports DEFAULT_SIZE, 32, here.
		if (this.textDrawable instanceof SizedTextDrawable) {
			final SizedTextDrawable sizedTextDrawable = (SizedTextDrawable) this.textDrawable;
			return sizedTextDrawable.getTextSize();
		}

		return DEFAULT_SIZE;
	}

	/**
	 * 设置文字的颜色
	 * 
	 * @param color
	 *            新的颜色
	 */
	public void setPackedColor(float color) {
		this.textDrawable.setPackedColor(color);
	}

	@Override
	public void setAngle(float angle) {
		super.setAngle(angle);
		this.textDrawable.setAngle(angle);
	}

	/**
	 * @param width
	 *            新的Entity宽度
	 */
	public void setWidth(float width) {
		this.textDrawable.setWidth(width);
		requestRedraw=true;

	}

	@Override
	public void setTilt(float angle) {
		super.setTilt(angle);
		this.textDrawable.setTilt(angle);
	}

	/**
	 * No per-frame work: changes reach the drawable at once through the setters, which flag
	 * requestRedraw.
	 */
	@Override
	public void update(float dt) {

	}

	/**
	 * Gives "id->text,fontName", or "text,fontName" without an id; for id "title", text "Hi" and a
	 * FreeType path "fonts/a.ttf" it returns "title->Hi,fonts/a.ttf", while other drawable types
	 * give an empty font name.
	 */
	@Override
	public String toString() {
		if (this.textDrawable != null) {
			final String id = this.getId();
			final String text = this.getText();
			String fontName = "";
			try {
				// getPath()
				// may
				// throw
				// NullPointerException
				if (this.textDrawable instanceof FreeTypeFontTextDrawable) {
					final FreeTypeFontTextDrawable fontTextDrawable = (FreeTypeFontTextDrawable) this.textDrawable;
					fontName = fontTextDrawable.getFontSpec().getPath();

				} else if (this.textDrawable instanceof BitmapFontTextDrawable) {
					final BitmapFontTextDrawable bitmapFontTextDrawable = (BitmapFontTextDrawable) this.textDrawable;
					fontName = bitmapFontTextDrawable.getFont().getData().getFontFile().path();
				}
			} catch (final NullPointerException e) {
				// Any missing link in the spec, font data or font file leaves the name empty
				// instead of failing the whole string.
				fontName = "";
			}
			if (id == null) {
				return text + "," + fontName;
			} else {
				return id + "->" + text + "," + fontName;
			}
		}
		return super.toString();
	}

	public Color getColor() {
		if (this.textDrawable instanceof SizedTextDrawable) {
			final SizedTextDrawable sizedTextDrawable = (SizedTextDrawable) this.textDrawable;
			return sizedTextDrawable.getTextColor();
		}

		// A fresh Color from DEFAULT_COLOR each time, when the drawable keeps no color.
		return new Color(DEFAULT_COLOR);
	}

	public void refreshFont() {
		// Only FreeType drawables can rebuild their font; for others this does nothing beyond a
		// debug log.
		if (this.textDrawable instanceof FreeTypeFontTextDrawable) {
			final FreeTypeFontTextDrawable fontTextDrawable = (FreeTypeFontTextDrawable) this.textDrawable;
			fontTextDrawable.refreshFont();
		} else if (DebugConfig.debug) {
			Gdx.app.log(TAG, "failed to update bitmap font");
		}
	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 *            新的大小
	 */
	public synchronized void setSize(int size) {
		// SizedTextDrawable is tested first, so a drawable of both types takes that branch; any
		// other type ignores the size and no redraw is flagged.
		if (this.textDrawable instanceof SizedTextDrawable) {
			final SizedTextDrawable sizedTextDrawable = (SizedTextDrawable) this.textDrawable;
			sizedTextDrawable.setTextSize(size);
			requestRedraw = true;
		} else if (this.textDrawable instanceof NativeFontTextDrawable) {
			NativeFontTextDrawable nativeFontTextDrawable = (NativeFontTextDrawable) this.textDrawable;
			nativeFontTextDrawable.setFontSize(size);
			requestRedraw = true;
		}

	}

	/**
	 * 设置文字内容
	 * 
	 * @param text
	 *            新的文字内容
	 */
	public void setText(String text) {
		this.textDrawable.setText(text);
		requestRedraw=true;

	}

	/**
	 * 字体颜色
	 * 
	 * @param color
	 *            新的颜色
	 */
	public void setColor(Color color) {
		// Drawables of neither type ignore the color and no redraw is flagged.
		if (this.textDrawable instanceof SizedTextDrawable) {
			final SizedTextDrawable sizedTextDrawable = (SizedTextDrawable) this.textDrawable;
			sizedTextDrawable.setTextColor(color);
			requestRedraw=true;
		} else if (this.textDrawable instanceof BitmapFontTextDrawable) {
			final BitmapFontTextDrawable bitmapFontTextDrawable = (BitmapFontTextDrawable) this.textDrawable;
			bitmapFontTextDrawable.setTextColor(color);
			requestRedraw=true;
		}

	}

	/**
	 * 取得文字内容
	 * 
	 * @return 文字内容
	 */
	public String getText() {
		return this.textDrawable.getText();
	}

	/**
	 * Widest the text may draw; longer text wraps onto further lines. 0 draws on one line.
	 */
	public void setMaxWidth(float maxWidth) {
		// Forwarded for any drawable type, unlike setMaxLines, which needs a BaseTextDrawable.
		this.textDrawable.setMaxWidth(maxWidth);
		requestRedraw = true;
	}

	/**
	 * Lines the wrapped text may take; the rest is cut off. 0 shows all lines.
	 */
	public void setMaxLines(int maxLines) {
		// Other drawable types ignore the limit and no redraw is flagged.
		if (this.textDrawable instanceof BaseTextDrawable) {
			((BaseTextDrawable) this.textDrawable).setMaxLines(maxLines);
			requestRedraw = true;
		}
	}
}
