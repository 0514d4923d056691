/*
 * String counterpart of IntPair, with the same copy, shuffle, list, key and key-ordering
 * operations.
 */
package app.assessment.model;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StringPair implements Comparator<StringPair> {

	public String first;
	public String second;

	public StringPair() {
	}

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	/**
	 * Uses only the first two list elements.
	 */
	public StringPair(List<String> list) {
		this.first = list.get(0);
		this.second = list.get(1);
	}

	@Override
	public StringPair clone() {
		return new StringPair(first, second);
	}

	public void shuffle(boolean allowSame) {
		List<String> temp = this.toList();

		if (allowSame) {
			ArrayUtil.shuffle(temp);
		} else {
			ListUtil.shuffleDistinct(temp);
		}

		first = temp.get(0);
		second = temp.get(1);
	}

	public List<String> toList() {
		List<String> list = new ArrayList<>();
		list.add(first);
		list.add(second);
		return list;
	}

	/**
	 * Null fields appear as "null", and keys can collide: ("a_b", "c") and ("a", "b_c") both give
	 * "a_b_c", so compare treats them as equal.
	 */
	public String toKey() {
		return first + "_" + second;
	}

	@Override
	public int compare(StringPair o1, StringPair o2) {
		return o1.toKey().compareTo(o2.toKey());
	}

}
