/*
 * Wraps a FontSpec and the BitmapFontFactory that renders it, and prepares what a FreeType
 * generation needs: a character set from uniqueChars, a FreeTypeFontParameter from buildParameter
 * and a matching string key from cacheKey. Each handle adds one to the shared
 * FontTracker.fontCount when built and takes it back in dispose, so that count tracks live handles
 * only if dispose runs once per handle.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;
import com.obmebex.gdx.drawable.text.BitmapFontTextDrawable;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.freetype.BitmapFontFactory;
import com.obmebex.gdx.text.freetype.DefaultFontGenerator;

import app.core.util.text.CharSupport;
import game.engine.core.drawable.TextDrawable;
import core.engine.base.stats.FontTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * FontHandle pairs a font spec with the factory that generates its bitmap fonts.
 */
public class FontHandle implements Disposable {

	static final String TAG = "FreeTypeFont";
	public final static String REPLACEMENT_CHAR = "?";

	/**
	 * Every printable ASCII character from space to tilde in code order, then DEL; uniqueChars
	 * returns this set, plus the yen sign, for all-ASCII text.
	 */
	public final static String ASCII_CHARS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ"
			+ "[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~" + "\u007F";

	public final static String YEN_SIGN = "¥";

	public final static String ASCII_WITH_YEN = ASCII_CHARS + YEN_SIGN;

	private FontSpec spec;
	private BitmapFontFactory source;

	public FontHandle(FontSpec fontSpec, BitmapFontFactory generator) {
		super();
		this.spec = fontSpec;
		this.source = generator;
		FontTracker.fontCount++;
	}

	/**
	 * Joins the three inputs with hyphens; libGDX's Color.toString gives eight hex digits, so
	 * "ab", 32 and opaque white give "ab-32-ffffffff".
	 */
	public String cacheKey(String chars, int size, Color color) {
		StringBuilder sb = new StringBuilder();
		sb.append(chars);
		sb.append("-");
		sb.append(size);
		sb.append("-");
		sb.append(color.toString());
		return sb.toString();
	}

	public FreeTypeFontGenerator.FreeTypeFontParameter buildParameter(String chars, int size, Color color) {
		FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// with the font's missing glyph ('\0'), which stands for the characters the font lacks,
		// so that a text of only such characters still makes a font
		param.characters = chars.indexOf('\0') < 0 ? '\0' + chars : chars;
		param.size = size;
		param.color = color;
		// Flipped glyphs suit a y-down camera; mipmaps are off and both filters are linear, so the
		// atlas is sampled smoothly at a single level.
		param.flip = true;
		param.genMipMaps = false;
		param.magFilter = param.minFilter = Texture.TextureFilter.Linear;
		return param;
	}

	@Override
	public void dispose() {
		// Undoes the increment made in the constructor; nothing else is released here.
		FontTracker.fontCount--;
	}

	public FontSpec getSpec() {
		return spec;
	}

	public BitmapFontFactory getSource() {
		return source;
	}

	/**
	 * True for a DefaultFontGenerator or any subclass of it.
	 */
	public boolean isBitmapSource() {
		return source instanceof DefaultFontGenerator;
	}

	public String uniqueChars(String string) {

		char charArray[] = string.toCharArray();

		// Empty input never enters the loop, so it counts as ASCII and gets the full ASCII set.
		boolean containsOnlyAscii = true;
		for (char c: charArray) {
			if (!CharSupport.isAsciiChar(c)) {
				containsOnlyAscii = false;
			}
		}

		if (containsOnlyAscii) {
			return ASCII_WITH_YEN;
		}

		// a TreeSet keeps the characters unique and sorted
		SortedSet<Character> set = new TreeSet<Character>();
		for (char c: charArray) {
			set.add(c);
		}

		// Characters come out in UTF-16 value order, so "いあい" becomes "あい".
		StringBuilder sb = new StringBuilder();
		for (Character c: set) {
			sb.append(c);
		}
		return sb.toString();
	}

	public void collectBitmapFonts() {
		Set<BitmapFont> allFonts = new HashSet<BitmapFont>();
		List<JadeGame> allGames = new ArrayList<JadeGame>();
		allGames.addAll(GameLauncher.getInstance().getPopupGames());
		allGames.add(GameLauncher.getInstance().getCurrentGame());

		for (JadeGame game : allGames) {
			// Null games and games without a world are skipped.
			if (game != null && game.getWorld() != null) {
				for (Entity entity : game.getWorld().getAllEntities()) {
					if (entity instanceof TextEntity) {
						TextDrawable textDrawable = ((TextEntity) entity).getTextDrawable();
						if (textDrawable instanceof BitmapFontTextDrawable) {
							BitmapFontTextDrawable bmpTextDrawable = (BitmapFontTextDrawable) textDrawable;
							allFonts.add(bmpTextDrawable.getFont());
						}
					}
				}
			}
		}
	}

	/**
	 * Short-circuits through font, region and texture, then asks GL whether the handle still names
	 * a live texture; Gdx.gl20 calls need the GL context, so call this on the rendering thread.
	 */
	public boolean isTextureValid(BitmapFont font) {
		return font != null && font.getRegion() != null
				&& font.getRegion().getTexture() != null
				&& Gdx.gl20.glIsTexture(font.getRegion().getTexture().getTextureObjectHandle());
	}
}
