/*
 * Orders objects by lexicographic comparison of their libGDX Json text; when either argument
 * implements Comparator, the first argument's own compare decides instead.
 */
package app.assessment.compare;

import com.badlogic.gdx.utils.Json;

import java.util.Comparator;

/**
 * 基于JSON字符串比较两个对象
 */
public class JsonComparator<T> implements Comparator<T> {

	@Override
	public int compare(T o1, T o2) {
		if (o1 instanceof Comparator || o2 instanceof Comparator) {
			return ((Comparator<T>)o1).compare(o1, o2);
		} else {
			Json json = new Json();
			String s1 = json.toJson(o1, o1.getClass());
			String s2 = json.toJson(o2, o2.getClass());

			return s1.compareTo(s2);
		}
	}

}
