package com.obmebex.lms.assessment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.io.persistent.property.PersistentValue;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.gdx.core.ui.splash.LaunchSetting;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.BaseAssessmentAsset;
import com.obmebex.lms.assessment.BaseAssessmentGame;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.question.QuestionState;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;

import app.plugin.Storage;
import app.plugin.WebLauncher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The save, restore and restart rules of a training session, through the first-commit code:
 * TrainingSessionData saves itself under its category key in the app's data store, and
 * BaseAssessmentWorld restores it with its last step reverted, or drops it and restarts.
 */
public class SessionRestoreRulesTest {

    private static final String TOPIC = "shape";

    private Storage previousStorage;

    private Storage previousDataStore;

    private RecordingWorld world;

    /**
     * A world that records the session it would start instead of fetching questions and showing
     * the loading overlay (which need the screen's assets).
     */
    static final class RecordingWorld extends BaseAssessmentWorld<BaseAssessmentGame, BaseAssessmentAsset> {
        String startedCategory;
        TrainingSessionData startedData;

        RecordingWorld() {
            super(null);
        }

        @Override
        public void startTrainingSession(String category, TrainingSessionData sessionData) {
            startedCategory = category;
            startedData = sessionData;
        }
    }

    /** The app's data store, in memory (the device's preferences need a running app). */
    static class MemoryStorage implements Storage {
        final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

        @Override
        public <T> T get(String key, Class<T> cls) {
            return cls.cast(values.get(key));
        }

        @Override
        public boolean contains(String key) {
            return values.containsKey(key);
        }

        @Override
        public boolean put(String key, Object value) {
            values.put(key, value);
            return true;
        }

        @Override
        public boolean remove(String key) {
            return values.remove(key) != null;
        }
    }

    @Before
    public void setUp() {
        previousStorage = WebLauncher.storage;
        previousDataStore = WebLauncher.dataStore;
        MemoryStorage store = new MemoryStorage();
        WebLauncher.storage = store;
        WebLauncher.dataStore = store;
        SessionManager.getInstance().setSessionData(null);
        world = new RecordingWorld();
    }

    @After
    public void tearDown() {
        WebLauncher.storage = previousStorage;
        WebLauncher.dataStore = previousDataStore;
    }

    private static QonGameInfo question(String id) {
        QonGameInfo info = new QonGameInfo();
        info.setQuestionMeta(new CategoryInfo("math", TOPIC, id, 7L, "choose", new String[] {"t"}, null, null));
        return info;
    }

    /** A practice of three questions, the first answered right and the second wrong. */
    private static TrainingSessionData playedTwo() {
        TrainingSessionData data = new TrainingSessionData();
        data.startPractice(TOPIC, question("shape001"), question("shape002"), question("shape003"));
        data.nextQuestion().setState(QuestionState.CORRECT);
        data.nextQuestion().setState(QuestionState.INCORRECT);
        return data;
    }

    private static void awaitSaved(String key) throws InterruptedException {
        for (int i = 0; i < 500 && !WebLauncher.dataStore.contains(key); i++) {
            Thread.sleep(10);
        }
        assertTrue("nothing saved under " + key, WebLauncher.dataStore.contains(key));
    }

    @Test
    public void keyIsTheCategoryKeyOfTheRelease() {
        assertEquals("data.session.exam.shape." + AssessmentConfig.RELEASE_MONTH, TrainingSessionData.keyFor(TOPIC));
        assertNotNull(AssessmentConfig.RELEASE_MONTH);
    }

    @Test
    public void savedSessionIsRestoredWithItsLastStepReverted() throws Exception {
        TrainingSessionData played = playedTwo();
        assertEquals(1, played.getCursor());
        played.saveWhenIdle();
        String key = TrainingSessionData.keyFor(TOPIC);
        awaitSaved(key);

        String json = WebLauncher.dataStore.get(key, String.class);
        assertNotNull(json);
        // the restore flag is transient and stays out of the saved data
        assertFalse(json, json.contains("restored"));

        world.loadOrCreateSession(TOPIC);

        TrainingSessionData restored = world.startedData;
        assertNotNull(restored);
        assertEquals(TOPIC, world.startedCategory);
        assertSame(SessionManager.getInstance().getSessionData(), restored);
        assertNotSame(played, restored);
        assertTrue(restored.isRestored());
        // the last step (the second question) is undone: the cursor is back on the first one,
        // so the next question played is the second again
        assertEquals(0, restored.getCursor());
        assertEquals(played.getSessionId(), restored.getSessionId());
        assertEquals(TOPIC, restored.getTestId());
        assertEquals(3, restored.getQuestionCount());
        assertEquals(QuestionState.CORRECT, restored.getQuestion(0).getState());
        assertEquals("shape002", restored.nextQuestion().getCategoryInfo().getQuestionId());
        // still stored until the session clears it
        assertTrue(WebLauncher.dataStore.contains(key));
    }

    @Test
    public void withoutSavedDataANewSessionStarts() {
        world.loadOrCreateSession(TOPIC);

        TrainingSessionData fresh = world.startedData;
        assertNotNull(fresh);
        assertFalse(fresh.isRestored());
        assertTrue(fresh.isUninitialized());
        assertSame(SessionManager.getInstance().getSessionData(), fresh);
    }

    @Test
    public void restartDropsTheSavedSessionAndStartsAfresh() throws Exception {
        playedTwo().saveWhenIdle();
        String key = TrainingSessionData.keyFor(TOPIC);
        awaitSaved(key);
        // another category's session is left alone
        WebLauncher.dataStore.put(TrainingSessionData.keyFor("counting"), "{}");

        world.restartSession(TOPIC);

        assertFalse(WebLauncher.dataStore.contains(key));
        assertTrue(WebLauncher.dataStore.contains(TrainingSessionData.keyFor("counting")));
        TrainingSessionData fresh = world.startedData;
        assertNotNull(fresh);
        assertFalse(fresh.isRestored());
        assertTrue(fresh.isUninitialized());
        assertSame(SessionManager.getInstance().getSessionData(), fresh);

        // and a load after the restart finds nothing to restore
        world.loadOrCreateSession(TOPIC);
        assertFalse(world.startedData.isRestored());
    }

    /**
     * The harmless mistake the code checks: the session is cleared (the last answer submitted)
     * while its background save still runs. The clear waits for the save, so the save cannot
     * bring the finished session back; and a second save request meanwhile is dropped.
     */
    @Test
    public void clearDuringARunningSaveIsDeferredSoTheSessionStaysCleared() throws Exception {
        final Object gate = new Object();
        final boolean[] open = {false};
        MemoryStorage slow = new MemoryStorage() {
            @Override
            public boolean put(String key, Object value) {
                synchronized (gate) {
                    while (!open[0]) {
                        try {
                            gate.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return false;
                        }
                    }
                }
                return super.put(key, value);
            }
        };
        WebLauncher.storage = slow;
        WebLauncher.dataStore = slow;

        TrainingSessionData data = playedTwo();
        String key = TrainingSessionData.keyFor(TOPIC);
        data.saveWhenIdle();
        // a second request while the first save runs starts no second save
        data.saveWhenIdle();
        data.clearHistory();
        assertFalse(WebLauncher.dataStore.contains(key));

        synchronized (gate) {
            open[0] = true;
            gate.notifyAll();
        }
        // the save lands and the deferred clear then removes it
        Thread.sleep(300);
        assertFalse("the cleared session came back", WebLauncher.dataStore.contains(key));

        world.loadOrCreateSession(TOPIC);
        assertFalse(world.startedData.isRestored());
        assertNull(world.startedData.getQuestions());
    }

    /** The splash's launch setting, agreed to and then cleared, reads as the unagreed default again. */
    @Test
    public void clearedLaunchSettingReadsAsTheUnchangedDefault() {
        PersistentValue<LaunchSetting> launchSettings = new PersistentValue<LaunchSetting>("persistent_launch_setting", new LaunchSetting(false, false));
        launchSettings.get().isPermissionAgreed = true;
        launchSettings.save();
        launchSettings.clear();
        assertFalse(launchSettings.get().isPermissionAgreed);
    }
}
