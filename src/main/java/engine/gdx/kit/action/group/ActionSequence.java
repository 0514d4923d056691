/*
 * Drives a list of Actions one at a time. update starts the first, and advance feeds time to the
 * current one, calling onDone and starting the next whenever a step stops running. Runnables and
 * tweens are wrapped in step classes so they follow the same protocol.
 */
package engine.gdx.kit.action.group;

import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;

import app.game.engine.action.AbstractAction;
import app.game.engine.action.Action;
import com.obmebex.gdx.entity.Entity;

/**
 * Runs its actions one after another: each starts when the one before it has stopped running.
 * Runnables and tweens can stand in the sequence as well.
 */
public class ActionSequence extends AbstractAction<ActionSequence> {

    private final List<Action> actions = new ArrayList<Action>();

    private int index;

    private boolean running;

    public ActionSequence add(Action action) {
        actions.add(action);
        return this;
    }

    /**
     * Adds a tween (not started on any manager): the sequence plays it on its own clock.
     */
    public ActionSequence add(BaseTween<?> tween) {
        return add(new TweenStep(tween));
    }

    public ActionSequence addRunnable(Runnable runnable) {
        return add(new RunnableStep(runnable));
    }

    @Override
    public void update(Entity owner) {
        index = 0;
        // An empty sequence is never running, so advance does nothing and isRunning is false right
        // after update.
        running = !actions.isEmpty();
        if (running) {
            actions.get(0).update(owner);
        }
    }

    @Override
    public void advance(Entity engine, float time) {
        // Loops so that steps which end at once all finish in the same call, and stops at the
        // first step still running. Example with [runnable, tween]: the runnable's onDone runs,
        // the tween is started and advanced once, then the loop returns.
        while (running) {
            Action current = actions.get(index);
            current.advance(engine, time);
            if (current.isRunning()) {
                return;
            }
            current.onDone(engine);
            index++;
            if (index >= actions.size()) {
                running = false;
                return;
            }
            actions.get(index).update(engine);
        }
    }

    @Override
    public void onDone(Entity owner) {
        // Ending the sequence from outside cancels whichever step is still running.
        cancel();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public synchronized void cancel() {
        if (running) {
            running = false;
            // Cancels only the current step, because later steps were never started.
            actions.get(index).cancel();
        }
    }

    private static class RunnableStep implements Action {

        private final Runnable runnable;

        RunnableStep(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void update(Entity owner) {
            // Runs in update and then reports not running, so the sequence moves past it on its
            // next advance.
            runnable.run();
        }

        @Override
        public void advance(Entity engine, float time) {
        }

        @Override
        public void onDone(Entity owner) {
        }

        @Override
        public boolean isRunning() {
            return false;
        }

        @Override
        public void cancel() {
        }
    }

    private static class TweenStep implements Action {

        private final BaseTween<?> tween;

        /**
         * -1 means no time has been seen yet. The first advance updates the tween by 0 and later
         * ones by the difference, so times 2.0 then 2.5 give updates of 0 and 0.5.
         */
        private float lastTime = -1;

        private boolean running;

        TweenStep(BaseTween<?> tween) {
            this.tween = tween;
        }

        @Override
        public void update(Entity owner) {
            tween.start();
            lastTime = -1;
            running = true;
        }

        @Override
        public void advance(Entity engine, float time) {
            if (!running) {
                return;
            }
            if (lastTime >= 0) {
                tween.update(time - lastTime);
            } else {
                tween.update(0);
            }
            lastTime = time;
            running = !tween.isFinished();
        }

        @Override
        public void onDone(Entity owner) {
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void cancel() {
            running = false;
            tween.kill();
        }
    }

}
