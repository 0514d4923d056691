/*
 * Builds the privacy-agreement dialog: text with tappable privacy and terms links that open pages
 * through WebLauncher, an agree button that dismisses the dialog and then calls onAgree, and an
 * exit button that only calls onExit. All these pieces, plus frame and title, go into one entity
 * set that onAppear() slides up into place.
 */
package com.obmebex.lib.gdx.core.ui.dialog.protocol;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.animation.tween.base.Tween;
import app.gdx.base.tween.entity.move.MoveTween;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

/**
 * 隐私条约弹窗
 */

public class UiDialogProtocolWorld extends DialogWorld<UiDialogProtocolGame, UiDialogProtocolAsset> {

    public static final float MAX_DIM = 0.8f;
    public static final float DURATION_APPEAR = 0.75f;
    public static final float DURATION_EXIT = 0.25f;

    public final static String TAG = "UiDialogUsercenterWorld";

    /**
     * Built with libGDX's Color(int) constructor, which reads the value as RGBA8888.
     */
    public static final Color COLOR = new Color(0x4A0000FF);

    // 底板
    private SpriteEntity frame;

    // 整体entities
    private EntitySet entities;

    /**
     * Shadows the inherited field with the reference super.game holds once the superclass
     * constructor has returned.
     */
    private UiDialogProtocolGame game;

    public UiDialogProtocolWorld(UiDialogProtocolAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
        game = super.game;
    }

    @Override
    public void init() {
        super.init();

        entities = new EntitySet();

        frame = (SpriteEntity) findEntity("frame");
        addLinks();
        addButtons();

        entities.addAll(frame, findEntity("title"));
    }

    /**
     * Each link plays the click sound and then opens its page through WebLauncher.Protocol;
     * setTouchPadding(10) adds padding to its touch area.
     */
    private void addLinks() {
        SpriteEntity text = (SpriteEntity) findEntity("text");

        Entity privacy = (SpriteEntity) findEntity("privacy");
        privacy.setTouchPadding(10);
        privacy.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                playSound("click_1");
                WebLauncher.Protocol.openPrivacy();
            }
        }.block(0.5f));

        Entity terms = (SpriteEntity) findEntity("terms");
        terms.setTouchPadding(10);
        terms.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                playSound("click_1");
                WebLauncher.Protocol.openTerms();
            }
        }.block(0.5f));

        // text has no handler and is added only so that it moves with the rest in onAppear().
        entities.addAll(text, privacy, terms);
    }

    // 添加按钮
    public void addButtons() {
        Entity ok = (SpriteEntity) findEntity("agree");
        ok.addTouchListener(new ScaleValueTouchHandler(MAX_DIM, 0.2f).block(0.5f));
        ok.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")).block(0.5f));
        ok.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                // After 0.4 s the dialog is dismissed before onAgree runs, so the callback starts
                // with the dialog already closing.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        game.dismiss();
                        if (game.getCallback() != null) {
                            game.getCallback().onAgree();
                        }
                    }
                }, 0.4f);
            }
        }.block(0.5f));

        Entity exit = (SpriteEntity) findEntity("exit");
        exit.addTouchListener(new ScaleValueTouchHandler(MAX_DIM, 0.2f).block(0.5f));
        exit.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")).block(0.5f));
        exit.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                // Unlike agree, exit does not dismiss: only onExit runs, so the dialog stays up
                // unless the callback closes it. With no callback, the tap does nothing beyond its
                // sound and scale handlers.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (game.getCallback() != null) {
                            game.getCallback().onExit();
                        }
                    }
                }, 0.4f);
            }
        }.block(0.5f));
        entities.addAll(ok, exit);
    }

    @Override
    public void onAppear() {
        dimBackground();

        // The group starts at y equal to minus its height and moves to its laid-out y over 0.75 s,
        // as in the permission dialog.
        Tween tween = (Tween) new MoveTween(entities)
                .from(entities.getX(), -entities.getHeight())
                .to(entities.getX(), entities.getY())
                .duration(DURATION_APPEAR);
        tween.start();
    }

    @Override
    public void animateOut() {

    }

}
