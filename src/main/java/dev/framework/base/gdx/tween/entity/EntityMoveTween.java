/*
 * Adds nothing to MoveTween; the constructor only passes the target entity to the superclass.
 */
package dev.framework.base.gdx.tween.entity;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.tween.entity.move.MoveTween;

/**
 * The {@link MoveTween} under this name.
 */
public class EntityMoveTween extends MoveTween {

    public EntityMoveTween(Entity target) {
        super(target);
    }

}
