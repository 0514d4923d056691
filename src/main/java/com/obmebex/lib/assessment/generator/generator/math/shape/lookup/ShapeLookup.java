package com.obmebex.lib.assessment.generator.generator.math.shape.lookup;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

/**
 * Maps shape keys used by Shape035 to lexicon words. The match is exact and case-sensitive.
 */
public class ShapeLookup {

    public static Resource getShape(String key){
        if (key.equals("cone")) {
            return WordLexicon.CONE;
        } else if (key.equals("cylinder")) {
            return WordLexicon.CYLINDER;
        }else if(key.equals("prism")){
            return WordLexicon.PRISM;
        }else if (key.equals("six_prism")){
            return WordLexicon.SIX_PRISM;
        }else if (key.equals("sphere")){
            return WordLexicon.SPHERE;
        }else if (key.equals("cuboid")){
            return WordLexicon.CUBOID;
        }else if (key.equals("cube")){
            return WordLexicon.CUBE;
        }
        // Unknown keys, including a misspelling, yield null rather than an exception.
        return null;
    }
}
