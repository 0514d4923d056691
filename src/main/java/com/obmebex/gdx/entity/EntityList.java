/*
 * Adds the usual list helpers to an ArrayList of entities. Queries and sorting hand back new
 * EntityList objects holding the same entity references, while forEachIndexed and setAll walk this
 * list in index order and act on the entities themselves.
 */
package com.obmebex.gdx.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;

/**
 * 实体列表：在 ArrayList 之上加了按条件筛选、排序副本、逐个设置等操作
 */
public class EntityList<T extends Entity> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public EntityList() {
        super();
    }

    public EntityList(Collection<? extends T> entities) {
        super(entities);
    }

    /**
     * The array's elements are copied into the list, so later changes to the array don't reach it.
     */
    public EntityList(T[] entities) {
        super(Arrays.asList(entities));
    }

    @SafeVarargs
    public final boolean addAll(T... entities) {
        return addAll(Arrays.asList(entities));
    }

    /**
     * 第一个实体，空列表时为 null
     */
    public T first() {
        return isEmpty() ? null : get(0);
    }

    public T last() {
        return isEmpty() ? null : get(size() - 1);
    }

    /**
     * 满足条件的实体组成的新列表
     */
    public EntityList<T> filter(Predicate<? super T> filter) {
        // The result shares the entities: removing from it leaves this list alone, but changing an
        // entity shows in both.
        EntityList<T> result = new EntityList<T>();
        for (T entity : this) {
            if (filter.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * 全部满足条件时为 true（空列表为 true）
     */
    public boolean allMatch(Predicate<? super T> filter) {
        for (T entity : this) {
            if (!filter.test(entity)) {
                return false;
            }
        }
        return true;
    }

    public boolean anyMatch(Predicate<? super T> filter) {
        for (T entity : this) {
            if (filter.test(entity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 排好序的新列表，本列表不变
     */
    public EntityList<T> sorted(Comparator<? super T> comparator) {
        // Sorting a copy keeps this list's order; equal entities keep their relative order because
        // List.sort is stable.
        EntityList<T> result = new EntityList<T>(this);
        result.sort(comparator);
        return result;
    }

    /**
     * 带下标逐个处理
     */
    public void forEachIndexed(ObjIntConsumer<? super T> action) {
        for (int i = 0; i < size(); i++) {
            action.accept(get(i), i);
        }
    }

    /**
     * 对每个实体调用 setter(entity, value)，例如 setAll(Entity::setVisible, false)
     */
    public <V> void setAll(BiConsumer<? super T, ? super V> setter, V value) {
        for (T entity : this) {
            setter.accept(entity, value);
        }
    }
}
