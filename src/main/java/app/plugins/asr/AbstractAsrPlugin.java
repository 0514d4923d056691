/*
 * Base for the simulated ASR plugins. It stores phrases, tracks initialized and paused alongside
 * the inherited active flag, and keeps every timer it schedules in tasks so that reset can cancel
 * them. Both stop and clear end in reset, and subclasses supply start.
 */
package app.plugins.asr;

import app.timer.TimerAction;
import app.plugin.AsrPlugin;
import app.plugin.WebLauncher;
import app.engine.core.plugin.base.AsrPluginBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractAsrPlugin extends AsrPluginBase {

	/**
	 * Copy-on-write list: cancelTasks iterates over a snapshot, so a timer added from another
	 * thread meanwhile causes no ConcurrentModificationException.
	 */
	protected List<TimerAction> tasks = new CopyOnWriteArrayList<TimerAction>();
	
	// 可用词汇
	protected String[] phrases;

	protected boolean initialized = false;
	protected boolean paused = false;
	
	@Override
	public boolean isReady() {
		return false;
	}
	
	/**
	 * Only stores the array reference and reports success at once; null phrases are accepted.
	 */
	@Override
	public void setPhrases(String[] phrases, AsrPlugin.AsrCallback callback) {
		this.phrases = phrases;
		if (callback != null)
			callback.onSuccess();
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public abstract void start(AsrPlugin.AsrListener listener);

	@Override
	public void stop() {
		reset();
	}

	@Override
	public float getVolume() {
		return 0;
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public String getRecordingPath() {
		return null;
	}

	@Override
	public String getRecordingDir() {
		return null;
	}

	@Override
	public void init() {
		this.initialized = true;
	}

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public void resume() {
		this.paused = false;
	}



	@Override
	public int getMaxDuration() {
		return 0;
	}
	
	@Override
	public void clear() {
		reset();
	}

	@Override
	public void pause() {
		this.paused = true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		
	}

	protected void cancelTasks() {
		for (TimerAction task : tasks) {
			// Only armed timers are cancelled, and the whole list is then cleared either way.
			if (task.isArmed())
				task.cancel();
		}
		tasks.clear();
	}
	
	public void reset() {
		cancelTasks();
		this.active = false;
		this.paused = false;
	}
	
	/**
	 * The delay goes straight to WebLauncher.scheduler, and the returned TimerAction is kept so
	 * that reset can cancel it.
	 */
	protected void postDelayed(Runnable runnable, float delay) {
		tasks.add(WebLauncher.scheduler.schedule(runnable, delay));
	}
}
