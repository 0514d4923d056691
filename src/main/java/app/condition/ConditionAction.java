/*
 * Runs a Runnable once its Condition reports true during advance, and can limit how often the
 * condition is checked to one check per interval of the engine entity's clock. After firing it is
 * done and inactive unless looping, in which case it keeps firing on every check that qualifies.
 * cancel, also called from onDone, stops both modes. Instances come from the static factory and
 * are set up through the chainable setters.
 */
package app.condition;

import app.game.engine.action.AbstractAction;
import app.game.engine.action.Action;
import com.obmebex.gdx.entity.Entity;

public class ConditionAction extends AbstractAction<ConditionAction>
		implements Action {

	protected com.obmebex.gdx.condition.Condition condition;

	protected Runnable action;

	protected boolean looping;

	protected float interval;

	private boolean done;

	private boolean cancelled;

	// 最后一次记录的时间
	private float lastTime;

	private ConditionAction() {}

	public static ConditionAction of(com.obmebex.gdx.condition.Condition condition, Runnable action) {
		ConditionAction conditionAction = new ConditionAction();

		conditionAction.condition = condition;
		conditionAction.action = action;

		return conditionAction;
	}

	public ConditionAction setInterval(float interval) {
		this.interval = interval;

		return this;
	}

	@Override
	public synchronized void cancel() {
		cancelled = true;
	}

	public boolean isConditionMet() {
		return condition.value();
	}

	public boolean isActive() {
		return (looping || !done) && !cancelled;
	}

	@Override
	public boolean isRunning() {
		return isActive();
	}

	public com.obmebex.gdx.condition.Condition getCondition() {
		return condition;
	}

	public float getInterval() {
		return interval;
	}

	public ConditionAction loop() {
		return setLooping(true);
	}

	public Runnable getAction() {
		return action;
	}

	public boolean isLooping() {
		return looping;
	}

	public boolean isDone() {
		return done;
	}

	public ConditionAction setLooping(boolean looping) {
		this.looping = looping;
		return this;
	}

	/**
	 * Returns true on every call when interval is 0 or less. Otherwise, with lastTime starting at
	 * 0 and interval 0.5: time 0.3 gives false, time 0.6 gives true and stores 0.6, and time 1.0
	 * gives false because only 0.4 has passed.
	 */
	public boolean checkInterval(float time) {
		if (interval > 0) {
			if (time - lastTime >= interval) {
				lastTime = time;
				return true;
			}
			return false;
		}

		return true;
	}

	@Override
	public void update(Entity owner) {
		// 条件任务无需在此处理
	}

	@Override
	public void advance(Entity engine, float time) {
		// The time argument is not consulted. The interval check runs first, so a due tick resets
		// lastTime even when the action is inactive or the condition is false. done is set before
		// the runnable runs.
		if (checkInterval(engine.getTime()) && isActive() && isConditionMet()) {
			done = true;
			action.run();
		}
	}

	@Override
	public void onDone(Entity owner) {
		cancel();
	}

}
