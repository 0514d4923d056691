/*
 * Reads a JSON array of stick records and turns each into StickData, parsing the string fields
 * into numbers and the type letter into a kind.
 */
package com.obmebex.lms.assessment.question.stick.model;

import com.badlogic.gdx.utils.Json;

public class StickDataLoader {

    public StickData[] parseSticks(String raw) {

        Json json = new Json();
        StickJsonRecord[] records = json.fromJson(StickJsonRecord[].class, raw);
        int len = records.length;
        StickData[] sticks = new StickData[len];
        for (int i = 0; i < len; i++) {
            StickData stick = new StickData();
            // A non-numeric id, x, y or rotation throws NumberFormatException, and a missing type
            // throws NullPointerException; type D gives KIND_DRAG, F gives KIND_FIXED and anything
            // else gives KIND_NONE.
            stick.setIndex(Integer.parseInt(records[i].id));
            stick.setX(Float.parseFloat(records[i].x));
            stick.setY(Float.parseFloat(records[i].y));
            stick.setGroup(Integer.parseInt(records[i].rotation));
            stick.setType(records[i].type.equals("D") ? StickData.KIND_DRAG : records[i].type.equals("F") ? StickData.KIND_FIXED
                    : StickData.KIND_NONE);
            sticks[i] = stick;
        }
        return sticks;
    }
}
