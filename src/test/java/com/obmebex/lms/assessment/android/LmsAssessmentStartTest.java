/*
 * Checks two starts through StartHost, each with its total memory set before start(). With 2 GiB
 * the splash must appear before the home screen, which must hold four subject buttons in
 * SUBJECT_NAMES order and the history button. The analytics hits must include the app start and
 * the home game's tracking name, and back must warn once, then finish the activity. With 512 MiB a
 * dialog that cannot be cancelled must appear, and its positive button must finish the activity.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.Input;
import com.obmebex.gdx.game.GameLauncher;
import app.plugin.WebLauncher;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start through the real Application and Activity: the splash gives way to the home screen,
 * and a TV with at most 512 MiB gets the blocking dialog whose button exits.
 */
@RunWith(RobolectricTestRunner.class)
public class LmsAssessmentStartTest {

    private static final long MIB = 1024L * 1024L;

    private StartHost host;

    @Before
    public void setUp() throws Exception {
        host = new StartHost();
    }

    @After
    public void tearDown() {
        // Runs after each test, passing or failing, so a started host never outlives its test.
        host.stop();
    }

    @Test
    public void splashGivesWayToHomeScreen() {
        host.setTotalMemory(2048 * MIB);
        host.start();

        List<String> seen = new ArrayList<String>();
        // seen records game class names in order and collapses repeats, so the failure message
        // shows the sequence of distinct games, e.g. [none, UiSplashGame, UiSubjectGame].
        boolean home = host.runUntil(() -> {
            JadeGame current = StartHost.currentGame();
            String name = current == null ? "none" : current.getClass().getSimpleName();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name)) {
                seen.add(name);
            }
            return current instanceof UiSubjectGame;
        }, 1200);

        assertTrue("games seen: " + seen, home);
        assertTrue("games seen: " + seen, seen.contains(UiSplashGame.class.getSimpleName()));
        // The singleton itself must be current, not just some game of the same class.
        assertSame(UiSubjectGame.getInstance(), StartHost.currentGame());

        UiSubjectWorld world = UiSubjectGame.getInstance().getWorld();
        assertNotNull(world.subjectButtons);
        // TV release build: the "in_soon" tile is left out
        assertEquals(4, world.subjectButtons.size());
        for (int i = 0; i < 4; i++) {
            ButtonEntity button = world.subjectButtons.get(i);
            // Order matters: button i must carry the id of SUBJECT_NAMES[i], and the world must
            // also find it by that id.
            assertEquals(UiSubjectWorld.SUBJECT_NAMES[i], button.getId());
            assertNotNull(world.findEntity(UiSubjectWorld.SUBJECT_NAMES[i]));
        }
        assertNotNull(world.historyButton);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(host.activity.isFinishing());

        // the launcher's start event and each game entered reach the Google Analytics stand-in
        List<Tracker> trackers = GoogleAnalytics.getInstance(host.activity).getTrackers();
        List<String> actions = new ArrayList<String>();
        // Only the most recently created tracker's hits are read; "&ea" is the event action key of
        // each hit's parameter map.
        for (Map<String, String> hit : trackers.get(trackers.size() - 1).getHits()) {
            actions.add(hit.get("&ea"));
        }
        assertTrue(actions.toString(), actions.contains("app-start"));
        assertTrue(actions.toString(), actions.contains(UiSubjectGame.getInstance().getTrackingName()));

        // back on home: the first press only warns, a second one within the window exits
        // (presses in the first 1.5 s after launch are ignored)
        host.runUntil(() -> WebLauncher.launcher.getElapsedSeconds() > GameLauncher.MIN_EXIT_TIME, 100000);
        pressBack();
        // After one press the home game is still current and the activity is still running.
        assertSame(UiSubjectGame.getInstance(), StartHost.currentGame());
        assertFalse(host.activity.isFinishing());
        pressBack();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void lowMemoryTvGetsBlockingDialogThatExits() {
        host.setTotalMemory(512 * MIB);
        host.start();

        // The dialog can take several frames to appear, so up to 600 frames run until the shadow
        // records one.
        assertTrue("no dialog; current game: " + StartHost.currentGame(),
                host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 600));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message and button text are compared exactly as the app sets them.
        assertEquals("很抱歉，由于您的设备配置太低，导致本课程无法使用。", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("好的", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Showing the dialog must not end the activity by itself; only its button does.
        assertFalse(host.activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect is awaited over up to 10 frames instead of being checked at once.
        assertTrue(host.runUntil(() -> host.activity.isFinishing(), 10));
    }

    private void pressBack() {
        // A full press: key down, one frame so down and up arrive in different frames, key up,
        // then five idle frames (the condition never holds) for the game to react.
        WebLauncher.inputHandler.keyDown(Input.Keys.BACK);
        host.frame();
        WebLauncher.inputHandler.keyUp(Input.Keys.BACK);
        host.runUntil(() -> false, 5);
    }
}
