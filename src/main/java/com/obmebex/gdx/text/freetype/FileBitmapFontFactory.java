/*
 * Loads a pre-rendered bitmap font found under a base path instead of rasterizing one, matched
 * against the requested parameter. With no matching file it returns either null or a flipped
 * default font, and a size mismatch is rescaled and reported.
 */
package com.obmebex.gdx.text.freetype;

import app.lib.engine.font.FontFileUtils;
import game.engine.core.font.FontUtils;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.RuntimeConfig;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;

public class FileBitmapFontFactory implements BitmapFontFactory {

    private String path;

    public FileBitmapFontFactory(String path) {
        this.path = path;
    }

    @Override
    public BitmapFont generateFont(FreeTypeFontGenerator.FreeTypeFontParameter parameter) {
        // The lookup uses both the base path and the parameter, so different parameters may
        // resolve to different files; null means no match.
        FileHandle xmlFileHandle = FontFileUtils.findFontFile(path, parameter);
        if (xmlFileHandle == null) {
            // Only debug builds that disallow the default font get null; every other case falls
            // back.
            if (DebugConfig.debug && !RuntimeConfig.ALLOW_DEFAULT_FONT) {
                return null;
            } else {
                return new BitmapFont(true);
            }
        }

        BitmapFont ret = new BitmapFont(xmlFileHandle, true);
        int bitmapSize = FontUtils.getFontSize(ret);
        // Example: a file measured at 32 with a requested size of 48 is scaled by 1.5. The scale
        // is set before the debug check, so it stays even when the exception is thrown.
        if (bitmapSize != parameter.size) {
            // 按请求的字号缩放
            ret.getData().setScale((float) parameter.size / bitmapSize);
            AppRuntimeException exception = new AppRuntimeException("Bitmap font is resized");
            // Debug builds without ALLOW_FONT_RESIZE throw; otherwise the resize is only logged
            // and the scaled font is returned.
            if (DebugConfig.debug && !RuntimeConfig.ALLOW_FONT_RESIZE) {
                throw exception;
            } else {
                AppLog.error(exception);
            }
        }
        ret.setColor(parameter.color);
        return ret;
    }

    public String getPath() {
        return path;
    }
}
