package com.obmebex.lib.gdx.core;

/**
 * Directories of the saved data, relative to the app's storage.
 */
public class StoragePaths {

    /**
     * Data of this app.
     */
    public static String baseDir = "game";

    /**
     * Data shared between the apps, such as payment data.
     */
    public static String sharedDir = "shared";
}
