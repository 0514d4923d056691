package com.obmebex.lib.assessment.generator.generator.commonsense.body.parts;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

/**
 * Maps a body-part key to its lexicon resource, and returns null for an unknown name.
 */
public class BodyPartLookup {
	/**
	 * Calling this with a null name throws a NullPointerException.
	 */
	public static Resource findBodyPart(String name) {
        if (name.equals("ear")) {
            return WordLexicon.EAR;
        }
        if (name.equals("eye")) {
            return WordLexicon.EYE;
        }
        if (name.equals("foot")) {
            return WordLexicon.FOOT;
        }
        if (name.equals("hand")) {
            return WordLexicon.HAND;
        }
        if (name.equals("mouth")) {
            return WordLexicon.MOUTH;
        }
        if (name.equals("tongue")) {
            return WordLexicon.TONGUE;
        }
        if (name.equals("tooth")) {
            return WordLexicon.TOOTH;
        }
        if (name.equals("nose")) {
            return WordLexicon.NOSE;
        }
        if (name.equals("brain")) {
            return WordLexicon.BRAIN;
        }
        if (name.equals("heart")) {
            return WordLexicon.HEART;
        }
        if (name.equals("kidney")) {
            return WordLexicon.KIDNEY;
        }
        if (name.equals("liver")) {
            return WordLexicon.LIVER;
        }
        if (name.equals("lung")) {
            return WordLexicon.LUNG;
        }
        if (name.equals("stomach")) {
            return WordLexicon.STOMACH;
        }
        if (name.equals("head")) {
            return WordLexicon.HEAD;
        }
        if (name.equals("index_finger")) {
            return WordLexicon.INDEX_FINGER;
        }
        // The key is spelled "litter_finger"; callers must pass that exact spelling to get
        // LITTLE_FINGER.
        if (name.equals("litter_finger")) {
            return WordLexicon.LITTLE_FINGER;
        }
        if (name.equals("middle_finger")) {
            return WordLexicon.MIDDLE_FINGER;
        }
        if (name.equals("ring_finger")) {
            return WordLexicon.RING_FINGER;
        }
        if (name.equals("thumb")) {
            return WordLexicon.THUMB;
        }
        if (name.equals("arm")) {
            return WordLexicon.ARM;
        }
        if (name.equals("leg")) {
            return WordLexicon.LEG;
        }
        if (name.equals("chest")) {
            return WordLexicon.CHEST;
        }
        if (name.equals("eyebrow")) {
            return WordLexicon.EYEBROW;
        }
        if (name.equals("finger")) {
            return WordLexicon.FINGER;
        }
        if (name.equals("knee")) {
            return WordLexicon.KNEE;
        }
        if (name.equals("shoulder")) {
            return WordLexicon.SHOULDER;
        }
        if (name.equals("toe")) {
            return WordLexicon.TOE;
        }
        if (name.equals("waist")) {
            return WordLexicon.WAIST;
        }
        return null;
	}
}
