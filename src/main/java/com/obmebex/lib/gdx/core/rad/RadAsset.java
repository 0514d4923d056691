/*
 * Asset class shared by RadGame screens. It extends JadeAsset's list with the common click sound
 * and exposes the fixed folders of the shared UI. backgroundDir is taken from getDirectory once
 * the base constructor has run, so it names the game's own folder.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

/**
 * Assets of a RadGame: the game's own files plus the shared folders of the app's common UI (back
 * button, user buttons, hints, loading animation).
 */
public class RadAsset extends JadeAsset {

    /** Shared UI of the app: locale.txt (buttons), hint.skel, loading.skel. */
    public final String uiDir = "core/ui/base";

    /** The game's background and back button: static.txt with the region "back", or back.png. */
    public final String backgroundDir;

    /** Background used when the game is suspended in a native launch. */
    public final String alternateBackgroundDir = "core/ui/background";

    public RadAsset(JadeGame<?, ?> game) {
        // The one-argument form defaults to internal files.
        this(game, Files.FileType.Internal);
    }

    public RadAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
        // The field is assigned after super returns, so any code the base constructor runs still
        // sees backgroundDir as null.
        this.backgroundDir = getDirectory();
    }

    /**
     * The game's list and the click sound of the common buttons, entry "click_1".
     */
    @Override
    public List<JadeAssetInfo> z() {
        List<JadeAssetInfo> list = super.z();
        // uiDir makes this "core/ui/base/click_1.mp3", the same file DialogAsset names.
        list.add(new JadeAssetInfo("click_1", JadeAssetInfo.SOUND, uiDir + "/click_1.mp3"));
        return list;
    }

    /**
     * Folder of the market machine animation (machine_icon.skel).
     */
    public String getMachineDir() {
        return "core/ui/machine";
    }
}
