/*
 * Spine AnimationState extended with a dirty flag that is set whenever a track time changes, so
 * callers can tell the pose must be reapplied and then clear the flag. Also offers a null-checked
 * lookup of a track's current animation.
 */
package com.obmebex.gdx.animation;

import com.esotericsoftware.spine.Animation;

/**
 * Spine Animation State 设置动画轨迹的状态。
 */
public class SpineAnimationState extends com.esotericsoftware.spine.AnimationState {

    /**
     * 骨骼数据是否有改动
     */
    private boolean dirty;

    public SpineAnimationState(com.esotericsoftware.spine.AnimationStateData data) {
        super(data);
    }

    public Animation getCurrentAnimation(int trackIndex) {
        return getCurrent(trackIndex) != null ? getCurrent(trackIndex).getAnimation() : null;
    }

    /**
     * The flag is set even when the track is empty and no time changed.
     */
    public void setTrackTime(int trackIndex, float trackTime) {
        if (getCurrent(trackIndex) != null) {
            getCurrent(trackIndex).setTrackTime(trackTime);
        }

        dirty = true;
    }

    public void clearDirty() {
        dirty = false;
    }

    /**
     * @return 骨骼数据是否有改动
     */
    public boolean isDirty() {
        return dirty;
    }
}
