/*
 * Chooses between only two locales, by the language of the JVM's default locale.
 */
package app.engine.core.util;

import java.util.Locale;

/**
 * The language the app's texts are shown in: Chinese on a device set to Chinese, English
 * elsewhere.
 */
public class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Locale.CHINESE or Locale.ENGLISH (the constants themselves, so callers may compare with ==).
     */
    public static Locale getLocale() {
        // Only the language is compared, so zh_CN and zh_TW both give Locale.CHINESE, and any
        // other language gives English.
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? Locale.CHINESE : Locale.ENGLISH;
    }
}
