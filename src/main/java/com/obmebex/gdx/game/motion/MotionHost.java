/*
 * Exposes the list of motion components that one object holds.
 */
package com.obmebex.gdx.game.motion;

import com.obmebex.gdx.entity.component.Component;

import java.util.List;

/**
 * Holder of motion components.
 */
public interface MotionHost {

    List<Component> getMotions();
}
