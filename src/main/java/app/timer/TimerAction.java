/*
 * Runs a callback on a timer driven by the inherited step logic. update arms the timer, or fires
 * it at once when duration and repeatCount are both 0. advance then calls step, adds the returned
 * delta to elapsed and fires again when elapsed passes runCount times interval. It stops once
 * runCount exceeds repeatCount, unless repeatCount is -1. cancel drops the callback and disarms
 * the timer, and onDone calls cancel.
 */
package app.timer;

import app.game.engine.action.Action;
import com.obmebex.gdx.entity.Entity;
import engine.shared.core.lifecycle.Pausable;
import app.game.engine.action.TimedAction;
import app.gdx.base.function.EntityAction;

public class TimerAction extends TimedAction<TimerAction> implements Pausable, Action {

	private EntityAction<TimerAction> callback;

	private boolean paused;

	private boolean running;

	private int runCount;

	private TimerAction() {
	}

	public static TimerAction fromRunnable(Runnable callback) {
		TimerAction timerAction = new TimerAction();
		// The TimerAction argument is ignored, and only the runnable is called.
		timerAction.callback = t -> callback.run();
		return timerAction;
	}

	public static TimerAction fromCallback(EntityAction<TimerAction> callback) {
		TimerAction timerAction = new TimerAction();
		timerAction.callback = callback;
		return timerAction;
	}

	private void fire() {
		// The callback runs before runCount is incremented, so it sees the number of earlier
		// firings. If the callback throws, the count is not incremented.
		callback.accept(this);

		runCount++;
	}

	@Override
	public synchronized void cancel() {
		running = false;

		callback = null;
	}

	@Override
	public void update(Entity owner) {
		// A paused timer is only unpaused here, and a later update call arms it.
		if (isPaused()) {
			resume();

			return;
		}

		// After cancel the callback is null, so update returns without firing or arming.
		if (callback == null) {
			return;
		}

		if (duration == 0 && repeatCount == 0) {
			// 如果时间为 0 且只执行一次, 立即执行
			fire();
		} else {
			// 其他情况下, 都要等待计时到对应时候
			running = true;
		}
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public synchronized boolean isPaused() {
		return paused;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	/**
	 * 获取完成的次数.
	 */
	public int getRunCount() {
		return runCount;
	}

	@Override
	public synchronized void pause() {
		this.paused = true;
	}

	/**
	 * 获取剩余的完成时间.
	 */
	public float getRemaining() {
		// Before the first firing, the remaining time comes from duration. After that it is
		// measured against the interval grid: interval 2, runCount 3 and elapsed 5.5 leave 0.5.
		if (runCount == 0) {
			return duration - initialElapsed;
		}

		return runCount * interval - elapsed;
	}

	@Override
	public synchronized void resume() {
		this.paused = false;
	}

	/**
	 * 是否处于初始状态.
	 */
	public boolean isAtStart() {
		return runCount == 0;
	}

	/**
	 * 是否已经完成.
	 */
	public boolean isComplete() {
		// This is an exact equality check. With repeatCount -1 it stays false while runCount is
		// non-negative.
		return runCount == repeatCount;
	}

	public synchronized boolean isArmed() {
		return running;
	}

	@Override
	public TimerAction setDuration(float duration) {
		this.duration = duration;

		return this;
	}

	@Override
	public void advance(Entity engine, float time) {
		if (!isRunning()) {
			// 未启动的任务不用更新
			return;
		}

		if (isPaused()) {
			// 暂停的任务不用更新
			return;
		}

		float delta = step(time, this::fire);
		// With repeatCount 2, this check stops the timer once runCount reaches 3, because 3 - 1 >=
		// 2.
		if ((runCount - 1) >= repeatCount && repeatCount != -1) {
			// 获得了足够完成数的任务停止
			running = false;

			return;
		}

		if (delta == -1) {
			// -1 不需要更新
			return;
		}

		if (delta == 0) {
			// 0 无进度更新
			return;
		}

		elapsed += delta;

		// Example: interval 1, runCount 1 and elapsed 1.2 fire the callback, and runCount becomes
		// 2.
		if (elapsed > runCount * interval) {
			fire();
		}
	}

	@Override
	public void onDone(Entity owner) {
		cancel();
	}

}
