/*
 * String keys for the app's sound effects, used by callers in place of literal names.
 */
package com.obmebex.lms.assessment.sound;

public class SoundNames {

    public static final String CLICK = "click";

    public static final String STAR = "star_1";

    public static final String CHARGE = "charge_1";

    public static final String CHOICE_DOWN = "choice_down";

    public static final String CHOICE_UP = "choice_up";

    public static final String TOUCH_DOWN = "touch_down";

    public static final String TOUCH_UP = "touch_up";
}
