package com.obmebex.lms.assessment.question.stick.model;

/**
 * Mirrors one JSON entry with every field kept as a string; StickDataLoader does the number
 * conversion.
 */
public class StickJsonRecord {
    public String index;
    public String x;
    public String y;
    public String group;
    public String type;

    /**
     * The no-arg constructor is what the libGDX Json reader uses to build instances.
     */
    public StickJsonRecord() {
    }

    public StickJsonRecord(String index, String x, String y, String group, String type) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.group = group;
        this.type = type;
    }

}
