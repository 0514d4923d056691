/*
 * Asset loader for the result dialog that extends the base assessment asset with a click sound
 * effect and with text entries parsed from static.txt.
 */
package com.obmebex.lms.assessment.ui.dialog.result;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

public class UiDialogResultAsset extends BaseAssessmentAsset {

    public UiDialogResultAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> z() {
        List<JadeAssetInfo> infos = super.z();

        // The cancel button plays this "click" effect on touch down.
        infos.add(getEffectInfo("click"));

        return infos;
    }

    /**
     * The entries have no path of their own: their regions are found by name in static.txt.
     */
    @Override
    public List<JadeTextInfo> getTextInfoList() {
        List<JadeTextInfo> data = super.getTextInfoList();
        // Parsed entries are appended after the base entries, so the base entries keep their place
        // at the front of the list.
        data.addAll(JadeAssetFiles.parse("static.txt"));
        return data;
    }
}
