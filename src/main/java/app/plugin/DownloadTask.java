/*
 * Controllable file download: start reports start, progress, success or cancel to a TaskListener,
 * and pause, resume and cancel steer it.
 */
package app.plugin;

public interface DownloadTask {

	public interface TaskListener {
		public void onStart();
		public void onProgress(float progress);
		public void onSuccess();
		public void onCancel();
	}
	
	public void start(String url, String path, TaskListener listener);

	public boolean exists(String callbackUrl, String targetPath);
	
	public void cancel();
	
	public void pause();
	
	public void resume();
	
}
