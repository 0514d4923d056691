/*
 * An immutable flag that says whether an asset is streamed or held in memory.
 */
package engine.gdx.base.settings;

/**
 * How an asset reached by path is loaded: streamed (music, for long sounds and voices whose end
 * must be known) or held in memory (sound effects).
 */
public class AssetSettings {

    /**
     * One shared instance with streaming on. Because the field is final, this shared instance
     * never changes.
     */
    private static final AssetSettings DEFAULT = new AssetSettings(true);

    private final boolean streamed;

    public AssetSettings(boolean streamed) {
        this.streamed = streamed;
    }

    /**
     * Streamed loading.
     */
    public static AssetSettings getDefault() {
        return DEFAULT;
    }

    public boolean isStreamed() {
        return streamed;
    }
}
