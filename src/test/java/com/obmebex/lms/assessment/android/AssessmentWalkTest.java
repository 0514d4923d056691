/*
 * Walks the app with the TV remote under Robolectric, through StartHost, which drives the frames,
 * key presses, focus moves and current-game lookups. runUntilGame records the game names it passes
 * in seen for failure messages. waitForQuestion waits for the question screen to match the
 * session's cursor. answer picks a right or wrong choice, and finishQuestion completes a question
 * of any kind. ownProduct makes the user own a product on the server through a redeemed cdkey.
 * Each test has a sandbox of its own through its Config package, and a new StartHost is made
 * before each test and stopped after it.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.TVDirection;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.type.PickOneQuestion;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceQuestion;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lms.assessment.bundle.BundleResolver;
import com.obmebex.lms.assessment.handler.question.QuestionState;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData2;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.base.entity.state.TrainingStateBar;
import com.obmebex.lms.assessment.ui.ability.UiAbilityGame;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseGame;
import com.obmebex.lms.assessment.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lms.assessment.ui.dialog.instruction.UiDialogInstructionGame;
import com.obmebex.lms.assessment.ui.history.UiHistoryGame;
import com.obmebex.lms.assessment.ui.history.UiHistoryWorld;
import com.obmebex.lms.assessment.ui.result.UiResultGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectWorld;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;
import com.obmebex.lms.assessment.ui.topic.UiTopicGame;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.assessment.factory.QuestionGeneratorFactory;
import app.engine.core.data.SyncCallback;
import app.plugin.AccountService;
import app.plugin.WebLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The walk from the start with the TV remote: home, a maths topic bought on the server, a session
 * of generated questions answered one right and one wrong, leaving it and coming back to it,
 * answering it to its end and its result, and the history that lists it, whose entry opens the
 * session's analysis.
 */
@RunWith(RobolectricTestRunner.class)
// A package of its own among the instrumented ones gives this class a sandbox of its own: the games'
// singletons (splash, home) of the start tests' runs would otherwise carry over.
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.walk"})
public class AssessmentWalkTest {

    // One mebibyte in bytes; 2048 * MIB is 2147483648.
    private static final long MIB = 1024L * 1024L;

    /** A maths topic whose easiest questions, which a session starts with, are of one kind (pick one). */
    private static final String TOPIC = TopicCatalog.MEASUREMENT;

    // A new host is made by setUp for every test and stopped by tearDown.
    StartHost host;

    // The simple names of the games seen while waiting, with repeats in a row collapsed to one
    // entry.
    final List<String> seen = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        host = new StartHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // Polls up to maxFrames frames until the current game is of the given type, noting each game's
    // name when it differs from the last one noted.
    boolean runUntilGame(Class<?> type, int maxFrames) {
        return host.runUntil(() -> {
            JadeGame current = StartHost.currentGame();
            String name = current == null ? "none" : current.getClass().getSimpleName();
            // Adds a name only when the list is empty or the last entry differs, so a long wait on
            // one screen leaves one entry.
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name)) {
                seen.add(name);
            }
            return type.isInstance(current);
        }, maxFrames);
    }

    // The topmost game: the last popup when any are open, otherwise the launcher's current game.
    static JadeGame top() {
        List<JadeGame> popups = WebLauncher.launcher.getPopupGames();
        return popups.isEmpty() ? StartHost.currentGame() : popups.get(popups.size() - 1);
    }

    /** A press of a remote key through the game's own input processor. */
    void press(int keycode) {
        host.press(keycode);
    }

    /** Lets a switch of games end and the entry tweens run. */
    void settle() {
        // Waits up to 900 frames for the game switch to end, then runs 60 more frames regardless
        // so that entry tweens finish before keys arrive.
        host.runUntil(() -> !WebLauncher.launcher.isInTransition(), 900);
        host.runUntil(() -> false, 60);
    }

    static Entity selected(JadeGame game) {
        return StartHost.selected(game);
    }

    /** Moves the remote's focus onto the target with the arrow keys, one key toward it at a time. */
    void focusOn(JadeGame game, Entity target) {
        // A null target fails here, before the host tries to move the focus.
        assertNotNull(target);
        host.focusOn(game, target);
    }

    /** Moves the focus onto the target with the arrow keys along the question's own path. */
    void focusAlong(JadeGame game, Entity target) {
        // Unlike focusOn, this step asks the manager for a path to the target each time and
        // presses the key for the direction to the path's first entity.
        TVSelectManager manager = (TVSelectManager) game.getWorld().getManager(TVSelectable.class);
        // At most 24 key presses; if the target is still not selected after that, the final
        // assertSame fails.
        for (int i = 0; i < 24 && selected(game) != target; i++) {
            Entity from = selected(game);
            List<Entity> path = manager.findPath(target);
            assertFalse("no way from " + from + " to " + target + " among " + manager.getSelectableEntities(), path.isEmpty());
            press(TVDirection.toKeyCode(manager.getDirectionTo(from, path.get(0))));
            // Waits until the focus has left its previous entity, so the next path is computed
            // from the new focus.
            host.runUntil(() -> selected(game) != from, 60);
        }
        assertSame(target, selected(game));
    }

    // The call starts an asynchronous operation that completes the future. Frames run for up to
    // 600 until it is done, and join then returns the value or rethrows the failure wrapped in
    // CompletionException.
    private <T> T await(Consumer<CompletableFuture<T>> call) {
        CompletableFuture<T> f = new CompletableFuture<T>();
        call.accept(f);
        assertTrue("no answer", host.runUntil(f::isDone, 600));
        return f.join();
    }

    /** A user logged in by phone who owns the product on the server, the app's products synced. */
    void ownProduct(String productId) {
        // Registers the product on the server under DebugConfig.appName and the module id, priced
        // at 9.90.
        host.server().addProduct(DebugConfig.appName, BundleResolver.getModuleId(), productId, "Measurement", "9.90");
        UserInfo user = await((CompletableFuture<UserInfo> f) -> UserSession.account.login("13800000000", "tel", "13800000000",
                new AccountService.UserInfoCallback() {
                    public void onSuccess(UserInfo u) { f.complete(u); }
                    public void onFailure(Throwable t) { f.completeExceptionally(t); }
                }));
        // A cdkey issued for this user and product and then redeemed gives the user ownership on
        // the server. The product sync after it brings that ownership into the app.
        String key = host.server().issueCdkey(user.getUserId(), productId, "walk");
        assertTrue(host.server().redeemCdkey(key, user.getUserId()));
        await((CompletableFuture<Object> f) -> WebLauncher.productManager.sync(new SyncCallback() {
            public void onSuccess() { f.complete("ok"); }
            public void onFailure(Throwable e) { f.completeExceptionally(e); }
        }));
    }

    /** The question screen once it shows the session's question at the cursor. */
    QuestionBaseGame waitForQuestion(int cursor) {
        // Reads SessionManager's current session at every check, so a session that is replaced
        // while waiting is still followed.
        return waitForQuestion(() -> SessionManager.getInstance().getSessionData(), cursor);
    }

    /** The question screen once it shows the question at the cursor of the session given. */
    private QuestionBaseGame waitForQuestion(Supplier<SessionData> session, int cursor) {
        // The screen counts as shown only when it is a question game with a world, the session's
        // cursor matches, and no switch runs. The world's gameInfo must also be the very object of
        // the session's current question, so a screen left over from the previous question never
        // passes.
        boolean shown = host.runUntil(() -> {
            JadeGame current = StartHost.currentGame();
            SessionData data = session.get();
            return current instanceof QuestionBaseGame && current.getWorld() != null && data.getCursor() == cursor
                    && ((QuestionBaseWorld) current.getWorld()).gameInfo == data.getCurrentQuestion().getQonGameInfo()
                    && !WebLauncher.launcher.isInTransition();
        }, 1200);
        // On timeout, the message names the current game and the topmost game.
        assertTrue("current: " + StartHost.currentGame() + " top: " + top(), shown);
        settle();
        return (QuestionBaseGame) StartHost.currentGame();
    }

    /**
     * Picks a choice of the question (pick one or choice block) with the remote, the right one or
     * another, and sends it with the next button.
     */
    private void answer(QuestionBaseGame game, boolean right) {
        // The question must be a PickOneQuestion or a ChoiceQuestion; any other kind throws
        // ClassCastException in the casts below.
        QuestionBaseWorld world = (QuestionBaseWorld) game.getWorld();
        Object question = world.question;
        String[] choices = question instanceof PickOneQuestion ? ((PickOneQuestion) question).getAreas()
                : ((ChoiceQuestion) question).getChoices();
        String answer = question instanceof PickOneQuestion ? ((PickOneQuestion) question).getAnswer()
                : ((ChoiceQuestion) question).getAnswer();
        Entity choice = null;
        for (String id : choices) {
            // Takes the first id whose match with the answer equals right. With choices {a, b, c}
            // and answer b, right picks b and wrong picks a. If no id fits, choice stays null and
            // focusOn fails.
            if (id.equals(answer) == right) {
                choice = world.layout.findEntity(id);
                break;
            }
        }
        // The choice is selected with OK first; only then is the next button focused and pressed
        // to send it, followed by 30 frames for the judgement.
        focusOn(game, choice);
        press(Input.Keys.DPAD_CENTER);
        focusOn(game, world.nextButton);
        press(Input.Keys.DPAD_CENTER);
        host.runUntil(() -> false, 30);
    }

    /**
     * Finishes the question at the cursor with the remote, as any kind takes it: OK on its own
     * entities one after another until it holds an answer, sent with the next button; an answer
     * judged wrong twice leaves the skip button to move on.
     */
    void finishQuestion(QuestionBaseGame game, int cursor) {
        // finishQuestion drives questions whose kind the walk does not know in advance.
        QuestionBaseWorld world = (QuestionBaseWorld) game.getWorld();
        TVSelectManager manager = (TVSelectManager) world.getManager(TVSelectable.class);
        SessionData data = SessionManager.getInstance().getSessionData();
        // The question counts as left once the cursor moves, the current game is replaced, or a
        // switch starts.
        BooleanSupplier movedOn = () -> data.getCursor() != cursor || StartHost.currentGame() != game
                || WebLauncher.launcher.isInTransition();
        List<Entity> own = new ArrayList<Entity>();
        // the question's entities take the focus once its opening is over
        assertTrue(game + " takes no keys", host.runUntil(() -> {
            own.clear();
            boolean open = false;
            for (Entity e : manager.getEntities()) {
                // (the screen's back button leaves the question: not one of its entities)
                if (manager.isSelectable(e) && e.getProperty("tv_ui_entity") == null && !"back".equals(e.getName())) {
                    own.add(e);
                    open |= e.isTouchable();
                }
            }
            return open;
        }, 2000));
        // No entity has focus yet, so a first arrow key is needed to place it.
        if (selected(game) == null) {
            // a focus that waits for the first key
            press(Input.Keys.DPAD_DOWN);
        }
        // Presses OK on the question's entities in manager order, stopping as soon as the question
        // holds an answer. A question needing several steps gets as many presses as it needs.
        for (Entity e : own) {
            if (world.question.hasInput()) {
                break;
            }
            focusAlong(game, e);
            press(Input.Keys.DPAD_CENTER);
            host.runUntil(() -> false, 30);
        }
        assertTrue(game + " takes no answer", world.question.hasInput());
        // Up to two sends through the next button, each followed by up to 120 frames waiting for
        // the question to be left.
        for (int tries = 0; tries < 2 && !movedOn.getAsBoolean(); tries++) {
            focusAlong(game, world.nextButton);
            press(Input.Keys.DPAD_CENTER);
            host.runUntil(movedOn, 120);
        }
        // Still on the question after two wrong sends: the skip button becomes selectable, and
        // pressing it moves on.
        if (!movedOn.getAsBoolean()) {
            assertTrue(host.runUntil(() -> manager.getSelectableEntities().contains(world.skipButton), 300));
            focusAlong(game, world.skipButton);
            press(Input.Keys.DPAD_CENTER);
            assertTrue(host.runUntil(movedOn, 300));
        }
    }

    /** Opens the instruction dialog of the selected topic and presses its button of the given name. */
    void openTopic(String button) {
        // OK on the selected topic tile opens the instruction dialog, which must become the
        // topmost game before its button is focused.
        press(Input.Keys.DPAD_CENTER);
        UiDialogInstructionGame instruction = UiDialogInstructionGame.getInstance();
        assertTrue("top: " + top(), host.runUntil(() -> top() == instruction, 300));
        settle();
        focusOn(instruction, instruction.getWorld().findEntity(button));
        press(Input.Keys.DPAD_CENTER);
    }

    /**
     * From the start to the home screen, where the remote's focus rests on the last chosen
     * subject (maths on a first start) and the arrow keys move it over the subject tiles; then
     * maths, a topic the user has bought, a session of questions made by the server (one answered
     * right, one wrong), leaving it with the back key and coming back to it from its topic, which
     * restores the saved session with its last step reverted, answered on to its result; then
     * home again, its history, and the analysis of the session opened from it.
     */
    @Test
    public void remoteWalksFromHomeThroughATopicSessionAndBackIntoIt() {
        // The device's total memory is set before the start reads it.
        host.setTotalMemory(2048 * MIB);
        host.start();

        // The start gets up to 1200 frames to reach home, and the failure message lists the games
        // passed on the way.
        boolean atHome = runUntilGame(UiSubjectGame.class, 1200);
        assertTrue("games seen: " + seen, atHome);
        settle();
        UiSubjectWorld home = UiSubjectGame.getInstance().getWorld();
        final Entity math = home.findEntity(TopicCatalog.MATH);
        final Entity commonsense = home.findEntity(TopicCatalog.COMMONSENSE);
        assertNotNull(commonsense);

        // the focus comes up on the subject SubjectSelection remembers
        boolean focused = host.runUntil(() -> selected(UiSubjectGame.getInstance()) == math, 120);
        assertTrue("selected: " + selected(UiSubjectGame.getInstance()), focused);
        // the grid fits the screen: no horizontal scroll pushes the tiles out of view
        assertEquals(0f, home.subjectScroll.getScrollX(), 0f);
        assertTrue(math.getCenterPosition().x > 0 && math.getCenterPosition().x < home.getWorldWidth());
        // Moving to commonsense and back to maths checks that the arrow keys move the focus over
        // the tiles.
        focusOn(UiSubjectGame.getInstance(), commonsense);
        focusOn(UiSubjectGame.getInstance(), math);

        // the topic is bought on the server and its content is on the device, as its download leaves it
        ownProduct("practice.math." + TOPIC);
        Gdx.files.local("practice/math/" + TOPIC).mkdirs();

        press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + seen, runUntilGame(UiTopicGame.class, 600));
        settle();
        // Entering maths sets the session manager's test id to the maths subject.
        assertEquals(TopicCatalog.MATH, SessionManager.getInstance().getTestId());
        // The fourth topic tile, which the session is started from and later resumed from.
        focusOn(UiTopicGame.getInstance(), UiTopicGame.getInstance().getWorld().topicEntities.get(3));

        // a first visit: the dialog offers only "start"
        openTopic("start");
        QuestionBaseGame first = waitForQuestion(0);
        TrainingSessionData session = (TrainingSessionData) SessionManager.getInstance().getSessionData();
        // A practice session of this topic holds 20 questions.
        assertEquals(20, session.getQuestionCount());

        // The first question is answered right, and the walk waits for cursor 1 before checking
        // that the state is CORRECT.
        answer(first, true);
        QuestionBaseGame second = waitForQuestion(1);
        assertEquals(QuestionState.CORRECT, session.getQuestion(0).getState());
        // moving on saved the session under its topic's key
        String key = TrainingSessionData.keyFor(TOPIC);
        assertTrue(host.runUntil(() -> WebLauncher.dataStore.contains(key), 300));

        // The second answer is wrong, and its state is checked after answer's 30 frames.
        answer(second, false);
        assertEquals(QuestionState.INCORRECT, session.getQuestion(1).getState());

        // leaving: the back key asks first, its confirm leaves for the topic screen
        press(Input.Keys.BACK);
        UiDialogConfirmGame confirm = UiDialogConfirmGame.getInstance();
        assertTrue("top: " + top(), host.runUntil(() -> top() == confirm, 300));
        settle();
        focusOn(confirm, confirm.getWorld().findEntity("confirm"));
        press(Input.Keys.DPAD_CENTER);
        boolean left = runUntilGame(UiTopicGame.class, 600);
        assertTrue("games seen: " + seen + " top: " + top(), left);
        settle();

        // coming back: the session saved under the topic's key is offered, and restored with its
        // last step reverted it goes on at the question it was saved on
        TrainingSessionData saved = new Json().fromJson(TrainingSessionData.class, WebLauncher.dataStore.get(key, String.class));
        int savedAt = saved.getCursor();
        focusOn(UiTopicGame.getInstance(), UiTopicGame.getInstance().getWorld().topicEntities.get(3));
        // On a second visit, the dialog offers a resume button for the saved session.
        openTopic("resume");
        QuestionBaseGame restored = waitForQuestion(savedAt);
        TrainingSessionData back = (TrainingSessionData) SessionManager.getInstance().getSessionData();
        // The restored session is marked as restored, keeps the session id, shows the question
        // saved at savedAt and keeps the first answer as CORRECT.
        assertTrue(back.isRestored());
        assertEquals(session.getSessionId(), back.getSessionId());
        assertEquals(session.getQuestion(savedAt).getQonGameInfo().getQuestionMeta().getQuestionId(),
                restored.getGameInfo().getQuestionMeta().getQuestionId());
        assertEquals(QuestionState.CORRECT, back.getQuestion(0).getState());

        // answering on to the end, each question with the remote's keys; past the last one the
        // session's result shows, and the back key leaves it for the topic, then for home, whose
        // history button opens the list of sessions with this one, its detail button under the
        // remote's focus
        for (int cursor = savedAt; cursor < back.getQuestionCount(); cursor++) {
            // The first pass reuses the screen already shown; later passes wait for the screen of
            // their cursor.
            finishQuestion(cursor == savedAt ? restored : waitForQuestion(cursor), cursor);
        }
        assertTrue("games seen: " + seen, runUntilGame(UiResultGame.class, 600));
        settle();
        assertTrue("current: " + StartHost.currentGame() + " top: " + top(), StartHost.currentGame() instanceof UiResultGame);
        // The result screen keeps the very session object that was answered.
        assertSame(back, SessionManager.getInstance().getSessionData());
        // Back leaves the result for the topic screen, and a second back returns home.
        press(Input.Keys.BACK);
        boolean onTopic = runUntilGame(UiTopicGame.class, 600);
        assertTrue("games seen: " + seen + " top: " + top(), onTopic);
        settle();
        press(Input.Keys.BACK);
        boolean onHome = runUntilGame(UiSubjectGame.class, 600);
        assertTrue("games seen: " + seen + " top: " + top(), onHome);
        settle();
        focusOn(UiSubjectGame.getInstance(), UiSubjectGame.getInstance().getWorld().historyButton);
        press(Input.Keys.DPAD_CENTER);
        boolean onHistory = runUntilGame(UiHistoryGame.class, 600);
        assertTrue("games seen: " + seen + " top: " + top(), onHistory);
        settle();
        UiHistoryWorld history = UiHistoryGame.getInstance().getWorld();
        // The history lists exactly one session, with its detail entity under the remote's focus.
        assertEquals(1, history.historyEntities.size());
        assertSame(history.historyEntities.get(0).getDetailEntity(), selected(UiHistoryGame.getInstance()));

        // the remote's OK on it opens the analysis of that session
        press(Input.Keys.DPAD_CENTER);
        boolean onAnalyse = runUntilGame(UiAnalyseGame.class, 600);
        assertTrue("games seen: " + seen + " top: " + top(), onAnalyse);
        // The analysis opened from the history belongs to the walked session, matched by session
        // id.
        assertEquals(session.getSessionId(), SessionManager.getInstance().getSessionData().getSessionId());
    }

    /** A question of a topic, as a session holds it. */
    private static QonGameInfo questionOf(String topic) {
        // Only the topic is set in the question's meta; nothing else of a question is filled in.
        CategoryInfo meta = new CategoryInfo();
        meta.setTopic(topic);
        QonGameInfo info = new QonGameInfo();
        info.setQuestionMeta(meta);
        return info;
    }

    /**
     * A finished exam session of a test bundle, saved to the history as the app saves sessions:
     * its entry in the history, opened by the remote, shows the ability
     * chart of that session: its measurement question right (logic 100%), one of two shape ones (50%).
     */
    @Test
    // a sandbox of its own, so the walk's history and this one's stay apart
    @Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.ability"})
    public void abilityOfATestSessionFromHistory() {
        assertTrue(host.startAtHome(1200));
        settle();
        // An exam over TEST01 with one measurement question and two shape questions. The states
        // below make the measurement question right and the shapes one right and one wrong, so
        // shape comes to 1 of 2.
        TrainingSessionData exam = new TrainingSessionData();
        exam.startExam(TopicCatalog.TEST01, questionOf(TopicCatalog.MEASUREMENT), questionOf(TopicCatalog.SHAPE),
                questionOf(TopicCatalog.SHAPE));
        exam.getQuestion(0).setStartTime("2026-12-14 09:30:00");
        exam.getQuestion(0).setState(QuestionState.CORRECT);
        exam.getQuestion(1).setState(QuestionState.CORRECT);
        exam.getQuestion(2).setState(QuestionState.INCORRECT);
        // Saved through the session manager, as a finished session is, so that the history lists
        // it.
        SessionManager.getInstance().saveSession(exam);

        focusOn(UiSubjectGame.getInstance(), UiSubjectGame.getInstance().getWorld().historyButton);
        press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + seen, runUntilGame(UiHistoryGame.class, 600));
        settle();
        // the newest entry comes first, under the remote's focus
        assertSame(UiHistoryGame.getInstance().getWorld().historyEntities.get(0).getDetailEntity(),
                selected(UiHistoryGame.getInstance()));
        press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + seen + " top: " + top(), runUntilGame(UiAbilityGame.class, 600));
        settle();
        List<String> labels = new ArrayList<String>();
        // Collects the text of the root's direct TextEntity children in child order; these are the
        // chart's percentage labels.
        for (Object e : StartHost.currentGame().getWorld().getRoot().getChildren()) {
            if (e instanceof TextEntity) {
                labels.add(((TextEntity) e).getText());
            }
        }
        // commonsense, chinese, shape, logic, memory, math
        assertEquals(List.of("(0.00%)", "(0.00%)", "(50.00%)", "(100.00%)", "(0.00%)", "(0.00%)"), labels);
    }

    /**
     * The analysis of a finished practice session of a maths topic, as a session's end opens it:
     * its next button, made with the store's entry of the module (WebLauncher.market), leads to the
     * next topic, which is not bought, so the remote's OK on it asks first.
     */
    @Test
    // a sandbox of its own
    @Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.analysis"})
    public void analysisOfAPracticeSessionLeadsToTheNextTopicThroughThePurchaseCheck() {
        assertTrue(host.startAtHome(1200));
        settle();
        // OK on home's focused subject, maths, opens its topic screen.
        press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + seen, runUntilGame(UiTopicGame.class, 600));
        settle();
        // The practice session is set as the current session directly, without playing it.
        TrainingSessionData practice = new TrainingSessionData();
        practice.startPractice(TopicCatalog.SHAPE, questionOf(TopicCatalog.SHAPE));
        SessionManager.getInstance().setSessionData(practice);
        UiAnalyseGame analyse = UiAnalyseGame.getInstance();
        analyse.setArguments(new String[] {"practice"});
        // The analysis is started straight from the launcher with the "practice" argument, as a
        // session's end would start it.
        WebLauncher.launcher.startGame(analyse);
        assertTrue("games seen: " + seen, runUntilGame(UiAnalyseGame.class, 600));
        settle();
        focusOn(analyse, analyse.getWorld().functionalityPanel.btnNext);
        press(Input.Keys.DPAD_CENTER);
        // This UiDialogConfirmGame is the core library's class, not the assessment one imported
        // above; the purchase check opens this one.
        JadeGame confirm = com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame.getInstance();
        assertTrue("top: " + top(), host.runUntil(() -> top() == confirm, 300));
    }

    /**
     * Home on a launch other than a TV's (a speaker's, set after the Application set the TV's):
     * its more-apps button shows, since the host has a store (WebLauncher.market).
     */
    @Test
    // a sandbox of its own
    @Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.speaker"})
    public void moreAppsShowOnAHomeThatIsNotATvs() throws Exception {
        // The launch type is set before the start, so home is built for a speaker launch.
        GameConfig.launchType = LaunchType.Speaker;
        assertTrue(host.startAtHome(1200));
        // moreAppsButton is a private field declared on RadWorld, read by reflection from the
        // subject world.
        java.lang.reflect.Field more = RadWorld.class.getDeclaredField("moreAppsButton");
        more.setAccessible(true);
        assertTrue(((Entity) more.get(UiSubjectGame.getInstance().getWorld())).isVisible());
    }

    /**
     * The analysis of a finished session opened from the history by remote: review on its wrong
     * row shows that row's question in review mode (position 2) over the analysis, and back
     * returns to the analysis with its focus, as on a toggle's row; "more" on the first wrong row
     * starts a training of its question (question screens in mode 4 with the training state bar,
     * questions made by the server as the release settings ask); a wrong answer is judged wrong
     * and the training goes on; five right answers in a row end it with the complete button,
     * whose OK returns to the analysis, where the row shows the completion icon.
     */
    @Test
    // a sandbox of its own
    @Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.trainingflow"})
    public void aWrongRowOfTheAnalysisIsReviewedAndTrainedToFiveRightInARow() {
        assertTrue(host.startAtHome(1200));
        settle();
        SessionData finished = new SessionData();
        // Three questions made from question ids: the first will be marked right and the other two
        // wrong.
        finished.startPractice(TOPIC, QuestionGeneratorFactory.getInstance().createFromQuestionId("MET-008", "practice", 7),
                QuestionGeneratorFactory.getInstance().createFromQuestionId("MET-007", "practice", 7),
                QuestionGeneratorFactory.getInstance().createFromQuestionId("PAN-014", "practice", 7));
        finished.getQuestion(0).setStartTime("2026-12-14 09:30:00");
        finished.getQuestion(0).setState(QuestionState.CORRECT);
        finished.getQuestion(1).setState(QuestionState.INCORRECT);
        finished.getQuestion(2).setState(QuestionState.INCORRECT);
        // The cursor is left on the last question, as a finished session leaves it.
        finished.setCursor(2);
        SessionManager.getInstance().saveSession(finished);

        focusOn(UiSubjectGame.getInstance(), UiSubjectGame.getInstance().getWorld().historyButton);
        press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + seen, runUntilGame(UiHistoryGame.class, 600));
        settle();
        // OK on the focused detail entity of the only history entry opens its analysis.
        press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + seen + " top: " + top(), runUntilGame(UiAnalyseGame.class, 600));
        settle();
        UiAnalyseGame analyse = UiAnalyseGame.getInstance();
        // each wrong row's entities: its result icon, its "more" button, its review button; the
        // second a toggle, whose panels start on a placeholder without a name
        String[] ids = {"MET-007", "PAN-014"};
        // Rows 1 and 2 are the wrong rows, and entity 2 of each row is its review button.
        for (int row = 1; row <= 2; row++) {
            focusOn(analyse, analyse.getWorld().entities.get(row).get(2));
            press(Input.Keys.DPAD_CENTER);
            // The review opens as a question game on top of the analysis, with its world built.
            assertTrue("top: " + top(), host.runUntil(() -> top() instanceof QuestionBaseGame && top().getWorld() != null, 300));
            settle();
            QuestionBaseGame review = (QuestionBaseGame) top();
            assertEquals(ids[row - 1], review.getGameInfo().getQuestionMeta().getQuestionId());
            // Mode 2 is the review mode.
            assertEquals(2, ((QuestionBaseWorld) review.getWorld()).mode);
            // the focus left the button while it is locked (3 s); back finds it where it went
            Entity focus = selected(analyse);
            press(Input.Keys.BACK);
            assertTrue("top: " + top(), host.runUntil(() -> top() == analyse, 300));
            settle();
            assertSame(focus, selected(analyse));
        }

        // Entity 1 of the first wrong row is its "more" button, which starts the training.
        focusOn(analyse, analyse.getWorld().entities.get(1).get(1));
        press(Input.Keys.DPAD_CENTER);

        // The training session is held in the manager's storage, not as the current session data.
        TrainingSessionData2 training = SessionManager.getInstance().getStorage();
        QuestionBaseGame question = waitForQuestion(() -> training, 0);
        QuestionBaseWorld world = (QuestionBaseWorld) question.getWorld();
        assertEquals("MET-007", question.getGameInfo().getQuestionMeta().getQuestionId());
        assertEquals(4, world.mode);
        assertTrue(world.stateBar instanceof TrainingStateBar);

        // a wrong answer: judged wrong, the question (whose opening is none) is answered again
        answer(question, false);
        assertEquals(QuestionState.INCORRECT, training.getQuestion(0).getState());
        // The same screen object stays after a wrong answer, so the question is retried in place.
        assertSame(question, waitForQuestion(() -> training, 0));
        // Each right answer moves the training's cursor on by one, from 0 to 4, always on the same
        // question id.
        for (int right = 0; right < 5; right++) {
            question = waitForQuestion(() -> training, right);
            assertEquals("MET-007", question.getGameInfo().getQuestionMeta().getQuestionId());
            answer(question, true);
        }
        // the complete button takes the next button's place, under the remote's focus
        QuestionBaseGame fifth = question;
        // Waits up to 600 frames for either the screen to change or a button to take the focus.
        // The asserts below then require that the same screen is still current and that the
        // focused entity is a button.
        host.runUntil(() -> StartHost.currentGame() != fifth || selected(fifth) instanceof ButtonEntity, 600);
        assertSame("current: " + StartHost.currentGame() + " top: " + top(), fifth, StartHost.currentGame());
        assertTrue("selected: " + selected(fifth), selected(fifth) instanceof ButtonEntity);
        settle();
        press(Input.Keys.DPAD_CENTER);
        assertTrue("games seen: " + seen + " top: " + top(), runUntilGame(UiAnalyseGame.class, 600));
        settle();
        // Back on the analysis, the trained row is marked complete and has gained a fourth entity,
        // the completion icon.
        assertTrue(SessionManager.getInstance().getSessionData().getQuestion(1).isCompleteTraining());
        assertEquals(4, UiAnalyseGame.getInstance().getWorld().entities.get(1).size());
    }
}
