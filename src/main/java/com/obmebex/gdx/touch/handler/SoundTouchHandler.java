/*
 * Plays one clip on press and optionally another on release, skipping null clips; the base class's
 * minimum-press delay also delays the release sound.
 */
package com.obmebex.gdx.touch.handler;

import com.obmebex.gdx.entity.Entity;

import lib.framework.core.scene.AudioClip;

/**
 * 触摸音效控制
 */
public class SoundTouchHandler extends AbstractTouchHandler<Entity> {

    private AudioClip downSound;
    private AudioClip upSound;

    public SoundTouchHandler(AudioClip downSound) {
        this.downSound = downSound;
    }

    public SoundTouchHandler(AudioClip downSound, AudioClip upSound) {
        this.downSound = downSound;
        this.upSound = upSound;
    }

    @Override
    public void touchDown(Entity entity, int touchIndex, float screenX, float screenY) {
        if (this.downSound != null) {
            this.downSound.play();
        }
    }

    /**
     * With the one-clip constructor, releases are silent.
     */
    @Override
    public void touchUp(Entity entity, int touchIndex, float screenX, float screenY) {
        if (this.upSound != null) {
            this.upSound.play();
        }
    }

}
