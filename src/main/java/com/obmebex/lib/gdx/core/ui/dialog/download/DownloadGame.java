/*
 * Base for dialog games that display a download. It implements DownloadListener with empty
 * callbacks for subclasses to fill in, and both close and finish end in dismiss. dispose calls
 * onDispose before the base disposal, so subclass cleanup runs while the game is still whole.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.gdx.base.download.DownloadListener;

/**
 * A dialog that shows a download: the downloader reports the progress and the end of the
 * download to it, as a DownloadListener.
 */
public abstract class DownloadGame<W extends DialogWorld, A extends DialogAsset> extends DialogGame<W, A> implements DownloadListener {

    /**
     * The listener of the download shown; the dialog keeps it while the download is tied to it.
     */
    public abstract void setDownloadListener(DownloadListener listener);

    /**
     * The dialog is disposed; subclasses cancel what is tied to it.
     */
    public void onDispose() {
    }

    @Override
    public void dispose() {
        onDispose();
        super.dispose();
    }

    /**
     * The download is given up or has failed: the dialog closes.
     */
    public void close() {
        // close and finish do the same thing here, so a subclass can override one of them without
        // changing the other.
        dismiss();
    }

    /**
     * The download has finished: the dialog closes.
     */
    public void finish() {
        dismiss();
    }

    @Override
    public void onDownloadProgress(String path, float progress) {
    }

    @Override
    public void onDownloadSucceeded(String path) {
    }

    @Override
    public void onDownloadFailed(String path) {
    }

    @Override
    public void onDownloadCancelled(String path) {
    }

    @Override
    public void onDownloadFinished(String path) {
    }
}
