/*
 * Drives the library's Android start under Robolectric. ProbeApplication, ProbeActivity and
 * ProbeLauncher override each init hook to append a name to the shared static steps list, so the
 * tests can assert the exact order in which the base classes call them. start() primes the
 * analytics keys, the server URL and the shadowed device memory before it builds the activity. The
 * tests then call AndroidGraphics' renderer callbacks on the test thread with a proxied GL10 to
 * reach the point where the splash is launched. Both steps and the libGDX globals are shared
 * state, cleared after every test.
 */
package com.obmebex.lib.gdx.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.AnalyticsConfig;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.handler.DangbeitvIAPHandler;
import com.obmebex.lms.assessment.android.StartHost;

import app.plugin.DeviceService;
import app.plugin.WebLauncher;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The library start with a launcher of its own (no app screens): the activity hands over to the
 * launcher, which runs its steps in order, sets up libGDX with the GameLauncher, shows the splash
 * image until the GameLauncher is created, and gives the host's dialogs to WebLauncher. The GL
 * thread's part (renderer callbacks) runs on the test thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GdxAndroidLauncherTest.ProbeApplication.class)
public class GdxAndroidLauncherTest {

    /**
     * Static because the application hooks run when Robolectric creates ProbeApplication, before
     * any test instance exists; the first test reads those four entries before it clears them.
     */
    static final List<String> steps = new ArrayList<String>();

    /**
     * Its hooks only record their order, except that the channel and version are set into
     * DebugConfig; initPayment later passes the channel to setupPayment.
     */
    public static class ProbeApplication extends GdxAndroidApplication {
        @Override
        public void initAnalytics() {
            steps.add("analytics");
        }

        @Override
        public void initChannel() {
            steps.add("channel");
            DebugConfig.channel = "TEST";
        }

        @Override
        public void initLaunchType() {
            steps.add("launchType");
        }

        @Override
        public void initVersion() {
            steps.add("version");
            DebugConfig.versionName = "1.0";
        }

        @Override
        public Class getActivityClass() {
            return ProbeActivity.class;
        }
    }

    /**
     * The factory returns a ProbeLauncher with container id 0 and no attributes, and the splash
     * resource is the image that the first test finds lying over the game view.
     */
    public static class ProbeActivity extends GdxAndroidActivity {
        @Override
        public GdxAndroidLauncher createGdxAndroidLauncher() {
            steps.add("createLauncher");
            return new ProbeLauncher(this, 0, null);
        }

        @Override
        public void setBuildConfigField() {
            steps.add("buildConfig");
        }

        @Override
        public int getSplashImageResourceId() {
            return com.obmebex.lms.assessment.android.R.drawable.splash;
        }
    }

    static class ProbeLauncher extends GdxAndroidLauncher {
        ProbeLauncher(GdxAndroidActivity activity, int containerViewId, Map<String, String> attributes) {
            super(activity, containerViewId, attributes);
        }

        @Override
        public String[] getPermissions() {
            return new String[0];
        }

        @Override
        protected void initConfig() {
            steps.add("config");
            // initPayment passes this app name to setupPayment, and the first test queries the
            // product store with the same name.
            DebugConfig.appName = "probe";
        }

        @Override
        protected void initEnvironment() {
            steps.add("environment");
            // start() maps the release environment to the loopback address before this runs, so
            // the verify URL built in initPayment points there.
            ServerEnvironment.setEnvironment("release");
        }

        @Override
        protected void initPlugins() {
            steps.add("plugins");
        }

        @Override
        protected void initPayment() {
            steps.add("payment");
            // The base payment setup runs before the store-specific one; the first test expects
            // the handler left installed afterwards to be a DangbeitvIAPHandler.
            super.initPayment();
            setupPayment("dangbeitvpay", "product", DebugConfig.channel, DebugConfig.appName, "a.b", "wx", "rsa",
                    ServerEnvironment.baseUrl + "/payment/gdx/v1/verify", null);
        }

        @Override
        public void launchSplash() {
            // Records whether WebLauncher.Scheduler is already initialized when the splash
            // launches; the first test expects the initialised form.
            steps.add("splash on " + (WebLauncher.Scheduler != null && WebLauncher.Scheduler.isInitialized() ? "initialised" : "bare") + " launcher");
            // Worked number: 512 * 1024 * 1024 = 536870912 = 0x20000000, so the second test's
            // device meets the <= bound and gets the dialog, while the first test's 2048 MiB stays
            // above it.
            if (WebLauncher.InputDialog.getTotalMemory() <= 0x20000000L) {
                // No cancel label is passed, and the second test checks that the negative button
                // is not visible; either answer calls Gdx.app.exit(), which shows up as the
                // activity finishing.
                WebLauncher.InputDialog.showDialog(null, "low memory", "OK", null, new DeviceService.CancelableCallback() {
                    @Override
                    public void onConfirm() {
                        Gdx.app.exit();
                    }

                    @Override
                    public void onCancel() {
                        Gdx.app.exit();
                    }
                });
            }
        }

        @Override
        public JadeGame getHomeGame() {
            return null;
        }
    }

    /**
     * glGetString answers a GLES 2.0 version and an empty extension list, and any other string
     * query gets a fixed text; every other method gets false, 0 or null according to its return
     * type.
     */
    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (p, m, a) -> {
                if (m.getName().equals("glGetString")) {
                    int name = (Integer) a[0];
                    return name == GL10.GL_VERSION ? "OpenGL ES 2.0" : name == GL10.GL_EXTENSIONS ? "" : "fake";
                }
                Class<?> r = m.getReturnType();
                return r == boolean.class ? false : r == int.class ? 0 : null;
            });

    /**
     * The static analytics keys and the release URL are reset before the activity is built because
     * the launcher's steps read them during setup(); the shadowed ActivityManager reports
     * totalMemory, which the second test reads back through InputDialog.getTotalMemory().
     */
    private ProbeActivity start(long totalMemory) {
        AnalyticsConfig.gaTrackingId = null;
        AnalyticsConfig.umengAppKey = null;
        AnalyticsConfig.analyticsKey = null;
        AnalyticsConfig.appId = null;
        ServerEnvironment.setBaseUrl("release", "http://127.0.0.1:9");
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMemory;
        shadowOf(manager).setMemoryInfo(info);
        // setup() drives create, start and resume, so both the activity's steps and the launcher's
        // steps have run when this returns.
        return Robolectric.buildActivity(ProbeActivity.class).setup().get();
    }

    /**
     * One render frame: onDrawFrame runs the render-thread work, then the main looper advances 17
     * ms, about one frame at 60 Hz, so work posted to the UI thread runs as well.
     */
    private void frame() {
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    @After
    public void resetGdx() {
        steps.clear();
        StartHost.clearGdx();
    }

    @Test
    public void runsTheStepsInOrderAndLaunchesTheSplashOnceCreated() {
        // the application's steps ran before the test
        assertEquals(java.util.Arrays.asList("analytics", "channel", "launchType", "version"), steps);
        // Cleared so that the next assertion sees only the steps run by the activity and the
        // launcher.
        steps.clear();
        ProbeActivity activity = start(2048L * 1024 * 1024);

        // The activity's buildConfig step comes before the launcher exists; the launcher's own
        // steps follow in config, environment, plugins, payment order.
        assertEquals(java.util.Arrays.asList("buildConfig", "createLauncher", "config", "environment", "plugins", "payment"), steps);
        assertSame(activity, Gdx.app);
        assertSame(activity, activity.getActivity());
        assertSame(activity.getLauncher().getGameLauncher(), WebLauncher.Scheduler);
        assertTrue(WebLauncher.InputDialog instanceof AndroidInputDialog);
        assertNotNull(WebLauncher.eventTracker);
        // the splash image lies over the game view until the GameLauncher is created
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(1) instanceof ImageView);
        // the account and the payment of the store
        assertNotNull(UserSession.account);
        assertSame(UserSession.account, PaymentManager.Login);
        assertSame(activity, PaymentManager.getInstance().getActivity());
        assertTrue(PaymentManager.getInstance().getHandler() instanceof DangbeitvIAPHandler);
        assertNotNull(activity.getLauncher().getProductStore());
        assertNotNull(activity.getLauncher().getCdkeyStore());
        assertFalse(activity.getLauncher().getProductStore().isPurchased("product", "probe"));
        assertSame(activity.getLauncher().getProductStore(), WebLauncher.productManager);
        assertSame(activity.getLauncher().getCdkeyStore(), WebLauncher.cdkeyService);
        assertNotNull(WebLauncher.instance);
        assertNotNull(WebLauncher.protocol);
        assertNotNull(WebLauncher.http);

        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        // Runs the GL thread's creation callbacks on the test thread; idling the main looper then
        // lets posted UI work run before the checks below.
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("splash on initialised launcher", steps.get(steps.size() - 1));
        assertSame(WebLauncher.inputHandler, Gdx.input.getInputProcessor());
        assertEquals(1, layout.getChildCount());
        // 2048 MiB is above the 0x20000000 bound, so no low-memory dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        frame();
        frame();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void blockingDialogReadsTheDeviceMemoryAndItsButtonExits() {
        // 512 MiB equals the 0x20000000 bound exactly, so launchSplash is expected to open the
        // dialog.
        ProbeActivity activity = start(512L * 1024 * 1024);
        assertEquals(512L * 1024 * 1024, WebLauncher.InputDialog.getTotalMemory());
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("low memory", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The expression yields "shown" only when the negative button is visible, so null means no
        // cancel button was offered.
        assertNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE ? "shown" : null);

        // Clicking OK and idling the looper is not enough on its own to finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // the button's callback runs on the render thread, at the next frame
        frame();
        assertTrue(activity.isFinishing());
    }
}
