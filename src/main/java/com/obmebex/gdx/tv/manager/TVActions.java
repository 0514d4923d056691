/*
 * Runs everything a TV selection manager schedules on one clock: tweens through the inherited
 * TweenManager, actions advanced each update against an accumulated time, one-shot direction
 * listeners, and synthetic touch presses. update drives tweens and actions together and does
 * nothing while paused, so pause freezes both. Presses go down through confirm or touchAt and stay
 * recorded in pressed (and in pressPoints for touchAt) until back sends the matching touch up or
 * release drops them. clear empties actions, tweens, listeners and presses but leaves clock,
 * started and paused as they are.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

import aurelienribon.tweenengine.TweenManager;

import app.condition.ConditionAction;
import app.game.engine.action.Action;
import app.game.engine.action.ActionManager;
import app.timer.TimerAction;
import app.touch.GameTouchHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a TV selection manager runs on: its tweens (the indicator moves), its timed and conditional
 * actions (auto select, auto play), the listeners that stop the auto play on user input, and the
 * presses it sends to entities (the select key presses and releases the selected entity as a
 * touch would). It runs on the manager's own clock, which stops while the manager is paused.
 */
public class TVActions extends TweenManager implements ActionManager {

    private final BaseTVIM manager;

    /**
     * Copy-on-write, so update can remove finished actions while iterating; an action added during
     * an update is first advanced on the next one.
     */
    private final List<Action> actions = new CopyOnWriteArrayList<Action>();

    /**
     * Insertion-ordered, so listeners run in the order they were added; adding the same listener
     * again replaces its runnable and keeps its place.
     */
    private final Map<DirectionInputListener, Runnable> listeners = new LinkedHashMap<DirectionInputListener, Runnable>();

    /** Entities pressed by confirm or touchAt that wait for their release. */
    private final List<Entity> pressed = new ArrayList<Entity>();

    /** Where touchAt pressed its entities, which are released at the same point. */
    private final Map<Entity, Vector2> pressPoints = new LinkedHashMap<Entity, Vector2>();

    /**
     * Sum of the deltas of every unpaused update; actions are advanced to this running time, not
     * by the delta.
     */
    private float clock;

    private boolean started;

    private boolean paused;

    public TVActions(BaseTVIM manager) {
        this.manager = manager;
    }

    /**
     * The world's content entity, or null while the manager has no world; every call into an
     * action receives it.
     */
    private Entity owner() {
        JadeWorld world = manager.getWorld();
        return world == null ? null : world.getContent();
    }

    // ------------------------------------------------------------------ actions

    @Override
    public <A extends Action> A add(A action) {
        if (action != null) {
            actions.add(action);
            // The action's update is called with the owner as soon as it is added, before any
            // later update advances it.
            action.update(owner());
        }
        return action;
    }

    /**
     * Drops the action; it is cancelled.
     */
    public void remove(Action action) {
        // onDone runs only when the action was actually in the list, so removing it twice or
        // removing an unknown action does nothing.
        if (action != null && actions.remove(action)) {
            action.onDone(owner());
        }
    }

    /**
     * Cancels the action (it may be null or already done).
     */
    public void cancel(Action action) {
        if (action != null) {
            // Calls cancel rather than onDone, and works whether or not the action is still in the
            // list.
            action.cancel();
            actions.remove(action);
        }
    }

    /**
     * Runs the runnable once, in the first update in which the condition holds.
     */
    public ConditionAction when(Condition condition, Runnable runnable) {
        return add(ConditionAction.of(condition, runnable));
    }

    /**
     * Runs the runnable once after delay seconds of the manager's clock.
     */
    public TimerAction delay(Runnable runnable, float delay) {
        // The timer is started with this object as its action manager, so its duration is measured
        // on this clock.
        return TimerAction.fromRunnable(runnable).setDuration(delay).start(this);
    }

    /**
     * The tweens of the manager run here too.
     */
    public TweenManager getTweenManager() {
        return this;
    }

    /**
     * Advances the tweens by delta seconds and the actions to the manager's clock.
     */
    @Override
    public void update(float delta) {
        // While paused, the clock, the tweens and the actions all stand still, and started is not
        // set.
        if (paused) {
            return;
        }
        started = true;
        clock += delta;
        super.update(delta);
        Entity owner = owner();
        for (Action action : actions) {
            // Each action is advanced to the running total, then dropped and given onDone as soon
            // as it reports it is no longer running.
            action.advance(owner, clock);
            if (!action.isRunning()) {
                actions.remove(action);
                action.onDone(owner);
            }
        }
    }

    /**
     * True once the manager has been updated.
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Actions are sent while the world takes input and the manager runs.
     */
    public boolean isEnabled() {
        JadeWorld world = manager.getWorld();
        // Needs a world that is enabled; a paused manager is never enabled, even in an enabled
        // world.
        return world != null && world.isEnabled() && !paused;
    }

    @Override
    public void pause() {
        paused = true;
        super.pause();
    }

    @Override
    public void resume() {
        paused = false;
        super.resume();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Cancels every action and tween and forgets the listeners.
     */
    public void clear() {
        for (Action action : actions) {
            // Actions are cancelled, not given onDone, before the list is emptied; killAll then
            // ends every tween.
            action.cancel();
        }
        actions.clear();
        killAll();
        listeners.clear();
        // Recorded presses are forgotten without sending any touch up.
        pressed.clear();
        pressPoints.clear();
    }

    // ------------------------------------------------------------------ user input

    /**
     * The runnable runs (once) when the listener accepts a direction the user sends.
     */
    public void addListener(DirectionInputListener listener, Runnable onInput) {
        listeners.put(listener, onInput);
    }

    public void removeListener(DirectionInputListener listener) {
        listeners.remove(listener);
    }

    /**
     * A direction key of the user reached the manager.
     */
    void onUserDirection(int direction) {
        // Iterates over a copy of the entries so matching listeners can be removed inside the
        // loop.
        for (Map.Entry<DirectionInputListener, Runnable> entry : new ArrayList<Map.Entry<DirectionInputListener, Runnable>>(listeners.entrySet())) {
            if (entry.getKey().accept(direction)) {
                // Removed before its runnable runs, so each listener fires once; a listener the
                // runnable adds is not in the copy and waits for the next direction.
                listeners.remove(entry.getKey());
                entry.getValue().run();
            }
        }
    }

    // ------------------------------------------------------------------ presses

    /**
     * True while an entity pressed by confirm or touchAt waits for its release.
     */
    public boolean isPressing() {
        return !pressed.isEmpty();
    }

    /**
     * Presses the entity at its centre, as a touch going down on it. An entity that takes no
     * touches itself (a mark the selection rests on, such as a choice's checkbox or a cell of a
     * bar), or lets them pass on as a touch does (a checkbox that speaks its choice), presses what
     * lies under its centre.
     */
    public void confirm(Entity entity) {
        if (entity == null) {
            return;
        }
        Vector2 center = entity.getCenterPosition();
        // Entities with no touch listener, or that pass touches through, are handled by pressing
        // whatever the world finds at their centre instead.
        if (!entity.hasTouchListener() || entity.isTouchPassThrough()) {
            touchAt(center);
            return;
        }
        // Recorded only when the entity takes the touch and is not recorded already, so a second
        // confirm adds no duplicate; no press point is kept, so back releases it at its centre.
        if (entity.dispatchTouch(GameTouchHandler.ACTION_DOWN, center.x, center.y, center.x, center.y) && !pressed.contains(entity)) {
            pressed.add(entity);
        }
    }

    /**
     * Takes the entity's press out of those waiting for their release, without a touch going up:
     * whoever calls it finishes that touch itself. True when the entity was pressed.
     */
    public boolean release(Entity entity) {
        // Both records go, so a later back sends this entity no touch up.
        pressPoints.remove(entity);
        return pressed.remove(entity);
    }

    /**
     * Releases the entity (and whatever touchAt pressed, at the point it pressed), as a touch going
     * up on it.
     */
    public void back(Entity entity) {
        // Presses are copied and cleared before any touch up is sent, so handlers that press or
        // release again start from empty records.
        List<Entity> targets = new ArrayList<Entity>(pressed);
        pressed.clear();
        Map<Entity, Vector2> points = new LinkedHashMap<Entity, Vector2>(pressPoints);
        pressPoints.clear();
        // The given entity gets a touch up even when it was never pressed, and one already
        // recorded is not released twice.
        if (entity != null && !targets.contains(entity)) {
            targets.add(entity);
        }
        for (Entity target : targets) {
            // touchAt presses go up at the point where they went down; confirm presses go up at
            // the entity's current centre.
            Vector2 center = points.containsKey(target) ? points.get(target) : target.getCenterPosition();
            target.dispatchTouch(GameTouchHandler.ACTION_UP, center.x, center.y, center.x, center.y);
        }
    }

    /**
     * Presses the entities with touch listeners at the point of the world, as a touch going down
     * there.
     */
    public void touchAt(Vector2 position) {
        JadeWorld world = manager.getWorld();
        // With no world or no point, nothing is pressed.
        if (world == null || position == null) {
            return;
        }
        List<Entity> entities = world.findEntitiesAt(position.x, position.y);
        for (Entity entity : entities) {
            // Every entity found at the point gets the touch down; only those that take it are
            // recorded.
            if (entity.dispatchTouch(GameTouchHandler.ACTION_DOWN, position.x, position.y, position.x, position.y) && !pressed.contains(entity)) {
                pressed.add(entity);
                // The point is copied, so a caller reusing its vector does not move the release
                // point.
                pressPoints.put(entity, position.cpy());
            }
        }
    }
}
