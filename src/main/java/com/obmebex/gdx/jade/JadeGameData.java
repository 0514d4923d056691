/*
 * Holds, through plain setters and getters, the game type, the extra asset entries and the layer
 * that a generated game starts from. Nothing is checked or copied, so each getter returns the
 * reference last set, or null before that.
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.widget.Layer;

/**
 * What a generated game is started from: the type of the game, the asset entries it needs beyond
 * its own list, and the layer with its content.
 */
public class JadeGameData {

    /**
     * Written by setGameClassName and read back by getGameType, so both methods use this one
     * string.
     */
    private String gameType;

    private JadeAssetInfo[] assetInfos;

    private Layer layer;

    public String getGameType() {
        return gameType;
    }

    /**
     * The class name of the question game that shows this data, as QonFactory builds it.
     */
    public void setGameClassName(String gameType) {
        this.gameType = gameType;
    }

    /**
     * The asset entries added to the game's own list.
     */
    public JadeAssetInfo[] getExtraAssetInfos() {
        return assetInfos;
    }

    public void setAssetInfos(JadeAssetInfo[] assetInfos) {
        this.assetInfos = assetInfos;
    }

    public Layer getLayer() {
        return layer;
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
    }
}
