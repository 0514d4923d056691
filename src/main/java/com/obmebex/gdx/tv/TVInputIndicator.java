package com.obmebex.gdx.tv;

import app.gdx.base.tween.entity.move.MoveTween;
import app.gdx.core.layout.AlignUtil;
import engine.gdx.anim.tween.entity.property.AlphaTween;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.game.GameWorld;

/**
 * Spine entity whose position is kept inside a 25-unit margin of the world and that plays a
 * one-shot flip animation when near the right edge.
 */
public class TVInputIndicator extends SpineAnimationEntity {

	static final float EDGE_FLIP_RANGE = 100f;

	private int alignX = 1;
	private int alignY = 16;

	private float offsetX;
	private float offsetY;

	private boolean isFlip;

	public TVInputIndicator(SkeletonAsset asset) {
		super(asset);
	}

	public void setDirection(int direction) {
		this.alignX = AlignUtil.horizontal(direction);
		this.alignY = AlignUtil.vertical(direction);
	}

	public void setAlign(int alignX, int alignY) {
		this.alignX = alignX;
		this.alignY = alignY;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public int getAlignX() {
		return alignX;
	}

	public int getAlignY() {
		return alignY;
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		GameWorld gameWorld = getWorld();
		if (gameWorld == null) {
			return;
		}

		// Inner rectangle with a 25-unit margin on each side; on an 800-wide world x is clamped to
		// 25..775.
		Rectangle gameWorldBounds = new Rectangle(25, 25, gameWorld.getWorldWidth() - 50,
				gameWorld.getWorldHeight() - 50);

		if (getX() < gameWorldBounds.x) {
			setX(gameWorldBounds.x);
		} else if (getX() > gameWorldBounds.x + gameWorldBounds.width) {
			setX(gameWorldBounds.x + gameWorldBounds.width);
		}

		if (getY() < gameWorldBounds.y) {
			setY(gameWorldBounds.y);
		} else if (getY() > gameWorldBounds.y + gameWorldBounds.height) {
			setY(gameWorldBounds.y + gameWorldBounds.height);
		}

		// Tested after clamping, so with a 100 range on an 800-wide world the flip starts once x
		// passes 700.
		if (getX() > (gameWorld.getWorldWidth() - EDGE_FLIP_RANGE)) {
			// isFlip makes each animation play once per crossing instead of restarting every
			// frame.
			if (!isFlip) {
				isFlip = true;
				play("flip", 1);
			}
		} else {
			if (isFlip) {
				isFlip = false;
				play("flip_back", 1);
			}
		}
	}

	public void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * Scale is set through super because the overrides below ignore every later scale call.
	 */
	public TVInputIndicator(SkeletonAsset asset, float scale) {
		super(asset);
		super.setScaleX(scale);
		super.setScaleY(scale);
	}

	// scale is fixed at construction
	@Override
	public void setScaleX(float scaleX) {
	}

	@Override
	public void setScaleY(float scaleY) {
	}

	/**
	 * Moves the indicator to the point of the world over duration seconds; the returned tween
	 * takes what to run when it arrives.
	 */
	public MoveTween moveTo(float x, float y, float duration) {
		return new MoveTween(this).to(x, y).duration(duration).start();
	}

	/**
	 * Fades the indicator to the alpha over duration seconds.
	 */
	public AlphaTween fadeTo(float alpha, float duration) {
		return new AlphaTween(this).to(alpha).duration(duration).start();
	}

	/**
	 * Plays the animation of that name once.
	 */
	public void playAnimation(String name) {
		play(name, 1);
	}

	/**
	 * Plays the animations one after the other, each once.
	 */
	public TVInputIndicator playAnimations(String[] names) {
		for (int i = 0; i < names.length; i++) {
			if (i == 0) {
				play(names[i], 1);
			} else {
				addAnimation(names[i], false);
			}
		}
		return this;
	}

	/**
	 * After the animations queued so far, loops the animation of that name.
	 */
	public TVInputIndicator thenLoop(String name) {
		addAnimation(name, true);
		return this;
	}

}
