/*
 * Contract for storing components keyed by their class, at most one per key, with lookup, removal,
 * a presence test and clearing.
 */
package com.obmebex.gdx.entity.component;

/**
 * 按类型持有组件的对象
 */
public interface ComponentHolder {

    <T extends Component> void addComponent(Class<T> cls, T component);

    <T extends Component> T getComponent(Class<T> cls);

    <T extends Component> void removeComponent(Class<T> cls);

    <T extends Component> boolean hasComponent(Class<T> cls);

    void clearComponents();
}
