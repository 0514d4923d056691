/*
 * Shows a video in a dialog window laid over the libGDX game, placed and sized by moving and
 * resizing a content frame inside a window that fills the screen. Playback takes one of two
 * routes: internal assets go through a MediaPlayer this class creates and points at videoView's
 * surface, while other files and URLs go through videoView's own player, whose MediaPlayer is
 * captured once prepared. usingVideoView records which route is active, and every control method
 * branches on it. A play call prepares the media and then runs its runnable, by default start,
 * which wires the listeners and begins playback.
 */
package com.obmebex.lib.gdx.android.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.obmebex.lib.gdx.android.GdxAndroidActivity;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.lib.gdx.android.R;

import app.plugin.WebLauncher;
import app.plugin.video.VideoPlayer;
import app.plugin.video.VideoListener;

import java.io.IOException;

/**
 * Video dialog for entity
 */
public class VideoDialog extends Dialog implements VideoPlayer {
    /**
     * contentView is the box that setX, setY, setWidth and setHeight move and resize; tintView
     * sits over the video, and its view alpha is the inverse of the tint alpha callers set.
     */
    protected FrameLayout contentView, tintView;
    protected FitVideoView videoView;
    /**
     * In asset mode this is the MediaPlayer created in playAsset and owned here; in URI mode it is
     * videoView's internal player, captured in onPrepared and never released by dispose.
     */
    protected MediaPlayer player;

    /**
     * Geometry is stored even before onCreate has run, so onCreate can apply values set before the
     * views existed.
     */
    private float posX, posY, width, height;
    protected float scale;

    /**
     * Playback position in milliseconds, saved by pause; start seeks back to it when it is above
     * zero.
     */
    private int pausedPosition;
    protected boolean usingVideoView;

    private VideoListener listener;

    public VideoDialog(@NonNull Context context) {
        super(context, R.style.PaymentVideoDialog);
    }

    @Override
    public void setX(float posX) {
        // The stored value is truncated but the translation uses the raw float, so setX(10.7f)
        // moves the view by 10.7 while getX returns 10.0.
        this.posX = (int) posX;
        if (contentView != null) {
            contentView.setTranslationX(posX);
        }
    }

    @Override
    public void cancel() {
        // Cancelling only hides the dialog and stops playback; it does not dismiss, so the
        // onDismiss listener set in start does not fire.
        hide();
    }

    @Override
    public void setTintAlpha(float alpha) {
        // Stored inverted: a tint alpha of 0.25 gives the tint view an alpha of 0.75, and
        // getTintAlpha undoes this. tintView is assigned in onCreate, so this needs the dialog to
        // have been created.
        tintView.setAlpha(1 - alpha);
    }

    @Override
    public void dispose() {
        ((GdxAndroidActivity) Gdx.app).getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls Dialog.dismiss directly, on the UI thread, because Dialog methods must run
                // there and the caller may be on the GL thread.
                VideoDialog.super.dismiss();
            }
        });
        // Only a player this class created is released; in URI mode the player belongs to
        // videoView.
        if (!usingVideoView && player != null) {
            player.release();
        }
    }

    @Override
    public void setHeight(float height) {
        this.height = height;
        // Before onCreate the width and height are only stored, and onCreate applies them to the
        // layout params.
        if (contentView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.height = (int) height;
            contentView.requestLayout();
        }
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
        if (contentView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.width = (int) width;
            contentView.requestLayout();
        }
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getX() {
        return posX;
    }

    @Override
    public float getY() {
        return posY;
    }

    @Override
    public void hide() {
        // Checked on the calling thread; if the dialog is not showing, nothing is posted and
        // playback is not stopped.
        if (!isShowing()) {
            return;
        }

        ((GdxAndroidActivity) Gdx.app).getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // super.hide is used because this class overrides hide, and calling that override
                // here would post the same work again.
                VideoDialog.super.hide();

                try {
                    if (usingVideoView) {
                        videoView.stopPlayback();
                    } else {
                        player.stop();
                    }
                } catch (IllegalStateException e) {
                }
            }
        });
    }

    @Override
    public float getTintAlpha() {
        return 1 - tintView.getAlpha();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_entity_video);

        setCanceledOnTouchOutside(false);
        // Not cancelable, so the back key does not close the dialog; every key goes to the
        // listener below instead.
        setCancelable(false);

        contentView = (FrameLayout) findViewById(R.id.content_view);
        videoView = (FitVideoView) findViewById(R.id.video_view);
        tintView = (FrameLayout) findViewById(R.id.tint_view);

        if (getWindow() == null) {
            return;
        }

        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    WebLauncher.input.touchDown(event.getX(), event.getY(), event.getPointerId(0), 0);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    WebLauncher.input.touchDragged(event.getX(), event.getY(), event.getPointerId(0));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    WebLauncher.input.touchUp(event.getX(), event.getY(), event.getPointerId(0), 0);
                }
                // Returning true consumes every touch, so the dialog's views do not react and the
                // game alone handles input.
                return true;
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebLauncher.input.keyDown(keyCode);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    WebLauncher.input.keyUp(keyCode);
                }

                return true;
            }
        });

        // Hides the navigation bar at first; the listener below hides the system bars again
        // whenever their visibility changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // On KitKat and later the sticky immersive flag keeps the bars hidden after a
                // swipe; older versions fall back to low-profile mode.
                int uiOptions =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            }
        });

        WindowManager mw = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        mw.getDefaultDisplay().getMetrics(metrics);
        // The smaller of the two screen-to-design ratios, so content at design size fits both
        // ways: a screen twice the design width and 1.5 times its height gives 1.5.
        scale = Math.min((float) metrics.widthPixels / DebugConfig.DESIGN_WIDTH,
                (float) metrics.heightPixels / DebugConfig.DESIGN_HEIGHT);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is pinned to the top-left corner and sized like the game surface, so the
        // content translations are in the game's pixel coordinates.
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.width = Gdx.graphics.getWidth();
        params.height = Gdx.graphics.getHeight();

        // Applies any position and size set before the views existed.
        contentView.setTranslationX(posX);
        contentView.setTranslationY(posY);
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).width = (int) width;
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).height = (int) height;
    }

    @Override
    public void pause() {
        if (usingVideoView) {
            // The position is saved before pausing so that a later start can seek back to it.
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
        } else {
            pausedPosition = player.getCurrentPosition();
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (usingVideoView) {
            videoView.resume();
        } else {
            player.start();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void start() {
        // Dismiss listener is set here, so it reaches the listener only if start has run.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        };

        if (usingVideoView) {
            videoView.setOnCompletionListener(onCompletionListener);
        } else {
            player.setOnCompletionListener(onCompletionListener);
        }

        // player is used here and below on both routes, so start must run after preparation, when
        // player is set; play passes start as the post-prepare runnable for this reason.
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) { // clear the background once frames render
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
        });

        if (pausedPosition > 0) {
            if (usingVideoView) {
                videoView.seekTo(pausedPosition);
            } else {
                player.seekTo(pausedPosition);
            }
        }

        // The prepared player's video dimensions are passed to videoView.
        videoView.setVideoWidth(player.getVideoWidth());
        videoView.setVideoHeight(player.getVideoHeight());
        videoView.requestFocus();

        if (usingVideoView) {
            videoView.start();
        } else {
            player.start();
        }
    }

    @Override
    public void stop() {
        if (usingVideoView) {
            videoView.stopPlayback();
        } else {
            player.stop();
        }
    }

    @Override
    public void setY(float posY) {
        this.posY = (int) posY;
        if (contentView != null) {
            contentView.setTranslationY(posY);
        }
    }

    @Override
    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void showWhenReady(final Runnable runnable) {
        // If the dialog is already showing, the runnable runs at once on the calling thread;
        // otherwise it goes to the surface callback registered after the dialog is shown on the UI
        // thread.
        if (isShowing()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            ((GdxAndroidActivity) Gdx.app).getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoDialog.super.show();
                    videoView.getHolder().addCallback(new VideoSurfaceCallback(VideoDialog.this, runnable));
                }
            });
        }
    }

    @Override
    public void play(FileHandle file) {
        // Both single-argument play methods begin playback as soon as preparation finishes.
        play(file, new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    @Override
    public void play(String url) {
        play(url, new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    @Override
    public void play(final FileHandle file, final Runnable runnable) {
        // Internal files are opened from the APK's assets by file descriptor; every other type is
        // played from a file URI by videoView.
        if (file.type() == Files.FileType.Internal) {
            try {
                AssetFileDescriptor afd = getContext().getAssets().openFd(file.path());
                playAsset(afd, runnable);
            } catch (IOException e) {
                // If the asset cannot be opened, the error is logged and nothing plays or runs.
                AppLog.error(e);
            }
        } else {
            playUri(Uri.fromFile(file.file()), runnable);
        }
    }

    @Override
    public void play(String url, final Runnable runnable) {
        playUri(Uri.parse(url), runnable);
    }

    private void playAsset(final AssetFileDescriptor asset, final Runnable runnable) {
        Activity activity = ((GdxAndroidActivity) Gdx.app).getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier player is released before a new one is made, so replaying does not
                // leak one.
                if (player != null) {
                    player.release();
                    player = null;
                }

                player = new MediaPlayer();
                usingVideoView = false;
                // Frames go to videoView's surface holder while videoView itself does no playback;
                // usingVideoView is set false so the control methods use this player.
                player.setDisplay(videoView.getHolder());
                player.setOnPreparedListener(new VideoPreparedListener(VideoDialog.this, runnable));

                try {
                    player.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
                    // Preparation is asynchronous; the prepared listener, given the runnable,
                    // takes over when it completes.
                    player.prepareAsync();
                } catch (IOException e) {
                    AppLog.error(e);
                }
            }
        });
    }

    private void playUri(final Uri uri, final Runnable runnable) {
        // playUri runs on the calling thread, unlike playAsset, which posts its work to the UI
        // thread.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                AppLog.error(new AppRuntimeException("Fail to prepare video"));
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog; the runnable is not run.
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The player is captured so that start, pause and the video size reads can reach
                // videoView's internal MediaPlayer.
                player = mediaPlayer;
                usingVideoView = true;

                if (runnable != null) {
                    runnable.run();
                }
            }
        });

        videoView.setVideoURI(uri);
    }
}
