/*
 * Shows a key-redeem dialog with the key text, a copy button and a cancel button, which slide in
 * together when the dialog appears. Appearing also sends the key to the CdkeyApi plugin.
 * CdkeyVerifyCallback may then start a repeating CdkeyPollTask whose handle is kept in pollTask,
 * and CdkeyPollCallback later calls showFinishAnimation and cancels that timer. cdKey and pollTask
 * are package-private so these helper classes can read and replace them.
 */
package com.obmebex.lib.gdx.core.ui.dialog.cdkey;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.timer.TimerAction;
import app.lib.gdx.effect.tween.base.TweenEffect;
import app.lib.gdx.effect.tween.move.MoveTweenEffect;
import app.engine.base.plugin.PluginManager;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import app.net.payment.CdkeyApi;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 提示框
 *
 */
public class UiDialogCdkeyWorld extends DialogWorld<UiDialogCdkeyGame, UiDialogCdkeyAsset> {

    private final static float DURATION_APPEAR = 0.75f;

    /**
     * Read from the second game argument in init, so the dialog must be opened with at least two
     * arguments. The poll task reads it again on every tick.
     */
    String cdKey;

    private EntitySet dialogEntities;
    private SpineAnimationEntity finishAnimation;
    private SpriteEntity confirmButton;

    /**
     * Stays null until a verify response with code 0 schedules polling. Poll callbacks cancel it.
     */
    TimerAction pollTask;

    public UiDialogCdkeyWorld(UiDialogCdkeyAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void init() {
        super.init();

        cdKey = game.getArguments()[1];

        dialogEntities = new EntitySet();

        // 背景
        SpriteEntity frame = (SpriteEntity) findEntity("frame");
        dialogEntities.add(frame);

        // 标题
        SpriteEntity title = (SpriteEntity) findEntity("title");
        dialogEntities.add(title);

        // 内容
        SpriteEntity content = (SpriteEntity) findEntity("content");
        dialogEntities.add(content);

        // 卡密
        {
            // Unlike the entities found by name in the layout, this text is created here, so it
            // has to be added to the world as well as to the moving group.
            Entity cdKeyText = new TextEntity(cdKey, 40, Color.BLACK, FontConfig.defaultFont);
            cdKeyText.setPosition(findEntity("key").getCenterPosition());
            addEntity(cdKeyText);
            dialogEntities.add(cdKeyText);
        }

        // 复制
        {
            Entity copy = (SpriteEntity) findEntity("copy");
            copy.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.2f));
            copy.addTouchListener(new ClickTouchHandler() {

                @Override
                public void onClick(Entity entity) {
                    playSound("click_1");
                    // Copies the full key to the system clipboard through libGDX, then confirms
                    // with a toast.
                    Gdx.app.getClipboard().setContents(cdKey);
                    WebLauncher.InputDialog.showToast("已复制到粘贴板");
                }

            });
            dialogEntities.add(copy);
        }

        // 关闭
        {
            Entity close = (SpriteEntity) findEntity("cancel");
            close.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.2f));
            close.addTouchListener(new ClickTouchHandler() {

                @Override
                public void onClick(Entity entity) {
                    game.dismiss();
                }

            });
            dialogEntities.add(close);
        }

        {
            finishAnimation = (SpineAnimationEntity) findEntity("finish_dialog");
            finishAnimation.setVisibility(1);
            finishAnimation.setTouchable(true);
        }

        {
            confirmButton = (SpriteEntity) findEntity("confirm");
            confirmButton.setVisibility(1);
            confirmButton.setTouchable(true);
        }
    }

    private void verifyKey() {
        // The looked-up plugin is passed into the callback so that later polls reuse the same API
        // instance.
        final CdkeyApi api = PluginManager.instance.getPlugin(CdkeyApi.class);
        api.redeemCdkey(cdKey, new CdkeyVerifyCallback(this, api));
    }

    final void showFinishAnimation() {
        // With cancel disabled, the confirm button wired below becomes the way to close the dialog
        // after the finish.
        findEntity("cancel").setEnabled(false);

        finishAnimation.setVisibility(0);
        finishAnimation.setAnimation("effect");

        // When the one-time effect ends, the animation is reset, switched to idle with the flag
        // set, and played again.
        finishAnimation.setCompletionListener(new CompletionListener() {
            @Override
            public void onCompletion(AnimationEntity entity) {
                finishAnimation.reset();
                finishAnimation.setAnimation("idle", true);
                finishAnimation.play();
            }
        });
        finishAnimation.play();

        // The confirm button's scale tweens to 1 with a Back overshoot, starting half a second
        // before the effect ends. For an effect lasting 2.0 s, the delay is 1.5 s.
        Tween.to(confirmButton, EntityAccessor.SCALE, 0.2f).target(1.0f).delay(finishAnimation.getAnimation("effect").getDuration() - 0.5f).ease(Back.OUT).start(getTweenManager());

        confirmButton.setVisibility(0);
        // Click handling is attached only here, so the confirm button does nothing until the
        // finish is shown.
        confirmButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.2f));
        confirmButton.addTouchListener(new ClickTouchHandler() {

            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                game.dismiss();
            }
        });
        confirmButton.setAlpha(0.0f);
    }

    @Override
    public void onAppear() {
        activate();
        ((TweenEffect) new MoveTweenEffect(dialogEntities).from(dialogEntities.getX(), -dialogEntities.getHeight()).to(dialogEntities.getX(), dialogEntities.getY()).duration(DURATION_APPEAR)).start();

        // A new redeem request goes out each time the dialog appears, just after activation and
        // the start of the slide.
        verifyKey();
    }
}
