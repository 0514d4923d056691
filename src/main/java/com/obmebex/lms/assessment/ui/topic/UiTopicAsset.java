package com.obmebex.lms.assessment.ui.topic;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

public class UiTopicAsset extends BaseAssessmentAsset {

    /**
     * Topic icons: <subject>/<topic>.png in the topic screen's folder.
     */
    public final String topicDir = getDirectory();

    public UiTopicAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
