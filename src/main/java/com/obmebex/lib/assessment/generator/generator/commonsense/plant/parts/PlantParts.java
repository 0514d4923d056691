/*
 * Maps a plant-part name to a lexicon resource by exact, case-sensitive string comparison; any
 * name outside the four handled ones returns null, and a null argument throws
 * NullPointerException.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant.parts;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

public class PlantParts {
    public static Resource partByName(String str) {
        if (str.equals("scape")) {
            return WordLexicon.WORD_942;
        }
        if (str.equals("root")) {
            return WordLexicon.WORD_708;
        }
        if (str.equals("petal")) {
            return WordLexicon.WORD_940;
        }
        if (str.equals("leaf")) {
            return WordLexicon.WORD_428;
        }
        return null;
    }
}
