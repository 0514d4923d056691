/*
 * Static statistics: a public volatile font count that this class never changes itself, and a set
 * of owner objects.
 */
package core.engine.base.stats;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 字体统计：当前存在的字体句柄数与使用字体的对象
 */
public final class FontTracker {

    /**
     * 未释放的字体句柄数
     */
    public static volatile int fontCount;

    /**
     * Weak keys let an owner drop out once it is garbage collected, so getOwnerCount can fall
     * without any untrack call. synchronizedSet serializes concurrent adds and removes.
     */
    private static final Set<Object> OWNERS = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private FontTracker() {
    }

    public static void track(Object owner) {
        OWNERS.add(owner);
    }

    public static void untrack(Object owner) {
        OWNERS.remove(owner);
    }

    public static int getOwnerCount() {
        return OWNERS.size();
    }
}
