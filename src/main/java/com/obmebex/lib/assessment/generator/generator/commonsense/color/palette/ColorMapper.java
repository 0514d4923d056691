/*
 * Maps an English color name to a WordLexicon resource.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color.palette;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

public class ColorMapper {
    /**
     * The comparison is exact and case-sensitive, so "Red" falls through. Any unmatched name
     * returns null, and a null trace throws a NullPointerException because equals is called on it.
     */
    public static Resource findColor(String trace) {
        if (trace.equals("red")) {
            return WordLexicon.WORD_878;
        } else if (trace.equals("yellow")) {
            return WordLexicon.WORD_1113;
        } else if (trace.equals("blue")) {
            return WordLexicon.WORD_958;
        } else if (trace.equals("green")) {
            return WordLexicon.WORD_890;
        } else if (trace.equals("pink")) {
            return WordLexicon.WORD_869;
        } else if (trace.equals("purple")) {
            return WordLexicon.WORD_872;
        } else if (trace.equals("brown")) {
            return WordLexicon.WORD_714;
        }
        return null;
    }
}
