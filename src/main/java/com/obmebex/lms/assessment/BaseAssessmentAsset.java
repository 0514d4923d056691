/*
 * Supplies the assessment module's assets on top of RadAsset. It loads from local storage by
 * default, resolves paths with the default AssetSettings, builds nine-patch frames from texture
 * regions and maps sound effect names to mp3 asset infos under /effect. It also adds the loading
 * skeleton and the two touch sounds to the preload list. The two path prefixes are built from
 * getBasePath() as instance initializers, which run after the superclass constructor has returned.
 */
package com.obmebex.lms.assessment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.jade.JadeAssetFactory;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.rad.RadAsset;

import engine.gdx.base.asset.AssetRef;
import engine.gdx.base.asset.AssetSequence;
import engine.gdx.base.settings.AssetSettings;
import base.lib.gdx.graphics.NinePatchImage;

import java.util.ArrayList;
import java.util.List;

public class BaseAssessmentAsset extends RadAsset {

    public BaseAssessmentAsset(JadeGame<?, ?> game) {
        // The one-argument form passes getAssetFileType(), which is Files.FileType.Local.
        this(game, getAssetFileType());
    }

    public BaseAssessmentAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
    }

    public static Files.FileType getAssetFileType() {
        return Files.FileType.Local;
    }

    @Override
    public AssetRef getAsset(String path) {
        return loadAsset(path, AssetSettings.getDefault());
    }

    /**
     * frameIndex goes into all four of the next argument slots, followed by the region's pixel
     * width and height; loadSharedQuestion passes 30.
     */
    public NinePatchImage createFrame(TextureRegion region, int frameIndex) {
        return new NinePatchImage(region, frameIndex, frameIndex, frameIndex, frameIndex,
                                region.getRegionWidth(), region.getRegionHeight());
    }


    public JadeAssetInfo getEffectInfo(String assetName) {
        // For example, "touch_down" becomes the path "/effect/touch_down.mp3".
        return JadeAssetFactory.fromPath("/effect/" + assetName + ".mp3");
    }

    /**
     * Keeps the order of the names given; calling it with no names returns an empty list.
     */
    public List<JadeAssetInfo> getEffectInfos(String... assetNames) {
        List<JadeAssetInfo> infos = new ArrayList<>();

        for (String a : assetNames) {
            infos.add(getEffectInfo(a));
        }

        return infos;
    }

    // questions that shared between games
    public final String sharedQuestionPrefix = getBasePath() + "/question/shared";

    public NinePatchImage loadSharedQuestion(String questionName) {
        return this.createFrame(this.getRegion(this.sharedQuestionPrefix + "/" + questionName), 30);
    }

    @Override
    public List<JadeAssetInfo> getPreloadAssets() {
        // Entries are added to the superclass's list. The world's init builds its loading
        // animation from the "yang_loading" skeleton, and bindTouchSounds uses touch_down and
        // touch_up by default, so all three need to be here.
        List<JadeAssetInfo> list = super.getPreloadAssets();
        list.add(new JadeAssetInfo("yang_loading", "SPINE", "/ui/base/yang_loading.skel"));
        list.addAll(getEffectInfos(
                "touch_down", "touch_up"
        ));

        return list;
    }

    public final String questionBasePrefix = getBasePath() + "/question/base";

    /**
     * A null array gives null. Otherwise there is one findAsset result per name, in the same
     * order.
     */
    public AssetSequence createFrameSequence(String[] frameNames){
        if (frameNames != null) {
            final AssetRef[] frames = new AssetRef[frameNames.length];
            for (int i = 0; i < frameNames.length; i++) {
                frames[i] = findAsset(frameNames[i]);
            }
            return new AssetSequence(frames);
        }

        return null;
    }
}
