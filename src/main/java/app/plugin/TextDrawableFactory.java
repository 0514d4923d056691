/*
 * Builds FreeType text drawables from the font named by a spec's path, fetched from the launcher's
 * libGDX AssetManager and loaded on first use.
 */
package app.plugin;

import com.obmebex.gdx.drawable.text.FreeTypeFontTextDrawable;
import com.obmebex.gdx.text.FontHandle;
import com.obmebex.gdx.text.FontSpec;

import com.obmebex.gdx.text.SizedTextDrawable;

public class TextDrawableFactory implements TextProvider {

    @Override
    public SizedTextDrawable getDrawable(FontSpec spec) {
        FontHandle handle = getFont(spec);
        if (handle != null) {
            return new FreeTypeFontTextDrawable(handle);
        }
        return null;
    }

    @Override
    public FontHandle getFont(FontSpec spec) {
        String fontKey = spec.getPath();
        com.badlogic.gdx.assets.AssetManager assets = WebLauncher.launcher.getAssetManager();
        // Either missing piece gives null, and getDrawable passes that null on.
        if (assets == null || fontKey == null) return null;

        if (!assets.isLoaded(fontKey)) {
            assets.load(spec.getPath(), FontHandle.class);
            // finishLoading blocks until every queued asset is loaded, not just this font, so the
            // first request for a font stalls the calling thread.
            assets.finishLoading();
        }
        return (FontHandle) assets.get(fontKey);
    }

}
