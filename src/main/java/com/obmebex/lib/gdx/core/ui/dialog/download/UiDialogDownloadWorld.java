/*
 * Renders the download dialog: a board, loading and waiting images, a progress bar with a
 * percentage label and a cancel button, all grouped in one set. init builds and positions these
 * and hides the cancel button. onAppear slides the set up from below, then fades in a full-screen
 * dim and scales the cancel button in, enabling it only when that finishes. The game calls
 * updateProgress with a fraction from 0 to 1, and render paints the dim beneath the dialog
 * entities.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.gdx.base.animation.motion.SlideAnimation;
import engine.gdx.base.animation.motion.TimedAnimation;
import app.touch.click.ClickTouchHandler;
import lib.framework.core.tween.accessor.EntityAccessor;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * Ui命名空间下的Dialog场景类
 * 
 * <pre>
 * Overview:
 *    Dialog场景类，处理显示Dialog内容和交互
 * </pre>
 */
public class UiDialogDownloadWorld extends DialogWorld<UiDialogDownloadGame, UiDialogDownloadAsset> {

	public static final String TAG = UiDialogDownloadWorld.class.getSimpleName();
	public static final int FONT_SIZE = 42;
	public static final float MAX_DIM = 0.6f;
	public static final float DURATION_DIM = 1.0f;

	public static final FontSpec FONT_CONFIG = FontConfig.centuryGothicFont;

	public FloatObject dimValue;

    public EntitySet entities;

    public ButtonEntity cancelButton;

    public ProgressBar progressBar;

    public TextEntity progressText;

	public UiDialogDownloadWorld(UiDialogDownloadGame game) {
		super(game);
	}

	@Override
    public void onAppear() {
        super.onAppear();

        enableInput();

		// dimValue stays null until here, so render draws no dim before the dialog appears.
		dimValue = new FloatObject(0.0f);

		// 设置 y 位置
        entities.setVisibility(0);
		float offsetY = entities.getHeight() * -1.0f;
		float currentY = entities.getY();
        entities.setY(offsetY);
        // Slides by the set's height plus its original Y, back to where init placed it; for height
        // 400 and Y 200 the set starts at -400 and moves 600.
        TimedAnimation entitiesAni = new SlideAnimation(currentY - offsetY, 30, 0.15f).duration(0.75f);
        entities.runAnimation(entitiesAni).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {

				// The dim and the cancel button animations start only after the slide completes.
				Tween.to(dimValue, FloatObjectAccessor.VALUE, DURATION_DIM).target(MAX_DIM).start(getTweenManager());

				Timeline timeline = Timeline.createParallel();
				timeline.push(Tween.to(cancelButton, EntityAccessor.SCALE, 0.2f).target(1.0f));
				timeline.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {

						cancelButton.enable();

					}
				});
				timeline.start(getTweenManager());

			}
		});


	}

	@Override
	public void init() {
		super.init();

		cancelButton = (ButtonEntity) findEntity("button_cancel");
		cancelButton.setProperty("tv_default_entity", true);
		// Stays disabled and transparent until the appear timeline's callback enables it, so it is
		// not enabled during the slide.
		cancelButton.setEnabled(false);
		cancelButton.setAlpha(0.0f);
		cancelButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {

				playSound("button_2");
				game.close();
			}
		});

		progressBar = new ProgressBar(findEntity("progress_position").getX()
				, findEntity("progress_position").getY()
				, asset.getTextureRegion("progress_container")
				, asset.getTextureRegion("progress_bar"), null);
		progressBar.setCenterPosition(findEntity("progress_position").getCenterPosition());
		progressBar.setIndicatorMinX(12.0f);
		progressBar.setIndicatorMaxX(388.0f);
		addEntity(progressBar);

		// 字体纹理使用线性过滤，缩放时更平滑
		BitmapFont font = asset.getFont(asset.getDirectory() + "/font.fnt");
		for (TextureRegion reg : font.getRegions()) {

			reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		}

		// Created with "00.00" so its width positions the "%" label 20 units right of that text's
		// half width; the dash placeholder replaces it afterwards without moving the sign.
		progressText = new TextEntity("00.00", font);
		progressText.setCenterPosition(progressBar.getCenterPosition());
		addEntity(progressText);

		Entity unitText = new TextEntity("%", font);
		unitText.setCenterPosition(progressBar.getCenterX() + progressText.getWidth()/2 + 20, progressBar.getCenterY());
		addEntity(unitText);
		progressText.setText("- - -");
        entities = new EntitySet(findEntity("board"), findEntity("loading"), findEntity("waiting"), progressBar, progressText, unitText, cancelButton);
        entities.setVisibility(1);
    }

	public void updateProgress(final float progress) {

        // postRunnable makes the entity changes run on libGDX's rendering thread, whichever thread
        // the download callback uses.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {

                 // 更新数字
                 if (progress >= 1.0f) {

                    progressText.setText("100");

                 } else {

                     // Truncates to two decimals: 0.45678 gives 4567 and shows 45.67, while 0.5
                     // gives 5000 and shows 50.0, because float formatting drops extra trailing
                     // zeros.
                     int p = (int)(progress * 10000);
                     progressText.setText(String.valueOf(p/100.0f));
                 }
                 // Recentred after each change because the text width varies with the digits.
                 progressText.setCenterPosition(progressBar.getCenterPosition());

                 // 更新进度条
                 progressBar.animateProgress(progress, 1.0f, 0.1f);
            }
        });

    }

	@Override
    public void render(Batch batch) {

        // Skips the shape pass while the dim is unset or fully transparent.
        if (dimValue != null && dimValue.value > 0f) {

            ShapeRenderer shapeRenderer = getShapeRenderer(batch, ShapeRenderer.ShapeType.Filled);

            shapeRenderer.setColor(new Color(0, 0, 0, dimValue.value));
            shapeRenderer.rect(0, 0, getWorldWidth(), getWorldHeight());

            shapeRenderer.end();
        }

        // Drawn after the dim so the dialog entities sit on top of it.
        super.render(batch);

    }
}
