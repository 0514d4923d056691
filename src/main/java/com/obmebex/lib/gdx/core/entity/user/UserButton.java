/*
 * A sprite button that shows a login or logout image depending on the account session. When
 * clicked, it runs a parental check before opening the web login page or offering a logout. On
 * unsupported platforms it always shows the login image, and every click goes to the web login
 * page. The constructor picks the image once, so later session or region changes need
 * updateButtonRegion.
 */
package com.obmebex.lib.gdx.core.entity.user;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame.ConfirmCallback;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;

import app.framework.base.game.GameInfo;
import app.plugin.AccountService.ResultCallback;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户按钮，显示最上层的“登陆”/“退出登录”按钮和点击后的效果
 * 可以通过 setRegionsForPlatform 或 setRegions 设定用户按钮图片
 */
public class UserButton extends SpriteEntity {

	private TextureRegion mRegionLogin;
	private TextureRegion mRegionLogout;
	private JadeWorld world;

	public UserButton(TextureRegion button, RadWorld world) {
		this(button, button, world);
	}

	/**
	 * Android counts as supported unless DebugConfig.channel equals "NAX". iOS is never supported,
	 * and any other application type, such as desktop, is.
	 */
	private boolean isSupportedPlatform() {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			return !DebugConfig.channel.equals("NAX");
		} else {
			return Gdx.app.getType() != Application.ApplicationType.iOS;
		}
	}
	
	/**
	 * On supported platforms a logged-in session shows mRegionLogout. In every other case the
	 * button shows mRegionLogin.
	 */
	public void updateButtonRegion()
	{
		if (isSupportedPlatform()) {
			if (UserSession.account.isLoggedIn()) {
				setImage(mRegionLogout);
			} else {
				setImage(mRegionLogin);
			}
		} else {
			setImage(mRegionLogin);
		}
	}

	/**
	 * Both region fields must be assigned before updateButtonRegion runs, because it reads them to
	 * pick the first image.
	 */
	public UserButton(TextureRegion loginButton, TextureRegion outButton, RadWorld world) {
		super(new Sprite());
		this.mRegionLogin = loginButton;
		this.mRegionLogout = outButton;
		this.world = world;
		updateButtonRegion();

		addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));

		addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity e) {
				world.playSound("click_1");
				// The click sound plays at once, while the login or logout steps run only inside
				// the Runnable handed to verify.
				UiDialogParentalGame.getInstance().verify(new Runnable() {

					@Override
					public void run() {
						// The connection is checked first, so neither the login page nor the
						// logout dialog opens while offline.
						if (!WebLauncher.Network.isConnected()) {
							// 没有网络
							WebLauncher.Network.showNoConnection();
							return;
						}
						
						// Unsupported platforms open the login page with the game name whatever
						// the session state is.
						if (!isSupportedPlatform()) {
							WebLauncher.Login.open(world.getGame().getName());
							return;
						}
						
						if (UserSession.account.isLoggedIn()) {
							// 用户已登陆，弹出退出登录的确认框
							UiDialogConfirmGame.getInstance().showLogoutDialog(new ConfirmCallback() {
								
								@Override
								public void onCancel() {
								}
								
								@Override
								public void onConfirm() {
									UserSession.account.logout(new ResultCallback() {
										
										@Override
										public void onSuccess() {					
											WebLauncher.InputDialog.showToast("登出成功");
											// After a logout succeeds, the image is set directly
											// rather than through updateButtonRegion; a failed
											// logout leaves it unchanged.
											UserButton.this.setImage(mRegionLogin);
										}
										
										@Override
										public void onFailure(Throwable t) {
											WebLauncher.InputDialog.showToast("登出失败");
										}
									});
								}
							});
						} else {
							// For the game named "academy", login opens with the id of every game
							// from WebLauncher.Games.getAll(); three games give a three-element
							// array.
							if(world.getGame().getName().equals("academy")) {
								List<String> sgiInfoList = new ArrayList<String>();
								for(GameInfo sgi : WebLauncher.Games.getAll())
									sgiInfoList.add(sgi.getId());
								WebLauncher.Login.open(sgiInfoList.toArray(new String[0]));
							} else {
								WebLauncher.Login.open(world.getGame().getName());
							}
						}

					}
				});
			}
		}.block(0.5f));
	}
	
	/**
	 * 根据平台来设定用户按钮的图片
	 * @param loginButton 不支持的平台上登陆和登出共用的按钮图片
	 * @param androidLoginButton 支持的平台上登陆按钮的图片
	 * @param iosLoginButton 支持的平台上登出按钮的图片
	 */
	public void setRegionsForPlatform(TextureRegion loginButton, TextureRegion androidLoginButton, TextureRegion iosLoginButton)
	{
		// Neither setter refreshes the shown image; it changes only when updateButtonRegion runs
		// next.
		if (isSupportedPlatform()) {
			this.mRegionLogin = androidLoginButton;
			this.mRegionLogout = iosLoginButton;
		} else {
			this.mRegionLogin = loginButton;
			this.mRegionLogout = loginButton;
		}
	}
	
	/**
	 * 仅在支持的平台上设定用户按钮的图片
	 * @param loginButton 登陆按钮的图片
	 * @param logoutButton 登出按钮的图片
	 */
	public void setRegions(TextureRegion loginButton, TextureRegion logoutButton)
	{
		// On unsupported platforms this call does nothing, so the regions from the constructor
		// remain.
		if (isSupportedPlatform()) {
			this.mRegionLogin = loginButton;
			this.mRegionLogout = logoutButton;
		}
	}
}
