/*
 * Plugin contract with init, per-file load and dispose steps.
 */
package app.plugin;

import com.badlogic.gdx.files.FileHandle;

public interface AssetManagerPlugin {

    public void init();

    public void load(FileHandle file);

    public void dispose();

}
