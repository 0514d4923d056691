/*
 * Subject-screen assets. The list from the base class's z() gains a "home_apps" Spine skeleton
 * whenever SubjectLaunchUtil reports a launch type other than TV.
 */
package com.obmebex.lms.assessment.ui.subject;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

public class UiSubjectAsset extends BaseAssessmentAsset implements LaunchModeAware {

    public UiSubjectAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> z() {
        List<JadeAssetInfo> list = super.z();
        // The entry is added to the list super.z() returned; a TV launch gets that list unchanged.
        if (isNonTvLaunch()) {
            list.add(new JadeAssetInfo("home_apps", "SPINE", "//core/ui/homeapps/wings.skel"));
        }
        return list;
    }

    @Override
    public boolean isNonTvLaunch() {
        return SubjectLaunchUtil.isNonTvLaunch(this);
    }
}
