/*
 * Integer constants for three shuffle modes; Ses087 passes MODE_FULL to setShuffleMode.
 */
package com.obmebex.lib.assessment.qon;

public class ShuffleMode {
    public static final int MODE_NONE = 0;

    public static final int MODE_PARTIAL = 1;

    public static final int MODE_FULL = 2;
}
