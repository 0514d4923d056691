/*
 * A per-frame scheduler shared by the launcher and the worlds. update stores delta, adds it to the
 * running time, and advances tweens and timers. It then runs due delayed tasks and satisfied
 * waits, in that order. Delayed tasks count down by frame delta, timers fire against running time,
 * and waits poll a Condition on each update. Each list is locked only while due work is collected,
 * and the runnables run after the lock is released. reset clears everything and zeroes time;
 * disposeAll clears the same work but keeps time.
 */
package com.obmebex.gdx.game.base;

import aurelienribon.tweenengine.TweenManager;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.game.GameEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.WorldActionManager;

import app.timer.TimerAction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Common base of the launcher and the game worlds: it keeps the frame time, the running time, a
 * tween manager and the tasks that run after a delay.
 */
public class GameBase {

    /** Time of the current frame in seconds, set by update. */
    protected float delta;

    /** Seconds passed in update calls since creation or the last reset. */
    private float runningTime;

    private TweenManager tweenManager = new TweenManager();

    /**
     * Guarded by its own monitor, separate from waits, so runDelayed and runWhen do not contend.
     */
    private final List<DelayedTask> tasks = new ArrayList<DelayedTask>();

    /** Timers given to schedule, on the running time. */
    private final WorldActionManager timers = new WorldActionManager(null);

    /** Runnables waiting for their condition, checked on every update. */
    private final List<Object[]> waits = new ArrayList<Object[]>();

    /**
     * remaining counts down by frame delta, not by running time, so it is unaffected by a reset of
     * the running time.
     */
    private static final class DelayedTask {
        final Runnable runnable;
        float remaining;

        DelayedTask(Runnable runnable, float remaining) {
            this.runnable = runnable;
            this.remaining = remaining;
        }
    }

    /**
     * Advances time, the tweens and the delayed tasks. A task added by another task during this
     * call waits until the next frame.
     */
    public void update(float delta) {
        this.delta = delta;
        this.runningTime += delta;

        tweenManager.update(delta);

        // Timers receive the accumulated running time, not delta, so they are measured against the
        // same clock that getRunningTime reports.
        timers.update(runningTime);

        List<DelayedTask> due = null;
        synchronized (tasks) {
            // The walk goes backwards so removals leave the remaining indices valid. Inserting at
            // index 0 restores insertion order, so tasks due in the same frame run oldest first.
            // Example: A added with 0.1 and B with 0.05, then delta 0.2, makes both due, and A
            // runs before B.
            for (int i = tasks.size() - 1; i >= 0; i--) {
                DelayedTask task = tasks.get(i);
                task.remaining -= delta;
                if (task.remaining <= 0) {
                    tasks.remove(i);
                    if (due == null) {
                        due = new ArrayList<DelayedTask>();
                    }
                    due.add(0, task);
                }
            }
        }
        // The due tasks are already out of tasks and the lock is released, so they can call
        // runDelayed or cancelDelayed.
        if (due != null) {
            for (DelayedTask task : due) {
                task.runnable.run();
            }
        }

        List<Runnable> ready = null;
        synchronized (waits) {
            // The forward walk steps i back after each removal so the next entry is not skipped. A
            // wait leaves the list the first time its condition is true, so each runnable runs at
            // most once.
            for (int i = 0; i < waits.size(); i++) {
                Object[] wait = waits.get(i);
                if (((Condition) wait[0]).value()) {
                    waits.remove(i--);
                    if (ready == null) {
                        ready = new ArrayList<Runnable>();
                    }
                    ready.add((Runnable) wait[1]);
                }
            }
        }
        if (ready != null) {
            for (Runnable runnable : ready) {
                runnable.run();
            }
        }
    }

    /**
     * Runs the runnable in the first update in which the condition holds; without a condition it
     * runs at once.
     */
    public void runWhen(Condition condition, Runnable runnable) {
        // A null runnable is ignored. A null condition counts as already true, and the runnable
        // runs on the caller's thread, not in update.
        if (runnable == null) {
            return;
        }
        if (condition == null) {
            runnable.run();
            return;
        }
        synchronized (waits) {
            waits.add(new Object[]{condition, runnable});
        }
    }

    /**
     * Runs the runnable in the update after delay seconds have passed; a delay of 0 runs it in
     * the next update.
     */
    public void runDelayed(Runnable runnable, float delay) {
        // Example: a delay of 0.5 with frames of 1/60 s comes due near the 30th update, though
        // float rounding can shift it by one frame.
        if (runnable == null) {
            return;
        }
        synchronized (tasks) {
            tasks.add(new DelayedTask(runnable, delay));
        }
    }

    /**
     * Runs the runnable once after delay seconds of the running time; the timer can be cancelled
     * until it has run.
     */
    public TimerAction schedule(Runnable runnable, float delay) {
        // Timers are cleared by reset and disposeAll, so a scheduled action that has not fired yet
        // is dropped by either.
        return TimerAction.fromRunnable(runnable).setDuration(delay).start(timers);
    }

    /**
     * Drops a task given to runDelayed that has not run yet.
     */
    public boolean cancelDelayed(Runnable runnable) {
        // Matching is by identity and removes only the first match, so a runnable added twice
        // needs two calls. A task already taken out as due in the current update returns false.
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).runnable == runnable) {
                    tasks.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The game this belongs to; the base belongs to none.
     */
    public JadeGame getGame() {
        return null;
    }

    /**
     * All entities held; the base holds none.
     */
    public EntityList<Entity> getAllEntities() {
        // Returns a new empty list on each call. findEntities iterates this method, so it finds
        // entities only when a subclass overrides it.
        return new EntityList<Entity>();
    }

    /**
     * The entities hosting embedded games (GameEntity) that pass the filter, in drawing order.
     */
    public List<GameEntity> findEntities(Predicate<? super Entity> filter) {
        List<GameEntity> result = new ArrayList<GameEntity>();
        for (Entity entity : getAllEntities()) {
            // The filter is only tested on GameEntity instances.
            if (entity instanceof GameEntity && filter.test(entity)) {
                result.add((GameEntity) entity);
            }
        }
        return result;
    }

    public float getFrameDelta() {
        return delta;
    }

    /**
     * Seconds passed since creation or the last reset.
     */
    public float getRunningTime() {
        return runningTime;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    public void killTweens(Object target) {
        tweenManager.killTarget(target);
    }

    public void killTweens(Object target, int type) {
        tweenManager.killTarget(target, type);
    }

    /**
     * Clears the tasks, timers and tweens and sets the running time back to 0.
     */
    public void reset() {
        synchronized (tasks) {
            tasks.clear();
        }
        synchronized (waits) {
            waits.clear();
        }
        // Tweens are killed and timers cleared before time is zeroed, so nothing keeps counting
        // from the old clock.
        tweenManager.killAll();
        timers.clear();
        runningTime = 0;
        delta = 0;
    }

    /**
     * Releases the tasks, timers and tweens.
     */
    public void disposeAll() {
        // Clears the same work as reset but leaves runningTime and delta as they are.
        synchronized (tasks) {
            tasks.clear();
        }
        synchronized (waits) {
            waits.clear();
        }
        tweenManager.killAll();
        timers.clear();
    }
}
