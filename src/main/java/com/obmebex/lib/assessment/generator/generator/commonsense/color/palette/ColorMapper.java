package com.obmebex.lib.assessment.generator.generator.commonsense.color.palette;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

public class ColorMapper {
    /**
     * Returns null for any name outside the seven listed colors, so callers must handle null.
     * Matching is exact and case-sensitive, and a null trace throws NullPointerException.
     */
    public static Resource findColor(String trace) {
        if (trace.equals("red")) {
            return WordLexicon.RED;
        } else if (trace.equals("yellow")) {
            return WordLexicon.YELLOW;
        } else if (trace.equals("blue")) {
            return WordLexicon.BLUE;
        } else if (trace.equals("green")) {
            return WordLexicon.GREEN;
        } else if (trace.equals("pink")) {
            return WordLexicon.PINK;
        } else if (trace.equals("purple")) {
            return WordLexicon.PURPLE;
        } else if (trace.equals("brown")) {
            return WordLexicon.BROWN;
        }
        return null;
    }
}
