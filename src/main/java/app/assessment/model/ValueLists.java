/*
 * Pairs an integer list with a string list; the no-argument constructor makes empty lists, and the
 * other stores the given references.
 */
package app.assessment.model;

import java.util.ArrayList;
import java.util.List;

public class ValueLists {

	public List<Integer> integers;
	public List<String> strings;

	public ValueLists() {
		integers = new ArrayList<>();
		strings = new ArrayList<>();
	}

	public ValueLists(List<Integer> integers, List<String> strings) {
		this.integers = integers;
		this.strings = strings;
	}
}
