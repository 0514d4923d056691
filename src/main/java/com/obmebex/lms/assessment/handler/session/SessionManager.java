/*
 * Keeps the process-wide session state: the active SessionData, the TrainingSessionData2 storage
 * object, the current test id that BundleResolver reads, and a capped history of session
 * summaries. Saving writes the full session as JSON under its session id, then updates the summary
 * list stored under SessionData.HISTORY_KEY. That list is cached behind a weak reference and
 * reloaded from storage when it has been collected. getProgress derives completion from the
 * distinct bundles in that history.
 */
package com.obmebex.lms.assessment.handler.session;

import app.plugin.WebLauncher;
import com.badlogic.gdx.utils.Json;
import com.obmebex.lib.gdx.core.progress.ProgressProvider;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SessionManager implements ProgressProvider {

    /**
     * Cap on stored summaries. saveSession evicts from the front until fewer than this remain.
     */
    public static final int MAX_HISTORY = 20;

    private static SessionManager instance;

    private SessionData sessionData;

    private TrainingSessionData2 storage;

    private String testId;

    /**
     * Starts empty; loadHistory and saveSession replace it with a reference to the list they
     * return or store.
     */
    private WeakReference<List<SessionSummary>> historyRef;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public SessionManager() {
        sessionData = new SessionData();
        storage = new TrainingSessionData2();
        historyRef = new WeakReference<List<SessionSummary>>(null);
    }

    public void setStorage(TrainingSessionData2 storage) {
        this.storage = storage;
    }

    public void setSessionData(SessionData data) {
        this.sessionData = data;
    }

    public String getBundleType() {
        // Requires setTestId first, otherwise startsWith is called on null. Ids beginning with
        // "test" map to "assessment", everything else to "practice".
        if (testId.startsWith("test")) {
            return "assessment";
        }
        return "practice";
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public String getTestId() {
        return testId;
    }

    public TrainingSessionData2 getStorage() {
        return storage;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    /**
     * 返回的list可修改
     */
    public List<SessionSummary> loadHistory() {
        // 用Weak确保可以在不需要时回收list
        List<SessionSummary> history = historyRef.get();
        // Storage is read only when the cached list has been collected or never loaded.
        if (history == null) {
            String json = WebLauncher.storage.get(SessionData.HISTORY_KEY, String.class);
            if (json != null && !json.equals("")) {
                try {
                    history = new Json().fromJson(ArrayList.class, SessionSummary.class, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (history == null) {
            history = new ArrayList<SessionSummary>();
        }
        // The returned list is the cached instance, so callers that change it change what later
        // loadHistory calls see until it is collected.
        historyRef = new WeakReference<List<SessionSummary>>(history);
        return history;
    }

    public List<SessionSummary> toSummaries(List<SessionData> sessions) {
        List<SessionSummary> summaries = new ArrayList<SessionSummary>();
        for (SessionData session : sessions) {
            summaries.add(session.toSummary());
        }
        return summaries;
    }

    /**
     * 添加到历史并储存
     */
    public void saveSession(SessionData sessionData) {
        List<SessionSummary> history = loadHistory();

        // 小于20条的话直接add，否则需要把最老的删除了
        while (history.size() >= MAX_HISTORY) {
            WebLauncher.storage.remove(history.get(0).getSessionId());
            history.remove(0);
        }

        // Matching is by session id. A session saved again replaces its summary in place instead
        // of adding a second one.
        int index = indexOf(history, sessionData);
        if (index == -1) {
            history.add(sessionData.toSummary());
        } else {
            history.set(index, sessionData.toSummary()); // 更新最新的session
        }

        // The full session is stored under its own session id, which is what the eviction above
        // removes.
        String json = new Json().toJson(sessionData);
        WebLauncher.storage.put(sessionData.getSessionId(), json);

        persistHistory(history);

        // 更新缓冲的集合
        historyRef = new WeakReference<List<SessionSummary>>(history);
    }

    private void persistHistory(List<SessionSummary> history) {
        String json = new Json().toJson(history);
        WebLauncher.storage.put(SessionData.HISTORY_KEY, json);
    }

    private int indexOf(List<SessionSummary> history, SessionData sessionData) {
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).getSessionId().equals(sessionData.getSessionId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public float getProgress() {
        Set<String> bundles = new HashSet<String>();
        List<SessionSummary> history = loadHistory();
        for(SessionSummary summary: history) {
            bundles.add(summary.getBundleId());
        }
        // Counts distinct bundle ids in the history against the total number of subjects. For
        // example, 3 distinct ids over 30 subjects gives 0.1. An empty history gives 0.
        return bundles.size() / (float)
                (TopicCatalog.MATH_SUBJECTS.length + TopicCatalog.COMMONSENSE_SUBJECTS.length
                        + TopicCatalog.CHINESE_SUBJECTS.length + TopicCatalog.TEST_SUBJECTS.length);
    }
}
