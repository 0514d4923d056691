/*
 * Runs ScreensTest's setup, walk helpers and teardown as a debug build. DebugConfig.debug is
 * switched on before setup starts the app and off again after teardown. The one test first opens
 * the test screen from home's "in_soon" tile by remote, checks that it has a back button and
 * returns home. It then starts a maths topic and checks that the question world hangs its
 * traveller and info logger directly on its root.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.test.UiTestGame;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A debug build from the start (DebugConfig.debug on before the app starts, in a sandbox of its
 * own so that no other start's home screen carries over), with ScreensTest's steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.debugbuild"})
public class DebugBuildScreensTest {

    // A plain ScreensTest object, so its setUp and tearDown run only through the calls below.
    private final ScreensTest screens = new ScreensTest();

    @Before
    public void setUp() throws Exception {
        // Must come before screens.setUp, which starts the app, so the flag is already on when the
        // home screen is first built.
        DebugConfig.debug = true;
        screens.setUp();
    }

    @After
    public void tearDown() {
        screens.tearDown();
        DebugConfig.debug = false;
    }

    /**
     * With DebugConfig.debug on, home's last tile opens the test screen (with its back button),
     * and a question shows the question traveller and the info logger.
     */
    @Test
    public void debugBuildShowsTheTestScreenAndTheQuestionsDeveloperButtons() {
        screens.atHome();
        UiSubjectGame home = UiSubjectGame.getInstance();
        screens.walk.focusOn(home, home.getWorld().findEntity("in_soon"));
        screens.walk.press(Input.Keys.DPAD_CENTER);
        // Waits up to 600 host frames for UiTestGame to become current; on failure the message
        // names whatever is on top.
        assertTrue("top: " + AssessmentWalkTest.top(), screens.walk.runUntilGame(UiTestGame.class, 600));
        screens.walk.settle();
        assertNotNull(UiTestGame.getInstance().getWorld().findEntity("back"));
        screens.back(UiSubjectGame.class);

        screens.openSubject(TopicCatalog.MATH);
        // The cast holds only if the started topic's game uses a QuestionBaseWorld; the two checks
        // below need the world's public traveller and infoLogger fields.
        QuestionBaseWorld world = (QuestionBaseWorld) screens.startTopic(TopicCatalog.MATH, 3).getWorld();
        assertSame(world.getRoot(), world.traveller.getParent());
        assertSame(world.getRoot(), world.infoLogger.getParent());
    }

}
