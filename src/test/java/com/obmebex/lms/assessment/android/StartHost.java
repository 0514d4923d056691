package com.obmebex.lms.assessment.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.gdx.core.AnalyticsConfig;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;

import app.plugin.WebLauncher;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.GameServerStub;

/**
 * Runs the app from its real Application and Activity in Robolectric and does, in the host's
 * place, only what Robolectric lacks:
 * <ul>
 * <li>the GL thread's part: the Android backend's renderer callbacks (surface created and changed,
 * then one draw per frame) on the test thread, with a GL10 that only answers glGetString;</li>
 * <li>the device's memory (ActivityManager memory info), which a test may set;</li>
 * <li>the media player's knowledge of a sound: every sound lasts {@link #SOUND_MILLIS};</li>
 * <li>the game's server: the local server stand-in, whose URL is set for the "release"
 * environment;</li>
 * <li>the real analytics SDKs (Bugly, Umeng) stay uninitialised: their keys in AnalyticsConfig
 * are cleared before the activity starts, so AnalyticsDispatcher adds only the Google Analytics
 * backend, whose SDK is the stand-in in stubs/ that records its hits, and nothing reaches an
 * outside host.</li>
 * </ul>
 */
final class StartHost {

    static final int SOUND_MILLIS = 200;

    static final int FRAME_MILLIS = 17;

    static final int WIDTH = 1920;

    static final int HEIGHT = 1080;

    private final GameServerStub server;

    LmsAssessmentActivity activity;

    private AndroidGraphics graphics;

    private final GL10 gl10 = fakeGl10();

    StartHost() throws IOException {
        AnalyticsConfig.umengAppKey = null;
        AnalyticsConfig.analyticsKey = null;
        AnalyticsConfig.appId = null;

        server = GameServerStub.start();
        ServerEnvironment.setBaseUrl("release", server.getBaseUrl());

        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
    }

    /**
     * The device's total memory, as ActivityManager reports it.
     */
    void setTotalMemory(long bytes) {
        ActivityManager manager = (ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = bytes;
        info.availMem = bytes / 2;
        shadowOf(manager).setMemoryInfo(info);
    }

    /**
     * Starts on a device with 2 GiB and runs frames until the home screen is the current game;
     * false when it isn't within maxFrames.
     */
    boolean startAtHome(int maxFrames) {
        setTotalMemory(2048L * 1024L * 1024L);
        start();
        return runUntil(() -> currentGame() instanceof UiSubjectGame, maxFrames);
    }

    /**
     * Creates, starts and resumes the activity, then creates the GL surface (libGDX creates the
     * GameLauncher, which launches the splash) and sizes it.
     */
    void start() {
        activity = Robolectric.buildActivity(LmsAssessmentActivity.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /**
     * One frame: a draw on the "GL thread", then the main looper's due messages, with about a
     * frame's time passing on both clocks.
     */
    void frame() {
        try {
            Thread.sleep(FRAME_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
    }

    /**
     * Runs frames until the condition holds or maxFrames have run; true when it holds.
     */
    boolean runUntil(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            frame();
        }
        return condition.getAsBoolean();
    }

    /** A press of a remote key through the game's own input processor. */
    void press(int keycode) {
        WebLauncher.inputHandler.keyDown(keycode);
        frame();
        WebLauncher.inputHandler.keyUp(keycode);
        frame();
    }

    static Entity selected(JadeGame game) {
        TVSelectManager manager = (TVSelectManager) game.getWorld().getManager(TVSelectable.class);
        return manager == null ? null : manager.getSelectedEntity();
    }

    /** Moves the remote's focus onto the target with the arrow keys, one key toward it at a time. */
    void focusOn(JadeGame game, Entity target) {
        for (int i = 0; i < 10 && target != null && selected(game) != target; i++) {
            Entity from = selected(game);
            float dx = target.getCenterX() - from.getCenterX();
            float dy = target.getCenterY() - from.getCenterY();
            press(Math.abs(dx) >= Math.abs(dy) ? (dx > 0 ? Input.Keys.DPAD_RIGHT : Input.Keys.DPAD_LEFT)
                    : (dy > 0 ? Input.Keys.DPAD_DOWN : Input.Keys.DPAD_UP));
            runUntil(() -> selected(game) != from, 60);
        }
        org.junit.Assert.assertSame(target, selected(game));
    }

    GameServerStub server() {
        return server;
    }

    static JadeGame currentGame() {
        GameLauncher launcher = WebLauncher.launcher;
        return launcher == null ? null : launcher.getCurrentGame();
    }

    /**
     * Stops the server and clears libGDX's statics, which survive between tests in one sandbox.
     */
    void stop() {
        server.stop();
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.audio = null;
        Gdx.input = null;
        Gdx.files = null;
        Gdx.net = null;
        Gdx.gl = null;
        Gdx.gl20 = null;
        Gdx.gl30 = null;
        Gdx.gl31 = null;
        Gdx.gl32 = null;
    }

    /** GL10 handed to the renderer callbacks: only glGetString matters (GL version parsing). */
    private static GL10 fakeGl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (p, m, a) -> {
                    if (m.getName().equals("glGetString")) {
                        int name = (Integer) a[0];
                        return name == GL10.GL_VERSION ? "OpenGL ES 2.0" : name == GL10.GL_EXTENSIONS ? "" : "fake";
                    }
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? false : r == int.class ? 0 : null;
                });
    }
}
