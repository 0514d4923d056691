/*
 * Builds and wires the whole app when its activity starts. The subclass supplies the
 * configuration, server environment, plugins, permissions, splash and home game. This class
 * creates libGDX's view and installs the shared services as static members of WebLauncher, where
 * game code finds them. Work spans two threads: launch runs on the activity's UI thread, and the
 * nested StartGameLauncher later runs on libGDX's render thread, launches the splash and posts the
 * splash image's removal back to the UI thread. Payment state lives in fields: initPayment must
 * run before setupPayment, and setupPayment before any purchase.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.tv.TVInputHandler;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.FontHandle;
import com.obmebex.gdx.text.FontHandleLoader;
import com.obmebex.lib.analytics.AnalyticsDispatcher;
import com.obmebex.lib.android.activity.WebViewPageOpener;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.lib.gdx.core.ui.dialog.login.LoginDialogOpener;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.handler.DangbeitvIAPHandler;
import com.obmebex.lib.payment.handler.MitvIAPHandler;

import app.legal.LegalDocLinks;
import app.lib.framework.asset.Bundle;
import app.net.payment.CdkeyApi;
import app.net.payment.DangbeitvApi;
import app.net.payment.UserApi;
import app.net.payment.impl.ClientProductApiImpl;
import app.plugin.DefaultEventTracker;
import app.plugin.HttpPlugin;
import app.plugin.LazyServiceLocator;
import app.plugin.ProductStore;
import app.plugin.UserAccountService;
import app.plugin.UserCdkeyStore;
import app.plugin.UserProductStore;
import app.plugin.WebLauncher;
import app.plugins.asr.DialogAsrPlugin;

import java.util.Map;

/**
 * Starts a libGDX app in its activity. {@link #launch()} asks for the permissions, sets up libGDX's
 * Android backend with the project's GameLauncher as its listener, then runs the app's steps in
 * this order: configuration (initConfig: channel, app name, start game), server environment,
 * plugins (the bundle resolver), analytics (with the channel), payment (which reads the
 * environment's base URL and the bundles) and the host's services on WebLauncher. When libGDX
 * creates the GameLauncher (on the render thread) it is initialised and the splash is launched.
 */
public abstract class GdxAndroidLauncher {

    /**
     * Sent as the device type of every account this launcher creates, whatever the launch type.
     */
    public static final String TV_DEVICE_TYPE = "tv";

    /**
     * The code under which the activity receives the permission answer and passes it to the device
     * service.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1001;

    protected final Activity activity;

    /** Id of the view that holds the game view; 0 makes the game view the activity's content. */
    protected final int containerViewId;

    /** Settings of the app's start, as the activity gives them; may be null. */
    protected final Map<String, String> attributes;

    /**
     * Made in initPayment; setupPayment reads it and fails with a NullPointerException if
     * initPayment has not run.
     */
    protected LazyServiceLocator apis;

    /**
     * Shared by UserSession and both user stores, so all of them act for the same account.
     */
    protected UserAccountService account;

    /**
     * Null until a subclass calls setupPayment, which must happen before any purchase reaches
     * startPurchase.
     */
    protected UserProductStore productStore;

    protected UserCdkeyStore cdkeyStore;

    protected GameLauncher gameLauncher;

    /**
     * Set and cleared only on the UI thread: showGameView runs inside launch, and the removal is
     * posted through runOnUiThread.
     */
    private View splashImage;

    public GdxAndroidLauncher(Activity activity, int containerViewId, Map<String, String> attributes) {
        this.activity = activity;
        this.containerViewId = containerViewId;
        this.attributes = attributes;
    }

    /**
     * Runs the start; called by the activity's onCreate.
     */
    public void launch() {
        // The request is asynchronous: launch goes on at once, and the answer arrives later
        // through the activity's onRequestPermissionsResult.
        requestPermissions();

        // libGDX first, so that the steps below find Gdx.app, Gdx.files and the preferences
        gameLauncher = new StartGameLauncher(this);
        // Made and registered before libGDX starts, because initializeForView takes it as the
        // listener whose create runs later.
        WebLauncher.setLauncher(gameLauncher);
        // The activity must be a libGDX AndroidApplication; any other activity fails this cast.
        AndroidApplication application = (AndroidApplication) activity;
        // Only builds the view; the listener's create runs later on libGDX's render thread.
        View gameView = application.initializeForView(gameLauncher, createConfiguration());

        initConfig();
        initEnvironment();
        initPlugins();
        initAnalytics();
        initPayment();
        initServices();

        // Shown last, so the view appears only once every service above is in place.
        showGameView(gameView);
    }

    /**
     * Runtime permissions the app asks for at start.
     */
    public abstract String[] getPermissions();

    /**
     * Sets the configuration: channel, app name, start game and the build's switches.
     */
    protected abstract void initConfig();

    /**
     * Chooses the game server's environment.
     */
    protected abstract void initEnvironment();

    /**
     * Registers the app's plugins.
     */
    protected abstract void initPlugins();

    /**
     * Sets up the account on the game's server: the server APIs and the account service of this
     * device. Subclasses call it first and then setupPayment with their store's settings.
     */
    protected void initPayment() {
        apis = new LazyServiceLocator();
        // Built from the app name that initConfig set and the settings' Android id, so initConfig
        // must run first.
        account = new UserAccountService(apis.get(UserApi.class), WebLauncher.eventBus, DebugConfig.appName,
                getDeviceId(), TV_DEVICE_TYPE);
        // Published through UserSession for code that holds no launcher reference.
        UserSession.setAccount(account);
    }

    /**
     * Sets up paying through the TV store named by payment ("dangbeitvpay", "mitv"), and the
     * product and cdkey stores, which hold what the server says the user owns. Packages, WeChat
     * id, RSA key, verify URL and bundle are the settings of the stores whose handlers check
     * payments in the app; the Dangbei and Mi TV handlers leave that to the server.
     */
    public void setupPayment(String payment, String productId, String channel, String appName, String packageName,
                             String wechatAppId, String rsaPublicKey, String verifyUrl, Bundle bundle) {
        UserApi userApi = apis.get(UserApi.class);

        PaymentManager paymentManager = PaymentManager.getInstance();
        paymentManager.setActivity(activity);
        paymentManager.setUserApi(userApi);
        // Any other payment name, null included, installs no handler and leaves the manager's
        // handler as it was.
        if ("dangbeitvpay".equals(payment)) {
            paymentManager.setHandler(new DangbeitvIAPHandler(apis.get(DangbeitvApi.class), appName));
        } else if ("mitv".equals(payment)) {
            paymentManager.setHandler(new MitvIAPHandler());
        }

        // The product store and the cdkey store both use the account from initPayment; the cdkey
        // store also takes the version that the application set.
        productStore = new UserProductStore(new ClientProductApiImpl(), userApi, account, appName, channel);
        WebLauncher.setProductManager(productStore);
        cdkeyStore = new UserCdkeyStore(apis.get(CdkeyApi.class), account, DebugConfig.versionName);
        WebLauncher.cdkeyService = cdkeyStore;
    }

    /**
     * Launches the splash; called on the render thread once the GameLauncher is created.
     */
    public abstract void launchSplash();

    /**
     * The app's home screen.
     */
    public abstract JadeGame getHomeGame();

    public Activity getActivity() {
        return activity;
    }

    public GameLauncher getGameLauncher() {
        return gameLauncher;
    }

    public UserProductStore getProductStore() {
        return productStore;
    }

    public UserCdkeyStore getCdkeyStore() {
        return cdkeyStore;
    }

    /**
     * The analytics with the keys that the application copied into AnalyticsConfig (a service
     * without a key stays out), under the channel that initConfig set.
     */
    protected void initAnalytics() {
        // Must run after initConfig, which sets the channel the analytics are created with.
        AnalyticsDispatcher.create(activity.getApplicationContext(), DebugConfig.channel).install();
        WebLauncher.eventTracker = new DefaultEventTracker() {
            /**
             * The payment dialog's buy button: tracked, then bought in the product store.
             */
            @Override
            public void purchase(String paymentMode, String productId, boolean useCoins) {
                super.purchase(paymentMode, productId, useCoins);
                // The payment mode is passed on as the catalog argument; useCoins reaches only the
                // tracking call.
                startPurchase(productId, paymentMode);
            }
        };
    }

    /**
     * Buys the product of the catalog (the module) through the product store and the build's TV
     * store; a failure is shown as a toast. The store holds the purchase once the server says it
     * is paid.
     */
    protected void startPurchase(String productId, String catalog) {
        productStore.purchase(productId, catalog, new ProductStore.ProductCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String message) {
                // The store's failure message is shown unchanged, as a toast of the host's input
                // dialog.
                WebLauncher.inputDialog.showToast(message);
            }
        });
    }

    /**
     * The host's services: its dialogs and device facts, HTTP, the network state, the web pages
     * of the terms and the privacy policy, and the speech input (the device has no recogniser of
     * the app's: the dialog recogniser takes the answer typed in the device's input dialog).
     * Also the device's other apps (AndroidAppLauncher), the app store (AndroidMarketService,
     * which fetches the maker's catalogue) and the login page (the app's login dialog).
     */
    protected void initServices() {
        WebLauncher.setInputDialog(new AndroidInputDialog(activity));
        // The device service gets the activity's start attributes, which may be null.
        WebLauncher.device = new AndroidDeviceService(activity, attributes);
        WebLauncher.asrPlugin = new DialogAsrPlugin();
        // init is called once, right after the plugin is made and before any game can use it.
        WebLauncher.asrPlugin.init();
        WebLauncher.setHttp(new HttpPlugin());
        WebLauncher.setNetwork(new AndroidNetworkService(activity));
        WebLauncher.instance = new WebViewPageOpener(activity);
        WebLauncher.setProtocol(new LegalDocLinks());
        WebLauncher.setAppLauncher(new AndroidAppLauncher(activity));
        AndroidMarketService market = new AndroidMarketService(activity);
        // Fetching starts here, so store lookups find nothing until the server answers.
        market.load();
        WebLauncher.market = market;
        WebLauncher.Login = new LoginDialogOpener();
    }

    protected AndroidApplicationConfiguration createConfiguration() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // a TV has neither
        config.useAccelerometer = false;
        config.useCompass = false;
        return config;
    }

    private void requestPermissions() {
        String[] permissions = getPermissions();
        // Runtime permissions exist from API level 23; older systems grant them at install, so
        // nothing is asked. A null or empty list also asks nothing.
        if (permissions != null && permissions.length > 0 && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Puts the game view in its container, with the activity's splash image over it until the
     * splash game starts.
     */
    private void showGameView(View gameView) {
        FrameLayout layout = new FrameLayout(activity);
        // FrameLayout draws its children in the order they are added, so the splash image added
        // next lies over the game view.
        layout.addView(gameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An activity that is not a GdxAndroidActivity, or an id of 0, gets no splash image and
        // leaves nothing to hide later.
        int splashId = activity instanceof GdxAndroidActivity ? ((GdxAndroidActivity) activity).getSplashImageResourceId() : 0;
        if (splashId != 0) {
            ImageView image = new ImageView(activity);
            image.setImageResource(splashId);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            splashImage = image;
        }
        // The container must already be a ViewGroup in the activity's layout, otherwise the lookup
        // or the cast fails.
        if (containerViewId != 0) {
            ((ViewGroup) activity.findViewById(containerViewId)).addView(layout);
        } else {
            activity.setContentView(layout);
        }
    }

    private void hideSplashImage() {
        // Posted because the caller is StartGameLauncher.create on the render thread, and views
        // may only change on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null when there was no splash image or it was already removed, so a second call
                // does nothing.
                if (splashImage != null) {
                    ((ViewGroup) splashImage.getParent()).removeView(splashImage);
                    splashImage = null;
                }
            }
        });
    }

    /**
     * The settings' id of this device.
     */
    protected String getDeviceId() {
        // ANDROID_ID from the system's secure settings; it is the device id the account is made
        // with.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The GameLauncher of the start: once libGDX has created it, it is initialised (tween
     * accessors, input, asset manager, to which the loader of the project's fonts is added) and
     * the splash is launched.
     */
    private static class StartGameLauncher extends GameLauncher {

        /**
         * The owner whose splash is launched and whose splash image is removed once create runs.
         */
        private final GdxAndroidLauncher launcher;

        StartGameLauncher(GdxAndroidLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void create() {
            super.create();
            // TV remotes move the focus between entities
            if (GameConfig.launchType == LaunchType.TV) {
                WebLauncher.setInputHandler(new TVInputHandler());
            }
            init();
            AssetManager assets = getAssetManager();
            // The font loader is added before the splash is launched, so the splash can already
            // load FontHandle assets, with paths resolved the way the manager resolves them.
            assets.setLoader(FontHandle.class, new FontHandleLoader(assets.getFileHandleResolver()));
            launcher.launchSplash();
            // The image is removed only after the splash game is launched, so there is no gap
            // between the still image and the splash.
            launcher.hideSplashImage();
        }
    }
}
