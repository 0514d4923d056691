/*
 * Holds one stick read from the question data: its index, position, group and a kind given by one
 * of the KIND constants.
 */
package com.obmebex.lms.assessment.question.stick.model;

public class StickData {

    public static final int KIND_NONE = 0;
    public static final int KIND_DRAG = 1;
    public static final int KIND_FIXED = 2;
    public static final int KIND_RELEASED = 3;

    private int index;
    private float x;
    private float y;
    /**
     * StickDataLoader fills this from the record's rotation field.
     */
    private int group;
    private int type;

    public int getIndex() {
        return index;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getType() {
        return type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setIndex(int index) {

        this.index = index;
    }

    public int getGroup() {
        return group;
    }

    public void setType(int type) {

        this.type = type;
    }

    public void setX(float x) {

        this.x = x;
    }

    public void setGroup(int group) {

        this.group = group;
    }
}
