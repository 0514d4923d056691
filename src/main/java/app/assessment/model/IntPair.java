/*
 * Mutable int pair with a copy method, an in-place shuffle, list and "_"-joined key forms,
 * ordering by key string, and a cartesian product builder.
 */
package app.assessment.model;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IntPair implements Comparator<IntPair> {

	public int first;
	public int second;

	public IntPair() {
	}

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public IntPair(List<Integer> list) {
		this.first = list.get(0);
		this.second = list.get(1);
	}

	@Override
	public IntPair clone() {
		return new IntPair(first, second);
	}

	public void shuffle(boolean allowSame) {
		List<Integer> temp = this.toList();

		if (allowSame) {
			ArrayUtil.shuffle(temp);
		} else {
			ListUtil.shuffleDistinct(temp);
		}

		first = temp.get(0);
		second = temp.get(1);
	}

	public List<Integer> toList() {
		List<Integer> list = new ArrayList<>();
		list.add(first);
		list.add(second);
		return list;
	}

	public String toKey() {
		return first + "_" + second;
	}

	/**
	 * Keys compare as strings, not numbers, so (10, 1) with key "10_1" sorts before (2, 1) with
	 * key "2_1".
	 */
	@Override
	public int compare(IntPair o1, IntPair o2) {
		return o1.toKey().compareTo(o2.toKey());
	}

	/**
	 * Firsts form the outer loop, so [1, 2] and [3, 4] give (1,3), (1,4), (2,3), (2,4); an empty
	 * input gives an empty list.
	 */
	public static List<IntPair> cartesianProduct(List<Integer> firsts, List<Integer> seconds) {
		List<IntPair> allPossibles = new ArrayList<IntPair>();
		for (Integer first : firsts) {
			for (Integer second : seconds) {
				allPossibles.add(new IntPair(first, second));
			}
		}
		return allPossibles;
	}

}
