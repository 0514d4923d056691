/*
 * Drives app startup on Android by filling the launcher hooks. initConfig applies local
 * configuration and the app's identity, initEnvironment picks the release server, and initPlugins
 * registers the bundle resolver. initPayment then hands payment setup the bundle's product id and
 * keys. launchSplash shows the splash, then the start game, and blocks low-memory TV devices with
 * a dialog that can only exit.
 */
package com.obmebex.lms.assessment.android;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.RemoteConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.bundle.BundleResolver;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;

import app.plugin.DeviceService;
import app.plugin.WebLauncher;

import java.util.Map;

/**
 * 启动器
 */
public class LmsAssessmentAndroidLauncher extends GdxAndroidLauncher {

    // 不超过 0.5GB，不能运行
    private static long LOW_MEMORY_THRESHOLD = 0x20000000;

    public LmsAssessmentAndroidLauncher(Activity activity, int containerViewId, Map<String, String> attributes) {
        super(activity, containerViewId, attributes);
    }

    @Override
    public String[] getPermissions() {
        // No runtime permissions are requested.
        return new String[]{
        };
    }


    /**
     * 设置配置项
     */
    @Override
    protected void initConfig() {
        // 使用本地配置
        if (!RemoteConfig.enabled) {
            AssessmentConfigurator.applyLaunchDefaults();
        }

        DebugConfig.appName = AssessmentConfig.APP_NAME;
        // the server knows the app by its name, as the account and product services send it
        DebugConfig.appId = AssessmentConfig.APP_NAME;
        // The channel must be set here, before applyTvOverrides below compares it against string
        // literals.
        DebugConfig.channel = BuildConfig.CHANNEL;
        // Forces logging and stats on at every launch, replacing whatever the AssessmentConfig
        // defaults or earlier calls left.
        AssessmentConfig.loggingEnabled = true;
        AssessmentConfig.statsEnabled = true;

        // 使用本地配置
        if (!RemoteConfig.enabled) {
            AssessmentConfigurator.applyTvOverrides();
        }
    }

    /**
     * 设置服务器环境
     */
    @Override
    protected void initEnvironment() {
        ServerEnvironment.setEnvironment("release");
    }

    /**
     * 注册资源包解析器
     */
    @Override
    protected void initPlugins() {
        WebLauncher.BundleManager.setResolver(new BundleResolver());
    }

    /**
     * 支付参数初始化在这里
     */
    @Override
    protected void initPayment() {
        super.initPayment();
        // The arguments, in order, are: payment flavor, product id from the APP_NAME bundle,
        // channel, app name, Android package, WeChat app id, RSA key, the verification URL under
        // the current base URL, and the bundle itself.
        setupPayment(
                BuildConfig.FLAVOR_payment, WebLauncher.BundleManager.getBundle(AssessmentConfig.APP_NAME).getProductId(),
                DebugConfig.channel, DebugConfig.appName,
                AssessmentConfig.ANDROID_PACKAGE_NAME, AssessmentConfig.WECHAT_APP_ID,
                AssessmentConfig.RSA_PUBLIC_KEY, ServerEnvironment.baseUrl + "/payment/gdx/v1/verify",
                WebLauncher.BundleManager.getBundle(AssessmentConfig.APP_NAME));
    }

    @Override
    public void launchSplash() {
        UiSplashGame instance = UiSplashGame.getInstance();
        if (GameConfig.launchType == LaunchType.TV) {
            // Memory at or below 0x20000000 bytes (512 MiB) blocks the course, so a device
            // reporting exactly 512 MiB is also blocked. Only TV launches are checked, and the
            // application always sets LaunchType.TV.
            if (WebLauncher.InputDialog.getTotalMemory() <= LOW_MEMORY_THRESHOLD) {
                instance.setStartTask(new Runnable() {
                    @Override
                    public void run() {
                        if (WebLauncher.Scheduler.getCurrentGame() != null) {
                            WebLauncher.Scheduler.getCurrentGame().pause();
                        }
                        // Both dialog buttons exit the app, so the user cannot go past this point.
                        WebLauncher.InputDialog.showDialog(null, "很抱歉，由于您的设备配置太低，导致本课程无法使用。", "好的", null, new DeviceService.CancelableCallback() {
                            // 关闭游戏
                            @Override
                            public void onConfirm() {
                                Gdx.app.exit();
                            }

                            @Override
                            public void onCancel() {
                                Gdx.app.exit();
                            }
                        });
                    }
                });
            }
        }

        // The next game is set on every path; on a low-memory device the start task added above
        // shows the exit dialog.
        instance.setNextGame(GameConfig.startGame);
        instance.launchSplash();
    }

    @Override
    public JadeGame getHomeGame() {
        return UiSubjectGame.getInstance();
    }

}
