/*
 * Hands out one lazily created analysis game, held weakly and rebuilt once collected. Its type
 * links it to the analysis asset entries.
 */
package com.obmebex.lms.assessment.ui.analyse;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiAnalyseGame extends BaseAssessmentGame<UiAnalyseWorld, UiAnalyseAsset> {

    private static WeakReference<UiAnalyseGame> instance;

    public static UiAnalyseGame getInstance() {
        UiAnalyseGame instance = null;

        // The referent is read once inside the condition and kept in a local.
        if (UiAnalyseGame.instance == null || (instance = UiAnalyseGame.instance.get()) == null) {
            instance = new UiAnalyseGame();
            UiAnalyseGame.instance = new WeakReference<>(instance);
        }

        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
