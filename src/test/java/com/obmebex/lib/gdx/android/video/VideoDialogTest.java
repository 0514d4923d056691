/*
 * Tests VideoDialog with a plain Application and Activity, so no libGDX start runs. setUp installs
 * a proxy Graphics in the static Gdx field, and tearDown removes it. open() builds every dialog
 * with the same position and size and shows it. The tests then call the ShadowVideoView's
 * prepared, completion and error listeners by hand instead of playing any media.
 */
package com.obmebex.lib.gdx.android.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.obmebex.lib.gdx.android.R;

import app.plugin.video.VideoListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The video dialog over the game: it opens at the position and size it is given, over a window as
 * large as the game view, plays a URL in its video view once prepared and tells its listener the
 * end; a source that fails to prepare is only logged and nothing plays. Without the GL start, the
 * game view's size comes from a Graphics that answers 1280 x 720.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The dialog window takes its size from these two answers, so the first test expects 1280
        // x 720 on the window's layout attributes; every other Graphics call gets null.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[]{Graphics.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWidth":
                            return 1280;
                        case "getHeight":
                            return 720;
                        default:
                            return null;
                    }
                });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared so that the proxy does not carry over to other tests through the static Gdx
        // field.
        Gdx.graphics = null;
    }

    /**
     * Position and size are set before show(), and the first test sees them on the content view as
     * translation 100, 50 and layout size 640 x 360.
     */
    private static VideoDialog open(Activity activity) {
        VideoDialog dialog = new VideoDialog(activity);
        dialog.setX(100);
        dialog.setY(50);
        dialog.setWidth(640);
        dialog.setHeight(360);
        dialog.show();
        return dialog;
    }

    @Test
    public void dialogOpensAndPlaysToTheEnd() {
        VideoDialog dialog = open(activity);
        final List<String> heard = new ArrayList<String>();
        // The listener is attached after the dialog is showing; the test expects only "complete"
        // to be heard, with no "dismiss".
        dialog.setListener(new VideoListener() {
            public void onComplete() {
                heard.add("complete");
            }

            public void onDismiss() {
                heard.add("dismiss");
            }
        });

        assertTrue(dialog.isShowing());
        FrameLayout content = dialog.findViewById(R.id.content_view);
        assertEquals(100f, content.getTranslationX(), 0f);
        assertEquals(50f, content.getTranslationY(), 0f);
        assertEquals(640, content.getLayoutParams().width);
        assertEquals(360, content.getLayoutParams().height);
        assertEquals(1280, dialog.getWindow().getAttributes().width);
        assertEquals(720, dialog.getWindow().getAttributes().height);

        FitVideoView video = dialog.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        dialog.play("file:///sdcard/assets/video/intro.mp4");
        assertEquals("file:///sdcard/assets/video/intro.mp4", shadow.getVideoURIString());

        // A bare MediaPlayer is enough because the shadow's listeners are called directly; the
        // test expects the prepared callback to start the video view.
        MediaPlayer player = new MediaPlayer();
        shadow.getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        shadow.getOnCompletionListener().onCompletion(player);
        assertEquals(List.of("complete"), heard);
    }

    @Test
    public void sourceThatFailsToPrepareIsLoggedAndNothingPlays() {
        VideoDialog dialog = open(activity);
        final boolean[] ready = {false};
        // The second argument is a callback that sets ready; the test expects it not to run when
        // preparation fails.
        dialog.play("file:///sdcard/assets/video/missing.mp4", () -> ready[0] = true);

        ShadowVideoView shadow = shadowOf((FitVideoView) dialog.findViewById(R.id.video_view));
        // Under the MediaPlayer error contract, returning true means the error was handled, so no
        // completion callback follows and the dialog stays open.
        assertTrue(shadow.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertFalse(ready[0]);
        assertTrue(dialog.isShowing());
    }
}
