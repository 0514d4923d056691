/*
 * Supplies font handles and sized text drawables for a given FontSpec.
 */
package app.plugin;

import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.SizedTextDrawable;

import com.obmebex.gdx.text.FontHandle;

public interface TextProvider {
	
	public FontHandle getFont(FontSpec spec);
	
	public SizedTextDrawable getDrawable(FontSpec spec);
	
}
