/*
 * Game for the history screen, pairing UiHistoryWorld with UiHistoryAsset and carrying the session
 * list the world reads in init.
 */
package com.obmebex.lms.assessment.ui.history;

import com.obmebex.lms.assessment.BaseAssessmentGame;
import com.obmebex.lms.assessment.handler.session.SessionSummary;

import java.lang.ref.WeakReference;
import java.util.List;

public class UiHistoryGame extends BaseAssessmentGame<UiHistoryWorld, UiHistoryAsset> {

    // 防止游戏被重复创建
    private static WeakReference<UiHistoryGame> instance;

    //考试session列表
    private List<SessionSummary> sessionList;

    public static UiHistoryGame getInstance() {
        // Weakly held, so a game that nothing else references may be collected and then replaced.
        UiHistoryGame instance = UiHistoryGame.instance == null ? null : UiHistoryGame.instance.get();
        if (instance == null) {
            instance = new UiHistoryGame();
            UiHistoryGame.instance = new WeakReference<UiHistoryGame>(instance);
        }
        return instance;
    }

    // 此处必须返回AssetInfo类型名
    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    /**
     * Must receive a non-null list before the world's init, which calls size() on it; the list is
     * stored as given.
     */
    public void setSessionList(List<SessionSummary> sessionList) {
        this.sessionList = sessionList;
    }

    public List<SessionSummary> getSessionList() {
        return sessionList;
    }
}
