/*
 * Forwards sound events for the splash sound. Start and stop go to the shared SoundListeners
 * handling. Completion sets the world's sound-completed flag, which isReady needs before the
 * splash may move on.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import app.engine.core.sound.SoundEvent;
import app.engine.core.sound.SoundListener;
import app.engine.core.sound.SoundListeners;

public final class SplashSoundListener implements SoundListener {
    private final UiSplashWorld world;
    public SplashSoundListener(final UiSplashWorld world)
    {
        this.world = world;
    }

    @Override
    public void onStart(final SoundEvent event)
    {
        SoundListeners.onStart(this, event);
    }

    @Override
    public void onStop(final SoundEvent event)
    {
        SoundListeners.onStop(this, event);
    }

    @Override
    public final void onCompletion(final SoundEvent event)
    {
        world.onSoundCompleted(event);
    }

}
