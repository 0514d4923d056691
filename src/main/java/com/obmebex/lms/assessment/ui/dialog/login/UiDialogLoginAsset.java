/*
 * Supplies the login dialog's resources as those of BaseAssessmentAsset plus the click effect and
 * the text entries parsed from static.txt.
 */
package com.obmebex.lms.assessment.ui.dialog.login;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

public class UiDialogLoginAsset extends BaseAssessmentAsset {

    public UiDialogLoginAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> z() {
        // The parent's list is kept and the click entry is appended; the world plays a sound under
        // that same name when close or confirm is touched down.
        List<JadeAssetInfo> result = super.z();
        result.add(getEffectInfo("click"));

        return result;
    }

    /**
     * The entries have no path of their own: their regions are found by name in static.txt.
     */
    @Override
    public List<JadeTextInfo> getTextInfoList() {
        List<JadeTextInfo> data = super.getTextInfoList();
        // The parsed entries are added after the parent's, so both sets stay in the list.
        data.addAll(JadeAssetFiles.parse("static.txt"));
        return data;
    }
}
