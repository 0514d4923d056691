/*
 * Mutable three-int counterpart of IntPair: copy, field-by-field equality, a first/last swap,
 * in-place shuffle, list and "_"-joined key forms, and ordering by that key string.
 */
package app.assessment.model;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class IntTriple implements Comparator<IntTriple> {

    public int first;
    public int second;
    public int third;

    public IntTriple(){}

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public IntTriple(List<Integer> list) {
        this.first = list.get(0);
        this.second = list.get(1);
        this.third = list.get(2);
    }

    /**
     * Boxes the array and delegates to the list constructor, so the array needs at least three
     * elements.
     */
    public IntTriple(int[] array) {
        this(Arrays.asList(ArrayUtil.box(array)));
    }

    /**
     * (1, 2, 3) becomes (3, 2, 1); the middle value stays in place.
     */
    public void swapFirstAndLast() {
        int temp = first;

        first = third;
        third = temp;
    }

    /**
     * Compares values, not identity; a null argument throws.
     */
    public boolean isSameAs(IntTriple other) {
    	return this.first == other.first
                && this.second == other.second
                && this.third == other.third;
    }

    @Override
    public IntTriple clone() {
        return new IntTriple(first, second, third);
    }

    /**
     * After shuffling, all three fields are reassigned from the list in its new order.
     */
    public void shuffle(boolean allowSame) {
    	List<Integer> temp = this.toList();

    	if (allowSame) {
    		ArrayUtil.shuffle(temp);
    	} else {
    		ListUtil.shuffleDistinct(temp);
    	}

		first = temp.get(0);
		second = temp.get(1);
		third = temp.get(2);
	}

    public List<Integer> toList() {
    	List<Integer> list = new ArrayList<>();
    	list.add(first);
    	list.add(second);
    	list.add(third);

    	return list;
	}

    /**
     * Keys compare as strings: "1_10_0" sorts before "1_9_0" because '1' precedes '9'.
     */
    @Override
    public int compare(IntTriple o1, IntTriple o2) {
        return o1.toKey().compareTo(o2.toKey());
    }

    public String toKey() {
        return first + "_" + second + "_" + third;
    }


}
