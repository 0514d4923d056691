/*
 * Two package-private setup steps that the Android launcher's initConfig calls when RemoteConfig
 * is off. applyLaunchDefaults picks the start screen, device type and preload source.
 * applyTvOverrides rewrites the feature, game-setting, menu and AssessmentConfig flags for
 * qualifying channels.
 */
package com.obmebex.lms.assessment.android;

import com.obmebex.gdx.config.AndroidConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.FeatureConfig;
import com.obmebex.gdx.config.GameSettings;
import com.obmebex.gdx.config.MenuConfig;
import com.obmebex.gdx.config.RemoteConfig;
import com.obmebex.lib.gdx.core.DeviceType;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.InterfaceConfig;
import com.obmebex.lib.gdx.core.PreloadType;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;

import app.flags.SwitchConfig;

public class AssessmentConfigurator {

    static void applyTvOverrides() {
        // && binds tighter than ||, so this applies when (debug is on and the channel is not
        // "DEV2") or the channel is "DEV". A release build on "DEV" applies it; a debug build on
        // "DEV2" does not. DebugConfig.channel must already be non-null, which the launcher
        // ensures by setting it first.
        if (DebugConfig.debug && !DebugConfig.channel.equals("DEV2") || DebugConfig.channel.equals("DEV")) {

            FeatureConfig.showShop = false;
            FeatureConfig.enableShop = false;

            FeatureConfig.showShare = false;
            FeatureConfig.enableShare = false;

            FeatureConfig.showKnowledge = true;
            FeatureConfig.enableKnowledge = true;

            GameSettings.round1Enabled = true;
            GameSettings.round2Enabled = true;
            GameSettings.slidingEnabled = false;
            GameSettings.continuousEnabled = false;
            GameSettings.voiceToggleEnabled = false;
            GameSettings.subtitleEnabled = false;
            GameSettings.roundSwitchEnabled = false;
            GameSettings.interruptionEnabled = false;
            GameSettings.replayEnabled = true;
            GameSettings.mysteryEnabled = false;
            GameSettings.historyEnabled = true;

            MenuConfig.inlineSubmenu = true;

            RemoteConfig.tvMode = true;

            // These overwrite the AssessmentConfig defaults: free mode on, ads off, purchases
            // locked and offline use off.
            AssessmentConfig.freeMode = true;
            AssessmentConfig.showAds = false;
            AssessmentConfig.lockPurchase = true;
            AssessmentConfig.allowOffline = false;

            SwitchConfig.enableLogging = false;
            SwitchConfig.enableShuffle = true;
        }
    }

    static void applyLaunchDefaults() {
        // start with home
        GameConfig.startGame = UiSubjectGame.getInstance();
        // device type
        GameConfig.deviceType = DeviceType.DEFAULT;
        // preload type
        if (DebugConfig.debug && AndroidConfig.debug) {
            // Internal preloading happens only when both the shared debug flag and the Android
            // build's debug flag are true; any other combination uses Web.
            GameConfig.preloadType = PreloadType.Internal;
        } else {
            GameConfig.preloadType = PreloadType.Web;
        }
        InterfaceConfig.enabled = false;
    }
}
