/*
 * Implements ComponentHolder over a LinkedHashMap keyed by class, so each class holds at most one
 * component and iteration follows first insertion. Every method synchronizes on the instance.
 */
package com.obmebex.gdx.entity.component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按类型保存组件，每种类型一个，保持加入顺序
 */
public class ComponentMap implements ComponentHolder {

    private final Map<Class<?>, Component> components = new LinkedHashMap<Class<?>, Component>();

    @Override
    public synchronized <T extends Component> void addComponent(Class<T> cls, T component) {
        // A second put under the same class replaces the component but keeps the class's original
        // place in the order.
        components.put(cls, component);
    }

    @Override
    public synchronized <T extends Component> T getComponent(Class<T> cls) {
        // cls.cast passes null through, so a class with nothing stored yields null, not an
        // exception.
        return cls.cast(components.get(cls));
    }

    @Override
    public synchronized <T extends Component> void removeComponent(Class<T> cls) {
        components.remove(cls);
    }

    @Override
    public synchronized <T extends Component> boolean hasComponent(Class<T> cls) {
        return components.containsKey(cls);
    }

    @Override
    public synchronized void clearComponents() {
        components.clear();
    }

    /**
     * 当前所有组件，按加入顺序
     */
    public synchronized List<Component> getMotions() {
        // Returns a copy, so callers can iterate while other threads add or remove components.
        return new ArrayList<Component>(components.values());
    }
}
