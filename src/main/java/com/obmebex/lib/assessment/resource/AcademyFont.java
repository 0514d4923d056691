/*
 * Relative asset paths of the bundled font files, passed where a font path is needed, as
 * DescriptionLayout does.
 */
package com.obmebex.lib.assessment.resource;

public class AcademyFont {
    public static final String FONT_ARIAL = "shared/font/arial.ttf";
    public static final String FONT_ARIAL_BOLD = "shared/font/arial_bold.ttf";
    public static final String FONT_SOURCE_HAN_SANS_REGULAR = "shared/font/source_han_sans_regular.ttf";
}
