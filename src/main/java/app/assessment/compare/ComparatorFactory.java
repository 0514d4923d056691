package app.assessment.compare;

import java.util.Comparator;

public final class ComparatorFactory {

    /**
     * Creates a comparator that orders objects by their JSON form.
     */
    public static <T> Comparator<T> createComparator() {
        return new JsonComparator<>();
    }

}
