/*
 * Passes a non-empty answer session to SessionManager.saveSession, either right away or on the
 * libGDX render thread. One lazily made instance is shared through getInstance.
 */
package com.obmebex.lms.assessment.record.local;

import com.badlogic.gdx.Gdx;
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
     * Records the session in the saved history. With flush the record is written at once;
     * otherwise it is written on the render thread after the current frame, so a question that is
     * closing does not wait for the storage.
     */
    public void save(final SessionData sessionData, boolean flush) {
        // Nothing is saved for a null session, one not yet initialized, or one with zero
        // questions.
        if (sessionData == null || sessionData.isUninitialized() || sessionData.getQuestionCount() == 0) {
            return;
        }

        // Gdx.app is null when no libGDX application is running, so the save then happens at once
        // on the calling thread.
        if (flush || Gdx.app == null) {
            SessionManager.getInstance().saveSession(sessionData);
            return;
        }

        // The runnable holds the same SessionData object, so changes made to it before the
        // runnable runs are what gets saved.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                SessionManager.getInstance().saveSession(sessionData);
            }
        });
    }
}
