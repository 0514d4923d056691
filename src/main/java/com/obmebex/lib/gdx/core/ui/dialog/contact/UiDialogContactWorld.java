/*
 * Builds the contact-support dialog from a frame image and a cancel button, with extras that
 * depend on the page. init reads the page id from the first argument. On the home page it adds the
 * account text and the FAQ button. On iOS home it swaps in the frame_ios image and shows the user
 * id when logged in. onEnter slides all of this up from below while the dim rises to 0.8. It then
 * focuses cancel and, on iOS home without a login, logs in and adds the user id on success. Cancel
 * dismisses after a 0.2 s delay.
 */
package com.obmebex.lib.gdx.core.ui.dialog.contact;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.gdx.util.StringUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.ui.dialog.faq.UiDialogFaqGame;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.animation.tween.AnimationCallback;
import app.animation.tween.move.MoveAnimation;
import app.animation.tween.path.MoveFromToAnimation;
import app.plugin.AccountManager;
import app.plugin.AccountService;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * 联系客服
 */
public class UiDialogContactWorld extends DialogWorld<UiDialogContactGame, UiDialogContactAsset> {
    public static final String TAG = "UiDialogContactWorld";

    // 最大蒙版透明度
    public static final float MAX_DIM = 0.8f;

    // 出现动画时长 (秒)
    public static final float DURATION_APPEAR = 0.75f;
    // 消失动画时长 (秒)
    public static final float DURATION_EXIT = 0.25f;

    public static final Color COLOR = new Color(0x4a0000ff);

    /**
     * First game argument; only the value home adds the account, FAQ and iOS extras.
     */
    private String pageId;
    /**
     * Set in init and read again after the entry animation to decide whether to attempt a login.
     */
    private boolean isIosHome;

    // 底板
    private EntitySet contents;

    private SpriteEntity frame;

    public UiDialogContactWorld(UiDialogContactAsset assetManager) {
        super(assetManager, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    /**
     * Adds FAQ to contents even when it ends up hidden, so it stays part of the animated group. A
     * touch scales it and plays the click sound on touch down, and a click opens the FAQ dialog
     * after 0.2 s.
     */
    private void initFaqButton() {
        SpriteEntity faq = (SpriteEntity) findEntity("faq");
        faq.addTouchListener(new ScaleValueTouchHandler(0.9f, 0.2f).block(0.2f));
        faq.addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int realPointer, float x, float y) {
                asset.getSound("click_1").play();
            }
        });
        faq.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                runDelayed(() -> {
                    UiDialogFaqGame.getInstance().show();
                }, 0.2f);

            }
        }.block(0.2f));

        contents.add(faq);

        // 仅英语与中文显示常见问题
        if (!StringUtil.equals(DebugConfig.channel, "aienglish") && !StringUtil.equals(DebugConfig.channel, "aichinese")) {
            faq.setVisible(false);
        }
    }

    /**
     * Requires a logged-in user, as getUserInfo is read right away; callers reach it only when
     * isLoggedIn is true or after a login succeeds. With a world of 1280 by 720, the text sits at
     * (460, 448).
     */
    private void addUserIdText() {
        TextEntity userIdText = new TextEntity(String.valueOf(AccountManager.service.getUserInfo().getUserId()), 26, COLOR, FontConfig.defaultFont);
        userIdText.setX(getWorldWidth() / 2f - 180);
        userIdText.setY(getWorldHeight() / 2f + 88);
        addEntity(userIdText);
        contents.add(userIdText);
    }

    private void addAccountText() {
        final String account = WebLauncher.InputDialog.getAccount();
        TextEntity accountText = new TextEntity(account, 26, COLOR, FontConfig.defaultFont);
        // Placed 20 units left of the user id text and on the same y, both 88 above the world's
        // vertical center.
        accountText.setX(getWorldWidth() / 2f - 200);
        accountText.setY(getWorldHeight() / 2f + 88);
        addEntity(accountText);
        contents.add(accountText);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        enableInput();
        setDim(0);

        // 入场动画
        ((MoveAnimation) new MoveFromToAnimation(contents)
                .from(contents.getX(), -contents.getHeight())
                .to(contents.getX(), contents.getY())
                .duration(DURATION_APPEAR)
                .setCallback(new AnimationCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Focus moves to cancel only once the slide-in ends.
                        findEntity("cancel").requestFocus();
                        // The login is attempted whenever isIosHome is set, even when frame_ios
                        // was missing and the plain frame is shown. A user already logged in got
                        // the id text in init instead.
                        if (isIosHome && !AccountManager.service.isLoggedIn()) {
                            final String phone = WebLauncher.InputDialog.getPhone();
                            AccountManager.service.login(phone, "ios", phone, new AccountService.UserInfoCallback() {
                                @Override
                                public void onSuccess(UserInfo userInfo) {
                                    // postRunnable queues the add on libGDX's rendering thread, so
                                    // the entity is added there whatever thread delivers
                                    // onSuccess.
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            addUserIdText();
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    // A failed login is only logged; the dialog stays open without
                                    // the id text.
                                    AppLog.error(e);
                                }
                            });
                        }
                    }
                })
        ).start();

        // 蒙版出现动画
        Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
    }

    public void initCancelButton() {
        // 取消按钮
        ButtonEntity cancel = (ButtonEntity) findEntity("cancel");

        // TV
        cancel.setProperty("tv_default_entity", true);
        cancel.setPressAnimation(1f, 0f);
        // Pinned to the frame's right edge at the frame's y: a frame at (300, 150) that is 680
        // wide puts cancel at (980, 150). frame must be found before this runs.
        cancel.setPosition(frame.getX() + frame.getWidth(), frame.getY());
        cancel.setDimValue(0.2f);
        cancel.setScaleDuration(0.2f);
        cancel.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")));
        cancel.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        game.dismiss();
                    }
                }, 0.2f);
            }
        }.block(0.2f));
        contents.add(cancel);
    }

    @Override
    public void init() {
        super.init();

        // 获取页数
        pageId = game.getArguments()[0];

        contents = new EntitySet();
        frame = (SpriteEntity) findEntity("frame");

        // pageId.equals is evaluated only on iOS, so pageId must be non-null there.
        if (Gdx.app.getType() == Application.ApplicationType.iOS && pageId.equals("home")) {
            isIosHome = true;
        } else {
            isIosHome = false;
        }

        if (isIosHome) {
            // 使用带ID显示的framePicture
            TextureRegion framePicture = asset.getRegion("frame_ios");
            // Without a frame_ios region the default frame stays and no id text is added here,
            // though isIosHome stays true for onEnter.
            if (framePicture != null) {
                // 使用新的图片
                frame.setImage(framePicture);

                if (AccountManager.service.isLoggedIn()) {
                    this.addUserIdText();
                }
            }
        }

        // 仅在首页显示
        if (StringUtil.equals(pageId, "home")) {
            this.addAccountText();
            this.initFaqButton();
        }

        // Runs after frame is found, because cancel is positioned from the frame's bounds.
        this.initCancelButton();
        // frame joins contents here, after the extras, so everything in the set slides together in
        // onEnter.
        contents.addAll(new Entity[]{frame, findEntity("cancel")});
    }
}
