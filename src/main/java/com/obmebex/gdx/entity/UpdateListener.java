/*
 * Declares one callback that receives an entity of type T and the frame's delta as a float.
 */
package com.obmebex.gdx.entity;

/**
 * 实体每帧更新时的回调
 */
public interface UpdateListener<T extends Entity> {

    void onUpdate(T entity, float delta);

}
