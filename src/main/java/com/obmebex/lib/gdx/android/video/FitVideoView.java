/*
 * Keeps a video's aspect ratio inside the space its parent offers. The caller passes the video's
 * pixel size through the two setters, and each setter triggers a new measure.
 */
package com.obmebex.lib.gdx.android.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that measures itself to the largest size of the video's aspect ratio that fits the
 * space its parent gives; until the video size is known it takes the whole space.
 */
public class FitVideoView extends VideoView {

    private int videoWidth;

    private int videoHeight;

    public FitVideoView(Context context) {
        super(context);
    }

    public FitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        requestLayout();
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for exact and at-most specs, and 0 for an
        // unspecified one, which then skips the fitting.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Ratios are compared by cross-multiplying in long, which needs no division and cannot
        // overflow int. For example, a 1920x800 video in 1280x1080 has 1920*1080 > 1280*800, so
        // the height becomes 1280*800/1920 = 533. A 640x480 video in 1920x1080 keeps the height
        // 1080 and gets width 1080*640/480 = 1440.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // The side that would overflow is shortened to keep the video's aspect ratio.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
