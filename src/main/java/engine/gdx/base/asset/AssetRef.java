/*
 * Keeps a path, its settings and the owning asset. It loads the clip through owner.loadClip on the
 * first getClip call and reuses it afterwards.
 */
package engine.gdx.base.asset;

import com.obmebex.gdx.jade.JadeAsset;

import engine.gdx.base.settings.AssetSettings;
import lib.framework.core.scene.AudioClip;

/**
 * A sound of a game reached by its path, loaded when first played.
 */
public class AssetRef {

    private final JadeAsset owner;

    private final String path;

    private final AssetSettings settings;

    private AudioClip clip;

    public AssetRef(JadeAsset owner, String path, AssetSettings settings) {
        this.owner = owner;
        this.path = path;
        this.settings = settings;
    }

    public String getPath() {
        return path;
    }

    public AssetSettings getSettings() {
        return settings;
    }

    /**
     * The clip of the file; null when the file is missing.
     */
    public AudioClip getClip() {
        if (clip == null) {
            // A null result is not cached, so every call for a missing file tries to load it
            // again. settings must be non-null because it is read here.
            clip = owner.loadClip(path, settings.isStreamed());
        }
        return clip;
    }

    @Override
    public String toString() {
        return path;
    }
}
