package com.obmebex.gdx.touch;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;

import app.touch.GameTouchHandler;

/**
 * The touches of a world: the entities the player touches, and touches made in the player's place,
 * such as a drag of one entity onto another as a finger would make it (where the TV remote stands
 * in for the finger).
 */
public class TouchManager {

    /**
     * Seconds between the moves of a drag made by {@link #drag}.
     */
    public static final float DRAG_STEP = 0.05f;

    private final JadeWorld world;

    public TouchManager(JadeWorld world) {
        this.world = world;
    }

    /**
     * Registers an entity the player touches: it takes touches from now on.
     */
    public void register(Entity entity) {
        if (entity != null) {
            entity.setTouchable(true);
        }
    }

    /**
     * Drags the entity from its centre to the target's centre over the given seconds: a touch goes
     * down on it (unless the TV remote already holds it pressed), moves in steps and goes up over
     * the target, all dispatched to the entity's own touch listeners.
     */
    public void drag(final Entity entity, Entity target, float duration) {
        final Vector2 from = entity.getCenterPosition();
        final Vector2 to = target.getCenterPosition();

        if (!releaseHeld(entity)) {
            entity.dispatchTouch(GameTouchHandler.ACTION_DOWN, from.x, from.y, from.x, from.y);
        }

        final int steps = Math.max(1, Math.round(duration / DRAG_STEP));
        for (int i = 1; i <= steps; i++) {
            final float t = (float) i / steps;
            final boolean last = i == steps;
            world.schedule(() -> {
                Vector2 at = from.cpy().lerp(to, t);
                entity.dispatchTouch(GameTouchHandler.ACTION_MOVE, at.x, at.y, at.x, at.y);
                if (last) {
                    entity.dispatchTouch(GameTouchHandler.ACTION_UP, to.x, to.y, to.x, to.y);
                }
            }, duration * t);
        }
    }

    /**
     * Lets go of an entity the TV remote holds pressed, where it is: the touch goes up at its
     * centre.
     */
    public void cancel(Entity entity) {
        releaseHeld(entity);
        Vector2 center = entity.getCenterPosition();
        entity.dispatchTouch(GameTouchHandler.ACTION_UP, center.x, center.y, center.x, center.y);
    }

    /**
     * Takes the entity out of the presses the world's TV manager holds; true when it held one.
     */
    private boolean releaseHeld(Entity entity) {
        Object selectable = world.getManager(TVSelectable.class);
        return selectable instanceof BaseTVIM && ((BaseTVIM) selectable).getActions().release(entity);
    }
}
