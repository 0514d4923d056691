package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashWorld;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectWorld;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;
import com.obmebex.lms.assessment.ui.topic.UiTopicGame;
import com.obmebex.lms.assessment.ui.topic.UiTopicWorld;
import com.obmebex.lms.assessment.ui.topic.entity.UiTopicEntity;

import app.plugin.WebLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The walk from the start with the TV remote: home, the maths topics, a session of shape
 * questions.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentWalkTest {

    private static final long MIB = 1024L * 1024L;

    private StartHost host;

    private final List<String> seen = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        host = new StartHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private boolean runUntilGame(Class<?> type, int maxFrames) {
        return host.runUntil(() -> {
            JadeGame current = StartHost.currentGame();
            String name = current == null ? "none" : current.getClass().getSimpleName();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name)) {
                seen.add(name);
            }
            return type.isInstance(current);
        }, maxFrames);
    }

    /** A press of a remote key through the game's own input processor. */
    private void press(int keycode) {
        WebLauncher.inputHandler.keyDown(keycode);
        host.frame();
        WebLauncher.inputHandler.keyUp(keycode);
        host.frame();
    }

    private static Entity selected(JadeGame game) {
        TVSelectManager manager = (TVSelectManager) game.getWorld().getManager(TVSelectable.class);
        return manager == null ? null : manager.getSelectedEntity();
    }

    private static String splashState() {
        JadeGame current = StartHost.currentGame();
        if (!(current instanceof UiSplashGame)) {
            return "";
        }
        UiSplashGame splash = (UiSplashGame) current;
        StringBuilder out = new StringBuilder();
        try {
            Object world = splash.getWorld();
            for (String name : new String[] {"animationFinished", "soundCompleted"}) {
                java.lang.reflect.Field f = UiSplashWorld.class.getDeclaredField(name);
                f.setAccessible(true);
                out.append(name).append('=').append(f.get(world)).append(' ');
            }
        } catch (ReflectiveOperationException e) {
            out.append(e);
        }
        out.append("next=").append(splash.getNextGame());
        if (splash.getNextGame() != null) {
            out.append(" loaded=").append(splash.getNextGame().isLoaded());
        }
        return out.toString();
    }

    @Test
    public void homeToTopicToSession() {
        com.obmebex.gdx.config.GameConfig.logLaunchTime = true;
        host.setTotalMemory(2048 * MIB);
        host.start();

        boolean home = runUntilGame(UiSubjectGame.class, 1200);
        assertTrue("games seen: " + seen + " " + splashState(), home);
        UiSubjectWorld home = UiSubjectGame.getInstance().getWorld();
        // let the home screen settle (entry tweens, input on)
        host.runUntil(() -> false, 60);

        Entity math = home.findEntity("math");
        assertNotNull(math);
        for (int i = 0; i < 4 && selected(UiSubjectGame.getInstance()) != math; i++) {
            press(Input.Keys.DPAD_LEFT);
            press(Input.Keys.DPAD_UP);
        }
        assertSame("selected: " + selected(UiSubjectGame.getInstance()), math, selected(UiSubjectGame.getInstance()));
        press(Input.Keys.ENTER);

        boolean topic = runUntilGame(UiTopicGame.class, 300);
        assertTrue("games seen: " + seen, topic);
        assertTrue(host.runUntil(() -> UiTopicGame.getInstance().getWorld() != null
                && UiTopicGame.getInstance().getWorld().topicEntities != null, 300));
        assertEquals(TopicCatalog.MATH, SessionManager.getInstance().getTestId());
        UiTopicWorld topics = UiTopicGame.getInstance().getWorld();
        List<UiTopicEntity> entries = topics.topicEntities;
        assertTrue(entries.size() >= TopicCatalog.MATH_SUBJECTS.length);
        host.runUntil(() -> false, 60);
        assertSame(entries.get(0), selected(UiTopicGame.getInstance()));
        press(Input.Keys.ENTER);
        host.runUntil(() -> false, 300);
        assertTrue("games seen: " + seen, false);
    }
}
