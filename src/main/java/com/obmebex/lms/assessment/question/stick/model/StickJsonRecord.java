/*
 * Mirrors one stick entry of the JSON with every field kept as a string, for StickDataLoader to
 * convert.
 */
package com.obmebex.lms.assessment.question.stick.model;

public class StickJsonRecord {
    public String id;
    public String x;
    public String y;
    public String rotation;
    public String type;

    /**
     * libGDX Json needs this no-argument constructor to create records.
     */
    public StickJsonRecord() {
    }

    public StickJsonRecord(String id, String x, String y, String rotation, String type) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.type = type;
    }

}
