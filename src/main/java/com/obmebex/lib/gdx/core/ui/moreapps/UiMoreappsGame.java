/*
 * Makes the more-apps screen one shared JadeGame, created on the first getInstance call. The base
 * class asks it for a type key, module, asset set and world, and back-key presses go to that world
 * once it exists.
 */
package com.obmebex.lib.gdx.core.ui.moreapps;

import com.obmebex.gdx.jade.JadeGame;

/**
 * 更多应用: the maker's other apps, by category, from the market data.
 */
public class UiMoreappsGame extends JadeGame<UiMoreappsWorld, UiMoreappsAsset> {

    private static UiMoreappsGame instance;

    public static UiMoreappsGame getInstance() {
        if (instance == null) {
            instance = new UiMoreappsGame();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    @Override
    public UiMoreappsAsset createAsset() {
        return new UiMoreappsAsset(this);
    }

    @Override
    public UiMoreappsWorld createWorld() {
        // Passes the inherited asset field as it stands; the world receives null if it is unset.
        return new UiMoreappsWorld(asset);
    }

    /**
     * Runs when the player leaves the screen (back button or back key); may be null.
     */
    public Runnable backCallback;

    /**
     * The back key goes to the world, which runs backCallback and goes back.
     */
    @Override
    public void onBackPressed() {
        // Before any world exists, the key falls through to the base JadeGame's handling.
        if (world != null) {
            world.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
