/*
 * Builds a text key for a list by joining each element's string form with commas.
 */
package app.core.assessment.util;

import java.util.List;

/**
 * Turns a list into a text key, so lists can be compared by value in a set or map.
 */
public class ListKeys {

    /**
     * The elements' texts joined by commas, e.g. [1, 0, 2] gives "1,0,2"; equal lists give equal
     * keys.
     */
    public static String toKey(List<?> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            // Each element is appended through StringBuilder.append(Object), so a null element
            // appears as "null". An empty list gives the empty string.
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
