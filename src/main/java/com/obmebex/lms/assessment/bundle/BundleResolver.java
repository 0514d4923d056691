/*
 * Names the app's asset bundles as dotted keys of the form type.group.topic and answers the
 * BundleConfig queries the asset layer makes about them. Static helpers build keys from the bundle
 * type and test id that SessionManager holds for the current session, and topicOf splits a key
 * back into its topic. getDependencies uses that topic and TopicCatalog's subject lists to make a
 * topic bundle depend on its group bundle. getVersion defers to BundleVersions, and the remaining
 * overrides return fixed values or AssessmentConfig settings.
 */
package com.obmebex.lms.assessment.bundle;

import app.lib.framework.asset.BundleConfig;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import java.util.Arrays;
import java.util.List;

public class BundleResolver implements BundleConfig {

    public static final String CHINESE_ZHGROUP_BUNDLE = "practice.chinese.zhgroup";
    public static final String TEST01_BUNDLE = "assessment.test.test01";
    public static final String TEST02_BUNDLE = "assessment.test.test02";

    /**
     * The only key with a single segment, so topicOf cannot be applied to it; getDependencies
     * therefore checks for it before splitting.
     */
    public static final String ROOT_BUNDLE = "bundle";

    public static final String MATH_BUNDLE = "practice.math.bundle";

    public static final String COMMONSENSE_BUNDLE = "practice.commonsense.bundle";

    public static final String CHINESE_BUNDLE = "practice.chinese.bundle";

    public static final String TEST_BUNDLE = "assessment.test.bundle";

    public static final String MATH_SHAPE = "practice.math.shape";

    public static final String MATH_COUNTING = "practice.math.counting";

    public static final String MATH_ADDSUB = "practice.math.addsub";

    public static final String MATH_MEASUREMENT = "practice.math.measurement";

    public static final String MATH_PATTERN = "practice.math.pattern";

    public static final String MATH_LOGIC = "practice.math.logic";

    public static final String MATH_MEMORY = "practice.math.memory";

    public static final String COMMONSENSE_ANIMAL = "practice.commonsense.animal";

    public static final String COMMONSENSE_BODY = "practice.commonsense.body";

    public static final String COMMONSENSE_COLOR = "practice.commonsense.color";

    public static final String COMMONSENSE_MATERIAL = "practice.commonsense.material";

    public static final String COMMONSENSE_OBSERVATION = "practice.commonsense.observation";

    public static final String COMMONSENSE_PLANT = "practice.commonsense.plant";

    public static final String COMMONSENSE_SEASON = "practice.commonsense.season";

    public static final String COMMONSENSE_TRANSPORT = "practice.commonsense.transport";

    public static final String CHINESE_PINYIN = "practice.chinese.pinyin";

    public static final String CHINESE_PINYINPLUS = "practice.chinese.pinyinplus";

    public static final String CHINESE_HAN = "practice.chinese.han";

    public static final String CHINESE_WORD = "practice.chinese.word";

    public static final String CHINESE_SENTENCE = "practice.chinese.sentence";

    /**
     * Maps a bundle type and group name to the group bundle key. "test" is special-cased to
     * TEST_BUNDLE; otherwise ("practice", "math") gives "practice.math.bundle", which equals
     * MATH_BUNDLE.
     */
    public static String bundleName(String type, String name) {
        if (name.equals("test")) {
            return TEST_BUNDLE;
        } else {
            return type + "." + name + ".bundle";
        }
    }

    public static String currentBundle() {
        // Reads the session's test id twice through getBundleType and getTestId, so
        // SessionManager.setTestId must have run first; getBundleType calls startsWith on that id.
        return bundleName(SessionManager.getInstance().getBundleType(), SessionManager.getInstance().getTestId());
    }

    public static String topicBundle(String topic) {
        // With bundle type "practice", test id "math" and topic "shape", this yields
        // "practice.math.shape", the value of MATH_SHAPE.
        return joinKey(SessionManager.getInstance().getBundleType(), SessionManager.getInstance().getTestId(), topic);
    }

    /**
     * Module of the app's purchases and bundles.
     */
    public static String getModuleId() {
        return AssessmentConfig.APP_NAME;
    }

    public static String joinKey(String cls, String testId, String id) {
        return cls + "." + testId + "." + id;
    }

    public static String topicOf(String bundle) {
        // 例如 practice.math.shape -> shape
        return bundle.split("\\.")[2];
    }

    @Override
    public String[] getFiles(String path) {
        return new String[0];
    }

    @Override
    public boolean isLoggingEnabled(String name) {
        return AssessmentConfig.loggingEnabled;
    }

    @Override
    public boolean isExternal(String path) {
        return false;
    }

    @Override
    public String getAppName() {
        return "assessment";
    }

    @Override
    public String getCollectionName(String collection) {
        return collection;
    }

    @Override
    public String[] getBundles() {
        return BundleResolver.ALL_BUNDLES;
    }

    @Override
    public String[] getDependencies(String collection) {
        // Must stay ahead of the topicOf call below, since "bundle" has no third segment to split
        // out.
        if (collection.equals(rootBundle())) {
            return BundleConfig.DEFAULT_DEPENDENCIES;
        }

        // For "practice.math.counting" the topic is "counting". A group key such as
        // "practice.math.bundle" yields "bundle" and only reaches a group dependency if that word
        // appears in a subject list.
        String topic = topicOf(collection);
        List<String> mathSubjects = Arrays.asList(TopicCatalog.MATH_SUBJECTS);
        if (mathSubjects.contains(topic)) {
            return new String[]{MATH_BUNDLE};
        }
        List<String> commonsenseSubjects = Arrays.asList(TopicCatalog.COMMONSENSE_SUBJECTS);
        if (commonsenseSubjects.contains(topic)) {
            return new String[]{COMMONSENSE_BUNDLE};
        }
        List<String> chineseSubjects = Arrays.asList(TopicCatalog.CHINESE_SUBJECTS);
        if (chineseSubjects.contains(topic)) {
            return new String[]{CHINESE_BUNDLE};
        }
        // Keys whose topic is in none of the three subject lists, for example test bundles, fall
        // back to the framework defaults.
        return BundleConfig.DEFAULT_DEPENDENCIES;
    }

    @Override
    public String getRootPath() {
        return null;
    }

    /**
     * None of these three keys appears in ALL_BUNDLES or in the BundleVersions map.
     */
    private static final String[] SPECIAL_BUNDLES = new String[]{
            MATH_SHAPE,
            COMMONSENSE_ANIMAL,
            CHINESE_PINYIN
    };

    /**
     * The name argument is ignored. Only the bundle key is compared, and true is returned just for
     * the three entries of SPECIAL_BUNDLES.
     */
    @Override
    public boolean isBuiltIn(String name, String bundle) {
        for (String specialBundle : SPECIAL_BUNDLES) {
            if (specialBundle.equals(bundle)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isStatsEnabled(String path) {
        return AssessmentConfig.statsEnabled;
    }

    @Override
    public String getApiVersion() {
        return AssessmentConfig.API_VERSION;
    }

    @Override
    public String getVersion(String path) {
        // Returns null for any key without an entry in BundleVersions, such as ROOT_BUNDLE and the
        // group bundles.
        return BundleVersions.getVersion(path);
    }

    public static String rootBundle() {
        return ROOT_BUNDLE;
    }

    /**
     * Served as-is by getBundles. Each group's topic bundles are listed before the group bundle,
     * with the test bundles and ROOT_BUNDLE at the end.
     */
    static final String[] ALL_BUNDLES = new String[]{
            MATH_COUNTING,
            MATH_ADDSUB,
            MATH_MEASUREMENT,
            MATH_PATTERN,
            MATH_LOGIC,
            MATH_MEMORY,
            MATH_BUNDLE,
            COMMONSENSE_BODY,
            COMMONSENSE_COLOR,
            COMMONSENSE_MATERIAL,
            COMMONSENSE_OBSERVATION,
            COMMONSENSE_PLANT,
            COMMONSENSE_SEASON,
            COMMONSENSE_TRANSPORT,
            COMMONSENSE_BUNDLE,
            CHINESE_PINYINPLUS,
            CHINESE_HAN,
            CHINESE_WORD,
            CHINESE_SENTENCE,
            CHINESE_ZHGROUP_BUNDLE,
            CHINESE_BUNDLE,
            TEST01_BUNDLE,
            TEST02_BUNDLE,
            TEST_BUNDLE,
            ROOT_BUNDLE
    };
}
