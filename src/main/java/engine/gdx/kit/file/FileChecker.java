/*
 * Guards file reads: isValid turns away null handles, missing files, directories and zero-length
 * files before anything opens them.
 */
package engine.gdx.kit.file;

import com.badlogic.gdx.files.FileHandle;

/**
 * Checks files before they are read.
 */
public class FileChecker {

    private FileChecker() {
    }

    /**
     * True for a file that exists, is no directory and is not empty.
     */
    public static boolean isValid(FileHandle file) {
        return file != null && file.exists() && !file.isDirectory() && file.length() > 0;
    }
}
