/*
 * Resolves a bitmap font file by size through libGDX internal file handles; it keeps no state, so
 * each call probes the files anew.
 */
package app.lib.engine.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * 预先生成的位图字体文件的查找
 */
public final class FontFileUtils {

    private FontFileUtils() {
    }

    /**
     * 在 path 下找与参数字号对应的 .fnt 文件，依次尝试 path/字号.fnt、path_字号.fnt、path.fnt，都没有时返回 null
     */
    public static FileHandle findFontFile(String path, FreeTypeFontGenerator.FreeTypeFontParameter parameter) {
        // Gdx.files is null until the libGDX backend has started, so a lookup before that yields
        // null instead of an exception.
        if (path == null || Gdx.files == null) {
            return null;
        }

        // Strips a trailing .fnt, so "fonts/ui.fnt" at size 24 tries fonts/ui/24.fnt, then
        // fonts/ui_24.fnt, then fonts/ui.fnt.
        String base = path.endsWith(".fnt") ? path.substring(0, path.length() - 4) : path;
        String[] candidates = {
                base + "/" + parameter.size + ".fnt",
                base + "_" + parameter.size + ".fnt",
                base + ".fnt"
        };

        // The first existing candidate wins, so a size-specific file takes precedence over the
        // generic one.
        for (String candidate : candidates) {
            FileHandle handle = Gdx.files.internal(candidate);
            if (handle.exists()) {
                return handle;
            }
        }

        return null;
    }
}
