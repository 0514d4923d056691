/*
 * Shows the user-center dialog and wires each of its buttons. init looks up the named layout
 * entities, attaches touch handlers to them and gathers them into entitySet, which onEnter slides
 * in together while the backdrop dims. A login listener registered on the event bus in init keeps
 * the user icon in step with login and logout, and dispose unregisters it. The cancel button is
 * deactivated while being bound in init and only reactivated in onStart. On TV launches focus
 * starts on cancel.
 */
package com.obmebex.lib.gdx.core.ui.dialog.usercenter;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLoginFailedEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lib.gdx.core.ui.dialog.deleteaccount.UiDialogDeleteaccountGame;
import com.obmebex.lib.gdx.core.ui.dialog.listcdkey.UiDialogListcdkeyGame;

import app.touch.click.ClickTouchHandler;
import app.user.listener.LoginListener;
import lib.engine.framework.animation.effect.BaseAnimation;
import app.animation.tween.move.MoveAnimation;
import app.plugin.WebLauncher;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import app.plugin.AccountService;
import app.source.AppInfo;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * 用户中心对话框世界
 */
public class UiDialogUsercenterWorld extends DialogWorld<UiDialogUsercenterGame, UiDialogUsercenterAsset> {

    public static final String TAG = "UiDialogUsercenterWorld";

    /**
     * onEnter tweens the dim layer from 0 up to this value.
     */
    public static final float MAX_DIM = 0.8f; // 屏幕灰度值
    public static final Color COLOR = new Color(0x4a0000ff);
    public static final float DURATION_APPEAR = 0.75f; // 出现时间
    public static final float DURATION_EXIT = 0.25f; // 退出时间

	/**
	 * Holds every panel entity the bind methods register, so that onEnter can move them as one
	 * group; init must create it before any bind method runs.
	 */
	private EntitySet entitySet;
	private SpriteEntity frameEntity;
    private SpriteEntity userEntity;
	private TextureRegion logoutRegion;
    private TextureRegion loginRegion;
	/**
	 * Kept so dispose can unregister the same instance it registered; it stays null if init never
	 * ran, which dispose checks for.
	 */
	private LoginListener loginListener;

	public UiDialogUsercenterWorld(UiDialogUsercenterAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

	@Override
	public void onEnter() {
		super.onEnter();
		this.enableInput();

		// The dim starts at 0 and is tweened to MAX_DIM over the same 0.75 s as the slide, so the
		// panel and backdrop arrive together; the set starts at y = -height, one set-height past
		// the y origin, and moves back to its laid-out position.
		this.setDim(0);
		((BaseAnimation) new MoveAnimation(this.entitySet)
				.from(this.entitySet.getX(), -this.entitySet.getHeight())
				.to(this.entitySet.getX(), this.entitySet.getY())
				.duration(DURATION_APPEAR)).start();
		Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(this.getTweenManager());
	}

	@Override
	public void onStart() {
		super.onStart();

		// Cancel was deactivated in bindCancelButton during init, so it only starts responding
		// once the dialog has started.
		Entity cancelButton = this.findEntity("cancel");
		cancelButton.activate();
	}
	
	/**
	 * Marks cancel as the TV default entity and gives it scale feedback, the click sound and a
	 * click that dismisses the dialog through its game; each handler is wrapped with block(0.5f).
	 */
	public void bindCancelButton() {
        SpriteEntity cancelButton = (SpriteEntity) this.findEntity("cancel");
        cancelButton.setProperty("tv_default_entity", true);
        cancelButton.deactivate();
        cancelButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));
        cancelButton.addTouchListener(new SoundTouchHandler(null, this.asset.getSound("click_1")).block(0.5f));
        cancelButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                UiDialogUsercenterWorld.this.game.dismiss();
            }
        }.block(0.5f));
    }

    @Override
    public void dispose() {
        super.dispose();

        if (this.loginListener != null) {
            WebLauncher.eventBus.unregister(this.loginListener);
        }
    }

    @Override
    public void init() {
        super.init();

		// Must exist before the bind calls below, because each of them adds its entities to this
		// set.
		this.entitySet = new EntitySet();

        this.frameEntity = (SpriteEntity) this.findEntity("frame");
        // Both regions are loaded before bindUserButton because it calls refreshUserIcon, which
        // reads them.
        this.logoutRegion = this.asset.getRegion("logout");
        this.loginRegion = this.asset.getRegion("login");

        this.bindUserButton();
        this.bindDeleteAccountButton();
        this.bindProtocolLinks();
		// The coupon button is wired only when a user is logged in at init and the first game
		// argument is "cdkey"; for example, arguments {"cdkey"} while logged out leave the coupon
		// entity without handlers and outside the sliding set.
		if (UserSession.account.isLoggedIn() && game.getArguments().length > 0 && game.getArguments()[0].equals("cdkey")) {
			this.bindCouponButton();
		}
        this.bindCancelButton();
        this.entitySet.addAll(this.frameEntity,  this.findEntity("cancel"), this.findEntity("title"));
        
        // Login and logout events both re-pick the user icon through refreshUserIcon; a failed
        // login leaves the icon as it is.
        this.loginListener = new LoginListener() {
            @Override
            public void onEvent(UserLoginFailedEvent loginFailedEvent) {
                // 不处理登录失败事件
            }

            @Override
            public void onEvent(UserLogoutEvent logoutEvent) {
                UiDialogUsercenterWorld.this.refreshUserIcon();
            }

            @Override
            public void onEvent(UserLoginEvent loginEvent) {
                UiDialogUsercenterWorld.this.refreshUserIcon();
            }
        };
        WebLauncher.eventBus.register(this.loginListener);


		// TV推荐焦点
		if (GameConfig.launchType == LaunchType.TV) {
			BaseTVIM im = new TVSelectManager(this);
			this.addManager(TVSelectable.class, im);
			im.moveTo(this.findEntity("cancel"));
		}
	}

	private void bindCouponButton() {
		SpriteEntity couponEntity = (SpriteEntity) this.findEntity("coupon");

		this.entitySet.add(couponEntity);

		couponEntity.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f)
				.block(0.5f));
		couponEntity.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				// 播放音效
				UiDialogUsercenterWorld.this.playSound("click_1");

				// The click sound plays at once and the action follows 0.4 s later; login is
				// checked again at that point because the session may have changed since init.
				UiDialogUsercenterWorld.this.runDelayed(new Runnable() {
					@Override
					public void run() {
						// 登录后才能看兑换码
						if (UserSession.account.isLoggedIn()) {
							// 展示兑换码列表
							UiDialogListcdkeyGame.getInstance().show();
						} else {
							WebLauncher.inputDialog.showMessage("需要登录后才能查看兑换码");
						}
					}
				}, 0.4f);

			}

		});
	}

	/**
	 * Same pattern as the coupon button: sound, then after 0.4 s the delete-account dialog is
	 * shown, with no login check here.
	 */
	private void bindDeleteAccountButton() {
		SpriteEntity deleteAcountEntity = (SpriteEntity) this.findEntity("delete_account");

		this.entitySet.add(deleteAcountEntity);

		deleteAcountEntity.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f)
				.block(0.5f));
		deleteAcountEntity.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				// 播放音效
				UiDialogUsercenterWorld.this.playSound("click_1");

				UiDialogUsercenterWorld.this.runDelayed(new Runnable() {
					@Override
					public void run() {
						UiDialogDeleteaccountGame.getInstance().show();
					}
				}, 0.4f);

			}

		}.block(0.5f));
	}

	/**
	 * The privacy and terms links act straight after the sound, with no delay and no scale
	 * feedback; the protocol text entity gets no handler and is added to the set only so it slides
	 * in with the rest.
	 */
	private void bindProtocolLinks() {

		SpriteEntity text = (SpriteEntity) this.findEntity("text_protocol");

		SpriteEntity privacyEntity = (SpriteEntity) this.findEntity("privacy");
		privacyEntity.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				// 播放音效
				UiDialogUsercenterWorld.this.playSound("click_1");

				WebLauncher.protocol.openPrivacy();
			}
		}.block(0.5f));

		SpriteEntity termsEntity = (SpriteEntity) this.findEntity("terms");
		termsEntity.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				// 播放音效
				UiDialogUsercenterWorld.this.playSound("click_1");

				WebLauncher.protocol.openTerms();
			}
		}.block(0.5f));

		this.entitySet.addAll(text,privacyEntity,termsEntity);

	}

	/**
	 * userEntity is kept in a field because refreshUserIcon and the logout callback change its
	 * image later.
	 */
	private void bindUserButton() {
		this.userEntity = (SpriteEntity) this.findEntity("user");

		this.entitySet.add(this.userEntity);

		this.refreshUserIcon();

		userEntity.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f)
				.block(0.5f));
		userEntity.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				// 播放音效
				UiDialogUsercenterWorld.this.playSound("click_1");

				UiDialogUsercenterWorld.this.runDelayed(new Runnable() {
					@Override
					public void run() {
						// Without a network connection the click only asks to connect and does
						// nothing else, so the user has to click again once connected.
						if(!WebLauncher.network.isConnected()) {
							WebLauncher.network.connect();
							return;
						}

						// When logged in, a confirm dialog is shown; on confirm this dialog is
						// dismissed before logout starts, and on success the icon is switched to
						// the login image directly.
						if (UserSession.account.isLoggedIn()) { // 已登录

							// 确定登出用户
							UiDialogConfirmGame.getInstance().showLogoutDialog(new UiDialogConfirmGame.ConfirmCallback() {
								@Override
								public void onConfirm() {
									UiDialogUsercenterWorld.this.game.dismiss();
									UserSession.account.logout(new AccountService.ResultCallback() {
										/**
										 * 登出操作失败
										 *
										 * @param t 异常对象
										 */
										@Override
										public void onFailure(Throwable t) {
											WebLauncher.inputDialog.showMessage("登出失败");
										}

										/**
										 * 登出操作成功
										 */
										@Override
										public void onSuccess() {
											WebLauncher.inputDialog.showMessage("登出成功");
											userEntity.setImage(loginRegion);
										}
									});
								}

								@Override
								public void onCancel() {
									// 取消时不处理
								}
							});
						} else {
							// When logged out, the dialog is dismissed and the package name of
							// each installed app reported by appSource is collected in order and
							// passed to openApps; with no installed apps an empty array is passed.
							UiDialogUsercenterWorld.this.game.dismiss();

						    List<String> pkgList = new ArrayList<>();
                            for (AppInfo data : WebLauncher.appSource.getInstalledApps()) {
                                pkgList.add(data.getPackageName());
                            }

                            WebLauncher.appLauncher.openApps(pkgList.toArray(new String[0]));
						}
					}
				}, 0.4f);

			}

		}.block(0.5f));
	}

    /**
     * A logged-in user sees the logout image and a logged-out user the login image.
     */
    private void refreshUserIcon() {
        if (UserSession.account.isLoggedIn()) {
            this.userEntity.setImage(this.logoutRegion);
        } else {
            this.userEntity.setImage(this.loginRegion);
        }
    }

}
