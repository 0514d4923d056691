/*
 * Game entry for the test screen that ties UiTestWorld to UiTestAsset under the "ui.test" type.
 * getInstance keeps the game only through a weak reference, so a collected game is rebuilt on the
 * next call.
 */
package com.obmebex.lms.assessment.ui.test;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiTestGame extends BaseAssessmentGame<UiTestWorld, UiTestAsset> {

    private static WeakReference<UiTestGame> instanceRef;

    public static UiTestGame getInstance() {
        UiTestGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new UiTestGame();
            instanceRef = new WeakReference<UiTestGame>(instance);
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
