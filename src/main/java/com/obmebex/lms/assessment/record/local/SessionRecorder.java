package com.obmebex.lms.assessment.record.local;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryo.Kryo;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;

/**
 * 在本机记录答题会话：会话写入历史记录（SessionManager.saveSession）
 */
public class SessionRecorder {

    public static final String TAG = "SessionRecorder";

    private static SessionRecorder instance;

    public static SessionRecorder getInstance() {
        if (instance == null) {
            instance = new SessionRecorder();
        }
        return instance;
    }

    /**
     * Records the session in the saved history. With flush the record is written at once on the
     * caller's thread; otherwise a copy of the session is written on a worker thread, so later
     * changes to the session do not reach this record.
     */
    public void save(SessionData sessionData, boolean flush) {
        if (sessionData == null || sessionData.isUninitialized() || sessionData.getQuestionCount() == 0) {
            return;
        }

        if (flush) {
            synchronized (this) {
                SessionManager.getInstance().saveSession(sessionData);
            }
            return;
        }

        Kryo kryo = new Kryo();
        kryo.getFieldSerializerConfig().setCopyTransient(false);
        final SessionData copy = kryo.copy(sessionData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SessionRecorder.this) {
                    SessionManager.getInstance().saveSession(copy);
                }
                if (Gdx.app != null) {
                    Gdx.app.log(TAG, "session recorded, id:" + copy.getSessionId());
                }
            }
        }).start();
    }
}
