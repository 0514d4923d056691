/*
 * Holds a fixed table from bundle key to version string, filled once when the class is initialised
 * and read through getVersion, which BundleResolver.getVersion calls. Only twenty topic and test
 * bundle keys are entered, all with the same version.
 */
package com.obmebex.lms.assessment.bundle;

import java.util.HashMap;

public class BundleVersions {

    static HashMap<String, String> VERSIONS;

    static {
        // The map is never changed after this block, so concurrent reads only see the entries
        // below.
        VERSIONS = new HashMap<String, String>();
        VERSIONS.put(BundleResolver.MATH_COUNTING, "4.3.0");
        VERSIONS.put(BundleResolver.MATH_ADDSUB, "4.3.0");
        VERSIONS.put(BundleResolver.MATH_MEASUREMENT, "4.3.0");
        VERSIONS.put(BundleResolver.MATH_PATTERN, "4.3.0");
        VERSIONS.put(BundleResolver.MATH_LOGIC, "4.3.0");
        VERSIONS.put(BundleResolver.MATH_MEMORY, "4.3.0");
        VERSIONS.put(BundleResolver.COMMONSENSE_BODY, "4.3.0");
        VERSIONS.put(BundleResolver.COMMONSENSE_COLOR, "4.3.0");
        VERSIONS.put(BundleResolver.COMMONSENSE_MATERIAL, "4.3.0");
        VERSIONS.put(BundleResolver.COMMONSENSE_OBSERVATION, "4.3.0");
        VERSIONS.put(BundleResolver.COMMONSENSE_PLANT, "4.3.0");
        VERSIONS.put(BundleResolver.COMMONSENSE_SEASON, "4.3.0");
        VERSIONS.put(BundleResolver.COMMONSENSE_TRANSPORT, "4.3.0");
        VERSIONS.put(BundleResolver.CHINESE_PINYINPLUS, "4.3.0");
        VERSIONS.put(BundleResolver.CHINESE_HAN, "4.3.0");
        VERSIONS.put(BundleResolver.CHINESE_WORD, "4.3.0");
        VERSIONS.put(BundleResolver.CHINESE_SENTENCE, "4.3.0");
        VERSIONS.put(BundleResolver.CHINESE_ZHGROUP_BUNDLE, "4.3.0");
        VERSIONS.put(BundleResolver.TEST01_BUNDLE, "4.3.0");
        VERSIONS.put(BundleResolver.TEST02_BUNDLE, "4.3.0");
    }

    /**
     * Keys absent from the table return null rather than a default: the group bundles,
     * TEST_BUNDLE, ROOT_BUNDLE and the three built-in bundles.
     */
    public static String getVersion(String bundle) {
        return VERSIONS.get(bundle);
    }

}
