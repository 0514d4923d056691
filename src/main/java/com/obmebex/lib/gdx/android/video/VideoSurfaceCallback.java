/*
 * Makes a task wait for the surface of a video view, running it at most once per registration.
 */
package com.obmebex.lib.gdx.android.video;

import android.view.SurfaceHolder;

/**
 * Runs a task once the surface of a video dialog's view exists, then stops listening. The dialog
 * is the one whose view the holder belongs to.
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {

    private final VideoDialog dialog;

    private final Runnable runnable;

    VideoSurfaceCallback(VideoDialog dialog, Runnable runnable) {
        this.dialog = dialog;
        this.runnable = runnable;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Removed before the task runs, so a later surface creation cannot run it again.
        holder.removeCallback(this);
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching here as well leaves no listener on a holder whose surface is gone.
        holder.removeCallback(this);
    }
}
