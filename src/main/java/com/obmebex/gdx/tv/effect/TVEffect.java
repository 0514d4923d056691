/*
 * Contract for an entity component that updates an entity when its TV focus is gained or lost.
 */
package com.obmebex.gdx.tv.effect;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.component.EntityComponent;

/**
 * TV焦点效果
 */
public interface TVEffect<T extends Entity> extends EntityComponent {

	void applyEffect(T entity, boolean focused);

}
