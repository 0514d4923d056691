package com.obmebex.lms.assessment.ui.dialog.login;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

/**
 * Login dialog assets: the shared base list plus the click sound effect.
 */
public class UiDialogLoginAsset extends BaseAssessmentAsset {

    public UiDialogLoginAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> z() {
        List<JadeAssetInfo> result = super.z();
        // The close and confirm buttons play "click" on touch down, so it must be loaded here or
        // playback finds nothing.
        result.add(getEffectInfo("click"));

        return result;
    }

}
