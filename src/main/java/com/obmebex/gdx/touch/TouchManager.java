/*
 * Makes entities touchable and simulates touches on a world's entities. drag and cancel send touch
 * events straight to the entity's own dispatchTouch. First they ask the world's TVSelectable
 * manager, when it is a BaseTVIM, to release any press it holds on the entity.
 */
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

    private final JadeWorld world;

    public TouchManager(JadeWorld world) {
        this.world = world;
    }

    /**
     * Registers an entity the player touches: it takes touches from now on.
     */
    public void register(Entity entity) {
        // Null is ignored.
        if (entity != null) {
            entity.setTouchable(true);
        }
    }

    /**
     * Drags the entity from its centre to the target's centre over the given seconds: a touch goes
     * down on it (unless the TV remote already holds it pressed) and, when the time is up, moves
     * over the target and goes up there, all dispatched to the entity's own touch listeners. The
     * touch passes over nothing on its way, so no entity between the two takes it for a hover.
     */
    public void drag(final Entity entity, Entity target, float duration) {
        // Both centres are read once, now, so if either entity moves during the drag the touch
        // still ends where the target's centre was at the start.
        final Vector2 from = entity.getCenterPosition();
        final Vector2 to = target.getCenterPosition();

        // A held press already stands for the down, so ACTION_DOWN is sent only when nothing was
        // released.
        if (!releaseHeld(entity)) {
            entity.dispatchTouch(GameTouchHandler.ACTION_DOWN, from.x, from.y, from.x, from.y);
        }

        // MOVE and UP go out together after the delay, with nothing in between, so no intermediate
        // positions are reported.
        world.schedule(() -> {
            entity.dispatchTouch(GameTouchHandler.ACTION_MOVE, to.x, to.y, to.x, to.y);
            entity.dispatchTouch(GameTouchHandler.ACTION_UP, to.x, to.y, to.x, to.y);
        }, duration);
    }

    /**
     * Lets go of an entity the TV remote holds pressed, where it is: the touch goes up at its
     * centre.
     */
    public void cancel(Entity entity) {
        releaseHeld(entity);
        Vector2 center = entity.getCenterPosition();
        // The UP is sent whether or not the remote held the entity.
        entity.dispatchTouch(GameTouchHandler.ACTION_UP, center.x, center.y, center.x, center.y);
    }

    /**
     * Takes the entity out of the presses the world's TV manager holds; true when it held one.
     */
    private boolean releaseHeld(Entity entity) {
        // Only a BaseTVIM exposes its actions; any other manager, or none, counts as holding
        // nothing.
        Object selectable = world.getManager(TVSelectable.class);
        return selectable instanceof BaseTVIM && ((BaseTVIM) selectable).getActions().release(entity);
    }
}
