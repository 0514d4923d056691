/*
 * Sorts a list in place by JsonComparator order while keeping its original first element at index
 * 0; an empty list throws from get(0).
 */
package app.assessment.sort;

import app.assessment.compare.ComparatorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirstFixedSorter {

    public static <T> void sortKeepingFirst(List<T> items) {
        T first = items.get(0);
        items.remove(0);
        Collections.sort(items, ComparatorFactory.createComparator());

        List<T> temp = new ArrayList<>();

        temp.add(first);
        temp.addAll(items);

        items.clear();
        items.addAll(temp);
    }
}
