package com.obmebex.gdx.entity.follow;

/**
 * 跟随目标：给出跟随者在各补间类型上应取的值（类型与 EntityAccessor 的相同，例如 202 为位置）
 */
public interface FollowTarget {

    /**
     * 需要跟随的补间类型
     */
    int[] getFlags();

    /**
     * 把 tweenType 对应的目标值写入 values，返回值的个数
     */
    int getValues(int tweenType, float[] values);
}
