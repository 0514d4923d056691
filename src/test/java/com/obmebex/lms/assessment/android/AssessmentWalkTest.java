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
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectWorld;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import app.plugin.WebLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The walk from the start with the TV remote, as far as it runs: the home screen and its focus.
 */
@RunWith(RobolectricTestRunner.class)
// A package of its own among the instrumented ones gives this class a sandbox of its own: the games'
// singletons (splash, home) of the start tests' runs would otherwise carry over.
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.walk"})
public class AssessmentWalkTest {

    private static final long MIB = 1024L * 1024L;

    private StartHost host;

    private final List<String> seen = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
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

    /**
     * From the start to the home screen, where the remote's focus rests on the last chosen
     * subject (maths on a first start) and the arrow keys move it over the subject tiles.
     */
    @Test
    public void remoteMovesTheFocusOverTheHomeSubjects() {
        host.setTotalMemory(2048 * MIB);
        host.start();

        boolean atHome = runUntilGame(UiSubjectGame.class, 1200);
        assertTrue("games seen: " + seen + " " + splashState(), atHome);
        UiSubjectWorld home = UiSubjectGame.getInstance().getWorld();
        final Entity math = home.findEntity(TopicCatalog.MATH);
        final Entity commonsense = home.findEntity(TopicCatalog.COMMONSENSE);
        assertNotNull(math);
        assertNotNull(commonsense);

        // the focus comes up on the subject SubjectSelection remembers
        boolean focused = host.runUntil(() -> selected(UiSubjectGame.getInstance()) == math, 120);
        assertTrue("selected: " + selected(UiSubjectGame.getInstance()), focused);
        // the grid fits the screen: no horizontal scroll pushes the tiles out of view
        assertEquals(0f, home.subjectScroll.getScrollX(), 0f);
        assertTrue(math.getCenterPosition().x > 0 && math.getCenterPosition().x < home.getWorldWidth());

        press(Input.Keys.DPAD_RIGHT);
        boolean right = host.runUntil(() -> selected(UiSubjectGame.getInstance()) == commonsense, 60);
        assertTrue("selected: " + selected(UiSubjectGame.getInstance()), right);

        press(Input.Keys.DPAD_LEFT);
        boolean left = host.runUntil(() -> selected(UiSubjectGame.getInstance()) == math, 60);
        assertTrue("selected: " + selected(UiSubjectGame.getInstance()), left);
        assertSame(UiSubjectGame.getInstance(), StartHost.currentGame());
    }
}
