/*
 * Tests an audio clip's play state on each value() call, either playing or stopped depending on
 * the mode fixed at construction.
 */
package com.obmebex.gdx.condition.impl;

import com.obmebex.gdx.condition.Condition;

import lib.framework.core.scene.AudioClip;

/** 音效播放条件 */
public class PlayingCondition implements Condition {

    public static final int MODE_STOPPED = 0;
    public static final int MODE_PLAYING = 1;

    private AudioClip player;
    private int mode = MODE_STOPPED;

    /** 默认 {@link #MODE_STOPPED} 音效停止播放条件 */
    public PlayingCondition(AudioClip player) {
        this.player = player;
    }

    /** 固定条件状态 */
    public PlayingCondition(AudioClip player, int mode) {
        this.player = player;
        this.mode = mode;
    }

    @Override
    public boolean value() {
        if (mode == MODE_PLAYING) {
            return player != null && player.isPlaying();
        } else {
            // A null player counts as stopped, so it satisfies every mode except MODE_PLAYING,
            // including unknown codes.
            return player == null || !player.isPlaying();
        }
    }
}
