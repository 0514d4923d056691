/*
 * Maps a body-part name to a word resource from WordLexicon by comparing it against a fixed set of
 * names in turn.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal.sprite;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

public class AnimalSpriteLookup {

    /**
     * Compares with equals in order and returns the first match. An unknown name yields null, and
     * a null argument throws NullPointerException because equals is called on it. Every name
     * Animal017 passes, such as "eye" or "thorax", needs a branch here for its sprite to get a
     * label.
     */
    static public Resource find(String body) {
        if (body.equals("head")) {
            return WordLexicon.WORD_507;
        } else if (body.equals("leg")) {
            return WordLexicon.WORD_924;
        } else if (body.equals("nose")) {
            return WordLexicon.WORD_1119;
        } else if (body.equals("mouth")) {
            return WordLexicon.WORD_451;
        } else if (body.equals("eye")) {
            return WordLexicon.WORD_838;
        } else if (body.equals("tail")) {
            return WordLexicon.WORD_557;
        } else if (body.equals("body")) {
            return WordLexicon.WORD_1015;
        } else if (body.equals("ear")) {
            return WordLexicon.WORD_904;
        } else if (body.equals("head")) {
            return WordLexicon.WORD_507;
        } else if (body.equals("wing")) {
            return WordLexicon.WORD_899;
        } else if (body.equals("antennae")) {
            return WordLexicon.WORD_990;
        } else if (body.equals("abdomen")) {
            return WordLexicon.WORD_922;
        } else if (body.equals("thorax")) {
            return WordLexicon.WORD_913;
        }
        return null;
    }
}
