/*
 * Plain record for one question in a test run: an int id, a state string, a start time kept as a
 * string, a duration as a long and a view count. It has a no-arg constructor for building through
 * setters and an all-field constructor, and no logic.
 */
package com.obmebex.lib.assessment.qon.test;

public class TestSession {
    private int id;
    /**
     * State and start time are free-form strings, and no format is enforced on either.
     */
    private String state;
    private String startTime;
    private long duration;
    private int viewCount;

    public TestSession() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public int getViewCount() {
        return viewCount;
    }

    public TestSession(int id, String state, String startTime, long duration, int viewCount) {
        this.id = id;
        this.state = state;
        this.startTime = startTime;
        this.duration = duration;
        this.viewCount = viewCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getDuration() {
        return duration;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
