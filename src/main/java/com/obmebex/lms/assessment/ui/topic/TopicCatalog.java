/*
 * Static catalog of the category and subject names used by the topic screen and by generator
 * lookup. Each category has an ordered array of its subjects. getSubjects maps a category to that
 * array, and getCategoryOfSubject maps back by scanning the arrays. A separate map answers
 * getCategory and groups subjects differently: measurement, pattern and logic map to logic, shape
 * and memory map to themselves, and the test subjects are absent, so getCategory returns null for
 * them.
 */
package com.obmebex.lms.assessment.ui.topic;

import java.util.HashMap;
import java.util.Map;

public class TopicCatalog {

    // =================
    // *** CATEGORY ***
    // 数学逻辑
    public static final String MATH = "math";
    // 常识社科
    public static final String COMMONSENSE = "commonsense";
    // 汉字
    public static final String CHINESE = "chinese";
    public static final String TEST = "test";

    // =================
    // *** SUBJECT ***
    // 计数
    public static final String COUNTING = "counting";
    // 加减法
    public static final String ADDSUB = "addsub";
    // 形状
    public static final String SHAPE = "shape";
    // 测量
    public static final String MEASUREMENT = "measurement";
    // 规律
    public static final String PATTERN = "pattern";
    // 推理
    public static final String LOGIC = "logic";
    public static final String MEMORY = "memory";

    // 动物
    public static final String ANIMAL = "animal";
    // 身体
    public static final String BODY = "body";
    // 颜色
    public static final String COLOR = "color";
    // 材质
    public static final String MATERIAL = "material";
    // 比较观察
    public static final String OBSERVATION = "observation";
    // 植物
    public static final String PLANT = "plant";
    // 季节
    public static final String SEASON = "season";
    // 交通
    public static final String TRANSPORT = "transport";

    // 汉语拼音
    public static final String PINYIN = "pinyin";
    public static final String PINYINPLUS = "pinyinplus";
    // 汉字
    public static final String HAN = "han";
    // 句子
    public static final String SENTENCE = "sentence";

    public static final String ZHGROUP = "zhgroup";

    public static final String TEST01 = "test01";

    public static final String TEST02 = "test02";

    public static final String WORD = "word";

    /**
     * Array order is display order: UiTopicWorld creates one grid item per entry in this sequence
     * and reuses the second entry for hidden padding items.
     */
    public static final String[] MATH_SUBJECTS = new String[] {
            SHAPE,
            COUNTING,
            ADDSUB,
            MEASUREMENT,
            PATTERN,
            LOGIC,
            MEMORY,
    };

    public static final String[] COMMONSENSE_SUBJECTS = new String[] {
            ANIMAL,
            COLOR,
            BODY,
            MATERIAL,
            OBSERVATION,
            PLANT,
            SEASON,
            TRANSPORT,
    };

    public static final String[] CHINESE_SUBJECTS = new String[] {
            PINYIN,
            PINYINPLUS,
            HAN,
            WORD,
            SENTENCE,
            ZHGROUP,
    };

    public static final String[] TEST_SUBJECTS = new String[] {
            TEST01,
            TEST02,
    };

    /**
     * Only getCategory consults this map; getCategoryOfSubject reads the arrays, so measurement is
     * logic here but math there.
     */
    private static Map<String, String> CATEGORY_MAP = new HashMap<String, String>();
    static {
        CATEGORY_MAP.put(MEASUREMENT, LOGIC);
        CATEGORY_MAP.put(PATTERN, LOGIC);
        CATEGORY_MAP.put(LOGIC, LOGIC);

        CATEGORY_MAP.put(SHAPE, SHAPE);

        CATEGORY_MAP.put(ADDSUB, MATH);
        CATEGORY_MAP.put(COUNTING, MATH);

        CATEGORY_MAP.put(MEMORY, MEMORY);

        CATEGORY_MAP.put(ANIMAL, COMMONSENSE);
        CATEGORY_MAP.put(COLOR, COMMONSENSE);
        CATEGORY_MAP.put(BODY, COMMONSENSE);
        CATEGORY_MAP.put(MATERIAL, COMMONSENSE);
        CATEGORY_MAP.put(OBSERVATION, COMMONSENSE);
        CATEGORY_MAP.put(PLANT, COMMONSENSE);
        CATEGORY_MAP.put(SEASON, COMMONSENSE);
        CATEGORY_MAP.put(TRANSPORT, COMMONSENSE);

        CATEGORY_MAP.put(PINYIN, CHINESE);
        CATEGORY_MAP.put(PINYINPLUS, CHINESE);
        CATEGORY_MAP.put(HAN, CHINESE);
        CATEGORY_MAP.put(WORD, CHINESE);
        CATEGORY_MAP.put(SENTENCE, CHINESE);

        CATEGORY_MAP.put(ZHGROUP, CHINESE);
    }
    
    /**
     * Returns null for any subject not put in the map above, including test01 and test02.
     */
    public static String getCategory(String subject) {
        return CATEGORY_MAP.get(subject);
    }

    // for generator getCategory
    public static String getCategoryOfSubject(String subject) {
        // Scans math, commonsense, chinese and then test, and returns the first category whose
        // array holds the subject, or null if none does. The subject must not be null, because
        // equals is called on it.
        for (int i = 0; i < MATH_SUBJECTS.length; i++) {
            if (subject.equals(MATH_SUBJECTS[i])) {
                return MATH;
            }
        }
        for (int i = 0; i < COMMONSENSE_SUBJECTS.length; i++) {
            if (subject.equals(COMMONSENSE_SUBJECTS[i])) {
                return COMMONSENSE;
            }
        }
        for (int i = 0; i < CHINESE_SUBJECTS.length; i++) {
            if (subject.equals(CHINESE_SUBJECTS[i])) {
                return CHINESE;
            }
        }
        for (int i = 0; i < TEST_SUBJECTS.length; i++) {
            if (subject.equals(TEST_SUBJECTS[i])) {
                return TEST;
            }
        }
        return null;
    }

    // Get all subjects from a category such as math
    public static String[] getSubjects(String category) {
        // Returns the shared static array itself, not a copy, so a caller writing into it changes
        // the catalog for everyone. An unknown category gives null, and a null category throws.
        if (category.equals(MATH)) {
            return MATH_SUBJECTS;
        }
        if (category.equals(COMMONSENSE)) {
            return COMMONSENSE_SUBJECTS;
        }
        if (category.equals(CHINESE)) {
            return CHINESE_SUBJECTS;
        }
        if (category.equals(TEST)) {
            return TEST_SUBJECTS;
        }
        return null;
    }

}
