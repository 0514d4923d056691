/*
 * Resolves an English body-part key to its WordLexicon resource by testing the key against each
 * known name in turn and returning on the first exact match.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body.parts;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

public class BodyPartLookup {
	/**
	 * Matching is exact and case-sensitive through String.equals, so "Ear" or " ear" falls through
	 * to null, and keys such as litter_finger are used verbatim. A null name throws
	 * NullPointerException at the first check, because equals is called on it. All keys are
	 * distinct, so the order of the checks does not change the result.
	 */
	public static Resource findBodyPart(String name) {
        if (name.equals("ear")) {
            return WordLexicon.WORD_904;
        }
        if (name.equals("eye")) {
            return WordLexicon.WORD_838;
        }
        if (name.equals("foot")) {
            return WordLexicon.WORD_918;
        }
        if (name.equals("hand")) {
            return WordLexicon.WORD_613;
        }
        if (name.equals("mouth")) {
            return WordLexicon.WORD_451;
        }
        if (name.equals("tongue")) {
            return WordLexicon.WORD_932;
        }
        if (name.equals("tooth")) {
            return WordLexicon.WORD_779;
        }
        if (name.equals("nose")) {
            return WordLexicon.WORD_1119;
        }
        if (name.equals("brain")) {
            return WordLexicon.WORD_495;
        }
        if (name.equals("heart")) {
            return WordLexicon.WORD_592;
        }
        if (name.equals("kidney")) {
            return WordLexicon.WORD_908;
        }
        if (name.equals("liver")) {
            return WordLexicon.WORD_905;
        }
        if (name.equals("lung")) {
            return WordLexicon.WORD_907;
        }
        if (name.equals("stomach")) {
            return WordLexicon.WORD_909;
        }
        if (name.equals("head")) {
            return WordLexicon.WORD_507;
        }
        if (name.equals("index_finger")) {
            return WordLexicon.WORD_1083;
        }
        if (name.equals("litter_finger")) {
            return WordLexicon.WORD_539;
        }
        if (name.equals("middle_finger")) {
            return WordLexicon.WORD_284;
        }
        if (name.equals("ring_finger")) {
            return WordLexicon.WORD_655;
        }
        if (name.equals("thumb")) {
            return WordLexicon.WORD_626;
        }
        if (name.equals("arm")) {
            return WordLexicon.WORD_617;
        }
        if (name.equals("leg")) {
            return WordLexicon.WORD_924;
        }
        if (name.equals("chest")) {
            return WordLexicon.WORD_915;
        }
        if (name.equals("eyebrow")) {
            return WordLexicon.WORD_835;
        }
        if (name.equals("finger")) {
            return WordLexicon.WORD_616;
        }
        if (name.equals("knee")) {
            return WordLexicon.WORD_925;
        }
        if (name.equals("shoulder")) {
            return WordLexicon.WORD_906;
        }
        if (name.equals("toe")) {
            return WordLexicon.WORD_919;
        }
        if (name.equals("waist")) {
            return WordLexicon.WORD_921;
        }
        // Any name not listed above ends here, so callers must handle a null result.
        return null;
	}
}
