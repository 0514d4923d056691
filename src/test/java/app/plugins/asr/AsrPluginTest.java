/*
 * Drives the speech-recogniser plugins held in the static WebLauncher.asrPlugin and checks what
 * reaches an AsrListener. Listener collects results and errors in lists so each test can count
 * them after a step. clear() resets WebLauncher.asrPlugin, WebLauncher.device, the launcher and
 * Gdx.app after every test, because each test assigns them and the next one would otherwise see
 * them. In the first test the dialog's answers are queued rather than delivered at once, and
 * runPosted drains the main looper and then the libGDX runnable queue so that they reach the
 * listener.
 */
package app.plugins.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.obmebex.lib.gdx.android.AndroidDeviceService;
import com.obmebex.lib.gdx.core.AnalyticsConfig;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lms.assessment.android.LmsAssessmentActivity;

import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.game.GameLauncher;

import app.plugin.AsrPlugin;
import app.plugin.DeviceService;
import app.plugin.WebLauncher;
import common.dialog.InputListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.GameServerStub;

/**
 * A speech question through the recogniser on WebLauncher.asrPlugin: the app's start selects the
 * dialog recogniser, whose answer is typed in the device's input dialog and reaches the question;
 * the simulated recogniser answers with the question's phrases once its no-input timeout has
 * passed on the launcher's clock; the dialog recogniser, started before init, still asks and a
 * cancelled dialog gives the listener the empty result.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the start leaves the games' singletons behind
@Config(instrumentedPackages = {"app.plugins.asr.start"})
public class AsrPluginTest {

    /** Records what reaches the listener. */
    static class Listener implements AsrPlugin.AsrListener {
        /**
         * Results in arrival order; the tests index into it, so entry 0 is the first question's
         * answer.
         */
        final List<AsrResult> results = new ArrayList<AsrResult>();
        final List<AsrException> errors = new ArrayList<AsrException>();

        public void onResult(AsrResult result) {
            results.add(result);
        }

        public void onError(AsrException ex) {
            errors.add(ex);
        }

        /**
         * Partial results are dropped, and no test here checks them.
         */
        public void onPartialResult(AsrResult result) {
        }
    }

    @After
    public void clear() {
        // Each test writes these statics; nulling them keeps one test's plugin, device or launcher
        // out of the next test.
        WebLauncher.asrPlugin = null;
        WebLauncher.device = null;
        WebLauncher.setLauncher(null);
        Gdx.app = null;
    }

    /** Runs what the host's dialogs posted to the render thread (the GL thread's part). */
    private static void runPosted() {
        // Idling the main looper first runs pending main-thread work, which may add to the render
        // queue copied below.
        shadowOf(Looper.getMainLooper()).idle();
        com.badlogic.gdx.utils.Array<Runnable> posted = ((AndroidApplication) Gdx.app).getRunnables();
        Runnable[] tasks;
        // The queue is copied and cleared under its own lock and run outside it, so a task that
        // posts again does not change the array being iterated.
        synchronized (posted) {
            tasks = posted.toArray(Runnable.class);
            posted.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Test
    public void theAppsRecogniserTakesTheAnswerFromTheDeviceDialog() throws Exception {
        // The analytics keys are cleared so the activity's setup runs without analytics backends.
        AnalyticsConfig.gaTrackingId = null;
        AnalyticsConfig.umengAppKey = null;
        AnalyticsConfig.analyticsKey = null;
        AnalyticsConfig.appId = null;
        GameServerStub server = GameServerStub.start();
        try {
            // The release environment points at the local server stub, so the activity's start
            // talks to it.
            ServerEnvironment.setBaseUrl("release", server.getBaseUrl());
            // setup() runs the whole create, start and resume cycle, and that is where
            // WebLauncher.device and asrPlugin get assigned.
            Robolectric.buildActivity(LmsAssessmentActivity.class).setup();
            assertTrue(WebLauncher.device instanceof AndroidDeviceService);
            assertTrue(WebLauncher.asrPlugin instanceof DialogAsrPlugin);
            AsrPlugin asr = WebLauncher.asrPlugin;
            assertTrue(asr.isInitialized());

            asr.setPhrases(new String[]{"七", "八"}, null);
            Listener listener = new Listener();
            asr.start(listener);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The dialog message starts with a Phrases: prefix followed by the phrases joined by
            // commas, so setPhrases must reach the dialog text.
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Phrases:七,八"));
            ((EditText) shadowOf(dialog).getView()).setText("七 八");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive click alone delivers nothing; the result arrives only once runPosted
            // runs the posted task.
            assertTrue(listener.results.isEmpty());
            runPosted();
            assertEquals(1, listener.results.size());
            assertEquals("七 八", listener.results.get(0).getBest().getText());
            // The typed answer splits at its space into two tokens.
            assertEquals(2, listener.results.get(0).getTokens().length);
            // After it delivers a result the recogniser is no longer active, so start can be
            // called again below.
            assertFalse(asr.isActive());

            // a second question whose dialog is cancelled hears the empty result
            asr.start(listener);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
            second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            runPosted();
            assertEquals(2, listener.results.size());
            // A cancel gives the shared AsrResult.EMPTY instance, checked by identity, and no
            // error.
            assertSame(AsrResult.EMPTY, listener.results.get(1));
            assertTrue(listener.errors.isEmpty());
        } finally {
            server.stop();
        }
    }

    // Advances the launcher in fixed 0.25 s steps: 2 seconds gives 8 updates (t = 0 to 1.75), and
    // 0.25 adds up without float drift.
    private static void run(GameLauncher launcher, float seconds) {
        for (float t = 0; t < seconds; t += 0.25f) {
            launcher.update(0.25f);
        }
    }

    @Test
    public void questionGetsItsResultThroughThePlugin() {
        GameLauncher launcher = new GameLauncher();
        WebLauncher.setLauncher(launcher);
        WebLauncher.asrPlugin = new SimpleAsrPlugin();
        AsrPlugin asr = WebLauncher.asrPlugin;
        // This recogniser is initialised before use, unlike the dialog recogniser in the last
        // test.
        asr.init();
        final boolean[] phrasesSet = {false};
        asr.setPhrases(new String[]{"七", "八"}, new AsrPlugin.AsrCallback() {
            public void onSuccess() {
                phrasesSet[0] = true;
            }

            public void onError(AsrException ex) {
            }
        });
        // The callback ran before setPhrases returned, so the flag is already set.
        assertTrue(phrasesSet[0]);

        Listener listener = new Listener();
        asr.start(listener);
        assertTrue(asr.isActive());
        // After 2 s (8 updates) the no-input timeout has not yet passed, so nothing has been
        // delivered.
        run(launcher, 2f);
        assertTrue(listener.results.isEmpty());

        // A further 2 s, 4 s in all, passes the timeout; the best text is the first phrase and
        // there is one token per phrase.
        run(launcher, 2f);
        assertEquals(1, listener.results.size());
        AsrResult result = listener.results.get(0);
        assertEquals("七", result.getBest().getText());
        assertEquals(2, result.getTokens().length);
        assertFalse(asr.isActive());
        assertTrue(asr.isCompleted());
        assertTrue(listener.errors.isEmpty());
    }

    @Test
    public void uninitialisedDialogRecogniserStillAsksAndCancelGivesTheEmptyResult() {
        final List<InputListener> dialogs = new ArrayList<InputListener>();
        final List<String> messages = new ArrayList<String>();
        // A dynamic proxy records the message (args[1]) and the listener (args[2]) of each
        // showDialog call and returns null for every method, so no Android UI is involved.
        WebLauncher.device = (DeviceService) Proxy.newProxyInstance(DeviceService.class.getClassLoader(),
                new Class<?>[]{DeviceService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showDialog")) {
                        messages.add((String) args[1]);
                        dialogs.add((InputListener) args[2]);
                    }
                    return null;
                });
        WebLauncher.asrPlugin = new DialogAsrPlugin();
        AsrPlugin asr = WebLauncher.asrPlugin;

        Listener listener = new Listener();
        asr.start(listener);

        // The recogniser asks through the device even though init was never called.
        assertFalse(asr.isInitialized());
        assertEquals(1, dialogs.size());
        assertTrue(messages.get(0).startsWith("Phrases:"));
        // Cancelling through the captured InputListener delivers EMPTY at once, with no looper or
        // render queue in between.
        dialogs.get(0).cancel();
        assertEquals(1, listener.results.size());
        assertSame(AsrResult.EMPTY, listener.results.get(0));
        assertTrue(listener.results.get(0).isEmpty());

        // an answer after the cancel is dropped
        dialogs.get(0).onInput("七");
        assertEquals(1, listener.results.size());
        assertFalse(asr.isActive());
        // the recogniser logs its AsrException and calls no onError
        assertTrue(listener.errors.isEmpty());
    }
}
