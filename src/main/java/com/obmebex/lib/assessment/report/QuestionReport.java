/*
 * Mutable record of one answered question that flattens itself into string pairs for reporting.
 * Setters fill the category, timing, mode, status, source and id fields. toMap then reads all of
 * them in one pass, so categoryInfo must be set before it is called.
 */
package com.obmebex.lib.assessment.report;

import com.obmebex.lib.assessment.qon.CategoryInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 题目评测数据
 */

public class QuestionReport {

    /**
     * 题目分类信息
     */
    private CategoryInfo categoryInfo;

    /**
     * 题目开始时间点
     */
    private String startTime;

    /**
     * 答题时长
     */
    private long duration;

    /**
     * 答题模式
     */
    private int mode;

    /**
     * 答题状态
     */
    private int status;

    /**
     * 来源
     */
    private String from;

    /**
     * 来源id
     */
    private String sessionId;

    /**
     * Device and user ids have no javadoc; toMap writes them under the keys device and user.
     */
    private String deviceId;

    private String userId;


    /**
     * 序列化
     */
    public Map<String, String> toMap() {
        // Keys are fixed snake-style names. Reference fields that were never set go in as null
        // values, which HashMap accepts. Duration is always written as text, for example 0 when
        // unset.
        Map<String, String> result = new HashMap<String, String>();
        // Throws NullPointerException if setCategoryInfo was never called, because every category
        // field is read through it.
        result.put("subject", categoryInfo.getSubject());
        result.put("topic", categoryInfo.getTopic());
        result.put("question_id", categoryInfo.getQuestionId());
        // The seed is turned into text with String.valueOf, so the map holds its type's own string
        // form.
        result.put("question_seed", String.valueOf(categoryInfo.getQuestionParameterSeed()));
        result.put("question_option", categoryInfo.getQuestionOptionJson());
        result.put("question_params", categoryInfo.getQuestionParameterJson());
        result.put("world_type", categoryInfo.getWorldType());
        result.put("start_point", startTime);
        result.put("duration", String.valueOf(duration));
        // Status and mode are kept as ints and only turned into names here, through
        // QuestionStatus.toName and QuestionMode.toName.
        result.put("status", QuestionStatus.toName(status));
        result.put("mode", QuestionMode.toName(mode));
        result.put("from", from);
        result.put("session", sessionId);
        result.put("device", deviceId);
        result.put("user", userId);
        return result;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getMode() {
        return mode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFrom() {
        return from;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
