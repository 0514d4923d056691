/*
 * Exposes the VideoView held by the implementing object.
 */
package app.plugin;

import com.obmebex.gdx.video.VideoView;

public interface VideoViewHolder {

	public VideoView getVideoView();
	
}
