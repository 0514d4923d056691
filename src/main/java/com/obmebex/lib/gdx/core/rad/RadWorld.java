/*
 * Runs the home-screen world of a game. When it starts, a world that is not interactive only loads
 * its background and back button. An interactive world creates its buttons, registers a login
 * listener and, if shouldFetchMarket allows, starts the market chain. That chain fetches the
 * market list, filters it, picks one item at random, and shows a machine animation on the render
 * thread. A timer then polls the remote icon until it loads, plays the icon in and loops idle and
 * effect animations, and a click opens the store. The class also plays transitions, shows the
 * loading and retry animation, and keeps the debug labels up to date in render at a limited rate.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import lib.framework.core.scene.AudioClip;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.FeatureConfig;
import com.obmebex.gdx.config.LogConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.object.SystemEvent;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserStateEvent;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.StringUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.entity.hint.HintEntity;
import com.obmebex.lib.gdx.core.entity.user.UserButton;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.lib.gdx.core.ui.dialog.complaint.UiDialogComplaintGame;
import com.obmebex.lib.gdx.core.ui.dialog.contact.UiDialogContactGame;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketDataFetcher;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.gdx.core.ui.dialog.usercenter.UiDialogUsercenterGame;
import com.obmebex.lib.gdx.core.ui.moreapps.UiMoreappsGame;

import app.timer.TimerAction;
import app.engine.core.asset.remote.RemoteImage;
import app.engine.core.coord.CoordinateConverter;
import app.engine.core.event.listener.LoginEventListener;
import app.engine.core.plugin.EntityLayer;
import app.plugin.WebLauncher;
import app.engine.core.system.MemoryInfo;
import app.engine.core.text.TextScaler;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RAD base game world.
 */
public class RadWorld<G extends RadGame, A extends RadAsset> extends JadeWorld<G, A> {

	/**
	 * These are the back button's left and top offsets in world units. On iOS the top offset adds
	 * NAVIGATION_BUTTON_PADDING_TOP_IOS_EXTRA, so the top becomes 10 + 5 = 15.
	 */
	public final static float NAVIGATION_BUTTON_PADDING_LEFT = 10;
	public final static float NAVIGATION_BUTTON_PADDING_TOP = 10;
	public final static float NAVIGATION_BUTTON_PADDING_TOP_IOS_EXTRA = 5;

	/**
	 * Log tag for this class; ServerInfoCallback also reads it through package access.
	 */
	final static String LOG_TAG = RadWorld.class.getSimpleName();

	/**
	 * Set by createContactButton. createComplaintButton reads this button's height when it places
	 * itself below the user button, so the contact button must be created first, as onStart does.
	 */
	protected SpriteEntity contactButton;

	protected SpriteEntity complaintButton;

	protected SpriteEntity userCenterButton;

	/**
	 * User button
	 */
	@Deprecated
	protected UserButton userButton;

	protected SpriteEntity moreAppsButton;

	/**
	 * setBackButton replaces this button each time and removes the previous one from the root
	 * first.
	 */
	protected ButtonEntity backButton;

	/**
	 * Created lazily by showLoadingAnimation. retryLoading, and onResume while not ready, use it
	 * without a null check, so showLoadingAnimation must have run before them.
	 */
	private SpineAnimationEntity loadingAnimation;

	/**
	 * Starts true. markNotReady clears it, and markReady and retryLoading set it again. While it
	 * is false, onResume makes the loading animation ignore touches.
	 */
	private boolean ready = true;

	public HintEntity hintEntity;

	/**
	 * The default scaler returns 1 for any text. getTextScale and playSound read through it, and
	 * setTextScaler swaps it.
	 */
	private TextScaler textScaler = new TextScaler() {
		@Override
		public float getScale(String text) {
			return 1;
		}
	};

	/**
	 * Holds the user id the debug labels show. updateUserInfoDebug rewrites the labels only when
	 * the session id differs from it, and ServerInfoLabelsRunnable sets it after creating them.
	 */
	int currentUserId;

	/**
	 * Wall-clock time in milliseconds of the last debug refresh in render. It starts at 0, so the
	 * first debug frame refreshes.
	 */
	private long lastDebugUpdateTime;

	/**
	 * Debug entities
	 */
	TextEntity buildLabel, buildEchoLabel, userLabel, accountLabel, typeLabel, channelLabel, deviceLabel;

	private TextEntity gameLabel;
	private TextEntity fpsLabel;

	private TextEntity touchLabel;
	private TextEntity entityLabel;

	private TextEntity memoryLabel;

	/**
	 * Registered on the event bus only by an interactive onStart and unregistered in dispose;
	 * otherwise it stays null, which dispose checks.
	 */
	private LoginEventListener loginEventListener;

	/**
	 * The timer returned by schedule in showMarketAnimation; MarketStatusCheckRunnable cancels it
	 * once the icon reports status 201.
	 */
	TimerAction pollTask;

	/**
	 * Icon of the market animation, from its URL; freed when the world is disposed.
	 */
	RemoteImage purchase;

	/**
	 * Delegates to the four-argument constructor with the design width and height and a rotation
	 * of 0.
	 */
	public RadWorld(A asset) {
		this(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
	}

	public RadWorld(A asset, int width, int height) {
		this(asset, width, height, 0);
	}

	public RadWorld(A asset, int width, int height, int rotateDegree) {
		super(asset, width, height, rotateDegree);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The layout is refreshed on every resume, before the ready check.
		refreshLayout();
		// After markNotReady the loading animation stops taking touches on resume; this line
		// requires that loadingAnimation already exists.
		if (!ready) {
			loadingAnimation.setTouchable(false);
		}

		if (!isInteractive())
		{
			return;
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// A world counts as non-interactive when it is not a native launch or its game is
		// suspended. Such a world gets only the background and back button, with no other buttons
		// and no listener.
		if (!isInteractive()) {
			loadBackground();
			return;
		}

		// The user button is created before the contact and complaint buttons because those two
		// position themselves against it. Complaint comes last because it also reads the contact
		// button's height.
		createMoreAppsButton();
		createUserButton();
		createUserCenterButton();
		createContactButton();
		createComplaintButton();

		// Login events and state events both refresh the user button's region. The null checks
		// cover WebGL and the case where FeatureConfig hides the button, since no button is
		// created then.
		loginEventListener = new LoginEventListener() {
			@Override
			public void onEvent(UserLoginEvent event) {
				if (userButton != null) {
					userButton.updateButtonRegion();
				}
			}

			@Override
			public void onEvent(UserStateEvent event) {
				if (userButton != null) {
					userButton.updateButtonRegion();
				}
			}

			@Override
			public void onEvent(SystemEvent event) {
			}
		};
		WebLauncher.eventBus.register(loginEventListener);

		// The user id label is shown only on channel NAS, in debug builds, when the session has a
		// non-null user id.
		if (DebugConfig.channel.equals("NAS") && DebugConfig.debug && UserSession.getInstance().getUserId() != null) {
			showUserId();
		}

		EntityLayer navigation = WebLauncher.navigation;
		if (navigation != null) {
			navigation.enter("UiHomeWorld");
		}

		// shouldFetchMarket returns false in this class; an override that returns true starts the
		// fetch, pick and animation chain through requestMarketData.
		if (shouldFetchMarket()) {
			fetchMarketData();
		}
	}

	public boolean shouldFetchMarket() {
		return false;
	}

	protected void markNotReady() {
		ready = false;
	}

	protected void showUserId() {
		final TextEntity userIdText = new TextEntity("user id:" + UserSession.getInstance().getUserId(), FontConfig.arialFont);
		// The label is centred horizontally, and its centre sits half its height below the world
		// height, so its top edge meets that height.
		userIdText.setCenterPosition(getWorldWidth() / 2, getWorldHeight() - userIdText.getHeight() / 2);
		getRoot().addChild(userIdText);
	}

	protected void loadBackground() {
		TextureRegion[] textures;
		// Texture choice, in order: the alternate atlas when the game is suspended on a native
		// launch or hasAlternateBackground is true; otherwise the background atlas if its
		// static.txt exists; otherwise the single back.png. Atlas regions named back may give any
		// count, but setBackButton builds a button only for one or two.
		if ((game.isSuspended() && isNativeLaunch()) || hasAlternateBackground()) {
			textures = asset.getRegions(asset.alternateBackgroundDir + "/static.txt", "back").toArray();
		}
		else if (asset.exists(asset.backgroundDir + "/static.txt")) {
			textures = asset.getRegions(asset.backgroundDir + "/static.txt", "back").toArray();
		}
		else {
			textures = new TextureRegion[] { asset.getTextureRegion(asset.backgroundDir + "/back.png") };
		}

		setBackButton(textures);
	}

	protected boolean hasAlternateBackground() {
		return false;
	}
	
	protected void createComplaintButton() {
		complaintButton = new SpriteEntity(asset.getRegion(asset.uiDir + "/locale.txt", "contact"));
		if (userButton != null) {
			complaintButton.setX(userButton.getX());
			// The button is stacked 5 units past the user button, above it when the user button is
			// in the lower half and below it otherwise. For example, a user button at y 20 with
			// height 60 in a world 720 high puts this button at y 85. Without a user button it
			// falls back to (10, 20).
			if (userButton.getY() < getWorldHeight() / 2) {
				complaintButton.setY(userButton.getY() + userButton.getHeight() + 5);
			} else {
				complaintButton.setY(userButton.getY() - contactButton.getHeight() - 5);
			}

		} else {
			complaintButton.setX(10);
			complaintButton.setY(20);
		}
		getRoot().addChild(complaintButton);
		complaintButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));
		complaintButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				playSound("click_1");
				final UiDialogComplaintGame dialog = UiDialogComplaintGame.getInstance();
				// TV and Speaker launches pass "tv" and all other launches pass "app". In both
				// cases the dialog opens only after parental verification runs the runnable.
				if (GameConfig.launchType == LaunchType.TV || GameConfig.launchType == LaunchType.Speaker)
				{
					dialog.setArguments(new String[] { "tv" });
				} else {
					dialog.setArguments(new String[] { "app" });
				}
				UiDialogParentalGame.getInstance().verify(new Runnable() {
					@Override
					public void run() {
						dialog.show();
					}
				});
			}
		});
	}

	protected void createContactButton() {
		contactButton = new SpriteEntity(asset.getRegion(asset.uiDir + "/locale.txt", "contact"));
		// Uses the same placement rule as the complaint button: 5 units above or below the user
		// button, depending on which half of the world it is in, or (10, 20) when there is no user
		// button.
		if (userButton != null) {
			contactButton.setX(userButton.getX());
			if (userButton.getY() < getWorldHeight() / 2) {
				contactButton.setY(userButton.getY() + userButton.getHeight() + 5);
			} else {
				contactButton.setY(userButton.getY() - contactButton.getHeight() - 5);
			}

		} else {
			contactButton.setX(10);
			contactButton.setY(20);
		}
		getRoot().addChild(contactButton);
		contactButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));
		contactButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				playSound("click_1");
				final UiDialogContactGame dialog = UiDialogContactGame.getInstance();
				dialog.setArguments(new String[] { "home" });
				// Only iOS asks for parental verification before the contact dialog; other
				// platforms show the dialog at once.
				if (Gdx.app.getType() == Application.ApplicationType.iOS) {
					UiDialogParentalGame.getInstance().verify(new Runnable() {
						@Override
						public void run() {
							dialog.show();
						}
					});
				}
				else {
					dialog.show();
				}
				
			}
		});
	}

	protected void showHint() {
		hintEntity = new HintEntity(asset.getSkeleton(asset.uiDir + "/hint.skel"));
		hintEntity.setScale(0.75f);
		hintEntity.setVisibility(1);
		getRoot().addChild(hintEntity);
	}

	protected void fetchMarketData() {
		requestMarketData();
	}

	/**
	 * 设置其他应用按钮
	 */
	protected void createMoreAppsButton() {
		TextureRegion moreRegion = asset.getRegion(asset.uiDir + "/locale.txt", "more");
		moreAppsButton = new SpriteEntity(moreRegion);
		// Placed at the right edge with a 20-unit margin, at y 0.
		moreAppsButton.setX(getWorldWidth() - moreAppsButton.getWidth() - 20);
		moreAppsButton.setY(0);
		getRoot().addChild(moreAppsButton);
		moreAppsButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));
		moreAppsButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				playSound("click_1");
				UiDialogParentalGame.getInstance().verify(new Runnable() {
					@Override
					public void run() {
						// Connectivity is checked only after parental verification. When offline,
						// the no-connection notice is shown instead of starting the more-apps
						// game.
						if (!WebLauncher.network.isConnected()) {
							WebLauncher.network.showNoConnection();
						}
						else
						{
							WebLauncher.scheduler.startGame(UiMoreappsGame.getInstance());
						}
					}
				});
			}
		});
		// The button is hidden for channels OPK and DSL, on WebGL, when there is no market plugin,
		// when the game is suspended, and on TV launches. It stays in the tree with its listeners
		// in every case.
		if (DebugConfig.channel.equals("OPK") || DebugConfig.channel.equals("DSL") || Gdx.app.getType() == Application.ApplicationType.WebGL || WebLauncher.market == null || isGameSuspended() || GameConfig.launchType == LaunchType.TV) {
			moreAppsButton.hide();
		}
	}

	protected void createUserButton() {
		if (!FeatureConfig.USER_BUTTON_HIDDEN) {
			// Because && binds tighter than ||, this test is iOS OR (Android AND channel NAX).
			// Those platforms get a restore-only button, WebGL gets none, and every other platform
			// gets both restore and logout regions.
			if (Gdx.app.getType() == Application.ApplicationType.iOS
					|| (Gdx.app.getType() == Application.ApplicationType.Android)
					&& DebugConfig.channel.equals("NAX")) {
				userButton = new UserButton(asset.getRegion(asset.uiDir + "/locale.txt", "restore"), this);
			} else if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
				userButton = null;
			} else {
				userButton = new UserButton(asset.getRegion(asset.uiDir + "/locale.txt", "restore"),
						asset.getRegion(asset.uiDir + "/locale.txt", "logout"), this);
			}
			if (userButton != null) {
				userButton.setX(10);
				userButton.setY(20);
				getRoot().addChild(userButton);
			}
		}

		// Every user button that exists on a platform other than iOS gets visibility 1; iOS
		// buttons keep their default.
		if (Gdx.app.getType() != Application.ApplicationType.iOS && userButton != null)
			userButton.setVisibility(1);
	}

	protected void createUserCenterButton() {
		final Runnable showUserCenter = new Runnable() {
			@Override
			public void run() {
				// The cdkey argument is passed only when CD keys are enabled, the account is
				// logged in, and the product manager holds at least one product. Otherwise the
				// dialog gets an empty argument array.
				if (CoreConfig.CDKEY_ENABLED && UserSession.account.isLoggedIn() && WebLauncher.productManager.getProducts().size() > 0) {
					UiDialogUsercenterGame.getInstance().setArguments(new String[]{"cdkey"});
				} else {
					UiDialogUsercenterGame.getInstance().setArguments(new String[]{});
				}
				UiDialogUsercenterGame.getInstance().show();
			}
		};
		userCenterButton = new SpriteEntity(asset.getRegion(asset.uiDir + "/locale.txt", "usercenter"));
		userCenterButton.setX(10);
		userCenterButton.setY(20);
		userCenterButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));

		userCenterButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				playSound("click_1");

				// A product sync with a null argument is requested on every click, before
				// showUserCenter reads the product list.
				WebLauncher.productManager.sync(null);

				// TV launches open the user center directly; every other launch goes through
				// parental verification first.
				if (GameConfig.launchType == LaunchType.TV) {
					showUserCenter.run();
				} else {
					UiDialogParentalGame.getInstance().verify(showUserCenter);
				}
			}
		}.block(0.5f));

		getRoot().addChild(userCenterButton);

		// On iOS the button is still added to the root but is disabled.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			userCenterButton.setEnabled(false);
		}
	}

	protected void stopLoadingAnimation() {
		// Does nothing when no loading animation has been created or it is not playing.
		if (loadingAnimation != null && loadingAnimation.isPlaying()) {
			loadingAnimation.stop();
			loadingAnimation.setVisibility(1);
		}
	}

	protected ButtonEntity getBackButton() {
		return backButton;
	}

	protected SpriteEntity getContactButton() {
		return contactButton;
	}

	protected SpriteEntity getMoreAppsButton() {
		return moreAppsButton;
	}

	protected UserButton getUserButton() {
		return userButton;
	}

	public TextScaler getTextScaler() {
		return textScaler;
	}

	public void setTextScaler(TextScaler textScaler) {
		this.textScaler = textScaler;
	}

	/**
	 * Returns null in this class, so playTransition just runs onDone unless an override supplies
	 * an animation.
	 */
	public SpineAnimationEntity getTransitionAnimation(JadeGame cur, JadeGame next) {
		return null;
	}

	/**
	 * Returns false in this class, which makes isInteractive false and sends onStart down the
	 * background-only path.
	 */
	public boolean isNativeLaunch() {
		return false;
	}

	public boolean isInteractive() {
		return isNativeLaunch() && !game.isSuspended();
	}

	public boolean isGameSuspended() {
		// A form of game.isSuspended that tolerates a null game; createMoreAppsButton uses it.
		return game != null && game.isSuspended();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The listener is null when onStart took the non-interactive path, so it is unregistered
		// only if it was registered.
		if (loginEventListener != null) {
			WebLauncher.eventBus.unregister(loginEventListener);
		}
		// Frees the icon that showMarketAnimation loaded; it is null if no market animation was
		// ever shown.
		if (purchase != null) {
			purchase.dispose();
		}
	}

	public void showLoadingAnimation() {
		// The entity is created once and then reused. Each call restarts the effect animation,
		// looped Integer.MAX_VALUE times, centred at z-index -1.
		if (loadingAnimation == null) {
			loadingAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.uiDir + "/loading.skel"));
			getRoot().addChild(loadingAnimation);
		}
		
		loadingAnimation.setAnimation("effect");
		loadingAnimation.setPlayCount(Integer.MAX_VALUE);
		loadingAnimation.setPosition((getWorldWidth() / 2), (getWorldHeight() / 2));
		loadingAnimation.setZIndex(-1);
		loadingAnimation.play();
	}

	/**
	 * Requires that showLoadingAnimation has run. It switches to the retry animation and sets
	 * ready. A tap waits 0.2 s, then restarts the looping effect and calls markNotReady. Each call
	 * adds another scale handler and click handler to the same entity.
	 */
	public void retryLoading() {
		loadingAnimation.setTouchable(true);
		ready = true;
		loadingAnimation.stop();
		loadingAnimation.setAnimation("retry");
		loadingAnimation.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
		loadingAnimation.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				runDelayed(new Runnable() {
					@Override
					public void run() {
						loadingAnimation.stop();
						loadingAnimation.setAnimation("effect");
						loadingAnimation.setPlayCount(Integer.MAX_VALUE);
						loadingAnimation.reset();
						loadingAnimation.play();
						markNotReady();
					}
				}, .2f);
			}
		});
		loadingAnimation.play();
	}

	public void markReady() {
		this.ready = true;
	}

	@Override
	public void init() {
		super.init();

		// The overlay is built only in debug builds with DEBUG_OVERLAY on; render refreshes its
		// labels only under the same two flags.
		if (DebugConfig.debug && FeatureConfig.DEBUG_OVERLAY) {
			createDebugOverlay();
		}
	}

	/**
	 * Stacks the labels with a 10-unit bottom margin each: FPS, memory, then the touch and entity
	 * labels (desktop only), then the game name with its arguments joined by commas. updateLayout
	 * must run before getHeight so the overlay can be pinned to the top edge at x 10.
	 */
	private void createDebugOverlay() {
		VerticalLayout overlay = new VerticalLayout();

		fpsLabel = new TextEntity("FPS: 60", 22, Color.WHITE, FontConfig.defaultFont);
		fpsLabel.setMarginBottom(10);
		overlay.addChild(fpsLabel);

		memoryLabel = new TextEntity("Memory: 0/0", 22, Color.WHITE, FontConfig.defaultFont);
		memoryLabel.setMarginBottom(10);
		overlay.addChild(memoryLabel);

		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			touchLabel = new TextEntity(" ", 22, Color.WHITE, FontConfig.defaultFont);
			touchLabel.setMarginBottom(10);
			overlay.addChild(touchLabel);

			entityLabel = new TextEntity(" ", 22, Color.WHITE, FontConfig.defaultFont);
			entityLabel.setMarginBottom(10);
			overlay.addChild(entityLabel);
		}

		gameLabel = new TextEntity("Game:" + getGame().getName() + " [" + StringUtil.join(getGame().getArguments(), ",") + "]", 22, Color.WHITE, FontConfig.defaultFont);
		gameLabel.setMarginBottom(10);
		overlay.addChild(gameLabel);

		overlay.updateLayout();

		overlay.setPosition(10, getWorldHeight() - overlay.getHeight());

		getRoot().addChild(overlay);
	}

	/**
	 * Get the server information and build label.
	 */
	private void logBuildInfo() {
		String buildLine = "BUILD:" + ((DebugConfig.debug) ? "debug" : "release");
		String userLine = "USER:" + UserSession.account.getUserInfo().getUserId();
		String accountLine = "ACCOUNT:" + UserSession.account.getUserInfo().getAccountInfo().getAccountId();
		String typeLine = "TYPE:" + UserSession.account.getUserInfo().getAccountInfo().getAccountType();
		String channelLine = "CHANNEL:" + DebugConfig.channel;
		String deviceLine = "DEVICE:" + WebLauncher.inputDialog.getDeviceName();

		if (LogConfig.LOG_ENABLED) {
			Gdx.app.log(LOG_TAG, buildLine);
			Gdx.app.log(LOG_TAG, userLine);
			Gdx.app.log(LOG_TAG, accountLine);
			Gdx.app.log(LOG_TAG, typeLine);
			Gdx.app.log(LOG_TAG, channelLine);
			Gdx.app.log(LOG_TAG, deviceLine);
		}

		if (DebugConfig.debug) {
			WebLauncher.http.getAsync(ServerEnvironment.baseUrl + "/payment/server", new ServerInfoCallback(this, buildLine, userLine,
					accountLine, typeLine,
					channelLine,
					deviceLine));
		}
	}

	private void requestMarketData() {
		MarketDataFetcher fetcher = new MarketDataFetcher();
		// The fetch reports back through a callback. Picking happens inside it, and
		// showMarketAnimation is posted with Gdx.app.postRunnable so the entities are created on
		// the render thread.
		fetcher.fetch(new MarketDataFetcher.MarketDataCallback() {
			@Override
			public void onSuccess(List<MarketData> result) {
				final MarketData data = pickMarketData(result);
				// A null pick means either nothing was returned or everything was filtered out; in
				// both cases no animation is shown.
				if (data != null) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							showMarketAnimation(data);
						}
					});
				}
			}

			@Override
			public void onFailure() {
				// A failed fetch is only logged and is not retried.
				AppLog.error(new Throwable("fail to fetch market data"));
			}
		});
	}

	/**
	 * Copies the input list, then removes items from the copy while looping over the original, so
	 * the loop itself is never disturbed.
	 */
	private List<MarketData> filterMarketData(List<MarketData> result) {
		List<MarketData> list = new ArrayList<MarketData>();
		for (MarketData data : result) {
			list.add(data);
		}
		for (MarketData data : result) {
			String productId = data.getProductId();
			String androidPackage = data.getPackageName();
			// For each item the branches are exclusive and checked in order. First, the excluded
			// product id is dropped when a market plugin exists. Then, on Android, apps whose
			// package is installed are dropped. Otherwise, for a logged-in account, products
			// already marked purchased are dropped.
			if (WebLauncher.market != null && productId.equals(DebugConfig.EXCLUDED_PRODUCT_ID)) {
				list.remove(data);
			} else if (WebLauncher.inputDialog != null && Gdx.app.getType() == Application.ApplicationType.Android
					&& WebLauncher.inputDialog.isAppInstalled(androidPackage)) {
				// remove installed data
				list.remove(data);
			} else if (UserSession.account != null
					&& WebLauncher.productManager != null
					&& UserSession.account.isLoggedIn()) {
				// The user's purchases are those the product manager last synced.
				ProductInfo.V1_1[] products = WebLauncher.productManager.getProducts().toArray(new ProductInfo.V1_1[0]);

				for (ProductInfo p : products) {
					if (p.isPurchased() && p.getId().equals(productId)) {
						// remove purchased data
						list.remove(data);
						break;
					}
				}
			}
		}
		return list;
	}

	private MarketData pickMarketData(List<MarketData> result) {
		// A null input gives null. An empty filtered list also leaves data null; otherwise one
		// item is chosen at random.
		if (result == null) {
			return null;
		}
		List<MarketData> list = filterMarketData(result);

		MarketData data = null;
		if (!list.isEmpty()) {
			data = ArrayUtil.randomElement(list);
		}
		return data;
	}

	@Override
	public AudioClip playSound(String name) {
		// Passes getTextScale(name) to playAudio as its second argument; with the default scaler
		// that value is 1.
		return super.playAudio(name, getTextScale(name));
	}

	public float getTextScale(String text) {
		return textScaler.getScale(text);
	}

	/**
	 * Get the named transition to play between two game worlds.
	 * 
	 * @param from
	 *            game that transitions out
	 * @param to
	 *            game that transitions in
	 * @return transition name
	 */
	public String getTransitionName(JadeGame from, JadeGame to) {
		// Returns "open" when the destination is this world's game and "close" otherwise,
		// including when to is null.
		if (to == game) {
			return "open";
		}
		return "close";
	}

	/**
	 * 打开应用商店.
	 */
	void openMarketStore(MarketData data) {
		// Null data is logged and ignored. Android needs a package name, and on channels HUI and
		// HUI2 it calls openWithExtras with the store id and app name. iOS opens by its iOS app
		// id, desktop opens by the package name, and other platforms do nothing.
		if (data == null) {
			AppLog.error(new Throwable("market data cannot be null"));
			return;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			String androidAppUri = data.getPackageName();
			if (androidAppUri == null) {
				return;
			}

			if (DebugConfig.channel.equals("HUI") || DebugConfig.channel.equals("HUI2")) {
				WebLauncher.market.openWithExtras(androidAppUri, data.getStoreId(), data.getAppName());
			} else {
				WebLauncher.market.open(androidAppUri);
			}
		} else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			String iapId = data.getIosAppId();
			if (iapId != null) {
				WebLauncher.market.open(iapId);
			}
		} else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			String androidAppUri = data.getPackageName();
			if (androidAppUri != null) {
				WebLauncher.market.open(androidAppUri);
			}
		}

	}

	@Override
	public void playTransition(JadeGame current, final JadeGame next, final Runnable onDone) {

		// Debug builds with SKIP_TRANSITION run onDone at once and play no animation.
		if (DebugConfig.debug && FeatureConfig.SKIP_TRANSITION) {
			if (onDone != null)
				onDone.run();
			return;
		}

		final SpineAnimationEntity transition = getTransitionAnimation(current, next);
		final String name = getTransitionName(current, next);

		if (transition != null) {
			// When the requested name is already playing, it is not restarted and onDone runs at
			// once. The animation's existing completion listener is left in place.
			if (transition != null && transition.isPlaying() && transition.getAnimationState() != null
					&& transition.getAnimationName() != null && transition.getAnimationName().equals(name)) {
				// don't restart the animation playing now
				if (onDone != null)
					onDone.run();
			} else if (transition.hasAnimation(name)) {
				// If the animation lacks this name, nothing plays and onDone runs at once.
				transition.setAnimation(name);
				// The transition gets visibility 0 before it plays. On completion it gets
				// visibility 1 only when moving into this world's game, and then onDone runs.
				transition.setVisibility(0);
				transition.setCompletionListener(new CompletionListener() {
					@Override
					public void onCompletion(AnimationEntity entity) {
						if (next == game) {
							transition.setVisibility(1);
						}
						if (onDone != null) {
							onDone.run();
						}
					}
				});
				transition.play();

			} else if (onDone != null) {
				onDone.run();
			}
		} else if (onDone != null) {
			onDone.run();
		}
	}

	private void showMarketAnimation(final MarketData data) {
		// Creates a centred machine icon animation at z-index 1000. Its user data seeds the state
		// that playIdleOrEffect reads: count 0, a target from ArrayUtil.randomInt(3, 6), and
		// effect index 1.
		final SpineAnimationEntity machineAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getMachineDir() + "/machine_icon.skel"));
		machineAnimation.setVisibility(1);
		machineAnimation.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
		machineAnimation.setZIndex(1000);
		machineAnimation.setUserData(new int[] { 0, ArrayUtil.randomInt(3, 6), 1 });

		machineAnimation.addTouchListener(new AbstractTouchHandler() {

			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				// Pressing queues a click animation that does not loop; the store is opened by
				// MarketClickListener, 0.33 s after the click.
				machineAnimation.addAnimation("click", false);
			}

			@Override
			public void touchUp(Entity entity, int pointer, float x, float y) {
			}
		});
		machineAnimation.addTouchListener(new MarketClickListener(this, data));

		addEntity(machineAnimation);

		// The icon URL depends on the platform type. The image is kept in the purchase field so
		// dispose can free it.
		purchase = new RemoteImage(asset, data.getIconUrl(Gdx.app.getType()));
		purchase.load((com.badlogic.gdx.graphics.g2d.Batch) null);
		// The returned timer is stored in pollTask so MarketStatusCheckRunnable can cancel it once
		// the icon reports status 201.
		pollTask = schedule(new MarketLaunchRunnable(this, purchase, machineAnimation), 0, 0.1f, -1);

	}

	/**
	 * Sets the loaded icon as the "att" attachment, plays "in" once at frame rate 1.5, and then
	 * hands over to the idle and effect loop.
	 */
	void playPurchaseAnimation(final SpineAnimationEntity machineAnimation, final RemoteImage purchase) {
		machineAnimation.setAttachment("att", "att", purchase);
		machineAnimation.setVisibility(0);
		machineAnimation.setFrameRate(1.5f);
		machineAnimation.setAnimation("in", false);
		machineAnimation.setCompletionListener(new CompletionListener() {
			@Override
			public void onCompletion(AnimationEntity entity) {
				playIdleOrEffect(machineAnimation);
			}
		});
		machineAnimation.play();
	}

	/*
	 * State:
	 * 0-current count
	 * 1-total count
	 * 2-current effect index
	 */
	private void playIdleOrEffect(final SpineAnimationEntity animation) {
		String nextAnimationName;
		// Suppose the target is 4: "idle" plays four times while the count goes from 0 to 4. Then
		// the count resets, a new target is drawn, and the effect index toggles. Starting from
		// index 1, the first effect is effect2, the next effect1, and so on. Every completion
		// re-enters this method.
		int[] state = (int[])animation.getUserData();
		if (state[0] < state[1]) {
			state[0]++;
			nextAnimationName = "idle";
		} else {
			state[0] = 0;
			state[1] = ArrayUtil.randomInt(3, 6);
			state[2] = (state[2] == 1) ? 2 : 1;
			nextAnimationName = "effect" + state[2];
		}
		animation.setAnimation(nextAnimationName, false);
		animation.setCompletionListener(new CompletionListener() {
			@Override
			public void onCompletion(AnimationEntity entity) {
				playIdleOrEffect(animation);
			}
		});
		animation.play();
	}

	/**
	 * Builds the back button from the sprite's region and copies the sprite's touch shape over the
	 * circle that setBackButton set. The sprite is then removed from the world.
	 */
	protected void setBackButtonFromEntity(SpriteEntity button) {
		setBackButton(new TextureRegion[] { button.getTextureRegion() });
		backButton.setTouchShape(button.getTouchShape());
		removeEntity(button);
	}

	protected void setBackButton(TextureRegion[] regions) {
		// The old button is removed before the length check, so an array whose length is not 1 or
		// 2 leaves no back button on screen.
		if (backButton != null) {
			getRoot().removeChild(backButton);
		}

		if (regions.length == 1) {
			backButton = new ButtonEntity(regions[0]);
		} else if (regions.length == 2) {
			backButton = new ButtonEntity(regions[0], regions[1]);
		} else {
			return;
		}
		getRoot().addChild(backButton);
		backButton.setName("back");

		if (Gdx.app.getType() == Application.ApplicationType.iOS)
			backButton.setPosition(NAVIGATION_BUTTON_PADDING_LEFT,
					NAVIGATION_BUTTON_PADDING_TOP + NAVIGATION_BUTTON_PADDING_TOP_IOS_EXTRA);
		else
			backButton.setPosition(NAVIGATION_BUTTON_PADDING_LEFT, NAVIGATION_BUTTON_PADDING_TOP);

		// The touch area is a circle on the button's centre with a radius of half its width; a
		// button 80 wide gets a radius of 40.
		backButton.setTouchShape(new Circle(backButton.getCenterX(), backButton.getCenterY(),
				backButton.getWidth() / 2));

		backButton.setPressAnimation(0.85f, 0.2f);

		backButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				playSound("click_1");
				// Going back waits 0.2 s after the click sound starts.
				runDelayed(new Runnable() {
					@Override
					public void run() {
						GameLauncher.getInstance().goBack();
					}
				}, 0.2f);
			}
		});
	}

	protected void fitAnimationToScreen(SpineAnimationEntity animation) {
		animation.setPosition((getWorldWidth() / 2), (getWorldHeight() / 2));

		// The animation is only ever scaled up. Each axis ratio stays 1 unless the world is larger
		// than the design size on that axis, and the larger ratio is used. For example, a design
		// size of 1280x720 in a world of 1600x720 gives max(1.25, 1) = 1.25.
		float scaleX = 1, scaleY = 1;
		if (getWorldWidth() > DebugConfig.DESIGN_WIDTH)
			scaleX = (float) getWorldWidth() / DebugConfig.DESIGN_WIDTH;
		if (getWorldHeight() > DebugConfig.DESIGN_HEIGHT)
			scaleY = (float) getWorldHeight() / DebugConfig.DESIGN_HEIGHT;

		animation.setScale(Math.max(scaleX, scaleY));
	}

	@Override
	public void render(com.badlogic.gdx.graphics.g2d.Batch spriteBatch) {
		if (DebugConfig.debug) {
			// Debug labels refresh at most once every 1000 ms, or every 100 ms on desktop, using
			// wall-clock time. The refresh happens before the normal render.
			int debugUpdateInterval = 1000;
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				debugUpdateInterval = 100;
			}
			if ((System.currentTimeMillis() - lastDebugUpdateTime) > debugUpdateInterval) {
				if (FeatureConfig.USER_INFO_DEBUG) {
					updateUserInfoDebug();
				}
				if (FeatureConfig.DEBUG_OVERLAY) {
					updateFpsDebug();
					updateMemoryDebug();
					if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
						updateTouchDebug();
					}
				}

				lastDebugUpdateTime = System.currentTimeMillis();
			}
		}
		super.render(spriteBatch);
	}

	private void updateUserInfoDebug() {
		// The labels are rewritten only when the session's user id differs from the one last
		// recorded.
		if (UserSession.account.getUserInfo().getUserId() != currentUserId) {
			userLabel.setText("USER:" + UserSession.account.getUserInfo().getUserId());
			accountLabel.setText("ACCOUNT:" + UserSession.account.getUserInfo().getAccountInfo().getAccountId());
			typeLabel.setText("TYPE:" + UserSession.account.getUserInfo().getAccountInfo().getAccountType() + ","
					+ UserSession.account.getUserInfo().getAccountInfo().getAccountId());
			currentUserId = UserSession.account.getUserInfo().getUserId();
		}
	}

	private void updateFpsDebug() {
		fpsLabel.setText("FPS:" + Gdx.graphics.getFramesPerSecond());
	}

	private void updateMemoryDebug() {
		long m1 = MemoryInfo.getHeapMemory();
		long m2 = MemoryInfo.getNativeMemory();
		long m3 = MemoryInfo.getGraphicsMemory();
		long maxMemory = WebLauncher.inputDialog.getMaxMemory();
		// Each value is divided by 1024 twice with integer division, so the results are truncated.
		// For example, 5,500,000 shows as 5.
		memoryLabel.setText("Memory: " + m1 / 1024 / 1024 + "+" + m2 / 1024 / 1024 + "+" + m3 / 1024 / 1024
				+ "/" + maxMemory / 1024 / 1024);
	}

	private void updateTouchDebug() {
		float screenX = Gdx.input.getX();
		float screenY = Gdx.input.getY();
		Vector2 p = CoordinateConverter.screenToWorld(this,
				new Vector2(screenX, screenY));
		// The pointer is converted to world coordinates and truncated to two decimals, so 12.3456
		// shows as 12.34; negative values truncate toward zero.
		touchLabel.setText("XY:" + ((int) (p.x * 100) / 100f) + "," + ((int) (p.y * 100) / 100f));

		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// Lists only entities that have at least one touch listener. Each shows its name,
			// "(null)", or "(guid)" for names longer than 20 characters, followed by its z-index
			// in brackets. The text is cut to 100 characters plus "...".
			List<Entity> entities = findEntitiesAt(p.x, p.y);

			for (Iterator<Entity> iter = entities.iterator(); iter.hasNext();) {
				if (iter.next().getTouchListeners().size() == 0) {
					iter.remove();
				}
			}

			StringBuilder sb = new StringBuilder();
			for (Entity entity : entities) {
				if (entity.getName() == null) {
					sb.append("(null)");
				} else if (entity.getName().length() > 20) {
					sb.append("(guid)");
				} else {
					sb.append(entity.getName());
				}
				sb.append("[" + entity.getZIndex() + "]");
			}

			// limit length
			String text = sb.length() > 100 ? sb.substring(0, 100) + "..." : sb.toString();

			entityLabel.setText("Entity:" + text);
		}
	}

	public List<Entity> findEntitiesAt(float x, float y) {
		return super.findEntitiesAt(x, y);
	}

}
