/*
 * Turns a file path into a JadeAssetInfo: it cuts out the file name, splits off the extension and
 * maps that extension to one of the JadeAssetInfo type constants through typeOf.
 */
package com.obmebex.gdx.jade;

/**
 * Makes asset entries from file paths.
 */
public class JadeAssetFactory {

    /**
     * An entry for the file: its name is the file name without folder and extension, its type
     * follows the extension (images, atlases ".txt"/".atlas", skeletons ".skel"/".json", sounds,
     * fonts).
     */
    public static JadeAssetInfo fromPath(String path) {
        // Without a '/', lastIndexOf gives -1, so the whole path is taken as the file.
        String file = path.substring(path.lastIndexOf('/') + 1);
        // Only a dot after the first character splits the name. "ui/bg.PNG" gives name "bg" and
        // extension "png", while ".png" keeps the whole text as its name with an empty extension,
        // which typeOf maps to IMAGE.
        int dot = file.lastIndexOf('.');
        String name = dot > 0 ? file.substring(0, dot) : file;
        String extension = dot > 0 ? file.substring(dot + 1).toLowerCase() : "";
        return new JadeAssetInfo(name, typeOf(extension), path);
    }

    static String typeOf(String extension) {
        if (extension.equals("txt") || extension.equals("atlas")) {
            return JadeAssetInfo.ATLAS;
        }
        if (extension.equals("skel") || extension.equals("json")) {
            return JadeAssetInfo.SPINE;
        }
        // Sound extensions always give SOUND; typeOf never returns MUSIC, BUTTON, POSITION, VALUE
        // or LIST.
        if (extension.equals("mp3") || extension.equals("ogg") || extension.equals("wav")) {
            return JadeAssetInfo.SOUND;
        }
        if (extension.equals("ttf") || extension.equals("otf") || extension.equals("fnt")) {
            return JadeAssetInfo.FONT;
        }
        return JadeAssetInfo.IMAGE;
    }
}
