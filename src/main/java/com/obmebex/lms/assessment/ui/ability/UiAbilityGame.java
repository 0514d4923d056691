/*
 * Hands out one shared, lazily created ability game and carries a list of session summaries set by
 * callers. The game is held only weakly, so it can be collected and then rebuilt.
 */
package com.obmebex.lms.assessment.ui.ability;

import com.obmebex.lms.assessment.BaseAssessmentGame;
import com.obmebex.lms.assessment.handler.session.SessionSummary;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 发展指数界面游戏
 */
public class UiAbilityGame extends BaseAssessmentGame<UiAbilityWorld, UiAbilityAsset> {

    private static WeakReference<UiAbilityGame> instance;

    private List<SessionSummary> sessions;

    public static UiAbilityGame getInstance() {
        UiAbilityGame instance = null;

        // Builds a new game when none was made yet or the old one was collected. The inner
        // assignment reads the referent once, so it cannot vanish between the check and the
        // return.
        if (UiAbilityGame.instance == null || (instance = UiAbilityGame.instance.get()) == null) {
            instance = new UiAbilityGame();
            UiAbilityGame.instance = new WeakReference<>(instance);
        }

        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    public void setSessions(List<SessionSummary> sessions) {
        this.sessions = sessions;
    }

    public List<SessionSummary> getSessions() {
        return sessions;
    }

}
