/*
 * Drives the app the way a remote would, through key presses and frames, with an
 * AssessmentWalkTest instance supplying the host and the walking helpers. Each test starts at home
 * or at a screen the walk reaches, opens screens by the paths a user takes, and waits for the
 * expected game within a frame budget before checking its entities. The helpers chain: atHome,
 * then openSubject to reach a topic screen, then startTopic to own a topic, create its local
 * folder and open its first question, and back to return one screen. The session tests build a
 * session from generated questions and finish each question with the walk until the next one
 * opens.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;
import com.obmebex.lms.assessment.ui.dialog.login.UiDialogLoginGame;
import com.obmebex.lms.assessment.ui.dialog.result.UiDialogResultGame;
import com.obmebex.lms.assessment.ui.exam.home.UiExamHomeGame;
import com.obmebex.lms.assessment.ui.result.UiResultGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectWorld;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;
import com.obmebex.lms.assessment.ui.topic.UiTopicGame;

import app.assessment.factory.QuestionGeneratorFactory;
import app.plugin.WebLauncher;
import app.touch.GameTouchHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screens from the start by remote, with the walk's helpers: each subject's topic screen and
 * the test tile's test, the screens and dialogs that lacked their art, and question kinds that
 * a session's walk by remote got stuck on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.screens"})
public class ScreensTest {

    // The walk owns the StartHost, and its setUp and tearDown are called from this class's own
    // hooks.
    final AssessmentWalkTest walk = new AssessmentWalkTest();

    private StartHost host;

    @Before
    public void setUp() throws Exception {
        walk.setUp();
        // Copied after walk.setUp, so it is the host that the walk drives.
        host = walk.host;
    }

    @After
    public void tearDown() {
        walk.tearDown();
    }

    void atHome() {
        // Allows up to 1200 frames, about 20 seconds, to reach home; the walk then settles before
        // any key is pressed.
        assertTrue(host.startAtHome(1200));
        walk.settle();
    }

    /** From home, the subject's tile by remote; on its topic screen. */
    void openSubject(String subject) {
        UiSubjectGame home = UiSubjectGame.getInstance();
        // When the tile already has focus, focusOn presses nothing and only OK is sent.
        walk.focusOn(home, home.getWorld().findEntity(subject));
        walk.press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + walk.seen, walk.runUntilGame(UiTopicGame.class, 600));
        walk.settle();
        // Opening a tile must make that subject the session manager's test id, and the topic
        // screen must have built at least its first topic entity.
        assertEquals(subject, SessionManager.getInstance().getTestId());
        assertNotNull(UiTopicGame.getInstance().getWorld().topicEntities.get(0));
    }

    /** On the topic screen, the topic at index, owned and on the device, started from its instruction. */
    QuestionBaseGame startTopic(String subject, int index) {
        String topic = TopicCatalog.getSubjects(subject)[index];
        // Joins the session's bundle type, subject and topic with dots; for parts a, b and c the
        // name is "a.b.c", and the local folder made from it is "a/b/c".
        String bundle = SessionManager.getInstance().getBundleType() + "." + subject + "." + topic;
        walk.ownProduct(bundle);
        // Both the ownership and the folder are in place before the topic is focused and opened,
        // so the topic is owned and on the device at the moment it is opened.
        Gdx.files.local(bundle.replace('.', '/')).mkdirs();
        walk.focusOn(UiTopicGame.getInstance(), UiTopicGame.getInstance().getWorld().topicEntities.get(index));
        walk.openTopic("start");
        // Returns the first question's game once the walk sees the question at cursor 0.
        return walk.waitForQuestion(0);
    }

    void back(Class<?> to) {
        walk.press(Input.Keys.BACK);
        // The failure message lists every game the walk saw and the game on top.
        assertTrue("games seen: " + walk.seen + " top: " + AssessmentWalkTest.top(), walk.runUntilGame(to, 600));
        walk.settle();
    }

    /**
     * Each of the four subjects opens its topic screen, with its title; back home, the focus is on
     * its tile, and OK there opens it again.
     */
    @Test
    public void eachSubjectOpensItsTopicScreen() {
        atHome();
        for (String subject : UiSubjectWorld.SUBJECT_NAMES) {
            // The "in_soon" entry of the subject names is skipped and never opened.
            if (!subject.equals("in_soon")) {
                openSubject(subject);
                back(UiSubjectGame.class);
                UiSubjectGame home = UiSubjectGame.getInstance();
                // After BACK, the entity selected on the home world must be this subject's own
                // tile.
                assertSame(home.getWorld().findEntity(subject), StartHost.selected(home));
                // the focus already on the tile, openSubject only presses OK
                openSubject(subject);
                back(UiSubjectGame.class);
            }
        }
    }

    /** The test tile's first test, once owned, opens its instruction and then its first question. */
    @Test
    public void theTestTileOpensItsTestsFirstQuestion() {
        atHome();
        openSubject(TopicCatalog.TEST);
        QuestionBaseGame first = startTopic(TopicCatalog.TEST, 0);
        // Starting the test tile's topic must leave the session manager's bundle type at
        // "assessment".
        assertEquals("assessment", SessionManager.getInstance().getBundleType());
        assertTrue(SessionManager.getInstance().getSessionData().getQuestionCount() > 0);
        // The cast uses a raw type; the check only requires that the first question's world
        // carries a question.
        assertNotNull(((QuestionBaseWorld) first.getWorld()).question);
    }

    /**
     * The result dialog from the ability chart's detail (the chart of a test session opened from
     * history), with its cancel button; then the exam home as the launcher starts a game and the
     * login dialog as a popup, with their parts.
     */
    @Test
    public void screensThatLackedTheirArtOpenWithTheirParts() {
        walk.abilityOfATestSessionFromHistory();
        // At this point the current game is the one the walk left open, and its world has a
        // "detail" entity.
        Entity detail = StartHost.currentGame().getWorld().findEntity("detail");
        // Sends a down at the entity's centre, runs one frame, then sends an up at the same spot,
        // so the press and the release are handled in separate frames like a real tap.
        detail.dispatchTouch(GameTouchHandler.ACTION_DOWN, detail.getCenterX(), detail.getCenterY(), 0, 0);
        host.frame();
        detail.dispatchTouch(GameTouchHandler.ACTION_UP, detail.getCenterX(), detail.getCenterY(), 0, 0);
        UiDialogResultGame result = UiDialogResultGame.getInstance();
        // Waits up to 300 frames, about 5 seconds, for the result dialog to be on top with its
        // world built; the world check keeps the entity lookups from running before the world
        // exists.
        assertTrue("top: " + AssessmentWalkTest.top(), host.runUntil(() -> AssessmentWalkTest.top() == result && result.getWorld() != null, 300));
        walk.settle();
        assertNotNull(result.getWorld().findEntity("cancel"));
        assertNotNull(result.getWorld().findEntity("panel"));

        // Started through the launcher's scheduler rather than by a key, as the launcher starts
        // any game.
        WebLauncher.Scheduler.startGame(UiExamHomeGame.getInstance());
        assertTrue("games seen: " + walk.seen, walk.runUntilGame(UiExamHomeGame.class, 600));
        walk.settle();
        JadeWorld exam = UiExamHomeGame.getInstance().getWorld();
        // Each part name is also the failure message, so the assertion names any part that is
        // missing.
        for (String part : new String[] {"bg", "simulation", "exam", "title", "children", "icon_user"}) {
            assertNotNull(part, exam.findEntity(part));
        }
        UiDialogLoginGame login = UiDialogLoginGame.getInstance();
        // The login dialog is added as a popup over the exam home rather than started as a game.
        WebLauncher.Scheduler.addPopupGame(login);
        assertTrue("top: " + AssessmentWalkTest.top(), host.runUntil(() -> AssessmentWalkTest.top() == login && login.getWorld() != null, 300));
        walk.settle();
        assertNotNull(login.getWorld().findEntity("frame"));
        assertNotNull(login.getWorld().findEntity("close"));
    }

    /**
     * By remote, as a session walks them: a drag place (OK on a target places the current piece)
     * a memory drag match whose listening opening ends once the speaker has played, a memory pick
     * many whose tween opening ends, a pattern toggle whose art loads, two animal drag classifies
     * (the second with a layout where only the placed piece's way down, out of the navigation
     * range, leads to the next button), a shape choice circle whose checkboxes speak their
     * choices, a counting one whose number-object picture opens, and a word match line whose rows
     * stand elsewhere once it shows than when it is made (a line drawn by OK to the bottom row
     * holds).
     */
    @Test
    public void dragPlaceAndAListeningOpeningTakeTheRemote() {
        atHome();
        // Each row holds a question id and its generator seed, which is parsed as a long; every
        // question is generated in practice mode.
        String[][] ids = {{"LOC-006", "7"}, {"MEY-001", "7"}, {"MEY-014", "7"}, {"PAN-014", "7"}, {"ANL-018", "7"},
                {"ANL-019", "104"}, {"SHE-062", "7"}, {"COG-020", "7"}, {"WOD-006", "105"}, {"ADB-068", "7"}};
        QonGameInfo[] infos = new QonGameInfo[ids.length];
        for (int i = 0; i < ids.length; i++) {
            infos[i] = QuestionGeneratorFactory.getInstance().createFromQuestionId(ids[i][0], "practice", Long.parseLong(ids[i][1]));
        }
        SessionData session = SessionManager.getInstance().getSessionData();
        // The exam starts with all ten questions; nextQuestion gives the first, and the launcher
        // opens it.
        session.startExam("remote", infos);
        QuestionLauncher.getInstance().launchGame(session.nextQuestion().getQonGameInfo(), 0, 0);
        // Only the first nine questions are finished, and each finishQuestion must hand over to
        // the next one; the run ends by waiting for the tenth question to open.
        for (int cursor = 0; cursor < ids.length - 1; cursor++) {
            walk.finishQuestion(walk.waitForQuestion(cursor), cursor);
        }
        walk.waitForQuestion(ids.length - 1);
    }

    /**
     * A session of each maths topic, from its tile on the topic screen to its result screen, every
     * question finished by remote (the walk plays measurement's): the maths bundle is owned once.
     */
    @Test
    // a sandbox of its own: the practice sessions ask the server stand-in of this start, not an earlier one's
    @Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.mathsessions"})
    public void aSessionOfEachMathsTopicPlaysByRemoteToItsResult() {
        // The maths bundle is owned once, before the loop, and serves every topic.
        atHome();
        openSubject(TopicCatalog.MATH);
        walk.ownProduct("practice.math.bundle");
        String[] topics = TopicCatalog.getSubjects(TopicCatalog.MATH);
        for (int index = 0; index < topics.length; index++) {
            // The measurement topic is skipped and never started by this test.
            if (topics[index].equals(TopicCatalog.MEASUREMENT)) {
                continue;
            }
            walk.focusOn(UiTopicGame.getInstance(), UiTopicGame.getInstance().getWorld().topicEntities.get(index));
            walk.openTopic("start");
            // waitForQuestion(0) has already returned the first question's game, so the loop
            // reuses it for cursor 0 instead of waiting again.
            QuestionBaseGame first = walk.waitForQuestion(0);
            SessionData session = SessionManager.getInstance().getSessionData();
            // The question count is read after the session has loaded; after the last question the
            // result screen must appear within 600 frames.
            for (int cursor = 0; cursor < session.getQuestionCount(); cursor++) {
                walk.finishQuestion(cursor == 0 ? first : walk.waitForQuestion(cursor), cursor);
            }
            assertTrue(topics[index] + ", games seen: " + walk.seen, walk.runUntilGame(UiResultGame.class, 600));
            walk.settle();
            // Going back from the result lands on the topic screen, where the next topic is then
            // focused.
            back(UiTopicGame.class);
        }
    }
}
