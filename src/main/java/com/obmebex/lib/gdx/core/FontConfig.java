package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.text.FontSpec;

/**
 * UI字体配置参数
 */
public class FontConfig {

    // 支持的字体类型
    // Arial
    public static final String fontFamilyArial = "Arial";

    // Verdana
    public static final String fontFamilyVerdana = "Verdana";

    // Times New Roman
    public static final String fontFamilyTimesNewRoman = "Time New Roman";

    // Cursive
    public static final String fontFamilyCursive = "Cursive";

    // Century Gothic
    public static final FontSpec centuryGothicFont = new FontSpec(fontFamilyArial, "shared/font/century_gothic.ttf");

    // Source Sans Pro
    public static final FontSpec sourceSansProFont = new FontSpec(fontFamilyArial, "shared/font/source_sans_pro_regular.ttf");

    // Arial
    public static final FontSpec arialFont = new FontSpec(fontFamilyArial, "shared/font/arial.ttf");

    // Source Han Sans - Regular
    public static final FontSpec sourceHanSansFont = new FontSpec(fontFamilyArial, "shared/font/source_han_sans_regular.ttf");

    // Source Han Sans - Light
    public static final FontSpec sourceHanSansLightFont = new FontSpec(fontFamilyArial, "shared/font/source_han_sans_light.ttf");

    // Source Han Sans - Bold
    public static final FontSpec sourceHanSansBoldFont = new FontSpec(fontFamilyArial, "shared/font/source_han_sans_bold.ttf");

    // 默认字体
    public static final FontSpec defaultFont = centuryGothicFont;

    // 中文字体
    public static final FontSpec defaultChineseFont = sourceHanSansFont;

    // 默认字号
    public static final int defaultFontSize = 32;
}
