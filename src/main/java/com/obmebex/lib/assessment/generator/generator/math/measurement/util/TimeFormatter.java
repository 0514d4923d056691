/*
 * Formats an hour and minute as two fields joined by a colon, padding values below 10 with a
 * leading zero, so (9, 5) gives "09:05" and (12, 30) gives "12:30".
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement.util;

import app.assessment.model.IntPair;

public class TimeFormatter {

    public static String format(IntPair time) {
        StringBuilder sb = new StringBuilder();
        if (time.first < 10) {
            sb.append('0').append(time.first);
        } else {
            sb.append(time.first);
        }

        sb.append(':');

        if (time.second < 10) {
            sb.append('0').append(time.second);
        } else {
            sb.append(time.second);
        }

        return sb.toString();
    }

    public static String format(int h, int m) {
        return format(new IntPair(h, m));
    }
}
