/*
 * Wraps another AsrPluginBase and forwards state queries, session control and configuration calls
 * to it. Methods not overridden here, such as score, parse and the accessors for alternatives and
 * weights, are not forwarded and run on this object's own inherited code.
 */
package app.plugins.asr;

import com.obmebex.gdx.asr.session.AsrSessionListener;

import app.plugin.AsrPlugin;
import app.engine.core.plugin.base.AsrPluginBase;

public class DelegatingAsrPlugin extends AsrPluginBase {

	/**
	 * This class never assigns the field. A subclass must set it through this protected field
	 * before any forwarded call, because each forwarded call dereferences it.
	 */
	protected AsrPluginBase delegate;

	@Override
	public boolean isReady() {
		return delegate.isReady();
	}

	@Override
	public boolean isInitialized() {
		return delegate.isInitialized();
	}

	@Override
	public boolean isRecordable() {
		return delegate.isRecordable();
	}

	@Override
	public float getVolume() {
		return delegate.getVolume();
	}

	@Override
	public void dispose() {
		delegate.dispose();
	}

	@Override
	public boolean isActive() {
		return delegate.isActive();
	}

	@Override
	public String getRecordingPath() {
		return delegate.getRecordingPath();
	}

	@Override
	public String getRecordingDir() {
		return delegate.getRecordingDir();
	}

	@Override
	public void stop() {
		delegate.stop();
	}

	@Override
	public AsrSessionListener getSessionListener() {
		return delegate.getSessionListener();
	}

	@Override
	public void init() {
		delegate.init();
	}

	@Override
	public boolean isPaused() {
		return delegate.isPaused();
	}

	@Override
	public void resume() {
		delegate.resume();
	}

	@Override
	public int getMaxDuration() {
		return delegate.getMaxDuration();
	}

	@Override
	public void clear() {
		delegate.clear();
	}

	@Override
	public void pause() {
		delegate.pause();
	}

	@Override
	public boolean isCompleted() {
		return delegate.isCompleted();
	}

	/**
	 * Returns the wrapped plugin itself, so callers can reach the methods this wrapper does not
	 * forward.
	 */
	public AsrPluginBase getDelegate() {
		return delegate;
	}
	
	@Override
	public void setPhrases(String[] phrases, AsrPlugin.AsrCallback callback) {
		delegate.setPhrases(phrases, callback);
	}

	@Override
	public void start(AsrPlugin.AsrListener listener) {
		// The listener is passed to the delegate unchanged, so results come straight from the
		// delegate rather than through this wrapper.
		delegate.start(listener);
	}

	@Override
	public void setSessionListener(AsrSessionListener listener) {
		delegate.setSessionListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		delegate.setEnabled(enabled);
	}

}
