/*
 * Scales a focused entity up by a fixed factor with a tween after an optional delay, and snaps it
 * back to its former scale when focus is lost.
 */
package com.obmebex.gdx.tv.effect.tween;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.effect.TVEffect;
import lib.framework.core.tween.accessor.EntityAccessor;

/***
 * 缩放的
 */
public class TVTweenEffect<T extends Entity> implements TVEffect<T> {

	private float scale;
	private float duration = 1;
	private float delay = 0;
	private float savedScale;
	/**
	 * Bumped on every focus change, so a delayed grow scheduled before a later change sees a stale
	 * serial and does nothing.
	 */
	private int focusSerial;
	private boolean enlarged;

	public TVTweenEffect(float scale) {
		this.scale = scale;
	}

	public TVTweenEffect setDelay(float delay) {
		this.delay = delay;
		return this;
	}
	
	public TVTweenEffect setDuration(float duration) {
		this.duration = duration;
		return this;
	}

	@Override
	public void applyEffect(T entity, boolean focused) {

		JadeWorld jadeWorld = entity.getWorld();
		if (focused) {
			final int serial = ++focusSerial;
			jadeWorld.schedule(() -> {
				if (serial != focusSerial) {
					return;
				}
				// Records the pre-focus scale only once, so focusing twice without losing focus
				// still targets savedScale times scale, e.g. 1.0 to 1.2 both times, not 1.44.
				if (!enlarged) {
					savedScale = entity.getScale();
					enlarged = true;
				}
				Tween.to(entity, EntityAccessor.SCALE, this.duration)
						.target((savedScale * this.scale)).build().start(jadeWorld.getTweenManager());
			}, this.delay);

		} else {
			// Stops tween type 303 and resets the entity to savedScale.
			focusSerial++;
			entity.killTweens(EntityAccessor.SCALE);
			if (enlarged) {
				enlarged = false;
				Tween.to(entity, EntityAccessor.SCALE, 0).target(savedScale).build().start(jadeWorld.getTweenManager());
			}
		}

	}

}
