/*
 * Holds the assessment app's global settings as static fields. These are fixed identity constants,
 * service keys and version strings filled by the first static block, two flags chosen from
 * DebugConfig.debug by the second block, and feature switches with plain defaults.
 * AssessmentConfigurator, the Android launcher and the application read these fields and overwrite
 * several of them at startup, so their final values depend on the order of those calls.
 */
package com.obmebex.lms.assessment;

import com.obmebex.gdx.config.DebugConfig;

import app.flags.SwitchConfig;

public class AssessmentConfig {
    // 名称
    public static final String APP_NAME = "assessment";
    // 包名
    public static final String PACKAGE_NAME = "com.obmebex.lms.assessment";
    // 版本号
    public static final String SDK_VERSION = "4.6.2";

    /**
     * These are declared null and assigned in the static block below, so code in other classes
     * only ever reads the assigned values.
     */
    public static String UMENG_APP_KEY = null;
    public static String ANALYTICS_KEY = null;
    public static String GA_TRACKING_ID = null;
    public static String APP_ID_PRIMARY = null;
    public static String APP_ID_SECONDARY = null;

    public static String ANDROID_PACKAGE_NAME = null;
    public static String WECHAT_APP_ID = null;
    public static String RSA_PUBLIC_KEY = null;

    public static String API_VERSION = null;
    public static String PAYMENT_API_VERSION = null;

    // 内容版本
    public static String CONTENT_VERSION = null;
    // 内容版本月份
    public static String RELEASE_MONTH = null;

    static {
        // Data
        UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
        ANALYTICS_KEY = "YOUR_ANALYTICS_KEY";
        GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";
        APP_ID_PRIMARY = "YOUR_APP_ID_PRIMARY";
        APP_ID_SECONDARY = "YOUR_APP_ID_SECONDARY";
        ANDROID_PACKAGE_NAME = "com.obmebex.lms.assessment.android";
        WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

        RSA_PUBLIC_KEY = "YOUR_RSA_PUBLIC_KEY";

        // System
        API_VERSION = "v1.0";
        PAYMENT_API_VERSION = "v2";
        CONTENT_VERSION = "1.0";
        RELEASE_MONTH = "2018-12";
    }

    static {
        // DebugConfig.debug is read once, when this class is first initialized. Both branches
        // leave downloadOnDemand false, and only debugOverlay differs. Those two fields are
        // declared further down with no initializer, so these values survive; adding an
        // initializer would overwrite them, because static initializers run in textual order.
        if (DebugConfig.debug) {
            downloadOnDemand = false;
            debugOverlay = false;
        } else {
            downloadOnDemand = false;
            debugOverlay = true;
        }
    }

    // 新用户任务是否打开
    public static boolean freeMode = false;
    // 是否显示广告
    public static boolean showAds = false;
    // 是否锁定付费功能
    public static boolean lockPurchase = false;
    // 是否允许离线
    public static boolean allowOffline = false;

    // 是否显示日志
    public static boolean loggingEnabled = true;
    // 是否显示统计信息
    public static boolean statsEnabled = true;
    // 是否按需下载
    public static boolean downloadOnDemand;
    // 练习和训练题目由服务器生成（检测题目总在本机生成）
    public static boolean debugOverlay;
    // 是否在本机记录答题会话（历史记录）
    public static boolean recordSession = true;
    // 是否在题目上显示进度（调试版 TV）
    public static boolean showProgress = false;
    // 设备 MAC 地址，提交成绩时发送
    public static String mac = "";

    /**
     * Turns on free mode, the purchase lock and offline use, and turns off ads, SwitchConfig
     * logging and shuffle, and local logging and stats. The launcher's initConfig sets
     * loggingEnabled and statsEnabled back to true, so those two only stay off if this runs after
     * it.
     */
    public static void applyTestConfig() {
        freeMode = true;
        showAds = false;
        lockPurchase = true;
        allowOffline = true;

        SwitchConfig.enableLogging = false;
        SwitchConfig.enableShuffle = false;

        loggingEnabled = false;
        statsEnabled = false;
    }
}
