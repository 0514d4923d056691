/*
 * Draws text through a NativeLabel built from a NativeFont, pushing the current text, alignment
 * and wrap settings into the label on every draw. Layout and width fitting use the label's own
 * measurements rather than a GlyphLayout, so the inherited layout stays null and getWidth and
 * getHeight report -1.
 */
package com.obmebex.gdx.drawable.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.config.GameConfig;

import game.engine.core.drawable.TextDrawable;

import ui.text.nativefont.NativeFont;
import ui.text.nativefont.NativeLabel;

// 原生字体文本
public class NativeFontTextDrawable extends BaseTextDrawable implements TextDrawable {

	private NativeFont font;
	private NativeLabel nativeLabel;

	public NativeFontTextDrawable(NativeFont font) {
		this.font = font;
		this.nativeLabel = new NativeLabel("", this.font, Color.BLACK);
		this.nativeLabel.setLineSpacing(-1f);
	}

	@Override
	public void draw(Batch canvas) {
		if (this.nativeLabel == null || this.text == null || this.text.equals("")) {
			return;
		}

		try {
			nativeLabel.setText((CharSequence) this.text);
			nativeLabel.setAlignment(10);
			if (maxWidth > 0) {
				nativeLabel.setWrap(true);
				// Wrapping gives the label a fixed height of 600; without maxWidth the label keeps
				// its previous bounds.
				nativeLabel.setBounds(getX(), getY(), maxWidth, 600);
			}
      if (getRotation() == 0 && getScale() == 1) {
				nativeLabel.setPosition(getX(), getY());
				nativeLabel.draw(canvas, getAlpha());
			} else {
				// The copy keeps the batch's original transform so it can be restored after
				// drawing.
				Matrix4 matrix = canvas.getTransformMatrix().cpy();
				Matrix4 tempMatrix = canvas.getTransformMatrix().cpy();
				tempMatrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0f);
				tempMatrix.scale(getScaleX(), getScaleY(), 1f);
				tempMatrix.rotate(new Vector3(0f, 0f, 1f), getRotation());
				canvas.setTransformMatrix(tempMatrix);
				nativeLabel.draw(canvas, getAlpha());
				canvas.setTransformMatrix(matrix);
			}
		} catch (Throwable e) {
			if (GameConfig.debug) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Changes the size on the font object itself and does not mark the layout dirty.
	 */
	public void setFontSize(int size) {
		font.setSize(size);
	}

	@Override
	public Rectangle getGlyphBounds(int index) {
		// Returns the whole drawable's bounds for any index.
		return getBounds();
	}

	@Override
	public void fitWidth(float targetWidth) {
		updateLayout();

    // Compares the label's preferred width at the current scale; for example 500 at scale 1
    // against a target of 250 sets scale 0.5.
    if (nativeLabel.getPrefWidth() * getScale() > targetWidth) {
			// Shrinks the scale so the preferred width fits the target.
			setScale(targetWidth / nativeLabel.getPrefWidth());
		}
	}

	@Override
	public void updateLayout() {
		nativeLabel.layout();
	}

}
