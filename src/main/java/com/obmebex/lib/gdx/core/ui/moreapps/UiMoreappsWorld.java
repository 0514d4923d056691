/*
 * Shows a scrolling page of other market apps grouped by category. init adds a scroll view, starts
 * an asynchronous MarketDataLoader and puts a back button on the overlay. When data arrives the
 * callback posts to the render thread. If the game is still active, populateApps sorts the list,
 * drops this app's own entry, caps the list at six for two channels and builds a title and a
 * four-column table for each non-empty category. Each AppEntity loads remote images, scales in
 * once they are loaded, and on click launches the app or opens a store, depending on platform.
 */
package com.obmebex.lib.gdx.core.ui.moreapps;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketDataLoader;

import app.touch.click.ClickTouchHandler;
import com.badlogic.gdx.audio.Music;
import app.engine.core.asset.remote.RemoteImage;
import app.plugin.WebLauncher;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 更多应用世界
 */
public class UiMoreappsWorld extends JadeWorld<UiMoreappsGame, UiMoreappsAsset> {

	/**
	 * The order here fixes both the section order on the page and the order in which the six-app
	 * cap fills up.
	 */
	private static final String[] CATEGORIES = { "ai", "course", "other" };

	static final int COLUMN_COUNT = 4;
	public static final float TABLE_LAYOUT_MARGIN_COLUMN = 50;
	public static final float TABLE_LAYOUT_MARGIN_ROW = 18;

	private SpriteEntity backButton;

	private ScrollView scrollView;

	public UiMoreappsWorld(UiMoreappsAsset asset) {
		super(asset);
	}

	private void loadMarketApps() {
		scrollView = new ScrollView(this);
		scrollView.setOffsetY(0);
		scrollView.setViewWidth(getWorldWidth());
		// The view height is the world height minus the view's y, truncated to an int.
		scrollView.setViewHeight((int)(getWorldHeight() - scrollView.getY()));
		scrollView.setGravity(17);

		addEntity(scrollView);

		// onLoaded arrives off the render thread, so the work is posted back to it; if the game is
		// no longer active by then nothing is built, and onFailed leaves the scroll view empty.
		new MarketDataLoader().load(new MarketDataLoader.Callback() {
			@Override
			public void onLoaded(final List<MarketData> apps) {
				// 回调不在渲染线程，切回渲染线程处理
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (UiMoreappsGame.getInstance().isActive()) {
							populateApps(apps);
						}
					}
				});
			}

			@Override
			public void onFailed() {
			}
		});
	}

	private void initBackButton() {
		backButton = new SpriteEntity(this.asset.getRegion("back"));
		backButton.setName("back");
		getOverlay().addChild(backButton);
		// The button sits 15 units up on iOS and 10 elsewhere; its touch area is a circle of half
		// its width around its centre.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			backButton.setPosition(10, 15);
		} else {
			backButton.setPosition(10, 10);
		}
		backButton.setTouchShape(new Circle(backButton.getCenterX(), backButton.getCenterY(), backButton.getWidth() / 2));
		backButton.addTouchListener(new ScaleValueTouchHandler(0.85f, 0.2f));
		backButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				UiMoreappsWorld.this.playSound("click_1");

				// The back button and onBackPressed both run the game's backCallback first when
				// set; here goBack waits 0.2 s so the click sound can start.
				if (UiMoreappsWorld.this.game.backCallback != null) {
					UiMoreappsWorld.this.game.backCallback.run();
				}
				UiMoreappsWorld.this.runDelayed(new Runnable() {
					@Override
					public void run() {
						GameLauncher.getInstance().goBack();
					}
				}, 0.2f);
			}

		});
	}

	private Entity createTitle(String category) {
		Entity titleEntity = new SpriteEntity(this.asset.getRegion("title_" + category));
		titleEntity.setMarginTop(40);
		return titleEntity;
	}

	/**
	 * On Android with inputDialog present, this does a stable split that keeps the original order
	 * within each group: [A installed, B, C installed] becomes [B, A, C]; otherwise the same list
	 * is returned unchanged.
	 */
	private static List<MarketData> sortApps(List<MarketData> apps) {
		if (WebLauncher.inputDialog != null && Gdx.app.getType() == Application.ApplicationType.Android) {
			// 把已安装的应用置于最底部，未安装的依旧在最前
			List<MarketData> notInstalled = new ArrayList<>();
			List<MarketData> installed = new ArrayList<>();
			for (MarketData app : apps) {
				String packageName = app.getPackageName();
				if (WebLauncher.inputDialog.isAppInstalled(packageName)) {
					installed.add(app);
				} else {
					notInstalled.add(app);
				}
			}
			notInstalled.addAll(installed);
			return notInstalled;
		}

		return apps;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.enableInput();
		playBgm();
	}

	@Override
	public void onBackPressed() {
		if (game.backCallback != null) {
			game.backCallback.run();
		}

		GameLauncher.getInstance().goBack();
	}

	/**
	 * The "bgm" music loops at 0.7 volume and is started from onStart.
	 */
	public void playBgm() {
		Music bgm = this.asset.getMusic("bgm");
		bgm.setLooping(true);
		bgm.setVolume(0.7f);
		bgm.play();
	}

	@Override
	public void init() {
		super.init();

		loadMarketApps();
		initBackButton();
	}

	/**
	 * 把AppEntity列表排成表格
	 */
	private TableLayout createAppTable(List<AppEntity> items) {
		TableLayout tableLayout = new TableLayout(items, COLUMN_COUNT, TABLE_LAYOUT_MARGIN_ROW, TABLE_LAYOUT_MARGIN_COLUMN);
		tableLayout.setMarginTop(50);
		tableLayout.setGravity(3);
		return tableLayout;
	}

	private void populateApps(List<MarketData> marketApps) {
		// 对应用列表进行排序
		marketApps = sortApps(marketApps);

		String currentPackageName = DebugConfig.PACKAGE_NAME;
		List<AppEntity> apps = new ArrayList<>();
		for (MarketData appInfo : marketApps) {
			if (appInfo.getAppKey().equals(currentPackageName)) {
				continue;
			}

			apps.add(new AppEntity(appInfo, UiMoreappsWorld.this));
		}

		// VIO、VIK渠道最多保留6个应用
		if(DebugConfig.channel.equals("VIO") || DebugConfig.channel.equals("VIK")) {
			List<AppEntity> filteredApps = new ArrayList<>();
			List<AppEntity> categoryApps = filterByCategory(apps, CATEGORIES[0]);
			if(filteredApps.size() < 6) {
				if(filteredApps.size() + categoryApps.size() <= 6 ) {
					filteredApps.addAll(categoryApps);
				} else {
					filteredApps.addAll(ListUtil.take(categoryApps, 6 - filteredApps.size()));
				}
			}
			categoryApps = filterByCategory(apps, CATEGORIES[1]);
			if(filteredApps.size() < 6) {
				if(filteredApps.size() + categoryApps.size() <= 6 ) {
					filteredApps.addAll(categoryApps);
				} else {
					filteredApps.addAll(ListUtil.take(categoryApps, 6 - filteredApps.size()));
				}
			}
			categoryApps = filterByCategory(apps, CATEGORIES[2]);
			if(filteredApps.size() < 6) {
				if(filteredApps.size() + categoryApps.size() <= 6 ) {
					filteredApps.addAll(categoryApps);
				} else {
					filteredApps.addAll(ListUtil.take(categoryApps, 6 - filteredApps.size()));
				}
			}

			apps = filteredApps;
		}

		VerticalLayout verticalLayout = new VerticalLayout();
		verticalLayout.setGravity(49);
		// Categories left with no apps get neither a title nor a table.
		for(String category : CATEGORIES){
			List<AppEntity> filteredApps = filterByCategory(apps, category);
			// 如果长度为0直接跳过
			if(filteredApps.size() == 0){
				continue;
			}
			verticalLayout.addChild(createTitle(category));
			verticalLayout.addChild(createAppTable(filteredApps));
			refreshLayout();
		}
		scrollView.removeAllChildren();
		scrollView.addChild(verticalLayout);
		refreshLayout();

		scrollView.setScrollX((float)(getWorldWidth() / 2));
	}

	/**
	 * Keeps the input order and compares each app's category with equals against the given name.
	 */
	private static List<AppEntity> filterByCategory(List<AppEntity> apps, final String category) {
		List<AppEntity> filteredApps = new ArrayList<>();

		for(AppEntity appEntity : apps){
			if(appEntity.appData.getCategory().equals(category)){
				filteredApps.add(appEntity);
			}
		}
		return filteredApps;
	}

	private class AppEntity extends FrameLayout {

		/**
		 * Size of the default-texture region each remote image shows until its download finishes.
		 */
		public static final int IMAGE_WIDTH = 246;
		public static final int IMAGE_HEIGHT = 272;

		public static final String TAG = "AppEntity";

		private MarketData appData;

		private SpriteEntity iconEntity;
		private SpriteEntity installedEntity;

		private boolean isAppInstalled;
		private boolean isTransitionAnimationStarted = false;

		private RemoteImage netIcon;
		private RemoteImage netInstalled;

		public AppEntity(MarketData data, final JadeWorld world) {
			appData = data;

			// 1. 检测应用是否安装
			isAppInstalled = false;
			// Install state is only checked on Android with inputDialog present; on other
			// platforms an app always counts as not installed, so there is no badge.
			if (WebLauncher.inputDialog != null && Gdx.app.getType() == Application.ApplicationType.Android) {
				String packageName = data.getPackageName();
				isAppInstalled = WebLauncher.inputDialog.isAppInstalled(packageName);
			}

			// 2. 显示图标
			Sprite defaultDrawable = new Sprite(new TextureRegion(UiMoreappsWorld.this.asset.getDefaultTexture(), IMAGE_WIDTH, IMAGE_HEIGHT));
			String appIconPath = data.getIconUrl(Gdx.app.getType());
			netIcon = new RemoteImage(UiMoreappsWorld.this.asset, appIconPath, defaultDrawable);
			iconEntity = new SpriteEntity(netIcon);
			iconEntity.setGravity(17);

			addChild(iconEntity);

			// 3. 显示角标，只在Android平台出现
			if (isAppInstalled) {
				defaultDrawable = new Sprite(new TextureRegion(UiMoreappsWorld.this.asset.getDefaultTexture(), IMAGE_WIDTH, IMAGE_HEIGHT));
				String installedIconPath = MarketDataLoader.installedIconPath;
				netInstalled = new RemoteImage(UiMoreappsWorld.this.asset, installedIconPath, defaultDrawable);
				installedEntity = new SpriteEntity(netInstalled);
				installedEntity.setGravity(17);
				addChild(installedEntity);
			}

			// 4. 注册点击事件
			iconEntity.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
			// Click after 0.4 s: on Android an installed app is launched and a missing one opens
			// the store, using store id and url on the HUI and HUI2 channels; iOS opens the store
			// by iOS app id, Desktop by package name, other platforms do nothing, and nothing
			// happens if appOpener is null.
			if (isAppInstalled) {
				iconEntity.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
			}

			iconEntity.addTouchListener(new ClickTouchHandler() {
				@Override
				public void onClick(Entity entity) {
					world.runDelayed(new Runnable() {
						@Override
						public void run() {
							if (WebLauncher.appOpener != null) {
								if (Gdx.app.getType() == Application.ApplicationType.Android) {
									String pkg = data.getPackageName();
									if (isAppInstalled) {
										WebLauncher.appOpener.launch(pkg, 0);
									} else {
										if (DebugConfig.channel.equals("HUI") || DebugConfig.channel.equals("HUI2")) {
											WebLauncher.appOpener.openStore(pkg, data.getStoreId(), data.getStoreUrl());
										} else {
											WebLauncher.appOpener.openStore(pkg);
										}
									}
								} else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
									String pkg = data.getIosAppId();
									WebLauncher.appOpener.openStore(pkg);
								} else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
									String pkg = data.getPackageName();
									WebLauncher.appOpener.openStore(pkg);
								}
							}
						}
					}, 0.4f);

				}
			});

			// Polls every 0.05 s until isReady holds, then starts the scale tween to 1 over 0.4 s;
			// the flag makes sure it starts only once.
			setAlpha(0f);
			UiMoreappsWorld.this.schedule(
					new Runnable() {
						@Override
						public void run() {
							if (isReady() && !isTransitionAnimationStarted) {
								isTransitionAnimationStarted = true;
								Tween.to(AppEntity.this, EntityAccessor.SCALE, 0.4f).target(1f).start(world.getTweenManager());
							}
						}
					},
					0,
					0.05f
			);
		}

		/**
		 * An installed app needs both its icon and its badge loaded, and an app that is not
		 * installed only its icon.
		 */
		private boolean isReady() {
			if (isAppInstalled) { // 已安装
				return this.netInstalled.isLoaded() && this.netIcon.isLoaded();
			}
			return this.netIcon.isLoaded();
		}

		@Override
		public void dispose() {
			// netInstalled exists only for installed apps, hence the null check.
			netIcon.dispose();
			if (netInstalled != null) {
				netInstalled.dispose();
			}
			super.dispose();
		}
	}
}
