/*
 * Picks the shared UI strings once, in Chinese or English, by the locale LocaleHelper reports when
 * the class is first used.
 */
package com.obmebex.lib.gdx.core;

import app.engine.core.util.LocaleHelper;

import java.util.Locale;

/**
 * 公共字符串
 */
public class ProductStrings {

    /**
     * These fields are public and not final, so any code can overwrite them after the static block
     * has run.
     */
    public static String productInfoLoadingText;
    public static String productInfoErrorText;
    public static String notEnoughSpaceText;
    public static String retryText;
    public static String cancelText;
    public static String confirmText;

    static {
        // This is a reference comparison, so Chinese is chosen only when getLocale returns that
        // very Locale.CHINESE object; any other locale object gets the English strings.
        if (LocaleHelper.getLocale() == Locale.CHINESE) {
            productInfoLoadingText = "获取产品信息...";
            productInfoErrorText = "无法获取产品信息，请检查网络后重试";
            notEnoughSpaceText = "存储空间不够";
            retryText = "重试";
            cancelText = "取消";
            confirmText = "确认";
        } else {
            productInfoLoadingText = "Fetching product info";
            productInfoErrorText = "Cannot retrieve product info";
            notEnoughSpaceText = "Not enough space";
            retryText = "RETRY";
            cancelText = "Cancel";
            confirmText = "Confirm";
        }
    }
}
