/*
 * A two-method contract: update is called per frame, and dispose releases the object.
 */
package com.obmebex.gdx.entity.lifecycle;

/**
 * 每帧更新、用完释放的对象
 */
public interface Lifecycle {

    void update();

    void dispose();
}
