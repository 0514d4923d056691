/*
 * Records microphone audio to a PCM file and runs a simple voice-activity detector on it, but the
 * recognition result is simulated. When the session ends, stop sends buildResult(phrases) if
 * enough speech was heard and AsrResult.EMPTY otherwise. start launches a recording thread and a
 * max-duration timer, and both are tied to a session number.
 */
package app.plugins.asr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.log.AppLog;

import app.engine.core.media.audio.AudioUtils;
import app.plugin.AsrPlugin;
import app.plugin.WebLauncher;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class MockAsrPlugin extends AbstractAsrPlugin {
	private static final String TAG = "MockAsrPlugin";
	private static final float SILENCE_STEP = 0.01f; // 低于此均方根音量视为静音
	private static final float VOICE_MIN = 0.1f; // 0.1秒
	private static final float SILENCE_MAX = 0.2f; // 0.2秒
	/**
	 * Set once accumulated speech passes SILENCE_MAX; stop uses it to choose between a built
	 * result and EMPTY.
	 */
	private boolean hasSpoken;
	/**
	 * Incremented by each start; the thread and the timer compare it with their own copy and quit
	 * once it has moved on.
	 */
	private int session;
	private AsrPlugin.AsrListener listener;
	private float volume; // 均方根音量
	private String recordingPath;
	private AudioRecorder recorder;

	@Override
	public boolean isRecordable() {
		return true;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public String getRecordingPath() {
		return recordingPath;
	}

	@Override
	public String getRecordingDir() {
		return Gdx.files.getLocalStoragePath() + "/mock-asr-recordings";
	}

	@Override
	public void stop() {
		super.stop();
		stopRecorder();
		if (listener != null) {
			// listener is nulled after notifying, so a later stop call from the loop or the timer
			// delivers nothing more.
			notifyResult(listener, hasSpoken ? buildResult(phrases) : AsrResult.EMPTY);
			listener = null;
		}
	}

	@Override
	public void setPhrases(String[] phrases, AsrPlugin.AsrCallback callback) {
		this.phrases = phrases;
		if (callback != null)
			callback.onSuccess();
	}

	private void stopRecorder() {
		if (recorder != null) {
			try {
				recorder.dispose();
			} catch (Throwable t) {
				AppLog.error(t);
			} finally {
				recorder = null;
			}
		}
	}

	@Override
	public void start(AsrPlugin.AsrListener listener) {
		final int current = ++this.session;
		this.listener = listener;
		this.recordingPath = getRecordingDir() + "/" + UUID.randomUUID() + ".pcm";
		active = true;
		this.paused = false;
		this.hasSpoken = false;

		new Thread(new Runnable() {

			@Override
			public void run() {
				FileHandle file = new FileHandle(recordingPath);
				OutputStream out = file.write(false);
				// Each thread opens its own recorder and publishes it in recorder, so stop can
				// dispose it from outside the thread.
				final AudioRecorder own = Gdx.audio.newAudioRecorder(AsrPlugin.SAMPLE_RATE, true);
				recorder = own;

				try {
					short[] shorts = new short[256];
					float silence = 0;
					float voice = 0;
					float speak = 0;

					// Duration of one read: 256 samples at 16000 Hz is 0.016 s. VOICE_MIN
					// therefore needs 7 loud reads (0.112 s), and hasSpoken needs 13 (0.208 s).
					float step = 0.016f;

					// true means the detector is in silence. It turns false after VOICE_MIN of
					// continuous voice and back to true after VOICE_MIN of continuous silence.
					boolean isStop = true;

					while (active && current == session) {
						// While paused, no audio is read or written and volume keeps its last
						// value; the loop polls every 16 ms.
						if (paused) {
							try {
								Thread.sleep(16);
							} catch (InterruptedException e) {
								AppLog.error(e);
							}
							continue;
						}

						// A stop from another thread may already have disposed and nulled the
						// recorder; returning here still runs the finally block.
						if (recorder == null)
							return;

						recorder.read(shorts, 0, shorts.length);
						volume = AudioUtils.rms(shorts);

						if (GameConfig.debug) Gdx.app.log(TAG, "volume rms:" + volume);

						if (volume < SILENCE_STEP) {
							silence += step; // 累积静音
							if (isStop) {
								if (hasSpoken) {
									// After speech, the silence must exceed 1.5 times
									// config.silenceTimeout, so a value of 1 means 1.5 s. Before
									// any speech, config.noInputTimeout applies instead.
									if (silence > config.silenceTimeout * 1.5f) {
										if (GameConfig.debug) Gdx.app.log(TAG, "Stop listening due to any input timeout, silence duration:" + silence);
										stop();
									}
								} else {
									if (silence > config.noInputTimeout) {
										if (GameConfig.debug) Gdx.app.log(TAG, "Stop listening due to no input timeout, silence duration:" + silence);
										stop();
									}
								}
								voice = 0;
							} else {
								if (silence >= VOICE_MIN) {
									isStop = true;
									voice = 0;
									if (GameConfig.debug) Gdx.app.log(TAG, "Silence detected");
								}
							}
						} else { // 检测语音
							voice += step; // 累积语音
							speak += step;

							if (isStop) {
								if (voice >= VOICE_MIN) {
									isStop = false;
									silence = 0;
									if (GameConfig.debug) Gdx.app.log(TAG, "Voice detected");
								}
							} else {
								if (speak > SILENCE_MAX && !hasSpoken) {
									hasSpoken = true;
									if (GameConfig.debug) 	Gdx.app.log(TAG, "Voice completed");
								}
								silence = 0;
							}

						}

						byte[] data = AudioUtils.toBytes(shorts);
						out.write(data);
					}
				} catch (IOException ex) {
					AppLog.error(ex);
					if (GameConfig.debug) Gdx.app.log(TAG, "Stop listening due to io exception");
					stop();
				} finally {
					// 关闭文件
					try {
						out.flush();
					} catch (Exception e) {
					}

					StreamUtils.closeQuietly(out);
					// The recorder is disposed only if no newer session has replaced it, so an old
					// thread never closes a later session's recorder.
					if (recorder == own)
						stopRecorder();
				}
			}
		}).start();

		// Hard limit: after config.maxTimeout the session ends if it is still the current, active
		// one.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				if (active && current == session) {
					if (GameConfig.debug) Gdx.app.log(TAG, "Stop listening due to max timeout");
					stop();
				}
			}
		}, config.maxTimeout);
	}

	private void notifyResult(final AsrPlugin.AsrListener listener, final AsrResult result) {
		// Results are posted through WebLauncher.uiThread, because stop may run on the recording
		// thread or on a timer.
		WebLauncher.uiThread.post(new Runnable() {

			@Override
			public void run() {
				listener.onResult(result);
			}
		});
	}

}
