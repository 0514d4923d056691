/*
 * Static factory for FreeType-backed text drawables; the class cannot be instantiated.
 */
package core.engine.base.platform.text;

import com.obmebex.gdx.drawable.text.FreeTypeFontTextDrawable;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.SizedTextDrawable;

/**
 * 按字体描述创建文字
 */
public final class FontFactory {

    private FontFactory() {
    }

    /**
     * 用 FreeType 字体绘制的空文字，字号与颜色由调用者再设置
     */
    public static SizedTextDrawable createDrawable(FontSpec spec) {
        // Starts with empty text, which the caller replaces later. The spec is passed through
        // unchanged.
        return new FreeTypeFontTextDrawable("", spec);
    }
}
