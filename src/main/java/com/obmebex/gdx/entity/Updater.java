/*
 * Declares one callback that receives a world of type T, a GameWorld subtype, and a float delta.
 */
package com.obmebex.gdx.entity;

import com.obmebex.gdx.game.GameWorld;

/**
 * 世界每帧更新时调用的更新器
 */
public interface Updater<T extends GameWorld> {

    void update(T world, float delta);

}
