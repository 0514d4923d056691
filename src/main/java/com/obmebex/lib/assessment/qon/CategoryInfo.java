/*
 * Mutable record of a question's metadata: subject, topic, id, parameter seed, world type, tags,
 * option and parameter JSON, and mode. Several accessors are pairs over the same field, and clone
 * copies the object through the eight-argument constructor.
 */
package com.obmebex.lib.assessment.qon;

public class CategoryInfo implements Cloneable {

    private String subject;
    private String topic;
    private String questionId;
    private long questionParameterSeed;
    private String worldType;
    private String[] tags;
    private String questionOptionJson;
    private String questionMode;
    private String questionParameterJson;


    // generate long number between 0-1000
    public static long generateRandomSeed() {
        // Math.random() lies in [0, 1), so truncating the product gives 0 to 999; for example
        // 0.4567 gives 456.7, which is cast to 456.
        return (long)(Math.random() * 1000);
    }

    public void setQuestionParameterSeed(long questionParameterSeed) {
        this.questionParameterSeed = questionParameterSeed;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionMode(String value) {
        questionMode = value;
    }

    public void setQuestionOptionJson(String value) {
        questionOptionJson = value;
    }

    public String getQuestionOptionJson () {
        return questionOptionJson;
    }

    /**
     * Returns the same field as getQuestionOptionJson.
     */
    public String getQuestionOptionJsonAlias () {
        return questionOptionJson;
    }

    public String getQuestionParameterJson() {
        return this.questionParameterJson;
    }

    public long getQuestionParameterSeed() {
        return questionParameterSeed;
    }

    public String getSubject() {
        return subject;
    }

    public void setWorldType(String value) {
        worldType = value;
    }

    public String getTopic() {
        return topic;
    }

    public String getWorldType() {
        return worldType;
    }

    /**
     * Sets every field except questionMode, which stays null.
     */
    public CategoryInfo(String subject, String topic, String questionId, long questionParameterSeed,
                        String worldType, String[] tags, String questionOptionJson, String questionParameterJson) {
        this.subject = subject;
        this.topic = topic;
        this.questionId = questionId;
        this.questionParameterSeed = questionParameterSeed;
        this.worldType = worldType;
        // The array reference is stored as given, so the caller and this object share one array.
        this.tags = tags;
        this.questionOptionJson = questionOptionJson;
        this.questionParameterJson = questionParameterJson;
    }

    public CategoryInfo () {
        // default constructor for CategoryInfo, no parameter is set
    }

    public void setTags(String[] value) {
        tags = value;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    /** clone CategoryInfo object */
    public CategoryInfo clone() {
        // The copy shares the tags array with the original, and questionMode is not passed, so the
        // clone's questionMode is null.
        return new CategoryInfo(subject, topic, questionId, questionParameterSeed,
                worldType, tags, questionOptionJson, questionParameterJson);
    }

    public String getQuestionMode() {
        return questionMode;
    }

    /**
     * Writes the same field as setQuestionOptionJson.
     */
    public void setOptionJson(String questionOptionJson) {
        this.questionOptionJson = questionOptionJson;
    }

    public void setQuestionParameterJson(String questionParameterJson) {
        this.questionParameterJson = questionParameterJson;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String[] getTags() {
        return this.tags;
    }

    /**
     * Reads the same field as getQuestionParameterJson.
     */
    public String getParameterJson() {
        return this.questionParameterJson;
    }

    /**
     * Same effect as setQuestionParameterJson.
     */
    public void setQuestionParameterJsonValue(String questionParameterJson) {
        this.questionParameterJson = questionParameterJson;
    }
}
