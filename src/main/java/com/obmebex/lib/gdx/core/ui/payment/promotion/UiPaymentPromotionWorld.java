/*
 * Sets up a promotion screen whose button starts at zero scale and cannot be touched. init must
 * run before enter, because enter animates the button field that init sets. enter moves the title,
 * word and button in together, then grows the button. Tapping the button opens the caution dialog
 * with this game's first argument.
 */
package com.obmebex.lib.gdx.core.ui.payment.promotion;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.ui.dialog.caution.UiDialogCautionGame;

import app.touch.click.ClickTouchHandler;
import lib.framework.core.tween.accessor.EntityAccessor;

public class UiPaymentPromotionWorld extends JadeWorld<UiPaymentPromotionGame, UiPaymentPromotionAsset> {

	private SpriteEntity button;

	public UiPaymentPromotionWorld(UiPaymentPromotionAsset asset) {
		super(asset);
	}

	@Override
	public void enter() {
		createUi();

		// The three entities are grouped so a single tween moves them together and getHeight
		// measures the whole group.
		EntitySet titles = new EntitySet(findEntity("title"), findEntity("word"), findEntity("btn"));

		// Tween.from begins the group at y = -height and moves it back to its current y over 0.2
		// seconds. The button's scale tween starts only from this tween's callback.
		Tween.from(titles, EntityAccessor.Y, 0.2f).target(-titles.getHeight()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Tween.to(button, EntityAccessor.SCALE, 0.2f).target(1f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Touch is turned on only after the button reaches full scale, so it
						// cannot be tapped while hidden or still growing.
						button.enableTouch();
					}
				}).start(getTweenManager());
			}
		}).start(getTweenManager());
	}

	@Override
	public void init() {
		super.init();

		button = (SpriteEntity) findEntity("btn");
		button.setScale(0);
		button.disableTouch();
		button.addTouchListener(new ScaleValueTouchHandler(0.9f, 0.2f).block(0.5f));
		button.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				// This call needs at least one game argument: with an empty array, index 0 throws
				// before the dialog is shown.
				UiDialogCautionGame.getInstance().setArguments(new String[]{game.getArguments()[0]});
				UiDialogCautionGame.getInstance().show();
			}
		});
	}
}
