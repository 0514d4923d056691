/*
 * Video playback control: setSource picks the file, a VideoListener receives start, prepared,
 * progress, error and completion events, and stop and pause halt playback.
 */
package app.plugin;

public interface VideoPlayer {
	
	public interface VideoListener {
		public void onStart();
		public void onPrepared();
		public void onProgress(int progress);
		public void onError(Throwable e);
		public void onCompletion();
	}

	public void setListener(VideoListener listener);

	public void setSource(String videoPath);

	public boolean isPlaying();
	
	public boolean isPrepared();
	
	public int getCurrentPosition();
	
	public int getDuration();
	
	public void stop();

	public void pause();
	
}
