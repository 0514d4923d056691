/*
 * Lists 22 topic names, each tagged with a group name, in a static array that is filled once at
 * class initialization and read by index through size() and getTopic().
 */
package app.exercise.catalog;

public class Topic {

    public String name;
    public String group;

    /**
     * Its length must equal the highest index written in initTopics plus one, and every slot from
     * 0 to 21 is filled.
     */
    static Topic[] topics = new Topic[22];

    static {
        initTopics();
    }

    public Topic(String name, String group) {
        this.name = name;
        this.group = group;
    }

    private static void initTopics() {

        topics[0] = new Topic("addsub", "math");
        topics[1] = new Topic("counting", "math");
        topics[2] = new Topic("measurement", "math");
        topics[3] = new Topic("pattern", "math");
        topics[4] = new Topic("shape", "math");
        topics[5] = new Topic("memory", "math");
        topics[6] = new Topic("logic", "math");

        topics[7] = new Topic("animal", "commonsense");
        topics[8] = new Topic("body", "commonsense");
        topics[9] = new Topic("color", "commonsense");
        topics[10] = new Topic("material", "commonsense");
        topics[11] = new Topic("observation", "commonsense");
        topics[12] = new Topic("plant", "commonsense");
        topics[13] = new Topic("season", "commonsense");
        topics[14] = new Topic("transport", "commonsense");

        // The only topic whose group name equals its own name.
        topics[15] = new Topic("ses", "ses");

        topics[16] = new Topic("pinyin", "chinese");
        topics[17] = new Topic("pinyinplus", "chinese");
        topics[18] = new Topic("word", "chinese");
        topics[19] = new Topic("sentence", "chinese");
        topics[20] = new Topic("zhgroup", "chinese");
        topics[21] = new Topic("han", "chinese");
    }


    public static int size() {

        return topics.length;
    }

    /**
     * Indices outside 0 to 21 throw ArrayIndexOutOfBoundsException, and the returned object is the
     * shared, mutable entry.
     */
    public static Topic getTopic(int i) {

        return topics[i];
    }
}
