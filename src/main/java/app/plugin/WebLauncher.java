/*
 * Holds every service of the app in public static fields, so any code reaches them without wiring,
 * and no instance is ever made. Several services sit in two to four fields under different
 * spellings, and each setter writes all of them at once, so writes should go through the setters.
 * Fields with neither a setter nor an initializer stay null until assigned directly.
 * SharedResources and LogInputDialog are the defaults behind the shared resources and the dialogs.
 */
package app.plugin;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;

import app.engine.core.net.download.FileDownloadTask;
import app.engine.core.plugin.EntityLayer;
import app.engine.core.service.Services;
import app.framework.base.game.GameRegistry;
import app.lib.framework.asset.BundleManager;
import app.storage.FileStore;
import app.touch.GameTouchHandler;
import app.ui.PreloadView;
import engine.shared.core.work.thread.UiThread;
import lib.framework.core.widget.dialog.InputDialog;

import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The services the games reach, one object per service. Where code reaches a service under two
 * spellings (Scheduler / scheduler, UiThread / uiThread …) both fields hold the same object; the
 * set methods keep them together.
 * <p>
 * The services the app itself needs have working defaults: the UI thread, the input handler with
 * its lock, the stores on libGDX preferences and local files, the event bus and the loading
 * indicator. The services of the host (dialogs, network, market, protocol pages, analytics,
 * speech, navigation) are set by the host; the dialogs default to writing to the log.
 */
public class WebLauncher {

    // ------------------------------------------------------------------ the launcher

    /** The game launcher; also reached as Scheduler, scheduler and gameLauncher. */
    public static GameLauncher launcher;

    /**
     * Null, like its three siblings, until setLauncher runs; writing one of them directly leaves
     * the others on the old launcher.
     */
    public static GameLauncher Scheduler;

    public static GameLauncher scheduler;

    public static GameLauncher gameLauncher;

    // ------------------------------------------------------------------ the app's own services

    /** The rendering thread; also reached as UiThread. */
    public static UiThread uiThread = new UiThread();

    /**
     * Static fields initialise top to bottom, so this alias must stay below uiThread or it would
     * be null. No setter keeps the two together, so reassigning uiThread leaves this one on the
     * first thread.
     */
    public static UiThread UiThread = uiThread;

    /** The input processor of the games; also reached as input. */
    public static GameTouchHandler inputHandler = new GameTouchHandler();

    /**
     * Copied from inputHandler at class load; setInputHandler replaces both.
     */
    public static GameTouchHandler input = inputHandler;

    /** Key-value store of the app; also reached as dataStore, localStore and sharedStore. */
    public static Storage storage = new ObjectStorage();

    /**
     * This and the next two aliases are filled at class load and rewritten together by setStorage.
     */
    public static Storage dataStore = storage;

    public static Storage localStore = storage;

    public static Storage sharedStore = storage;

    /** Files in the app's local storage. */
    public static FileStore Storage = new FileStore();

    public static EventBus eventBus = new EventBus();

    /** The indicator shown while a game that was not created yet loads. */
    public static Supplier<PreloadView> loadingPopup = new Supplier<PreloadView>() {

        // Cached after the first get, so every caller shares one view.
        private PreloadView view;

        // Synchronized so two threads asking at once still create only one view.
        @Override
        public synchronized PreloadView get() {
            if (view == null) {
                // Built by a fresh DefaultPreloadPlugin, which is then dropped; only its view is
                // kept.
                view = new DefaultPreloadPlugin().createProgressView();
            }
            return view;
        }
    };

    /** The app's asset bundles; the app sets its BundleConfig in initPlugins. */
    public static BundleManager BundleManager = new BundleManager();

    /** The games (courses) of the app. */
    public static GameRegistry Games = new GameRegistry();

    /** Downloads of asset files. */
    public static DownloadTask downloader = new FileDownloadTask();

    /** Entities that take TV focus although they are disabled. */
    public static Predicate<Entity> focusFilter = entity -> false;

    /** Fonts by spec (FontHandle) and text drawables in them. */
    public static TextProvider fontFactory = new TextDrawableFactory();

    // ------------------------------------------------------------------ the host's services

    /** Toasts, loading and messages of the host; also reached as dialog and InputDialog. */
    public static InputDialog inputDialog = new LogInputDialog();

    /**
     * Same object as inputDialog at class load; setInputDialog rewrites all three, and both
     * aliases rely on sitting below inputDialog in the file.
     */
    public static InputDialog InputDialog = inputDialog;

    public static InputDialog dialog = inputDialog;

    /** HTTP client; also reached as Http. */
    public static HttpService http;

    /**
     * Null until setHttp, as Network and Protocol are until their own setters.
     */
    public static HttpService Http;

    /** Network state of the host; also reached as Network. */
    public static NetworkService network;

    public static NetworkService Network;

    /** Terms and privacy pages; also reached as Protocol. */
    public static ProtocolService protocol;

    public static ProtocolService Protocol;

    /**
     * This field and the two loggers below have no setter and no default, so they stay null until
     * assigned.
     */
    public static MarketService market;

    public static LogWriter logWriter;

    public static EventLogger eventLogger;

    public static EventTracker eventTracker;

    /** Speech recognition; paused, resumed and disposed with the app. */
    public static AsrPlugin asrPlugin;

    /** Device facts and the host's system dialogs. */
    public static DeviceService device;

    /** Web pages inside the app (terms, privacy). */
    public static WebPageOpener instance;

    /** The host's login page. */
    public static LoginOpener Login;

    /** The host's other apps; also reached as appLauncher and appSource. */
    public static AppLauncher appOpener;

    /**
     * Both aliases start null and are filled only by setAppLauncher.
     */
    public static AppLauncher appLauncher;

    public static AppLauncher appSource;

    /** The user's redeemed cdkeys. */
    public static CdkeyStore cdkeyService;

    /** The app's products and the user's purchases; also reached as Services.productService. */
    public static ProductManager productManager;

    /** Resources the games share, by module name; none is shared unless a module adds it. */
    public static Resources resources = new SharedResources();

    /**
     * No default; null until assigned.
     */
    public static EntityLayer navigation;

    /**
     * Private so the class serves only as a holder of static fields.
     */
    private WebLauncher() {
    }

    public static void setLauncher(GameLauncher gameLauncher) {
        launcher = gameLauncher;
        Scheduler = gameLauncher;
        scheduler = gameLauncher;
        // Qualified because the parameter shadows the field of the same name; without the
        // qualifier the parameter would be assigned to itself.
        WebLauncher.gameLauncher = gameLauncher;
    }

    public static void setInputHandler(GameTouchHandler handler) {
        inputHandler = handler;
        input = handler;
    }

    public static void setStorage(Storage store) {
        storage = store;
        dataStore = store;
        localStore = store;
        sharedStore = store;
    }

    public static void setInputDialog(InputDialog hostDialog) {
        inputDialog = hostDialog;
        InputDialog = hostDialog;
        dialog = hostDialog;
    }

    public static void setHttp(HttpService service) {
        http = service;
        Http = service;
    }

    public static void setNetwork(NetworkService service) {
        network = service;
        Network = service;
    }

    public static void setProtocol(ProtocolService service) {
        protocol = service;
        Protocol = service;
    }

    public static void setAppLauncher(AppLauncher service) {
        appOpener = service;
        appLauncher = service;
        appSource = service;
    }

    public static void setProductManager(ProductManager service) {
        productManager = service;
        // Also published to Services, so code that reaches products there sees the same manager.
        Services.productService = service;
    }

    /**
     * The shared resources by module name, disposed with the launcher.
     */
    static class SharedResources implements Resources {

        /**
         * Keyed by module name.
         */
        private final java.util.Map<String, Object> items = new java.util.HashMap<String, Object>();

        @Override
        @SuppressWarnings("unchecked")
        public <T> T get(String name) {
            // Unchecked: a missing name gives null, and asking for the wrong type fails with
            // ClassCastException only where the caller assigns the result.
            return (T) items.get(name);
        }

        @Override
        public void dispose() {
            // Only Disposable entries are disposed; the others are simply dropped by the clear
            // below.
            for (Object item : items.values()) {
                if (item instanceof com.badlogic.gdx.utils.Disposable) {
                    ((com.badlogic.gdx.utils.Disposable) item).dispose();
                }
            }
            // Cleared after disposal so a later get returns null instead of a disposed object.
            items.clear();
        }
    }

    /**
     * Dialogs of a host without its own: messages go to the log, the memory figures are the
     * Java runtime's.
     */
    static class LogInputDialog implements InputDialog {

        private static final String TAG = "InputDialog";

        @Override
        public void showToast(String text) {
            Gdx.app.log(TAG, "toast: " + text);
        }

        @Override
        public void showMessage(String text) {
            Gdx.app.log(TAG, "message: " + text);
        }

        @Override
        public void showLoading(String text) {
            Gdx.app.log(TAG, "loading: " + text);
        }

        /**
         * Nothing is shown, so there is nothing to dismiss.
         */
        @Override
        public void dismiss() {
        }

        /**
         * Without a host there is no account, phone or token; each of the three returns an empty
         * string, never null.
         */
        @Override
        public String getAccount() {
            return "";
        }

        @Override
        public String getPhone() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getDeviceName() {
            // The JVM's os.name property, or empty when it is not set.
            return System.getProperty("os.name", "");
        }

        @Override
        public long getMaxMemory() {
            // The most heap the JVM will try to use; getTotalMemory below gives the heap it
            // currently holds.
            return Runtime.getRuntime().maxMemory();
        }

        @Override
        public long getTotalMemory() {
            return Runtime.getRuntime().totalMemory();
        }

        @Override
        public boolean isAppInstalled(String packageName) {
            // There is no host to ask, so every package counts as absent.
            return false;
        }

        /**
         * Writes the dialog to the log; with nobody to press a button, the callback hears nothing.
         */
        @Override
        public void showDialog(String title, String message, String confirm, String cancel, DeviceService.CancelableCallback callback) {
            // A null cancel leaves out its bracket: title T, message M, confirm OK and cancel null
            // log "dialog: T: M [OK]".
            Gdx.app.log(TAG, "dialog: " + title + ": " + message + " [" + confirm + "]" + (cancel == null ? "" : " [" + cancel + "]"));
        }
    }
}
