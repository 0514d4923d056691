/*
 * Finds the size of a bitmap font. getFontSize reads only the first line of the font's file and
 * takes the number after size=, dropping its sign. If the file is missing or unreadable, or the
 * number is absent, it falls back to the line height divided by the font's y scale.
 */
package game.engine.core.font;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字体工具
 */
public final class FontUtils {

    /**
     * The \b keeps keys that merely end in size from matching; the optional minus sign is captured
     * so that Math.abs can drop it.
     */
    private static final Pattern SIZE = Pattern.compile("\\bsize=(-?\\d+)");

    private FontUtils() {
    }

    /**
     * 位图字体的字号：读字体文件 info 行的 size；读不到时取行高
     */
    public static int getFontSize(BitmapFont font) {
        FileHandle fontFile = font.getData().fontFile;
        if (fontFile != null && fontFile.exists()) {
            BufferedReader reader = null;
            try {
                // A small buffer is enough because only the first line is read.
                reader = fontFile.reader(64);
                String line = reader.readLine();
                if (line != null) {
                    Matcher matcher = SIZE.matcher(line);
                    if (matcher.find()) {
                        return Math.abs(Integer.parseInt(matcher.group(1)));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // 读不到时退回行高
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        // Dividing by the scale undoes font scaling, and abs keeps a flipped font positive.
        // Example: line height 48 at scaleY 2 gives 24.
        return Math.round(font.getData().lineHeight / Math.abs(font.getData().scaleY));
    }
}
