/*
 * Wraps one Drawable as an entity: drawing is forwarded to it, and update does nothing.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import engine.core.base.graphics.Drawable;

/**
 * 包装单个{@link Drawable} 的实体
 * 
 */
public class DrawableEntity extends Entity {

	public Drawable drawable;

	public DrawableEntity(Drawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public void draw(Batch batch) {
		// Throws NullPointerException if the public drawable field is null.
		drawable.draw(batch);
	}

	@Override
	public void update(float delta) {
	}

}
