package com.obmebex.lms.assessment.ui.history;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

public class UiHistoryAsset extends BaseAssessmentAsset {

    /**
     * Only forwards the game to the base asset class.
     */
    public UiHistoryAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Topic icons of the history rows: <subject>/<topic>.png in the topic screen's folder.
     */
    public final String topicDir = getBasePath() + "/ui/topic";

}
