/*
 * Bridges MediaPlayer's prepared event to a VideoDialog. It first gives the video's pixel size to
 * the dialog's fitting view, then runs the caller's task, so the task starts after the view has
 * its size.
 */
package com.obmebex.lib.gdx.android.video;

import android.media.MediaPlayer;

/**
 * Hears that a video dialog's player has prepared its source, sizes the dialog's view to the
 * video and runs the task that waits for it.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoDialog dialog;

    private final Runnable runnable;

    VideoPreparedListener(VideoDialog dialog, Runnable runnable) {
        this.dialog = dialog;
        this.runnable = runnable;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // With no view, only the task runs.
        if (dialog.videoView != null) {
            dialog.videoView.setVideoWidth(mediaPlayer.getVideoWidth());
            dialog.videoView.setVideoHeight(mediaPlayer.getVideoHeight());
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
