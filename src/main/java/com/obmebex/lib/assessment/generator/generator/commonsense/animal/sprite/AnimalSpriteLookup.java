package com.obmebex.lib.assessment.generator.generator.commonsense.animal.sprite;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

/**
 * Maps a part name to its spoken or labelled word resource.
 */
public class AnimalSpriteLookup {

    /**
     * Matching is exact and case-sensitive. An unknown name returns null, and a null body throws
     * NullPointerException.
     */
    static public Resource find(String body) {
        if (body.equals("head")) {
            return WordLexicon.HEAD;
        } else if (body.equals("leg")) {
            return WordLexicon.LEG;
        } else if (body.equals("nose")) {
            return WordLexicon.NOSE;
        } else if (body.equals("mouth")) {
            return WordLexicon.MOUTH;
        } else if (body.equals("eye")) {
            return WordLexicon.EYE;
        } else if (body.equals("tail")) {
            return WordLexicon.TAIL;
        } else if (body.equals("body")) {
            return WordLexicon.BODY;
        } else if (body.equals("ear")) {
            return WordLexicon.EAR;
        } else if (body.equals("head")) {
            return WordLexicon.HEAD;
        } else if (body.equals("wing")) {
            return WordLexicon.WING;
        } else if (body.equals("antennae")) {
            return WordLexicon.ANTENNAE;
        } else if (body.equals("abdomen")) {
            return WordLexicon.ABDOMEN;
        } else if (body.equals("thorax")) {
            return WordLexicon.THORAX;
        }
        return null;
    }
}
