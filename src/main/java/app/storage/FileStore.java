/*
 * Writes whole text files under libGDX local storage.
 */
package app.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Text files in the app's local storage.
 */
public class FileStore {

    /**
     * Writes the text to the file; null deletes the file.
     */
    public void write(String path, String text) {
        FileHandle file = Gdx.files.local(path);
        if (text == null) {
            if (file.exists()) {
                // A file that is absent is not deleted, so null on a missing file does nothing.
                file.delete();
            }
            return;
        }
        // Overwrites instead of appending, in UTF-8.
        file.writeString(text, false, "UTF-8");
    }

}
