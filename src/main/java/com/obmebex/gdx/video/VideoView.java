/*
 * Lets code reach the player behind any view that shows video.
 */
package com.obmebex.gdx.video;

/**
 * A view that shows video through its player.
 */
public interface VideoView {

    VideoPlayer getVideoPlayer();
}
