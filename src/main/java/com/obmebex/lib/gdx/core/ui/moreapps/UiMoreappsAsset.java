/*
 * Gives the more-apps screen its assets, plus a getter for the placeholder icon's texture.
 */
package com.obmebex.lib.gdx.core.ui.moreapps;

import com.badlogic.gdx.graphics.Texture;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 更多应用的资源
 */
public class UiMoreappsAsset extends JadeAsset {

    public UiMoreappsAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The image an app icon shows until its picture has been downloaded.
     */
    public Texture getDefaultTexture() {
        // Looks the texture up by the entry name "default" in AssetInfo, so renaming that entry
        // breaks this call.
        return getTexture("default");
    }
}
