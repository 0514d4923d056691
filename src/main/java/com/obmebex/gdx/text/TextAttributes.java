package com.obmebex.gdx.text;

import com.obmebex.gdx.proguard.Duplicable;

/**
 * Attributes of a piece of text: content, size, color and font
 */
public class TextAttributes implements Duplicable {
	public String text;
	public int size;
	public int color;
	public String font;

	public TextAttributes() {
	}

	public TextAttributes(String text, int size, int color, String font) {
		this.text = text;
		this.size = size;
		this.color = color;
		this.font = font;
	}

	@Override
	public TextAttributes clone() {
		return new TextAttributes(text, size, color, font);
	}

}
