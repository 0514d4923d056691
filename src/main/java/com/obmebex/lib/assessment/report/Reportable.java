/*
 * Generic contract for a source that yields either a list of items or a single item.
 */
package com.obmebex.lib.assessment.report;

import java.util.List;

public interface Reportable<T> {
    List<T> getItems();

    T getItem();
}
