/*
 * Extends SessionData so an in-progress run can be written to device storage for later restore,
 * under a key derived from its test id and the release month. saveWhenIdle starts at most one
 * background save at a time, using the idle flag. A clearHistory call made while a save is running
 * is deferred through pendingClear and carried out when the save's callback fires. Both flags are
 * changed under the object's monitor.
 */
package com.obmebex.lms.assessment.handler.session;

import app.plugin.WebLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.config.GameConfig;
import app.util.time.Stopwatch;
import com.obmebex.gdx.util.Timing;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.question.QuestionState;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 在本机保存中间数据以供恢复
 */
public class TrainingSessionData extends SessionData {

    public final static String TAG = "TrainingSessionData";

    private final static String EXAM_KEY_PREFIX = "data.session.exam";

    /**
     * Transient, so the copy made in saveAsync leaves it out.
     */
    private transient boolean restored = false;

    // 保存进行中时为false
    private boolean idle = true;

    // 保存进行中收到的清除请求，保存完成后执行
    private transient boolean pendingClear = false;

    /**
     * For test id "test01" this gives "data.session.exam.test01." followed by the release month,
     * so a different release month reads a different key.
     */
    public static String keyFor(String testId) {
        return EXAM_KEY_PREFIX + "." + testId + "." + AssessmentConfig.RELEASE_MONTH;
    }

    private String key() {
        return keyFor(testId);
    }

    /**
     * Marks the object idle and restored, and moves the cursor back one so the next nextQuestion
     * call returns the question that was current.
     */
    public void revertLast() {
        setIdle(true);
        setRestored(true);
        cursor--;
    }

    public synchronized void clearHistory() {
        // When no save is running, the stored entry is removed immediately. Otherwise the removal
        // is recorded and left for the save callback, so the save cannot write the entry back
        // afterwards.
        if(idle) {
            pendingClear = false;
            WebLauncher.storage.remove(key());
        } else {
            pendingClear = true;
        }
    }

    public boolean isRestored() {
        return restored;
    }

    public synchronized void saveWhenIdle() {
        // Skips the request when a save is already running or a clear is pending. In that case no
        // save happens and nothing is queued.
        if (idle && !pendingClear) {
            idle = false;
            saveAsync(new SaveCallback() {
                @Override
                public void onSaved() {
                    // Runs on the save thread, so it takes the same monitor as clearHistory and
                    // saveWhenIdle before touching the flags. The nested clearHistory call
                    // re-enters the monitor it already holds.
                    synchronized (TrainingSessionData.this) {
                        idle = true;

                        if(pendingClear) {
                            clearHistory();
                        }
                    }
                }
            });
        }
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    @Override
    public void startPractice(String testId, QonGameInfo... questions) {
        super.startPractice(testId, questions);
    }

    @Override
    protected void initQuestions(QonGameInfo... questions) {
        sessionId = UUID.randomUUID().toString();
        cursor = -1;
        this.questions = new ArrayList<QuestionSession>();
        for (QonGameInfo question : questions) {
            // a question its generator could not make (null) is left out of the session
            if (question != null) {
                this.questions.add(new QuestionSession(question, QuestionState.UNDO));
            }
        }
    }


    private void saveAsync(final SaveCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (GameConfig.debug) {
                    new Stopwatch();
                }
                if (GameConfig.debug) {
                    Timing.start();
                    Gdx.app.log(TAG, "saving session history");
                }

                // Kryo copies the session on the background thread, with transient fields left
                // out. The JSON is then produced from this copy rather than the live object.
                com.esotericsoftware.kryo.Kryo pool = new com.esotericsoftware.kryo.Kryo();
                pool.getFieldSerializerConfig().setCopyTransient(false);
                TrainingSessionData copy = pool.copy(TrainingSessionData.this);
                String json = new Json().toJson(copy);
                WebLauncher.storage.put(key(), json);

                if (GameConfig.debug) {
                    long duration = Timing.elapsed();
                    Gdx.app.log(TAG, "session history saved, duration:" + duration);
                }
                // Reached only if serialisation and the storage write did not throw. The callback
                // is what restores idle, so an exception above leaves idle false.
                callback.onSaved();
            }
        }).start();
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public interface SaveCallback {
        void onSaved();
    }
}
