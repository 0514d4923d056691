/*
 * Contract for a speech-recognition plugin: phrases are set first, start opens a session whose
 * output reaches an AsrListener, and stop, pause, resume and clear steer that session. score and
 * parse take an utterance string, and alternatives and weights are read and written as maps.
 */
package app.plugin;

import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.session.AsrSessionListener;

import java.util.List;
import java.util.Map;

public interface AsrPlugin {

	/**
	 * Reports whether setPhrases took effect.
	 */
	public interface AsrCallback {
		public void onSuccess();
		public void onError(AsrException ex);
	}
	
	/**
	 * Receives a session's final result, its interim results or an error.
	 */
	public interface AsrListener {
		public void onResult(AsrResult result);
		public void onError(AsrException ex);
		public void onPartialResult(AsrResult result);
	}
	
	/**
	 * Audio sample rate in samples per second; MockAsrPlugin opens its recorder at this rate, so
	 * each of its 256-sample reads covers 0.016 seconds.
	 */
	public static final int SAMPLE_RATE = 16000;
	
	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_DONE = 3;

	public boolean isReady();

	public boolean isInitialized();

	public boolean isRecordable();

	public boolean isActive();
	
	public void setEnabled(boolean enabled);

	public float getVolume();

	public void setPhrases(String[] phrases, AsrCallback callback);

	public void start(AsrListener listener);

	public void stop();

	public AsrSessionListener getSessionListener();

	public void setSessionListener(AsrSessionListener listener);
	
	public String getRecordingPath();
	
	public String getRecordingDir();
	
	public void dispose();
	
	public void init();
	
	public boolean isPaused();
	
	public void resume();
	
	public float score(String utterance);
	
	public List<String> parse(String utterance);
	
	public int getMaxDuration();
	
	public void setAlternatives(Map<String, List<String>> alternatives);
	
	public void setWeights(Map<String, Float> weights);
	
	public Map<String, List<String>> getAlternatives();
	
	public Map<String, Float> getWeights();

	public void clear();

	public void pause();

	public boolean isCompleted();
	
}
