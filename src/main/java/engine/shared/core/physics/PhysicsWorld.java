/*
 * Runs a fixed-timestep gravity simulation for entities of a GameWorld. Callers register entities
 * with addBody, then call update once per frame with the frame time. update banks that time in an
 * accumulator and runs step once for each whole 1/60 s, carrying the remainder into the next
 * frame. step updates a body's velocity first and its position second, so each move already uses
 * the new velocity.
 */
package engine.shared.core.physics;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * A small physics simulation for a game world: bodies are entities with a velocity that gravity
 * accelerates; the world advances in fixed steps of 1/60 s.
 */
public class PhysicsWorld {

    /**
     * Step length in seconds, used both for integration and for draining the accumulator; this
     * gives 60 steps per simulated second.
     */
    public static final float STEP = 1 / 60f;

    private final GameWorld world;

    /**
     * The constructor copies the caller's vector into this one, so later changes to the caller's
     * vector do not reach the world. getGravity returns this same instance, so changes made
     * through it do take effect.
     */
    private final Vector2 gravity = new Vector2();

    private final List<Body> bodies = new ArrayList<Body>();

    /**
     * Time not yet simulated; update always leaves it below STEP.
     */
    private float accumulator;

    private boolean paused;

    /**
     * A moving entity of the simulation.
     */
    public static class Body {

        public final Entity entity;

        /**
         * Starts at zero and is measured in units per second. Callers may set it directly.
         */
        public final Vector2 velocity = new Vector2();

        Body(Entity entity) {
            this.entity = entity;
        }
    }

    public PhysicsWorld(GameWorld world, Vector2 gravity) {
        this.world = world;
        this.gravity.set(gravity);
    }

    public GameWorld getWorld() {
        return world;
    }

    public Vector2 getGravity() {
        return gravity;
    }

    public Body addBody(Entity entity) {
        Body body = new Body(entity);
        bodies.add(body);
        return body;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Advances by as many fixed steps as fit into the time passed.
     */
    public void update(float delta) {
        // Example: delta 0.04 with nothing banked runs two steps, because 0.04 / 0.0167 is about
        // 2.4, and carries about 0.0067 s into the next frame. A 1 s hitch runs 60 steps in one
        // call.
        accumulator += delta;
        while (accumulator >= STEP) {
            step();
            accumulator -= STEP;
        }
    }

    /**
     * One fixed step: gravity changes the velocities (y grows downwards in the design space, so
     * a positive gravity y moves bodies down), the velocities move the entities.
     */
    public void step() {
        for (Body body : bodies) {
            // Velocity changes before the position is moved. With gravity y 600, a body at rest
            // reaches velocity 10 after one step and moves 10/60 ≈ 0.17 in that same step.
            body.velocity.x += gravity.x * STEP;
            body.velocity.y += gravity.y * STEP;
            body.entity.setPosition(body.entity.getX() + body.velocity.x * STEP, body.entity.getY() + body.velocity.y * STEP);
        }
    }

    /**
     * One step, logging where every body is after it.
     */
    public void debugStep() {
        // Logging comes after the step, so the values shown already include it. Gdx.app.debug
        // prints only when the log level allows debug output.
        step();
        for (Body body : bodies) {
            com.badlogic.gdx.Gdx.app.debug("PhysicsWorld", "body:" + body.entity + ", x:" + body.entity.getX() + ", y:" + body.entity.getY() + ", velocity:" + body.velocity);
        }
    }

    /**
     * The simulation has no shapes of its own to draw; the entities show the bodies.
     */
    public void renderDebug() {
    }

    public void dispose() {
        // Leaves the world empty but usable: bodies can be added again, and gravity and the paused
        // flag stay as they were.
        bodies.clear();
        accumulator = 0;
    }
}
