/*
 * Static string helpers that treat null as a value: equality where two nulls match, emptiness that
 * counts null, and joining that turns a null array into an empty string.
 */
package com.obmebex.gdx.util;

/**
 * Null-safe string helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True when both are null or both hold the same characters.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The parts joined with separator between them; a null array gives "".
     */
    public static String join(String[] parts, String separator) {
        if (parts == null) {
            return "";
        }
        return String.join(separator, parts);
    }
}
