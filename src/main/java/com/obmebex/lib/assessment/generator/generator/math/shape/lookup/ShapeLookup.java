/*
 * Maps the shape keys used by the shape generators to WordLexicon word resources; an unmatched key
 * returns null.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape.lookup;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

public class ShapeLookup {

    /**
     * Matching uses equals on each key in turn, so a null key throws before any branch runs, and
     * any unlisted key falls through to null.
     */
    public static Resource getShape(String key){
        if (key.equals("cone")) {
            return WordLexicon.WORD_472;
        } else if (key.equals("cylinder")) {
            return WordLexicon.WORD_470;
        }else if(key.equals("prism")){
            return WordLexicon.WORD_260;
        }else if (key.equals("six_prism")){
            return WordLexicon.WORD_367;
        }else if (key.equals("sphere")){
            return WordLexicon.WORD_798;
        }else if (key.equals("cuboid")){
            return WordLexicon.WORD_1056;
        }else if (key.equals("cube")){
            return WordLexicon.WORD_729;
        }
        return null;
    }
}
