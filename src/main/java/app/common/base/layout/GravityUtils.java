/*
 * Splits an Android-style gravity value into its horizontal and vertical parts by masking bits;
 * for example, 17 & 0x07 gives 1 and 17 & 0x70 gives 16.
 */
package app.common.base.layout;

/**
 * 重力值工具，取值与 Android 的 Gravity 相同：
 * 水平 3 靠左、1 居中、5 靠右；垂直 48 靠上、16 居中、80 靠下；17 为水平垂直都居中。
 */
public final class GravityUtils {

    /**
     * 水平方向的掩码
     */
    public static final int HORIZONTAL_MASK = 0x07;

    /**
     * 垂直方向的掩码
     */
    public static final int VERTICAL_MASK = 0x70;

    private GravityUtils() {
    }

    /**
     * 取出水平部分：3、1、5，未设置时为 0
     */
    public static int getHorizontalGravity(int gravity) {
        return gravity & HORIZONTAL_MASK;
    }

    /**
     * 取出垂直部分：48、16、80，未设置时为 0
     */
    public static int getVerticalGravity(int gravity) {
        return gravity & VERTICAL_MASK;
    }
}
