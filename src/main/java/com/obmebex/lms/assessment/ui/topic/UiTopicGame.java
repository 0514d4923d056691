/*
 * Game entry for the topic screen, tying UiTopicWorld to UiTopicAsset under the "ui.topic" type.
 * It is held by a weak reference and rebuilt once collected.
 */
package com.obmebex.lms.assessment.ui.topic;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiTopicGame extends BaseAssessmentGame<UiTopicWorld, UiTopicAsset> {

    private static WeakReference<UiTopicGame> instanceRef;

    public static UiTopicGame getInstance() {
        UiTopicGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new UiTopicGame();
            instanceRef = new WeakReference<UiTopicGame>(instance);
        }
        return instance;
    }

    private long lastRestartMillis;

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public void restart() {
        long time = System.currentTimeMillis();
        // Restarts within 2000 ms of the last accepted one are dropped. If the last was at 10000,
        // a call at 11500 returns early and one at 12000 goes through. The field starts at zero,
        // so the first call passes, and the log shows the previous accepted time.
        if (time - lastRestartMillis < 2000) {
            return;
        }
        if (DebugConfig.debug) {
            Gdx.app.log("UiTopicGame", "restart at " + lastRestartMillis);
        }
        lastRestartMillis = time;
        super.restart();
    }
}
