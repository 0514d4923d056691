/*
 * Contract for loading an asset by key, where a listener receives either the resulting FileHandle
 * or an exception.
 */
package app.plugin;

import com.badlogic.gdx.files.FileHandle;

public interface AssetLoader {

    public void load(String key, LoadListener listener);
    public void dispose();

    public interface LoadListener {
        public void onLoaded(FileHandle fileHandle);
        public void onFailure(Exception e);
    }
}
