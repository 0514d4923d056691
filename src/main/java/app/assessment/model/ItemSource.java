/*
 * Supplies expressions by index, by index range, or as a sized batch.
 */
package app.assessment.model;

import java.util.List;

public interface ItemSource<T extends Expression> {

    T getItem(int index);

    List<T> getRange(int start, int end);

    List<T> getItems(int size, boolean allowDuplicated);

}
