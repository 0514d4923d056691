/*
 * Immutable holder of one atlas path, which toString also returns, so the object logs or joins as
 * the bare path.
 */
package com.obmebex.gdx.jade;

/**
 * A text atlas (a ".txt" atlas file) of a game's assets, loaded with the game's entries. The path
 * follows the rules of JadeAsset.resolvePath, so a bare file name is in the game's own folder.
 */
public class JadeTextInfo {

    private final String path;

    public JadeTextInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return path;
    }
}
