/*
 * Keeps the actions of one owner entity in a copy-on-write list. add registers and arms an action,
 * update advances each action to the given clock and drops the finished ones, and clear cancels
 * all. JadeWorld calls update with its running time on every frame and clear on dispose.
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.entity.Entity;

import app.game.engine.action.Action;
import app.game.engine.action.ActionManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the actions of a world on the world's clock: an added action is armed at once, advanced
 * with the clock time on every update, and dropped (onDone) when it no longer runs.
 */
public class WorldActionManager implements ActionManager {

    private final Entity owner;

    /**
     * Copy-on-write, so update's loop walks a snapshot while entries are removed or added. An
     * action added during that loop is first advanced on the next update.
     */
    private final List<Action> actions = new CopyOnWriteArrayList<Action>();

    public WorldActionManager(Entity owner) {
        this.owner = owner;
    }

    @Override
    public <A extends Action> A add(A action) {
        actions.add(action);
        // Armed against the owner when added, before its first clock advance.
        action.update(owner);
        return action;
    }

    /**
     * Advances the actions to the clock time in seconds.
     */
    public void update(float clock) {
        for (Action action : actions) {
            action.advance(owner, clock);
            if (!action.isRunning()) {
                // Removed before its onDone runs, so the list no longer holds it while onDone
                // executes, for example when onDone adds a new action.
                actions.remove(action);
                action.onDone(owner);
            }
        }
    }

    /**
     * Cancels and drops every action.
     */
    public void clear() {
        for (Action action : actions) {
            // Actions cancelled here get no onDone call.
            action.cancel();
        }
        actions.clear();
    }
}
